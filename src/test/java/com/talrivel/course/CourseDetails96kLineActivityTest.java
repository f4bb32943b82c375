/*
 * Checks that course 7, reached by tapping it in the Home list through CourseScreens.open, opens
 * the offline course screen. The screen must show the course name, class dates, sale limit and buy
 * label, and its tab pager must hold three pages.
 */
package com.talrivel.course;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.talrivel.ruizhihongyang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.AppRun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The offline course screen, opened from Home. */
@RunWith(RobolectricTestRunner.class)
public class CourseDetails96kLineActivityTest {

    @Test
    public void showsTheOfflineCourseWithItsClassTimeAndTabs() {
        ActivityController<CourseDetails96kLineActivity> controller = CourseScreens.open(7, CourseDetails96kLineActivity.class);
        CourseDetails96kLineActivity activity = controller.get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Text is read only after the pager has an adapter. The assert fails unless AppRun.await
        // reports the condition met within its 10000 limit.
        assertTrue(AppRun.await(() -> pager.getAdapter() != null, 10000));
        assertEquals("财务总监研修班", ((TextView) activity.findViewById(R.id.course_name)).getText().toString());
        assertEquals("2026-04-18~2026-04-20", ((TextView) activity.findViewById(R.id.time)).getText().toString());
        assertEquals("限售：25人", ((TextView) activity.findViewById(R.id.course_xiangou)).getText().toString());
        assertEquals("立即购买", ((TextView) activity.findViewById(R.id.buy_btn)).getText().toString());
        // Three pages means three tabs for this offline course; the package screen in the next
        // file has four.
        assertEquals(3, pager.getAdapter().getCount());
        // Runs the screen through pause, stop and destroy so nothing it started outlives the test.
        controller.pause().stop().destroy();
    }
}
