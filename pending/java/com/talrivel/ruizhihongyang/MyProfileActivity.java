// Placeholder while com.talrivel.ruizhihongyang.MyProfileActivity is not in the build (issue 9 fills it); deleted when it lands.
package com.talrivel.ruizhihongyang;

public class MyProfileActivity extends android.app.Activity {
}
