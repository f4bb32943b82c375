// Placeholder while com.talrivel.live2.activity.JLLiveDetailsActivity is not in the build (issue 6 fills it); deleted when it lands.
package com.talrivel.live2.activity;

public class JLLiveDetailsActivity extends android.app.Activity {
}
