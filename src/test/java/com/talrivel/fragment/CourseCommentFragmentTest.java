/*
 * Opens course 1's detail screen as user 3, moves its four-page pager to the last page and tests
 * the comment list there. The list holds Level0Item comments and Level1Item replies in one
 * adapter. find locates a comment by its text, send fills in and submits the CommentDialog
 * fragment, and click taps a row. One test posts a comment and then a reply to it. The other
 * follows a comment's more-replies row into AllReplyActivity and posts a reply there.
 */
package com.talrivel.fragment;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.course.CourseDetails96kActivity;
import com.talrivel.course.CourseScreens;
import com.talrivel.entity.Level0Item;
import com.talrivel.entity.Level1Item;
import com.talrivel.ruizhihongyang.AllReplyActivity;
import com.talrivel.ruizhihongyang.R;
import com.talrivel.utils.SharedPreferencesUtils;
import com.talrivel.widget.CommentDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubserver.AppRun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The comments tab of the course screen, the comment dialog and the all-replies screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class CourseCommentFragmentTest {

    /**
     * The controller is kept so stop can destroy the screen after each test.
     */
    private ActivityController<CourseDetails96kActivity> controller;
    private CourseDetails96kActivity activity;
    private RecyclerView list;
    private BaseQuickAdapter comments;

    @Before
    public void open() {
        // The userId is stored before the screen opens, so it starts as user 3. Both tests post
        // and expect the new posts to appear.
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "userId", 3);
        controller = CourseScreens.open(1, CourseDetails96kActivity.class);
        activity = controller.get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // The wait is for four pages, not just an adapter, because setCurrentItem(3) below needs
        // the last page to exist.
        assertTrue(AppRun.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4, 10000));
        pager.setCurrentItem(3);
        list = activity.findViewById(R.id.comment_list_view);
        // A non-null item 0 shows that at least one row has loaded before the adapter is cached.
        assertTrue(AppRun.await(() -> list.getAdapter() != null && ((BaseQuickAdapter) list.getAdapter()).getItem(0) != null, 10000));
        comments = (BaseQuickAdapter) list.getAdapter();
    }

    @After
    public void stop() {
        controller.pause().stop().destroy();
    }

    /**
     * Returns the adapter index of the first Level0Item whose content equals name, or -1 if there
     * is none. Replies are skipped even when their text matches.
     */
    private int find(String name) {
        for (int i = 0; comments.getItem(i) != null; i++) {
            Object item = comments.getItem(i);
            if (item instanceof Level0Item && ((Level0Item) item).getContent().equals(name)) {
                return i;
            }
        }
        return -1;
    }

    private void send(String text) {
        // Idling the main looper runs pending work, so the dialog fragment shown by the preceding
        // click is attached and has a view before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        CommentDialog dialog = (CommentDialog) activity.getSupportFragmentManager().findFragmentByTag("CommentDialog");
        ((EditText) dialog.getView().findViewById(R.id.comment_edit)).setText(text);
        dialog.getView().findViewById(R.id.comment_send).performClick();
    }

    /**
     * Scrolling and then idling gives the row at position a view holder; without it
     * findViewHolderForAdapterPosition returns null.
     */
    private void click(int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void listsCommentsWithRepliesAndPostsACommentAndAReply() {
        // The comment is followed by reply rows. The row at first + 2 is a reply by the name later
        // posts use, and first + 3 is a reply row marked isShowMore.
        int first = find("讲得很清楚，决策树那部分很实用。");
        assertTrue(first >= 0);
        assertTrue(comments.getItem(first + 3) instanceof Level1Item);
        assertTrue(((Level1Item) comments.getItem(first + 3)).isShowMore());
        assertEquals("赵强", ((Level1Item) comments.getItem(first + 2)).getName());

        activity.findViewById(R.id.open_send_dialog).performClick();
        send("第三章什么时候更新？");
        // The new comment must come back as item 0, so new comments go to the top. find returning
        // 0 also proves that item is a Level0Item.
        assertTrue(AppRun.await(() -> find("第三章什么时候更新？") == 0, 10000));
        // The new comment is shown under the same name as the existing reply checked above.
        assertEquals("赵强", ((Level0Item) comments.getItem(0)).getName());

        // Tapping the comment row brings up a CommentDialog again, and send uses it as a reply to
        // that comment.
        click(0);
        send("已经更新了。");
        // The reply is inserted directly below its comment, at index 1.
        assertTrue(AppRun.await(() -> comments.getItem(1) instanceof Level1Item, 10000));
        Level1Item reply = (Level1Item) comments.getItem(1);
        assertEquals("已经更新了。", reply.getReplyContent());
        assertEquals("赵强", reply.getReplyName());
    }

    @Test
    public void moreRepliesOpensEveryReplyOfTheCommentWhichTakesAReply() {
        // The more-replies row sits three items after the comment, as the first test also checks.
        int more = find("讲得很清楚，决策树那部分很实用。") + 3;
        list.scrollToPosition(more);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(more).itemView.findViewById(R.id.reply_more).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AllReplyActivity.class.getName(), intent.getComponent().getClassName());
        // The commentId extra must be 1 for this comment's more-replies row.
        assertEquals(1, intent.getIntExtra("commentId", 0));

        AllReplyActivity all = Robolectric.buildActivity(AllReplyActivity.class, intent).setup().get();
        RecyclerView replies = all.findViewById(R.id.reply_list_view);
        // At least five replies must load, so index 3 read below exists.
        assertTrue(AppRun.await(() -> replies.getAdapter().getItemCount() >= 5, 10000));
        int count = replies.getAdapter().getItemCount();
        assertEquals("资料区里有。", ((Level1Item) ((BaseQuickAdapter) replies.getAdapter()).getItem(3)).getReplyContent());
        all.findViewById(R.id.reply_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CommentDialog dialog = (CommentDialog) all.getSupportFragmentManager().findFragmentByTag("CommentDialog");
        ((EditText) dialog.getView().findViewById(R.id.comment_edit)).setText("收到，谢谢。");
        dialog.getView().findViewById(R.id.comment_send).performClick();
        // The count was taken before sending, so exactly one new row must appear.
        assertTrue(AppRun.await(() -> replies.getAdapter().getItemCount() == count + 1, 10000));
    }
}
