// Placeholder while com.talrivel.course.CourseDetails96kLineActivity is not in the build (issue 5 fills it); deleted when it lands.
package com.talrivel.course;

public class CourseDetails96kLineActivity extends android.app.Activity {
}
