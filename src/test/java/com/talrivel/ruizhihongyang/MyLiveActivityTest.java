/*
 * Checks the my-live screen, whose pager holds three list fragments: lessons live now, coming and
 * to review. The helpers find a page's fragment by its exact class and count its list rows. Tests
 * poll those counts with AppRun.await while the stub server answers each page's requests. One test
 * buys live courses and walks all three pages. The other stores a user with no purchases and
 * expects the empty-state text.
 */
package com.talrivel.ruizhihongyang;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talrivel.fragment.MyIsLiveFragment;
import com.talrivel.fragment.MyLivePreviewFragment;
import com.talrivel.fragment.MyToReviewFragment;
import com.talrivel.live2.activity.JLLiveDetailsActivity;
import com.talrivel.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.AppRun;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My live courses: the signed-in user's live lessons, live now, coming and to review. */
@RunWith(RobolectricTestRunner.class)
public class MyLiveActivityTest {

    /** The root view of a page, once it is made. */
    private static View page(MyLiveActivity live, Class<? extends Fragment> type) {
        // The pager makes pages lazily, so a fragment may be listed before its view exists. Only a
        // fragment that already has a view is returned; otherwise the result is null.
        for (Fragment fragment : live.getSupportFragmentManager().getFragments()) {
            if (fragment.getClass() == type && fragment.getView() != null) {
                return fragment.getView();
            }
        }
        return null;
    }

    private static int count(MyLiveActivity live, Class<? extends Fragment> type) {
        View page = page(live, type);
        // Returning -1 for a page not yet made keeps the awaited condition false instead of
        // throwing on a null view.
        return page == null ? -1 : ((ListView) page.findViewById(R.id.record_list_view)).getCount();
    }

    @Test
    public void lessonsOfTheUsersLiveCoursesByTime() throws Exception {
        // Two live courses, 4 and 10, are bought for user 9502, and row 0 of the live-now page
        // must open course 4.
        Screens.buy(9502, "COURSE", 4, 10);
        MyLiveActivity live = Screens.fromUserTab(9502, R.id.menu_live, MyLiveActivity.class);
        assertTrue(AppRun.await(() -> count(live, MyIsLiveFragment.class) == 2, 10000));
        assertTrue(Screens.shows(live, "医药营销直播公开课"));
        ((ListView) page(live, MyIsLiveFragment.class).findViewById(R.id.record_list_view)).performItemClick(null, 0, 0);
        Intent intent = shadowOf(live).getNextStartedActivity();
        assertEquals(JLLiveDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(4, intent.getIntExtra("courseId", 0));

        ViewPager pager = live.findViewById(R.id.my_live_pager);
        // Until the selected page's fragment has a view, count returns -1, so the await also
        // covers the page being made and loaded.
        pager.setCurrentItem(1);
        assertTrue(AppRun.await(() -> count(live, MyLivePreviewFragment.class) == 3, 10000));
        assertTrue(Screens.shows(live, "知识管理"));

        pager.setCurrentItem(2);
        assertTrue(AppRun.await(() -> count(live, MyToReviewFragment.class) == 6, 10000));
        assertTrue(Screens.shows(live, "沟通效率"));
        ((SwipeToLoadLayout) page(live, MyToReviewFragment.class)).setLoadingMore(true);
        assertTrue(AppRun.await(() -> count(live, MyToReviewFragment.class) == 8, 10000));
    }

    @Test
    public void userWithoutLiveCoursesSeesWhy() {
        StubServer.start();
        // The user id is stored the way the login screen stores it, and nothing is bought for it,
        // so the live-now page has no rows to show.
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "userId", 1321);
        MyLiveActivity live = Robolectric.buildActivity(MyLiveActivity.class).setup().get();
        assertTrue(Screens.shows(live, "暂无正在直播的课程"));
    }
}
