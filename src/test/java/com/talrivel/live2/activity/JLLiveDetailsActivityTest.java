/*
 * Opens the live course screen the way a user does, from the Home list or the mall's live page
 * reached through MallFragmentTest. It tests the screen's four tabs: introduction, lessons,
 * teachers and discussion. Every activity the tests start goes into started, and close destroys
 * them newest first. Separate tests cover the signed-out path through login to the order screen, a
 * bought course entering the live room or a replay, and posting comments and replies. The h720dp
 * qualifier gives a phone's height so the lists lay out their rows.
 */
package com.talrivel.live2.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bokecc.dwlivedemo.activity.LivePlayActivity;
import com.bokecc.dwlivedemo.activity.ReplayPlayActivity;
import com.bokecc.sdk.mobile.live.DWLive;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.entity.Level0Item;
import com.talrivel.entity.Level1Item;
import com.talrivel.entity.LiveEntity;
import com.talrivel.live2.fragment.MallFragmentTest;
import com.talrivel.ruizhihongyang.AllReplyActivity;
import com.talrivel.ruizhihongyang.ConfirmOrderLiveActivity;
import com.talrivel.ruizhihongyang.LoginActivity;
import com.talrivel.ruizhihongyang.MainActivity;
import com.talrivel.ruizhihongyang.R;
import com.talrivel.ruizhihongyang.Screens;
import com.talrivel.ruizhihongyang.TeacherDetailActivity;
import com.talrivel.utils.SharedPreferencesUtils;
import com.talrivel.widget.CommentDialog;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.AppRun;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live course screen, opened from the launcher's lists, with its four tabs (on a phone's height). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h720dp")
public class JLLiveDetailsActivityTest {

    /**
     * Controllers are kept in start order. close walks the list backwards so each screen is
     * destroyed before the one that opened it.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    /**
     * The live screen's controller, kept so a test can pause and resume that screen.
     */
    private ActivityController<JLLiveDetailsActivity> screen;

    @After
    public void close() {
        AppRun.await(() -> true, 0);
        for (int i = started.size() - 1; i >= 0; i--) {
            started.get(i).pause().stop().destroy();
        }
    }

    /** Starts the screen the last click of from opened. */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // taken only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** The launcher's Home list or mall live page, a tap on the course at row, the screen it opens. */
    private JLLiveDetailsActivity open(boolean home, int row, String name) {
        // The main screen is added to started so close destroys it along with the screens it leads
        // to.
        ActivityController<MainActivity> main = MallFragmentTest.start();
        started.add(main);
        RecyclerView list = home ? main.get().findViewById(R.id.home_list_view)
                : MallFragmentTest.page(MallFragmentTest.openMall(main.get()), 1, R.id.mall_live_list_view, 6);
        // The scroll runs inside the condition, so each retry scrolls again until the row has a
        // view holder.
        assertTrue(AppRun.await(() -> {
            list.scrollToPosition(row);
            return list.findViewHolderForAdapterPosition(row) != null;
        }, 10000));
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        JLLiveDetailsActivity live = next(main.get(), JLLiveDetailsActivity.class);
        // next has just appended the live screen's controller, so the last entry of started is
        // that controller.
        screen = (ActivityController<JLLiveDetailsActivity>) started.get(started.size() - 1);
        // The course name must show somewhere in the window before the screen is handed back.
        assertTrue(shows(live, name));
        return live;
    }

    private static boolean shows(Activity activity, String text) {
        // Searches every text under the decor view, so text in the header or any tab counts.
        return AppRun.await(() -> AppRun.texts(activity.getWindow().getDecorView()).contains(text), 10000);
    }

