// Placeholder while com.talrivel.ruizhihongyang.MyOrderActivity is not in the build (issue 8 fills it); deleted when it lands.
package com.talrivel.ruizhihongyang;

public class MyOrderActivity extends android.app.Activity {
}
