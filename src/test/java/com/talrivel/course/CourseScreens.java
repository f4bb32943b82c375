/*
 * Drives the app from its main screen to one course's detail screen, so that tests open that
 * screen the way a user reaches it. open starts StubServer and builds MainActivity. It then scans
 * the Home list's loaded items for the course id, scrolling to the last row to load more pages
 * until the id appears. Finally it taps that row, destroys MainActivity and builds the requested
 * activity from the intent the tap started.
 */
package com.talrivel.course;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.entity.EntityCourse;
import com.talrivel.fragment.FragmentController;
import com.talrivel.ruizhihongyang.MainActivity;
import com.talrivel.ruizhihongyang.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubserver.AppRun;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test steps through the app's own screens: a course tapped in the Home list opens its detail screen. */
public final class CourseScreens {

    private CourseScreens() {
    }

    /** The detail screen of the course, opened from the Home list (paging on until it shows). */
    public static <T extends Activity> ActivityController<T> open(int courseId, Class<T> type) {
        StubServer.start();
        FragmentController.onDestroy();
        ActivityController<MainActivity> launcher = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView list = launcher.get().findViewById(R.id.home_list_view);
        BaseQuickAdapter courses = (BaseQuickAdapter) list.getAdapter();
        // A one-element array lets the lambda below record the found position, since a lambda may
        // capture only effectively final locals.
        int[] at = {-1};
        assertTrue(AppRun.await(() -> {
            // getItem returns null past the last loaded item, which ends the scan.
            for (int i = 0; courses.getItem(i) != null; i++) {
                if (((EntityCourse) courses.getItem(i)).getId() == courseId) {
                    // The row position is the item index plus one, because one row sits ahead of
                    // the items. For example, a course at item 4 is tapped at row 5.
                    at[0] = i + 1;
                    return true;
                }
            }
            // When the id is absent, scrolling to the last row asks the list for its next page.
            // The scan then repeats until the id is found or the 20000 limit runs out.
            list.scrollToPosition(courses.getItemCount() - 1);
            return false;
        }, 20000));
        // The list is scrolled first so the row is laid out; findViewHolderForAdapterPosition
        // returns null for a row with no view.
        list.scrollToPosition(at[0]);
        assertTrue(AppRun.await(() -> list.findViewHolderForAdapterPosition(at[0]) != null, 5000));
        list.findViewHolderForAdapterPosition(at[0]).itemView.performClick();
        Intent next = shadowOf(launcher.get()).getNextStartedActivity();
        // MainActivity is destroyed before the type is checked, so it is torn down even when the
        // assert fails.
        launcher.pause().stop().destroy();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // The new activity is built from the tapped row's own intent, so it receives that intent's
        // extras, such as courseId.
        return Robolectric.buildActivity(type, next).setup();
    }
}
