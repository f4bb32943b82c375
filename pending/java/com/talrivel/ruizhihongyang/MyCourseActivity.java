// Placeholder while com.talrivel.ruizhihongyang.MyCourseActivity is not in the build (issue 8 fills it); deleted when it lands.
package com.talrivel.ruizhihongyang;

public class MyCourseActivity extends android.app.Activity {
}
