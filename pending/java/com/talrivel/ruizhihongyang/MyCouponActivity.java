// Placeholder while com.talrivel.ruizhihongyang.MyCouponActivity is not in the build (issue 8 fills it); deleted when it lands.
package com.talrivel.ruizhihongyang;

public class MyCouponActivity extends android.app.Activity {
}