    private static boolean toasted(String text) {
        return AppRun.await(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // The condition is never true, so each click is followed by a pause of the 100 limit.
        AppRun.await(() -> false, 100);
    }

    private static void tab(Activity activity, int index) {
        // The tab title is reached three levels deep in the indicator: child 0, then its child 0,
        // then the title at index.
        MagicIndicator indicator = activity.findViewById(R.id.magic_indicator);
        ((ViewGroup) ((ViewGroup) indicator.getChildAt(0)).getChildAt(0)).getChildAt(index).performClick();
    }

    /** Opens the lesson-list tab and taps lesson i once the list holds count lessons. */
    private static void lesson(Activity activity, int i, int count) {
        // Tab 1 is the lesson list.
        tab(activity, 1);
        ListView lessons = activity.findViewById(R.id.list_view);
        // Waits for exactly count rows, so callers must pass the lesson count of the course: 2 for
        // the course opened signed out, 4 for the bought one.
        assertTrue(AppRun.await(() -> lessons.getCount() == count, 10000));
        // The row view comes straight from the adapter rather than from the list, so the click
        // does not depend on the row being laid out. Both position and id are i.
        lessons.performItemClick(lessons.getAdapter().getView(i, null, lessons), i, i);
    }

    @Test
    public void showsTheCourseAndItsIntroductionLessonsAndTeachers() {
        // Home row 2 is this course, and open waits until its name shows.
        JLLiveDetailsActivity live = open(true, 2, "行业竞争格局解读");
        List<String> texts = AppRun.texts(live.getWindow().getDecorView());
        // Each expected text is checked on its own, so a failure names the missing text along with
        // everything that is shown.
        for (String shown : new String[]{"课程详情", "39", "89", "王立新  陈医生", "未开始", "直播时间", "2026-03-19 19:30:00",
                "2026-03-19 19:30~2026-03-26 21:30", "2026-12-31", "限售：300人", "已有：57人购买", "立即购买",
                "课程介绍", "课表大纲", "讲师介绍", "留言互动", "行业竞争格局的分析框架与案例。"}) {
            assertTrue(shown + " in " + texts, texts.contains(shown));
        }
        // The share button opens a dialog whose text ends with the course name and its price of
        // 39.
        click(live, R.id.right_sharing);
        TextView share = ShadowDialog.getLatestDialog().findViewById(R.id.share_text);
        assertTrue(share.getText().toString().endsWith("行业竞争格局解读 ￥39"));

        tab(live, 1);
        assertTrue(shows(live, "案例研讨"));
        assertTrue(AppRun.texts(live.findViewById(R.id.list_view)).containsAll(Arrays.asList("竞争格局分析", "未开始")));
        // The first texts of one_text and two_text, joined, must read 0/2.
        assertEquals("0/2", AppRun.texts(live.findViewById(R.id.one_text)).get(0) + AppRun.texts(live.findViewById(R.id.two_text)).get(0));

        tab(live, 2);
        // Row 1 is the second teacher, and its two texts are the name and the background line.
        View second = row(live.findViewById(R.id.teacher_list_view), 1);
        assertEquals("[陈医生, 协和医学院 临床医学博士]", AppRun.texts(second).toString());
        second.performClick();
        TeacherDetailActivity teacher = next(live, TeacherDetailActivity.class);
        // The teacher screen receives islive as true because it was opened from a live course.
        assertTrue(teacher.getIntent().getBooleanExtra("islive", false));
        assertTrue(shows(teacher, "三甲医院主任医师。"));
        assertTrue(AppRun.texts(teacher.getWindow().getDecorView()).contains("陈医生"));
    }

    @Test
    public void loginGateThenTheLessonsSeeTheUserAndBuyingOpensTheOrder() {
        JLLiveDetailsActivity live = open(true, 2, "行业竞争格局解读");
        // No userId is stored in this test, so both collecting and tapping a lesson give the
        // sign-in toast instead of acting.
        click(live, R.id.right_colle);
        assertTrue(toasted("请先登陆"));
        lesson(live, 0, 2);
        assertTrue(toasted("请先登陆"));

        // Buying while signed out starts LoginActivity, which the test then fills in and submits.
        click(live, R.id.buy_btn);
        LoginActivity login = next(live, LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_account)).setText("13800138000");
        ((EditText) login.findViewById(R.id.login_password)).setText("123456");
        click(login, R.id.login_button);
        // The login screen must finish itself after the account and password are accepted.
        assertTrue(AppRun.await(login::isFinishing, 10000));
        // Pausing and resuming the live screen runs its resume path again, as returning from the
        // login screen would.
        screen.pause().resume();
        // The screen reloads on the login; its lesson list now asks as the user.
        assertTrue(AppRun.settle(StubServer.start(), 300, 10000));
        // The earlier sign-in toast is still the latest one, so it is reset; after that, only a
        // toast from the next tap can match.
        ShadowToast.reset();
        lesson(live, 0, 2);
        assertTrue(toasted("请购买后观看"));

        click(live, R.id.buy_btn);
        // Once signed in, buy starts the order screen and passes the course as a LiveEntity extra
        // whose entity has id 19.
        Intent order = shadowOf(live).getNextStartedActivity();
        assertEquals(ConfirmOrderLiveActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(19, ((LiveEntity) order.getSerializableExtra("publicEntity")).getEntity().getId());
    }

    /** Waits for the screen a CC login opens. */
    private static Intent started(Activity from, Class<?> type) {
        // peekNextStartedActivity looks without removing, so the wait can poll. The intent is
        // removed only once it is there.
        assertTrue(AppRun.await(() -> shadowOf(from).peekNextStartedActivity() != null, 10000));
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void enteringABoughtCourseLogsIntoTheLiveRoomOrTheReplay() throws Exception {
        // Course 10 is bought for user 9503 through Screens.buy. The same id and a mobile number
        // are then stored so the app starts signed in as that user.
        Screens.buy(9503, "COURSE", 10);
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "userId", 9503);
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "mobile", "13800138000");
        // Mall live page row 2 is this course; the checks below expect it bought and live now.
        JLLiveDetailsActivity live = open(false, 2, "个人效能提升直播");
        assertTrue(shows(live, "已购买"));
        assertTrue(shows(live, "正在直播"));
        // Two taps toggle collection: the first adds the course and the second removes it, each
        // with its own toast.
        click(live, R.id.right_colle);
        assertTrue(toasted("收藏成功"));
        click(live, R.id.right_colle);
        assertTrue(toasted("取消收藏成功"));

        click(live, R.id.isover2);
        started(live, LivePlayActivity.class);
        // The live viewer's name is the stored mobile with its middle four digits masked, so
        // 13800138000 becomes 138****8000.
        assertEquals("138****8000", DWLive.getInstance().getViewer().getName());

        // The bought course has four lessons, each taking a different path. Lesson 1 opens the
        // replay with recordId REC_1, lesson 2 has no replay, lesson 3 has no live video and
        // lesson 0 opens the live room.
        lesson(live, 1, 4);
        assertEquals("REC_1", started(live, ReplayPlayActivity.class).getStringExtra("recordId"));

        lesson(live, 2, 4);
        assertTrue(toasted("暂无回放"));
        lesson(live, 3, 4);
        assertTrue(toasted("没有直播视频"));
        lesson(live, 0, 4);
        started(live, LivePlayActivity.class);
    }

