/*
 * Tests the favourites screen opened from the user tab, with a course page and a materials page.
 * Static helpers find a page's list, count its rows for either list kind, wait for a row count and
 * tap a recycler row. The tests cover opening a row, deleting checked rows in edit mode, clearing
 * all, and deleting with nothing checked.
 */
package com.talrivel.ruizhihongyang;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.talrivel.course.CourseDetails96kActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.AppRun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyCollectionActivityTest {

    /** The list of the favourites page (0 courses, 1 materials). */
    static View list(MyCollectionActivity activity, int page) {
        // Depends on the fragment manager listing the pages in that order; each page's list has
        // the id swipe_target.
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(page);
        return fragment.getView().findViewById(R.id.swipe_target);
    }

    static int count(View list) {
        // The course list is a RecyclerView and the materials list an AdapterView; a RecyclerView
        // without an adapter counts 0, so polling can start before data arrives.
        return list instanceof AdapterView ? ((AdapterView<?>) list).getCount()
                : ((android.support.v7.widget.RecyclerView) list).getAdapter() == null ? 0 : ((android.support.v7.widget.RecyclerView) list).getAdapter().getItemCount();
    }

    static void await(View list, int rows) {
        // On timeout the message carries the last row count.
        assertTrue("rows " + count(list), AppRun.await(() -> count(list) == rows, 10000));
    }

    static void tapRow(View list, int position) {
        android.support.v7.widget.RecyclerView rv = (android.support.v7.widget.RecyclerView) list;
        // Runs the main looper for 100 ms first so the recycler lays out its rows and has a view
        // holder for position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Screens.tap(rv.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void courseFavouritesPageOpenDeleteCheckedAndClear() {
        // User 9101 starts with 6 course favourites; load-more adds 2, giving 8.
        MyCollectionActivity activity = Screens.fromUserTab(9101, R.id.menu_collection, MyCollectionActivity.class);
        View courses = list(activity, 0);
        await(courses, 6);
        Screens.loadMore(courses);
        await(courses, 8);

        // Outside edit mode a row tap opens the course detail with that course's id, 1 for the
        // first row.
        tapRow(courses, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseDetails96kActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("courseId", 0));

        // In edit mode, row taps check rows; deleting the 2 checked and confirming takes 8 rows
        // back to 6.
        Screens.tap(activity, "编辑");
        tapRow(courses, 0);
        tapRow(courses, 1);
        Screens.tap(activity, "删除");
        Screens.tapDialog("确认");
        await(courses, 6);

        // 清空 removes every favourite, and the empty list shows null_layout.
        Screens.tap(activity, "清空");
        Screens.tapDialog("确认");
        await(courses, 0);
        assertTrue(activity.findViewById(R.id.null_layout).isShown());
    }

    @Test
    public void deletingNothingCheckedSendsNothing() {
        MyCollectionActivity activity = Screens.fromUserTab(9102, R.id.menu_collection, MyCollectionActivity.class);
        View courses = list(activity, 0);
        await(courses, 6);
        Screens.tap(activity, "编辑");
        Screens.tap(activity, "删除");
        Screens.tapDialog("确认");
        // With nothing checked, confirming only toasts this message.
        assertEquals("请选择要删除的收藏", ShadowToast.getTextOfLatestToast());
        // The condition is never true, so this waits the full 500 ms before checking that the list
        // still holds 6 rows.
        AppRun.await(() -> false, 500);
        assertEquals(6, count(courses));
    }

    @Test
    public void materialFavouritesDeleteAndOpen() {
        MyCollectionActivity activity = Screens.fromUserTab(9103, R.id.menu_collection, MyCollectionActivity.class);
        // The 资料 tab shows the materials page, an AdapterView driven with performItemClick.
        Screens.tap(activity, "资料");
        View materials = list(activity, 1);
        await(materials, 3);
        Screens.tap(activity, "编辑");
        AdapterView<?> rows = (AdapterView<?>) materials;
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Screens.tap(activity, "删除");
        Screens.tapDialog("确认");
        await(materials, 2);

        // 完成 leaves edit mode, so a row click opens the material detail; after the first row was
        // deleted, the new first row carries ProfileId 2.
        Screens.tap(activity, "完成");
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MallProfileDetalieActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("ProfileId", 0));
    }
}
