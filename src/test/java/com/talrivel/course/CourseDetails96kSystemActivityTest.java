/*
 * Opens course 14 from Home through CourseScreens.open, which lands on the package screen, and
 * checks its header and its four-page pager. Page index 1 holds the package's contents list.
 * Tapping a row starts that course's own screen; for row 2 the intent carries both the course id
 * and the package id. Row 0 starts the live detail screen instead, and the buy button inside a row
 * starts LoginActivity. The w360dp-h800dp qualifier fixes the screen size so the rows get laid
 * out.
 */
package com.talrivel.course;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.talrivel.live2.activity.JLLiveDetailsActivity;
import com.talrivel.ruizhihongyang.LoginActivity;
import com.talrivel.ruizhihongyang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubserver.AppRun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The package screen, opened from Home: its contents list opens each course and buys it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class CourseDetails96kSystemActivityTest {

    @Test
    public void listsThePackageCoursesWhichOpenAndBuy() {
        ActivityController<CourseDetails96kSystemActivity> controller = CourseScreens.open(14, CourseDetails96kSystemActivity.class);
        CourseDetails96kSystemActivity activity = controller.get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // The header and pager checks wait until the pager has an adapter.
        assertTrue(AppRun.await(() -> pager.getAdapter() != null, 10000));
        assertEquals("战略落地直播训练营", ((TextView) activity.findViewById(R.id.course_name)).getText().toString());
        assertEquals("限售：100人", ((TextView) activity.findViewById(R.id.course_xiangou)).getText().toString());
        assertEquals(4, pager.getAdapter().getCount());
        // The contents list is looked up only after the switch to index 1.
        pager.setCurrentItem(1);
        RecyclerView contents = activity.findViewById(R.id.system_course_list_view);
        // The joined texts must match exactly and in row order: for each of three courses, its
        // name, its price and its buy label. An extra course or a different order fails it.
        assertTrue(AppRun.await(() -> AppRun.texts(contents).toString().equals(
                "[战略复盘直播课, ￥59.0, 购买, 行业竞争格局解读, ￥39.0, 购买, 战略地图与平衡计分卡, ￥169.0, 购买]"), 10000));

        // Position 2 is the third listed course, id 16. Its intent carries its own id as courseId
        // and the package id 14 this screen was opened with as packageId.
        contents.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent course = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseDetails96kActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(16, course.getIntExtra("courseId", 0));
        assertEquals(14, course.getIntExtra("packageId", 0));
        // Row 0 starts JLLiveDetailsActivity rather than CourseDetails96kActivity, so the target
        // screen differs from row to row.
        contents.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(JLLiveDetailsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The buy button inside row 0 takes its own click, apart from the row's. This test stores
        // no userId, and the tap starts LoginActivity.
        contents.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.system_course_buy).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        controller.pause().stop().destroy();
    }
}
