// Placeholder while com.talrivel.course.CourseDetails96kSystemActivity is not in the build (issue 5 fills it); deleted when it lands.
package com.talrivel.course;

public class CourseDetails96kSystemActivity extends android.app.Activity {
}
