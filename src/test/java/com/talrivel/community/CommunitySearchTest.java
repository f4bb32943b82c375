/*
 * Walks the community screens reached from ExamActivity's right_layout link, with user id 1311
 * saved in shared preferences. The tests cover the news list and its load-more, keyword search, a
 * group's topics, joining, posting a topic and a comment, and the full-size picture pager. Screens
 * helpers click, type, tap text and return the next started activity of a given class.
 * AppRun.await polls adapter counts that follow the server's data, up to ten seconds.
 */
package com.talrivel.community;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talrivel.Exam.ExamActivity;
import com.talrivel.entity.EntityCourse;
import com.talrivel.ruizhihongyang.R;
import com.talrivel.ruizhihongyang.Screens;
import com.talrivel.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.AppRun;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The community from the exam home's link: news, search, a group with its topics. */
@RunWith(RobolectricTestRunner.class)
public class CommunitySearchTest {

    private CommunityActivity community;

    @Before
    public void open() {
        StubServer.start();
        // The id is stored before ExamActivity is built, so every screen that reads userId sees
        // this member.
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "userId", 1311);
        ExamActivity exam = Robolectric.buildActivity(ExamActivity.class).setup().get();
        Screens.click(exam, R.id.right_layout);
        community = Screens.next(exam, CommunityActivity.class);
    }

    private CommunitySearch search(String keyword) {
        Screens.click(community, R.id.right_layout);
        CommunitySearch search = Screens.next(community, CommunitySearch.class);
        RecyclerView groups = search.findViewById(R.id.lv_search);
        // Search first lists three groups without a keyword. Typing waits for that list, so the
        // counts checked afterwards follow the keyword's results rather than that first load.
        assertTrue(AppRun.await(() -> groups.getAdapter().getItemCount() == 3, 10000));
        Screens.type(search, R.id.ed_search, keyword);
        Screens.click(search, R.id.tv_sure);
        return search;
    }

    @Test
    public void newsListLoadsMore() {
        RecyclerView news = community.findViewById(R.id.swipe_target);
        // The adapter may still be null before the first response. The first page holds six items,
        // and setLoadingMore(true) must add exactly one more, for 7.
        assertTrue(AppRun.await(() -> news.getAdapter() != null && news.getAdapter().getItemCount() == 6, 10000));
        assertTrue(Screens.shows(community, "战略落地训练营开营"));
        ((SwipeToLoadLayout) community.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        assertTrue(AppRun.await(() -> news.getAdapter().getItemCount() == 7, 10000));
    }

    @Test
    public void searchFindsGroupsCoursesAndArticles() {
        CommunitySearch search = search("战略");
        RecyclerView groups = search.findViewById(R.id.lv_search);
        ListView courses = search.findViewById(R.id.lv_kecheng);
        // The keyword is expected to match one group and at least one course, and every listed
        // course name must contain it.
        assertTrue(AppRun.await(() -> groups.getAdapter().getItemCount() == 1 && courses.getCount() > 0, 10000));
        for (int i = 0; i < courses.getCount(); i++) {
            assertTrue(((EntityCourse) courses.getItemAtPosition(i)).getName().contains("战略"));
        }
        assertEquals(3, ((ListView) search.findViewById(R.id.lv_wenzhang)).getCount());
        assertTrue(Screens.shows(search, "2026 年企业战略趋势观察"));
        // A word with no matches must empty the group list and hide both the course and the
        // article sections. Cancel then finishes the screen.
        Screens.type(search, R.id.ed_search, "没有这个词");
        Screens.click(search, R.id.tv_sure);
        assertTrue(AppRun.await(() -> groups.getAdapter().getItemCount() == 0, 10000));
        assertEquals(View.GONE, search.findViewById(R.id.show_course_linear).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.show_article_linear).getVisibility());
        Screens.click(search, R.id.tv_cancel);
        assertTrue(search.isFinishing());
    }

    @Test
    public void memberJoinsPostsAndComments() {
        CommunitySearch search = search("研习社");
        assertTrue(Screens.shows(search, "战略管理研习社"));
        Screens.tap(search, "战略管理研习社");
        GroupDetailActivity group = Screens.next(search, GroupDetailActivity.class);
        RecyclerView topics = group.findViewById(R.id.swipe_target);
        assertTrue(AppRun.await(() -> topics.getAdapter().getItemCount() == 6, 10000));
        ((SwipeToLoadLayout) group.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        assertTrue(AppRun.await(() -> topics.getAdapter().getItemCount() == 7, 10000));
        // Adding a topic before joining must only show the join-first toast. After join_group, the
        // screen must show the joined label.
        Screens.click(group, R.id.add_topic);
        assertEquals("请先加入小组", ShadowToast.getTextOfLatestToast());
        Screens.click(group, R.id.join_group);
        assertTrue(Screens.shows(group, "已加入"));

        Screens.click(group, R.id.add_topic);
        AddTopicActivity add = Screens.next(group, AddTopicActivity.class);
        Screens.type(add, R.id.edit_title, "新人报到");
        Screens.type(add, R.id.edit_content, "大家好，请多指教。");
        // right_text submits the topic, and the screen finishes once the submission completes.
        // Screens.resume brings the group back so its list can show the new topic.
        Screens.click(add, R.id.right_text);
        assertTrue(AppRun.await(add::isFinishing, 10000));
        Screens.resume(group);
        assertTrue(Screens.shows(group, "新人报到"));

        // Tapping the "评论(0)" label opens the comment screen. After one comment and a resume, the
        // label must read "评论(1)".
        Screens.tap(group, "评论(0)");
        AddCommentActivity comment = Screens.next(group, AddCommentActivity.class);
        Screens.type(comment, R.id.edit_comment, "欢迎！");
        Screens.click(comment, R.id.right_text);
        assertTrue(AppRun.await(comment::isFinishing, 10000));
        Screens.resume(group);
        assertTrue(Screens.shows(group, "评论(1)"));
    }

    @Test
    public void topicPicturesOpenFullSize() {
        // No keyword is typed here, so the group is tapped from the initial list of three.
        Screens.click(community, R.id.right_layout);
        CommunitySearch search = Screens.next(community, CommunitySearch.class);
        Screens.tap(search, "财务人成长营");
        GroupDetailActivity group = Screens.next(search, GroupDetailActivity.class);
        assertTrue(Screens.shows(group, "预算编制的时间表"));
        RecyclerView topics = group.findViewById(R.id.swipe_target);
        // Picture rows appear only after topics load and bind, so the finder is polled until it
        // returns a view.
        assertTrue(AppRun.await(() -> findPictures(topics) != null, 10000));
        findPictures(topics).performClick();
        BigImageActivity big = Screens.next(group, BigImageActivity.class);
        // The label is page over total: "1/2" at first, and "2/2" after moving the pager to item
        // 1.
        assertTrue(Screens.shows(big, "1/2"));
        ((ViewPager) big.findViewById(R.id.photo_viewPager)).setCurrentItem(1);
        assertTrue(Screens.shows(big, "2/2"));
    }

    /**
     * Returns the first thumbnail of the first row whose topic_images group has children, or null
     * if none has. Only rows currently laid out as RecyclerView children are searched, not every
     * adapter item.
     */
    private static View findPictures(RecyclerView topics) {
        for (int i = 0; i < topics.getChildCount(); i++) {
            android.view.ViewGroup row = topics.getChildAt(i).findViewById(R.id.topic_images);
            if (row != null && row.getChildCount() > 0) {
                return row.getChildAt(0);
            }
        }
        return null;
    }
}
