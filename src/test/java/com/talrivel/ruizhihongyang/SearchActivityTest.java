/*
 * Searches from the mall screen and checks that one query fills three result lists: course, live
 * and offline. Each list must hold its matching rows. The mall is started and opened through
 * MallFragmentTest helpers. The search screen is built by Screens.next from the intent the mall
 * started.
 */
package com.talrivel.ruizhihongyang;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.talrivel.live2.fragment.MallFragmentTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.AppRun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @After
    public void close() {
        AppRun.await(() -> true, 0);    // runs the clicks' debounce reset before the next test
    }

    @Test
    public void searchFillsTheThreeListsWithMatchingCourses() {
        MainActivity main = MallFragmentTest.start().get();
        MallFragmentTest.openMall(main).findViewById(R.id.mall_search).performClick();
        Activity search = Screens.next(main, SearchActivity.class);
        // A condition that is never true makes this wait use its whole 200 bound, which lets
        // pending main-thread work run before typing.
        AppRun.await(() -> false, 200);
        ((EditText) search.findViewById(R.id.search_edit)).setText("战略");
        search.findViewById(R.id.search_btn).performClick();
        RecyclerView dot = search.findViewById(R.id.search_course_list_view);
        RecyclerView live = search.findViewById(R.id.search_live_list_view);
        RecyclerView offline = search.findViewById(R.id.search_offline_list_view);
        assertTrue(AppRun.await(() -> MallFragmentTest.rows(dot) == 3 && MallFragmentTest.rows(live) == 2
                && MallFragmentTest.rows(offline) == 1, 10000));
        assertTrue(AppRun.texts(dot).contains("战略思维与决策"));
        // The live list's first item is checked through its adapter's course entity rather than
        // through its shown texts.
        assertEquals("战略落地直播训练营", ((com.talrivel.entity.EntityCourse)
                ((com.chad.library.adapter.base.BaseQuickAdapter) live.getAdapter()).getItem(0)).getName());
        assertTrue(AppRun.texts(offline).contains("企业战略工作坊"));
    }
}
