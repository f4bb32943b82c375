// Placeholder while com.talrivel.ruizhihongyang.AddressActivity is not in the build (issue 9 fills it); deleted when it lands.
package com.talrivel.ruizhihongyang;

public class AddressActivity extends android.app.Activity {
}
