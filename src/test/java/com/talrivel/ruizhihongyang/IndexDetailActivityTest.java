/*
 * Robolectric tests that reach the subject screen the way a user does. They start the stub server,
 * build MainActivity, wait for the Home grid to fill, tap its first cell, and build
 * IndexDetailActivity from the intent that tap started. Helpers find each tab fragment's view and
 * list and read the course ids it shows. pull copies what the swipe layout does after a gesture,
 * by setting the refreshing or loading state and then advancing the main looper past the request
 * delay. Each test waits with AppRun.await, because responses arrive asynchronously.
 */
package com.talrivel.ruizhihongyang;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talrivel.course.CourseDetails96kLineActivity;
import com.talrivel.entity.EntityCourse;
import com.talrivel.fragment.ClassLineFragment;
import com.talrivel.fragment.ClassOpenFragment;
import com.talrivel.fragment.ClassSingleFragment;
import com.talrivel.fragment.ClassSystemFragment;
import com.talrivel.fragment.FragmentController;
import com.talrivel.utils.TimeConstant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.AppApi;
import stubserver.AppRun;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The subject screen, opened from Home's subject grid, against the app backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class IndexDetailActivityTest {

    private ActivityController<MainActivity> main;
    private ActivityController<IndexDetailActivity> controller;
    private IndexDetailActivity activity;

    /** Taps 战略管理 (subject 1) in Home's grid and starts the screen that tap asks for. */
    @Before
    public void start() {
        StubServer.start();
        FragmentController.onDestroy();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // The grid fills from a response, so the test waits up to 10000 ms for at least one child
        // before tapping it.
        assertTrue(AppRun.await(() -> {
            RecyclerView grid = main.get().findViewById(R.id.home_header_list_view);
            return grid != null && grid.getChildCount() > 0;
        }, 10000));
        RecyclerView grid = main.get().findViewById(R.id.home_header_list_view);
        grid.getChildAt(0).performClick();
        // Robolectric records the started intent without launching anything. Building the activity
        // from it tests the extras the grid really sends.
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        controller = Robolectric.buildActivity(IndexDetailActivity.class, intent).setup();
        activity = controller.get();
    }

    @After
    public void stop() {
        // The subject screen is torn down before MainActivity, the reverse of the order they were
        // built in.
        controller.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    /**
     * Returns null until a fragment of that type is in the activity's FragmentManager. Pages are
     * created by the pager, which is why the tests wait for them.
     */
    private View page(Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        return null;
    }

    private ListView list(Class<? extends Fragment> type) {
        // Each page has its own swipe_target, so the lookup is limited to that page's view.
        return page(type).findViewById(R.id.swipe_target);
    }

    private static List<Integer> ids(ListView list) {
        List<Integer> ids = new ArrayList<>();
        // A list with no adapter yet gives an empty result rather than throwing, so the await
        // loops can poll before the first response arrives.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            ids.add(((EntityCourse) list.getAdapter().getItem(i)).getId());
        }
        return ids;
    }

    /** What the library does after a pull: the listener's request runs after its delay. */
    private static void pull(SwipeToLoadLayout layout, boolean down) {
        if (down) {
            layout.setRefreshing(true);
        } else {
            layout.setLoadingMore(true);
        }
        // Advancing the looper by REFRSHMAXTIME runs the request that the listener posted with
        // that delay. The response itself comes later, so callers still have to wait for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TimeConstant.REFRSHMAXTIME));
    }

    @Test
    public void listsTheSubjectsCoursesOfEachKindAndPagesOn() {
        assertEquals("战略管理", ((TextView) activity.findViewById(R.id.index_detail_title)).getText().toString());
        TabLayout tabs = activity.findViewById(R.id.index_detail_tab);
        assertEquals("[系统课, 单科课, 公开课, 线下课]", AppRun.texts(tabs).toString());

        assertTrue(AppRun.await(() -> ids(list(ClassSystemFragment.class)).size() == 1, 10000));
        assertEquals("[14]", ids(list(ClassSystemFragment.class)).toString());
        ListView single = list(ClassSingleFragment.class);
        // The single-course tab shows six courses on page 1. A load-more appends one more, and
        // page 2's ids follow the first page's ids in order.
        assertTrue(AppRun.await(() -> ids(single).size() == 6, 10000));
        pull(page(ClassSingleFragment.class).findViewById(R.id.swipeToLoadLayout), false);
        assertTrue(AppRun.await(() -> ids(single).size() == 7, 10000));
        assertEquals("[1, 15, 16, 17, 18, 19, 20]", ids(single).toString());

        ViewPager pager = activity.findViewById(R.id.index_detail_pager);
        // Moving to the last tab (线下课) also brings the 公开课 page into being. That page must show
        // its empty layout.
        pager.setCurrentItem(3);
        assertTrue(AppRun.await(() -> page(ClassOpenFragment.class) != null
                && page(ClassOpenFragment.class).findViewById(R.id.null_layout).getVisibility() == View.VISIBLE, 10000));
        ListView line = list(ClassLineFragment.class);
        assertTrue(AppRun.await(() -> ids(line).size() == 1, 10000));
        assertEquals("[6]", ids(line).toString());
        // Clicking the first row of 线下课 must start the line-course details screen with a courseId
        // extra of 6.
        line.performItemClick(null, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseDetails96kLineActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(6, next.getIntExtra("courseId", 0));
    }

    @Test
    public void afterTheServerFailsTheListCanBePulledAgain() {
        ListView single = list(ClassSingleFragment.class);
        SwipeToLoadLayout layout = page(ClassSingleFragment.class).findViewById(R.id.swipeToLoadLayout);
        assertTrue(AppRun.await(() -> ids(single).size() == 6, 10000));
        StubServer server = StubServer.start();
        // The course-list path is given a handler that returns null. During the try block, the
        // test uses this to make both the refresh and the load-more fail.
        server.handle("/app/mainindicatorscourse", request -> null);
        try {
            pull(layout, true);
            // The loading dialog closing is the sign that the failed request has finished.
            assertTrue(AppRun.await(() -> !ShadowDialog.getLatestDialog().isShowing(), 10000));
            pull(layout, false);
            assertTrue(AppRun.await(() -> !ShadowDialog.getLatestDialog().isShowing(), 10000));
        } finally {
            // The normal handlers are registered again in finally, so later steps see the usual
            // responses even if an assertion above fails.
            new AppApi().register(server);
        }
        // Neither failure removed or added rows.
        assertEquals(6, ids(single).size());
        // The load-more after the failure still returns page 2's single row, which shows that the
        // failed attempt did not advance the page.
        pull(layout, false);
        assertTrue(AppRun.await(() -> ids(single).size() == 7, 10000));
        // The refresh goes back to page 1, which replaces the seven rows with six.
        pull(layout, true);
        assertTrue(AppRun.await(() -> !ShadowDialog.getLatestDialog().isShowing(), 10000));
        assertEquals(6, ids(single).size());
    }
}
