/*
 * Switches the main screen to its course tab and checks the course list against StubServer's data.
 * Six courses load first. Tapping a subject reloads the list with that subject's courses, and
 * scrolling to the end pages on to nine. A row tap then starts the offline course screen for
 * course 6.
 */
package com.talrivel.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.course.CourseDetails96kLineActivity;
import com.talrivel.entity.EntityCourse;
import com.talrivel.ruizhihongyang.MainActivity;
import com.talrivel.ruizhihongyang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import stubserver.AppRun;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The course tab of the main screen, against the app backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CourseFragmentTest {

    /**
     * Collects the ids of the loaded EntityCourse items in adapter order, stopping at the first
     * null from getItem, which marks the end of the data.
     */
    private static List<Integer> ids(BaseQuickAdapter adapter) {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; adapter.getItem(i) != null; i++) {
            ids.add(((EntityCourse) adapter.getItem(i)).getId());
        }
        return ids;
    }

    @Test
    public void subjectTapReloadsTheListWithThatSubjectsCourses() {
        StubServer.start();
        FragmentController.onDestroy();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ((RadioButton) activity.findViewById(R.id.main_tab_course)).performClick();
        // The list is looked up only once it exists, since the tab's content is built after the
        // click.
        assertTrue(AppRun.await(() -> activity.findViewById(R.id.sort_course_list_view) != null, 10000));
        RecyclerView list = activity.findViewById(R.id.sort_course_list_view);
        BaseQuickAdapter courses = (BaseQuickAdapter) list.getAdapter();
        assertTrue(AppRun.await(() -> ids(courses).size() == 6, 10000));
        assertEquals("[1, 2, 3, 4, 5, 6]", ids(courses).toString());

        RecyclerView subjects = activity.findViewById(R.id.course_subject_list);
        // More than one child is needed because child 1 is the one read and tapped.
        assertTrue(AppRun.await(() -> subjects.getChildCount() > 1, 10000));
        assertEquals("战略管理", AppRun.texts(subjects.getChildAt(1)).get(0));
        subjects.getChildAt(1).performClick();
        // Id 6 at index 1 signals the reload, since the unfiltered list has id 2 there.
        assertTrue(AppRun.await(() -> ids(courses).get(1) == 6, 10000));
        assertEquals("[1, 6, 14, 15, 16, 17]", ids(courses).toString());
        // Scrolling to the last row loads the next page. The total becomes 9, so that page brings
        // three courses.
        list.scrollToPosition(courses.getItemCount() - 1);
        assertTrue(AppRun.await(() -> ids(courses).size() == 9, 10000));

        list.scrollToPosition(1);
        // The condition is never true, so the call only lets its 200 limit pass while row 1 is
        // laid out.
        AppRun.await(() -> false, 200);
        // Adapter position 1 is item 1, id 6, which the courseId extra confirms. No offset row is
        // seen on this list.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseDetails96kLineActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(6, next.getIntExtra("courseId", 0));
        controller.pause().stop().destroy();
    }
}
