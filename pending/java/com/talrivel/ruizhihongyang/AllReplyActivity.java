// Placeholder while com.talrivel.ruizhihongyang.AllReplyActivity is not in the build (issue 5 fills it); deleted when it lands.
package com.talrivel.ruizhihongyang;

public class AllReplyActivity extends android.app.Activity {
}
