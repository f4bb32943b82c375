/*
 * Checks the my-courses screen reached from the user tab. Courses bought for a user through the
 * stub server fill a paged list, and an expired row shows its marker. Tapping a row opens that
 * course's detail screen with the course's id. AppRun.await polls until the adapter reaches each
 * expected count.
 */
package com.talrivel.ruizhihongyang;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.course.CourseDetails96kLineActivity;
import com.talrivel.entity.EntityCourse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.AppRun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user's courses, opened from the user tab. */
@RunWith(RobolectricTestRunner.class)
public class MyCourseActivityTest {

    @Test
    public void coursesPageShowExpiredOnesAndOpenTheirDetail() throws Exception {
        // Seven course ids are bought and the first page holds six, so the count is 6 at first and
        // 7 after load-more.
        Screens.buy(9401, "COURSE", 3, 13, 10, 6, 4, 9, 2);
        MyCourseActivity courses = Screens.fromUserTab(9401, R.id.menu_course, MyCourseActivity.class);
        RecyclerView list = courses.findViewById(R.id.swipe_target);
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        assertTrue(AppRun.await(() -> adapter.getItemCount() == 6, 10000));
        ((SwipeToLoadLayout) courses.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        assertTrue(AppRun.await(() -> adapter.getItemCount() == 7, 10000));

        // A RecyclerView binds no view holders until it is measured and laid out. The 5000-pixel
        // height lets all seven rows bind, so findViewHolderForAdapterPosition does not return
        // null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lost).getVisibility());
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.lost).getVisibility());
        // Position 3 holds course 6, which is the fourth id passed to buy.
        assertEquals(6, ((EntityCourse) adapter.getItem(3)).getId());

        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent next = shadowOf(courses).getNextStartedActivity();
        assertEquals(CourseDetails96kLineActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(6, next.getIntExtra("courseId", 0));
    }
}
