// Placeholder while com.talrivel.course.CourseDetails96kActivity is not in the build (issue 5 fills it); deleted when it lands.
package com.talrivel.course;

public class CourseDetails96kActivity extends android.app.Activity {
}