    @Test
    public void discussionListsCommentsOpensAllRepliesAndPostsACommentAndAReply() {
        // The app starts signed in as user 1, so the dialog can post.
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "userId", 1);
        JLLiveDetailsActivity live = open(true, 2, "行业竞争格局解读");
        tab(live, 3);
        RecyclerView list = live.findViewById(R.id.live_comment_list_view);
        BaseQuickAdapter comments = (BaseQuickAdapter) list.getAdapter();
        // The wait is for four items, so index 3, the more-replies row, exists.
        assertTrue(AppRun.await(() -> comments.getItem(3) != null, 10000));
        assertEquals("格局分析讲得透彻。", ((Level0Item) comments.getItem(0)).getContent());
        assertTrue(((Level1Item) comments.getItem(3)).isShowMore());

        row(list, 3).findViewById(R.id.reply_more).performClick();
        Intent all = shadowOf(live).getNextStartedActivity();
        assertEquals(AllReplyActivity.class.getName(), all.getComponent().getClassName());
        // The intent carries comment 30 and this screen's course id, 19.
        assertEquals(30, all.getIntExtra("commentId", 0));
        assertEquals(19, all.getIntExtra("courseId", 0));

        click(live, R.id.live_open_send_dialog);
        send(live, "什么时候开播？");
        // The new comment must appear at the top of the list.
        assertTrue(AppRun.await(() -> "什么时候开播？".equals(((Level0Item) comments.getItem(0)).getContent()), 10000));
        // Tapping the new comment's row opens a reply dialog for it, and the reply lands at index
        // 1, under that comment.
        row(list, 0).performClick();
        send(live, "下周四。");
        assertTrue(AppRun.await(() -> comments.getItem(1) instanceof Level1Item, 10000));
        assertEquals("下周四。", ((Level1Item) comments.getItem(1)).getReplyContent());
    }

    private static View row(RecyclerView list, int position) {
        // Each retry scrolls again until the row has a view holder, and the holder's view is
        // returned.
        assertTrue(AppRun.await(() -> {
            list.scrollToPosition(position);
            return list.findViewHolderForAdapterPosition(position) != null;
        }, 10000));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void send(JLLiveDetailsActivity live, String text) {
        // The short pause lets the dialog shown by the previous click attach before it is looked
        // up by its tag.
        AppRun.await(() -> false, 100);
        CommentDialog dialog = (CommentDialog) live.getSupportFragmentManager().findFragmentByTag("CommentDialog");
        ((EditText) dialog.getView().findViewById(R.id.comment_edit)).setText(text);
        dialog.getView().findViewById(R.id.comment_send).performClick();
    }
}
