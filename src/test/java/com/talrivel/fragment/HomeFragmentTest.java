/*
 * Starts MainActivity on its Home tab against StubServer and checks the three things Home loads.
 * The course list shows the newest course first and pages in six at a time, the subject grid shows
 * eight entries, and the banner shows three images. start waits until the first page and the
 * header grid exist, then caches the adapters and the banner the tests use. GraphicsMode NATIVE
 * makes drawing produce real pixels, which the banner test reads back.
 */
package com.talrivel.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.course.CourseDetails96kActivity;
import com.talrivel.course.CourseDetails96kSystemActivity;
import com.talrivel.entity.EntityCourse;
import com.talrivel.ruizhihongyang.IndexDetailActivity;
import com.talrivel.ruizhihongyang.MainActivity;
import com.talrivel.ruizhihongyang.R;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.util.Collections;

import stubserver.AppRun;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Home tab inside the main screen, against the app backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeFragmentTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private RecyclerView list;
    private BaseQuickAdapter courses;
    private BaseQuickAdapter subjects;
    private Banner banner;

    @Before
    public void start() {
        StubServer.start();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        list = activity.findViewById(R.id.home_list_view);
        courses = (BaseQuickAdapter) list.getAdapter();
        // Both the first page of six courses and the header grid must exist before the grid
        // adapter and banner are fetched below.
        assertTrue(AppRun.await(() -> count(courses) == 6 && activity.findViewById(R.id.home_header_list_view) != null, 10000));
        subjects = (BaseQuickAdapter) ((RecyclerView) activity.findViewById(R.id.home_header_list_view)).getAdapter();
        banner = activity.findViewById(R.id.home_header_banner);
    }

    @After
    public void stop() {
        controller.pause().stop().destroy();
    }

    /**
     * Counts loaded items by calling getItem until it returns null. getItemCount is not used
     * because it can include extra rows such as the offset row or a load-more row.
     */
    private static int count(BaseQuickAdapter adapter) {
        int n = 0;
        while (adapter.getItem(n) != null) {
            n++;
        }
        return n;
    }

    /**
     * Moving to the last adapter row makes the list ask for its next page.
     */
    private void scrollToEnd() {
        list.scrollToPosition(courses.getItemCount() - 1);
    }

    @Test
    public void listLoadsNewestFirstAndPagesOn() {
        // Twenty courses arrive in pages of six: 6, 12, 18, then 20 when the last page brings the
        // remaining 2. Ids run down from 20 at item 0 to 1 at item 19.
        assertEquals(20, ((EntityCourse) courses.getItem(0)).getId());
        scrollToEnd();
        assertTrue(AppRun.await(() -> count(courses) == 12, 10000));
        scrollToEnd();
        assertTrue(AppRun.await(() -> count(courses) == 18, 10000));
        scrollToEnd();
        assertTrue(AppRun.await(() -> count(courses) == 20, 10000));
        assertEquals(1, ((EntityCourse) courses.getItem(19)).getId());

        // Adapter position 7 is item 6 because of the one-row offset also used by CourseScreens.
        // Counting down from 20, item 6 is course 14, which opens the package screen.
        list.scrollToPosition(7);
        AppRun.await(() -> false, 200);
        list.findViewHolderForAdapterPosition(7).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseDetails96kSystemActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(14, next.getIntExtra("courseId", 0));
    }

    @Test
    public void pullToRefreshStartsAgainAtPageOne() throws Exception {
        scrollToEnd();
        assertTrue(AppRun.await(() -> count(courses) == 12, 10000));
        // The grid and the banner are emptied first, so the wait below can pass only after the
        // refresh has reloaded both.
        subjects.setNewData(null);
        banner.update(Collections.emptyList());
        // The pull is made at the top of the list, where page one alone shows no load-more row.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();

        // The refresh listener is read through reflection from SwipeRefreshLayout's private
        // mListener field and called directly, in place of a pull gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.home_refresh_layout))).onRefresh();
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        // Passes only when all three reloads are in: the list back to one page of six, eight
        // subjects and three banner pages.
        assertTrue(AppRun.await(() -> count(courses) == 6 && count(subjects) == 8 && pager.getAdapter().getCount() == 3, 10000));
        // After the refresh the list again starts with the newest course, id 20.
        assertEquals(20, ((EntityCourse) courses.getItem(0)).getId());
    }

    @Test
    public void bannerShowsTheDataImagesAndOpensTheirCourse() {
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        assertTrue(AppRun.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3, 10000));
        ImageView first = (ImageView) pager.getChildAt(0);
        // The image must have a drawable whose centre pixel is the opaque colour 0xFF1E88E5, so an
        // image that has not loaded or is blank fails.
        assertTrue(AppRun.await(() -> first.getDrawable() != null && centre(first) == 0xFF1E88E5, 10000));

        first.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseDetails96kActivity.class.getName(), next.getComponent().getClassName());
        // The first banner image opens course 1 on CourseDetails96kActivity.
        assertEquals(1, next.getIntExtra("courseId", 0));
    }

    /**
     * Draws the view into a bitmap of its own size and returns the ARGB value of the middle pixel.
     * The view must have a non-zero size, since createBitmap rejects a zero width or height.
     */
    private static int centre(ImageView view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    @Test
    public void subjectGridShowsTheDataSubjects() {
        assertTrue(AppRun.await(() -> count(subjects) == 8, 10000));
        RecyclerView grid = activity.findViewById(R.id.home_header_list_view);
        // The grid's texts come out in display order: eight names for eight subjects.
        assertEquals("[战略管理, 财务管理, 医药健康, 案例研究, 个人成长, 临床广告, 临床基础, 客户服务]", AppRun.texts(grid).toString());

        // Child 2 is the third subject. Its intent carries Id 3 and that subject's name as title.
        grid.getChildAt(2).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(IndexDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("Id", 0));
        assertEquals("医药健康", next.getStringExtra("title"));
    }
}
