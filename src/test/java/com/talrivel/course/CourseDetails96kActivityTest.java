/*
 * Drives CourseDetails96kActivity, opened by CourseScreens.open for a course id, optionally after
 * a user id is saved in shared preferences. It checks header texts and tabs,
 * line/quality/audio/speed switching, the five-minute trial limit, the ten-minute study record,
 * favourites, login, sharing and purchase. Playback is observed through the paths the server notes
 * in CourseApi.STREAMS and through the start button's drawable. Time-driven behaviour is reached
 * by advancing the main looper with idleFor and by setting the private timeCount field by
 * reflection. Every test calls open, so stop always has a controller to pause, stop and destroy.
 */
package com.talrivel.course;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talrivel.course.video.SpeedVideoPlayer;
import com.talrivel.entity.EntityPublic;
import com.talrivel.ruizhihongyang.ConfirmOrderActivity;
import com.talrivel.ruizhihongyang.LoginActivity;
import com.talrivel.ruizhihongyang.R;
import com.talrivel.ruizhihongyang.Screens;
import com.talrivel.ruizhihongyang.TeacherDetailActivity;
import com.talrivel.utils.SharedPreferencesUtils;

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

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import stubserver.AppRun;
import stubserver.CourseApi;
import stubserver.OrderApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The on-demand course screen, opened from Home, against the app backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class CourseDetails96kActivityTest {

    private ActivityController<CourseDetails96kActivity> controller;
    private CourseDetails96kActivity activity;

    @After
    public void stop() {
        controller.pause().stop().destroy();
    }

    private void open(int courseId, int userId) {
        // A userId of zero writes nothing, and the test runs without a user id being set here.
        if (userId > 0) {
            SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "userId", userId);
        }
        controller = CourseScreens.open(courseId, CourseDetails96kActivity.class);
        activity = controller.get();
        // Opening is complete once the video player is visible. That is the point every test
        // starts from.
        assertTrue(AppRun.await(() -> player().getVisibility() == android.view.View.VISIBLE, 10000));
    }

    private SpeedVideoPlayer player() {
        return activity.findViewById(R.id.videoPlayer);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int resource(ImageView view, boolean background) {
        // Robolectric's drawable shadow reports the resource id the drawable was created from.
        // right_colle carries its state in the background, the other buttons in the foreground
        // drawable.
        return shadowOf(background ? view.getBackground() : view.getDrawable()).getCreatedFromResId();
    }

    /** Waits (bounded) until the player's start button shows pause, as while a video plays. */
    private boolean playing() {
        // The null check comes first because resource() would otherwise look up the shadow of a
        // null drawable.
        return AppRun.await(() -> ((ImageView) activity.findViewById(R.id.start)).getDrawable() != null
                && resource(activity.findViewById(R.id.start), false) == R.drawable.video_click_pause_selector, 10000);
    }

    private static boolean toasted(String text) {
        return AppRun.await(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
    }

    private static boolean streamed(String path) {
        return AppRun.await(() -> CourseApi.STREAMS.contains(path), 10000);
    }

    /** Lets the player's delayed restart after a switch run. */
    private static void after(long ms) {
        // Advances the main looper's virtual clock by ms and runs every delayed task due in that
        // span. The trial tests use it to skip hundreds of seconds of play.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // idle runs whatever the click posted to the main looper before the next assertion reads
        // the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the outline tab and taps the child'th section of the first chapter. */
    private void playSection(int child) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        pager.setCurrentItem(1);
        ExpandableListView outline = activity.findViewById(R.id.expandable_list_view);
        // Row 0 is the first chapter's header, so section child sits at flat position child + 1.
        // For example, playSection(1) clicks position 2 once at least three rows are laid out. The
        // id argument 0 is not used by the test.
        assertTrue(AppRun.await(() -> outline.getChildCount() > child + 1, 10000));
        outline.performItemClick(outline.getChildAt(child + 1), child + 1, 0);
    }

    @Test
    public void showsTheCourseWithItsTabs() {
        // A user id of zero opens the logged-out view. Favourite shows colle_no, there are four
        // tabs, and the outline tab lists sections and an audio chapter.
        open(1, 0);
        assertEquals("课程详情", text(R.id.title_text));
        assertEquals("战略思维与决策", text(R.id.course_name));
        assertEquals("199.0", text(R.id.course_price));
        assertEquals("299.0", text(R.id.course_price_two));
        assertEquals("王立新  ", text(R.id.teacher));
        assertEquals("365天", text(R.id.time));
        assertEquals("限售：500人", text(R.id.course_xiangou));
        assertEquals("已有：128人购买", text(R.id.course_yiyou));
        assertEquals("立即购买", text(R.id.buy_btn));
        assertEquals(R.drawable.colle_no, resource(activity.findViewById(R.id.right_colle), true));
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("从战略视角看问题，掌握结构化决策的方法与工具。", text(R.id.course_introduce_text).trim());
        pager.setCurrentItem(1);
        assertTrue(AppRun.await(() -> AppRun.texts(pager).contains("1.2 战略与决策"), 10000));
        assertTrue(AppRun.texts(pager).contains("第二章 决策工具（音频）"));
    }

    @Test
    public void playsALessonAndSwitchesLineQualityAudioAndSpeed() {
        open(1, 507);
        playSection(1);
        assertTrue(streamed("v103/1/low.mp4"));
        SpeedVideoPlayer player = player();
        assertTrue(AppRun.await(() -> player.getCurrentPositionWhenPlaying() >= 0 && text(R.id.chanel_text).equals("线路一"), 10000));

        click(R.id.chanel_image);
        after(600);
        assertTrue(streamed("v103/2/low.mp4"));
        assertEquals("线路二", text(R.id.chanel_text));
        ((RadioGroup) activity.findViewById(R.id.radio_group)).check(R.id.high_btn);
        after(600);
        assertTrue(streamed("v103/2/high.mp4"));
        assertEquals("高清", text(R.id.switchSize));
        click(R.id.switch_audio);
        after(600);
        assertTrue(streamed("v103/2/high.mp3"));

        // One tap on speed sets 1.2 X and the pressed icon.
        click(R.id.switch_speed);
        assertEquals("倍速 1.2 X", text(R.id.speed_text));
        assertEquals(R.drawable.player_speed_pre, resource(activity.findViewById(R.id.switch_speed), false));
        // STREAMS is cleared so the next check proves switch_video requested the mp4 again, not an
        // entry left from earlier. Back on video, speed must reset to 1.0 X with the normal icon.
        CourseApi.STREAMS.clear();
        click(R.id.switch_video);
        after(600);
        assertTrue(streamed("v103/2/high.mp4"));
        assertEquals("倍速 1.0 X", text(R.id.speed_text));
        assertEquals(R.drawable.player_speed_nor, resource(activity.findViewById(R.id.switch_speed), false));
        assertEquals(R.drawable.player_video_pre, resource(activity.findViewById(R.id.switch_video), false));
    }

    @Test
    public void stopsTheTrialOfACourseNotBoughtAfterFiveMinutes() throws Exception {
        // User 507 has not bought course 12. After 299 seconds of virtual play, no trial-end toast
        // may appear; 2 more seconds pass the five-minute mark, when the toast must appear and the
        // position drop to 0.
        open(12, 507);
        click(R.id.start);
        assertTrue(streamed("v1202/1/low.mp4"));
        assertTrue(playing());
        after(299000);
        assertTrue(player().getCurrentPositionWhenPlaying() > 0);
        assertFalse(AppRun.await(() -> ShadowToast.showedToast("试听结束，请您购买课程继续学习。"), 1500));
        after(2000);
        assertTrue(AppRun.await(() -> ShadowToast.showedToast("试听结束，请您购买课程继续学习。"), 10000));
        assertEquals(0, player().getCurrentPositionWhenPlaying());

        // A second viewing, past the ten minutes that send the study record, stops as well.
        ShadowToast.reset();
        click(R.id.start);
        assertTrue(AppRun.await(() -> player().getCurrentPositionWhenPlaying() > 0, 10000));
        Field timeCount = CourseDetails96kActivity.class.getDeclaredField("timeCount");
        timeCount.setAccessible(true);
        // 599 is one below 600, so the next tick is expected to reach ten minutes and send a
        // record for course 12 and user 507. The trial must still end after the following 301
        // seconds.
        timeCount.setInt(activity, 599);
        assertTrue(AppRun.await(() -> CourseApi.RECORDS.stream().anyMatch(r -> "12".equals(r.get("courseId")) && "507".equals(r.get("userId"))), 5000));
        after(301000);
        assertTrue(AppRun.await(() -> ShadowToast.showedToast("试听结束，请您购买课程继续学习。"), 10000));
        assertEquals(0, player().getCurrentPositionWhenPlaying());
    }

    @Test
    public void recordsTheStudyTimeAfterTenMinutesOfPlay() throws Exception {
        open(2, 508);
        click(R.id.start);
        assertTrue(streamed("v202/1/low.mp4"));
        assertTrue(playing());
        Field timeCount = CourseDetails96kActivity.class.getDeclaredField("timeCount");
        timeCount.setAccessible(true);
        // As in the trial test, 599 puts the counter one tick from ten minutes. Two seconds of
        // idle must send a record for course 2 and user 508.
        timeCount.setInt(activity, 599);
        after(2000);
        assertTrue(AppRun.await(() -> CourseApi.RECORDS.stream().anyMatch(r -> "2".equals(r.get("courseId")) && "508".equals(r.get("userId"))), 5000));
    }

    @Test
    public void favouriteIsAddedAndCancelledAndKeptForTheUser() {
        open(9, 506);
        click(R.id.right_colle);
        assertTrue(toasted("收藏成功"));
        assertEquals(R.drawable.colle_yes, resource(activity.findViewById(R.id.right_colle), true));
        // The first screen is destroyed before reopening, so the favourite state shown next is
        // loaded for user 506 on a fresh screen.
        controller.pause().stop().destroy();
        open(9, 506);
        assertEquals(R.drawable.colle_yes, resource(activity.findViewById(R.id.right_colle), true));
        click(R.id.right_colle);
        assertTrue(toasted("取消收藏成功"));
        assertEquals(R.drawable.colle_no, resource(activity.findViewById(R.id.right_colle), true));
    }

    @Test
    public void loggedOutFavouriteAndBuyAskForLogin() {
        open(13, 0);
        // Logged out, favourite must only show the login-first toast and keep colle_no. Buy must
        // start LoginActivity.
        click(R.id.right_colle);
        assertTrue(toasted("请先登陆"));
        assertEquals(R.drawable.colle_no, resource(activity.findViewById(R.id.right_colle), true));
        click(R.id.buy_btn);
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ((TextView) screen.findViewById(R.id.login_account)).setText("13700137000");
        ((TextView) screen.findViewById(R.id.login_password)).setText("abc123");
        screen.findViewById(R.id.login_button).performClick();
        assertTrue(AppRun.await(screen::isFinishing, 10000));
        // After login finishes, the course screen is paused and resumed as returning from login
        // would do. Buy must then open ConfirmOrderActivity.
        controller.pause().resume();
        click(R.id.buy_btn);
        assertEquals(ConfirmOrderActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void teachersTabOpensATeacherAndShareOpensTheDialog() {
        open(15, 0);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        pager.setCurrentItem(2);
        assertTrue(AppRun.await(() -> AppRun.texts(pager).contains("陈医生"), 10000));
        android.support.v7.widget.RecyclerView teachers = activity.findViewById(R.id.teacher_list_view);
        // The teacher at position 1 is expected to open a detail screen for 李静.
        teachers.findViewHolderForAdapterPosition(1).itemView.performClick();
        TeacherDetailActivity teacher = Screens.next(activity, TeacherDetailActivity.class);
        assertTrue(Screens.shows(teacher, "李静"));
        assertTrue(Screens.shows(teacher, "复旦大学 会计学硕士"));
        assertTrue(Screens.shows(teacher, "注册会计师，前上市公司财务总监。"));

        click(R.id.right_sharing);
        android.app.Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        // The share text is built from the course name and price. Send must start a chooser whose
        // wrapped intent carries that same text, and must dismiss the dialog.
        assertEquals("【睿智鸿扬】竞争优势分析 ￥149.0", ((TextView) share.findViewById(R.id.share_text)).getText().toString());
        share.findViewById(R.id.share_send).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("【睿智鸿扬】竞争优势分析 ￥149.0", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(share.isShowing());
    }

    @Test
    public void buyOpensTheOrderAndItsPaymentRefreshesTheScreen() {
        open(16, 509);
        click(R.id.start);
        assertTrue(playing());
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // The outline fragment is held so that, after payment, getItem(1) can be shown to return a
        // different, added fragment.
        Fragment outline = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        click(R.id.buy_btn);
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(16, ((EntityPublic) order.getSerializableExtra("publicEntity")).getCourse().getId());

        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, order).setup().get();
        // Submitting before markPaid must report the payment as unfinished. After
        // OrderApi.markPaid(509), a second submit must turn the buy label into "立即观看".
        confirm.findViewById(R.id.submitOrder).performClick();
        assertTrue(toasted("支付未完成"));
        OrderApi.markPaid(509);
        confirm.findViewById(R.id.submitOrder).performClick();
        assertTrue(AppRun.await(() -> text(R.id.buy_btn).equals("立即观看"), 10000));
        Fragment rebuilt = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        assertNotSame(outline, rebuilt);
        assertTrue(rebuilt.isAdded());
        List<Fragment> shown = activity.getSupportFragmentManager().getFragments();
        assertTrue(shown.contains(rebuilt));

        // A lesson played after the purchase, on the same screen, is no longer a trial.
        CourseApi.STREAMS.clear();
        // After purchase, the buy button plays the lesson. 301 seconds of play must pass without
        // the trial toast, with the position beyond 300000 ms.
        click(R.id.buy_btn);
        assertTrue(streamed("v1602/1/low.mp4"));
        assertTrue(playing());
        after(301000);
        assertFalse(AppRun.await(() -> ShadowToast.showedToast("试听结束，请您购买课程继续学习。"), 1500));
        assertTrue(player().getCurrentPositionWhenPlaying() > 300000);
    }
}
