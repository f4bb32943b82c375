// Placeholder while com.talrivel.ruizhihongyang.IndexDetailActivity is not in the build (issue 3 fills it); deleted when it lands.
package com.talrivel.ruizhihongyang;

public class IndexDetailActivity extends android.app.Activity {
}
