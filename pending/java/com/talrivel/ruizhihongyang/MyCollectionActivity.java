// Placeholder while com.talrivel.ruizhihongyang.MyCollectionActivity is not in the build (issue 9 fills it); deleted when it lands.
package com.talrivel.ruizhihongyang;

public class MyCollectionActivity extends android.app.Activity {
}
