/*
 * Robolectric tests that drive the launcher's mall tab against StubServer. start builds a fresh
 * MainActivity, and openMall taps the mall tab and returns the MallFragment's view. page taps an
 * indicator title and waits until that page's list holds a given number of rows, which rows counts
 * from the adapter's items. Other test classes reuse these static helpers. Each test stores its
 * controller in main so that close can tear it down afterwards.
 */
package com.talrivel.live2.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrivel.fragment.FragmentController;
import com.talrivel.live2.activity.JLLiveDetailsActivity;
import com.talrivel.ruizhihongyang.MainActivity;
import com.talrivel.ruizhihongyang.MallProfileDetalieActivity;
import com.talrivel.ruizhihongyang.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import stubserver.AppRun;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MallFragmentTest {

    /**
     * Must be assigned by every test, since close pauses, stops and destroys it.
     */
    private ActivityController<MainActivity> main;

    /** The launcher, started afresh (the tab controller is process-wide). */
    public static ActivityController<MainActivity> start() {
        // The server is started and FragmentController.onDestroy is called before the activity is
        // built, so the new launcher does not pick up the previous test's tab controller; setup
        // takes the activity through create, start and resume.
        StubServer.start();
        FragmentController.onDestroy();
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Opens the launcher's mall tab; returns the mall fragment's view. */
    public static View openMall(MainActivity main) {
        main.findViewById(R.id.main_tab_mall).performClick();
        // The condition is never true, so this always spends its full 200 ms, giving the tab
        // switch time to add the fragment before the fragment list is searched.
        AppRun.await(() -> false, 200);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MallFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no mall tab");
    }

    /** Taps tab i of the indicator; returns the list (with its id) once it holds count rows. */
    public static RecyclerView page(View mall, int tab, int listId, int count) {
        // The indicator's first child holds a container whose children are the tab titles in
        // display order, so tab indexes that row; the casts depend on this nesting.
        ViewGroup titles = (ViewGroup) ((ViewGroup) ((MagicIndicator) mall.findViewById(R.id.mall_indicator)).getChildAt(0)).getChildAt(0);
        titles.getChildAt(tab).performClick();
        // The page's list is looked up only once it is found in the mall view; this wait's result
        // is not checked, because the row assertion below fails if the list never appears.
        AppRun.await(() -> mall.findViewById(listId) != null, 5000);
        RecyclerView list = mall.findViewById(listId);
        // count is matched exactly, so a page that loads more or fewer rows than expected fails
        // after 10 s.
        assertTrue(AppRun.await(() -> rows(list) == count, 10000));
        return list;
    }

    /** The data rows of a list (its adapter's items, without the empty view or load-more footer). */
    public static int rows(RecyclerView list) {
        int n = 0;
        // Counts up from position 0 until getItem returns null, which is what BaseQuickAdapter
        // returns for a position past its data.
        while (((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getItem(n) != null) {
            n++;
        }
        return n;
    }

    @After
    public void close() {
        AppRun.await(() -> true, 0);    // runs the clicks' debounce reset before the next test
        // Runs after each test, so every test must set main first.
        main.pause().stop().destroy();
    }

    @Test
    public void fourPagesLoadPageOnRefreshAndOpenTheirDetails() throws Exception {
        main = start();
        View mall = openMall(main.get());
        // Titles 0 to 3 are the tab indexes that page uses below: 点播课 is the course list, 直播课
        // live, 精品资料 materials, 线下课 offline.
        assertTrue(AppRun.texts(mall).containsAll(java.util.Arrays.asList("点播课", "直播课", "精品资料", "线下课")));
        RecyclerView dot = page(mall, 0, R.id.mall_course_list_view, 6);
        // Scrolling to the last row triggers load-more, which appends a second page and takes the
        // list from 6 to 12 rows.
        dot.scrollToPosition(dot.getAdapter().getItemCount() - 1);
        assertTrue(AppRun.await(() -> rows(dot) == 12, 10000));
        // The refresh listener is read from SwipeRefreshLayout's private mListener by reflection
        // and called as a pull-down would call it; the list reloads from its first page, back to 6
        // rows.
        Field refresh = SwipeRefreshLayout.class.getDeclaredField("mListener");
        refresh.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) refresh.get(mall.findViewById(R.id.mall_course_refresh_layout))).onRefresh();
        assertTrue(AppRun.await(() -> rows(dot) == 6, 10000));

        RecyclerView live = page(mall, 1, R.id.mall_live_list_view, 6);
        assertTrue(AppRun.texts(live).contains("医药营销直播公开课"));
        // The first live row opens JLLiveDetailsActivity carrying that course's id, 4, as
        // courseId.
        live.getChildAt(0).performClick();
        Intent detail = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(JLLiveDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(4, detail.getIntExtra("courseId", 0));

        // Loads the offline page, checking for its 2 rows, before switching to materials, whose
        // second row opens the profile detail with ProfileId 2.
        page(mall, 3, R.id.mall_offline_list_view, 2);
        RecyclerView material = page(mall, 2, R.id.mall_material_list_view, 6);
        material.getChildAt(1).performClick();
        detail = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(MallProfileDetalieActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("ProfileId", 0));
    }

    @Test
    public void filtersRelabelAndReloadWithTheirValues() {
        main = start();
        View mall = openMall(main.get());
        RecyclerView live = page(mall, 1, R.id.mall_live_list_view, 6);
        // The filter panel and the subject and sort labels are not children of the list: they are
        // found from the list's grandparent and then from the panel's grandparent.
        View panel = ((View) live.getParent().getParent()).findViewById(R.id.tag_flow_layout);
        TextView subject = ((View) panel.getParent().getParent()).findViewById(R.id.subject_text);
        ((View) subject.getParent()).performClick();
        // Clicking the subject row fills the panel with 9 choices, 全部 first.
        assertTrue(AppRun.await(() -> AppRun.texts(panel).size() == 9, 10000));
        assertEquals("全部", AppRun.texts(panel).get(0));
        ((ViewGroup) panel).getChildAt(1).performClick();    // 战略管理 and its children
        // Picking a choice hides the panel, shows its name on the label and reloads the list with
        // that filter, here 3 rows.
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals("战略管理", subject.getText().toString());
        assertTrue(AppRun.await(() -> rows(live) == 3, 10000));
        assertTrue(AppRun.texts(live).contains("战略落地直播训练营"));

        ((View) subject.getParent()).performClick();
        ((ViewGroup) panel).getChildAt(0).performClick();    // 全部
        // Choosing 全部 resets the label to 专业 and brings back all 6 rows.
        assertEquals("专业", subject.getText().toString());
        assertTrue(AppRun.await(() -> rows(live) == 6, 10000));

        TextView sort = ((View) panel.getParent().getParent()).findViewById(R.id.sort_text);
        ((View) sort.getParent()).performClick();
        // The sort row refills the same panel with its own 3 choices; the second, 系统课, leaves 2
        // rows.
        assertEquals(3, ((ViewGroup) panel).getChildCount());
        ((ViewGroup) panel).getChildAt(1).performClick();    // 系统课
        assertEquals("系统课", sort.getText().toString());
        assertTrue(AppRun.await(() -> rows(live) == 2, 10000));

        RecyclerView offline = page(mall, 3, R.id.mall_offline_list_view, 2);
        // The offline page has its own panel, reached the same way; its third sort choice leaves
        // no rows, so the list shows 暂无数据.
        View offlinePanel = ((View) offline.getParent().getParent()).findViewById(R.id.tag_flow_layout);
        ((View) ((View) offlinePanel.getParent().getParent()).findViewById(R.id.sort_layout)).performClick();
        ((ViewGroup) offlinePanel).getChildAt(2).performClick();    // 免费
        assertTrue(AppRun.await(() -> AppRun.texts(offline).contains("暂无数据"), 10000));
    }
}
