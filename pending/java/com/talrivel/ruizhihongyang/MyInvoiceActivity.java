// Placeholder while com.talrivel.ruizhihongyang.MyInvoiceActivity is not in the build (issue 9 fills it); deleted when it lands.
package com.talrivel.ruizhihongyang;

public class MyInvoiceActivity extends android.app.Activity {
}
