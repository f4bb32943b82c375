/*
 * Robolectric tests of LivePlayActivity against StubServer, where CcLiveApi pushes room events and
 * publishes quizzes and questionnaires. Each test opens the room through open, drives it with
 * pushes and clicks, and checks the outcome through shows, which polls the window's text for up to
 * ten seconds. leave destroys the screen after every test. The tests cover playback and history,
 * room events up to being kicked out, a quiz from answer to close, an answer sent after a quiz
 * stopped, and a questionnaire.
 */
package com.bokecc.dwlivedemo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.LiveRoom;
import com.talrivel.ruizhihongyang.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;

import stubserver.AppRun;
import stubserver.CcLiveApi;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LivePlayActivityTest {

    /**
     * This room id is used for login and for every push, so the events reach the open screen.
     */
    private static final String ROOM = "CC_ROOM_1";
    private ActivityController<LivePlayActivity> controller;
    private Activity activity;

    /**
     * Logs in as the live course screen does and opens the live screen as its onLogin does, then
     * waits for the quiz and questionnaire the room asks for on connect, so that a late answer
     * does not reset one that a test publishes.
     */
    private void open(String viewerName) {
        StubServer.start();
        // A plain host activity starts the live screen, so the test can take the exact intent it
        // sent and build LivePlayActivity from it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LiveRoom.login(ROOM, viewerName, "live-token-1");
        host.startActivity(new Intent(host, LivePlayActivity.class).putExtra("isVideoMain", false));
        controller = Robolectric.buildActivity(LivePlayActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        activity = controller.get();
        // Waits for the online count text before settling, as a sign the screen has connected.
        assertTrue(shows("在线人数: "));
        AppRun.settle(StubServer.start(), 300, 5000);
    }

    @After
    public void leave() {
        controller.destroy();
    }

    private boolean shows(String text) {
        // Joins every text in the window with newlines, so an expected string containing "\n"
        // matches consecutive views in order.
        return AppRun.await(() -> String.join("\n", AppRun.texts(activity.getWindow().getDecorView())).contains(text), 10000);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void check(String optionId) {
        ((CheckBox) activity.getWindow().getDecorView().findViewWithTag(optionId)).setChecked(true);
    }

    @Test
    public void playsTheStreamShowsTheHistoryAndTheRoomEvents() {
        // Counted before opening, so the later check proves that opening adds a play event.
        int plays = CcLiveApi.events("play");
        open("学员丙");
        assertTrue(shows("直播中"));
        assertTrue(shows("老师: 王老师 李助教"));
        assertTrue(shows("申论讲义.pdf 第3/12页"));
        assertTrue(shows("公告: 欢迎来到直播间\n公告: 课后有答疑\n学员甲: 老师好\n学员乙: 听得清楚\n问 学员甲: 申论怎么审题？\n答 王老师: 先看给定资料"));
        // A private message in the history must not reach the public message list.
        assertFalse(text(R.id.live_messages).contains("私下的补充"));
        assertTrue(AppRun.await(() -> CcLiveApi.events("play") > plays
                && String.join(" ", CcLiveApi.reports()).contains("/report/live/play"), 10000));

        // The value is a JSON string that itself holds the announcement, so its quotes are escaped
        // twice.
        CcLiveApi.push(ROOM, "broadcast_msg", "{\"value\":\"{\\\"id\\\":\\\"B3\\\",\\\"content\\\":\\\"休息十分钟\\\",\\\"time\\\":\\\"300\\\"}\"}");
        assertTrue(shows("公告: 课后有答疑\n公告: 休息十分钟"));
        // Action 1 with the same id removes that announcement.
        CcLiveApi.push(ROOM, "broadcast_action", "{\"action\":1,\"value\":{\"id\":\"B3\"}}");
        assertTrue(AppRun.await(() -> !text(R.id.live_messages).contains("休息十分钟"), 10000));
        CcLiveApi.push(ROOM, "page_change", "{\"value\":{\"docId\":\"D1\",\"fileName\":\"申论讲义.pdf\",\"page\":5,\"totalPage\":12}}");
        CcLiveApi.push(ROOM, "draw", "{\"type\":2}");
        // Page index 5 in the push is shown as page 6 of 12.
        assertTrue(shows("申论讲义.pdf 第6/12页 画笔1"));
        CcLiveApi.push(ROOM, "ban_stream", "{\"reason\":\"违规内容\"}");
        assertTrue(shows("直播已被禁播: 违规内容"));
        // The ban also sets the room info's ban flag to 1.
        assertEquals(1, DWLive.getInstance().getRoomInfo().getIsBan());
        CcLiveApi.push(ROOM, "unban_stream", "{}");
        assertTrue(shows("直播已恢复"));
        CcLiveApi.push(ROOM, "room_setting", "{\"allow_chat\":false,\"allow_question\":true,\"allow_speak_interaction\":true}");
        assertTrue(shows("聊天关闭，问答开放"));
        CcLiveApi.push(ROOM, "in_remind", "{\"userName\":\"学员丁\"}");
        assertTrue(shows("学员丁 进入了直播间"));
        CcLiveApi.push(ROOM, "ban_chat_broadcast", "{\"userId\":\"V9\",\"userName\":\"学员丁\"}");
        assertTrue(shows("学员丁 已被禁言"));
        CcLiveApi.push(ROOM, "kick_out", "{\"kick_out_type\":\"1\"}");
        // Being kicked out closes the screen.
        assertTrue(AppRun.await(activity::isFinishing, 10000));
    }

    @Test
    public void quizIsAnsweredThenStatisticsAndRankingComeBackAndStopAndCloseEndIt() {
        open("学员戊");
        CcLiveApi.publishPractice(ROOM, "P1");
        assertTrue(shows("随堂测"));
        check("P1B");
        activity.findViewById(R.id.live_practice_submit).performClick();
        assertTrue(shows("回答正确"));
        assertTrue(shows("答题人数: 1  正确率: 100%"));
        assertTrue(shows("排行: 学员戊"));
        CcLiveApi.endPractice(ROOM, "practice_stop");
        assertTrue(shows("答题已结束"));
        // After a stop the submit button is disabled, while the quiz stays on screen until it is
        // closed.
        assertFalse(activity.findViewById(R.id.live_practice_submit).isEnabled());
        CcLiveApi.endPractice(ROOM, "practice_close");
        assertTrue(AppRun.await(() -> activity.findViewById(R.id.live_practice).getVisibility() == View.GONE, 10000));
    }

    @Test
    public void answerAfterTheQuizStoppedIsNotCounted() {
        open("学员己");
        CcLiveApi.publishPractice(ROOM, "P1");
        assertTrue(shows("随堂测"));
        CcLiveApi.endPractice(ROOM, "practice_stop");
        assertTrue(shows("答题已结束"));
        // The answer is sent straight through DWLive, because the button is disabled once the quiz
        // has stopped.
        DWLive.getInstance().submitPractice("P1", new ArrayList<>(Collections.singletonList("P1B")));
        // Lets the late submission finish before asking for statistics, so the count reflects it.
        AppRun.settle(StubServer.start(), 300, 5000);
        DWLive.getInstance().getPracticeStatis("P1");
        // The late answer is counted for nobody, and no result is shown.
        assertTrue(shows("答题人数: 0  正确率: 0%"));
        assertFalse(text(R.id.live_practice_result).contains("回答正确"));
        CcLiveApi.endPractice(ROOM, "practice_close");
    }

    @Test
    public void questionnaireIsSubmittedAndItsStatisticsShownWhenStopped() {
        open("学员庚");
        CcLiveApi.publishQuestionnaire(ROOM, "N1");
        assertTrue(shows("课程满意度调查\n讲解是否清楚？\n清楚\n一般"));
        check("S1A");
        activity.findViewById(R.id.live_questionnaire_submit).performClick();
        assertTrue(shows("提交成功"));
        CcLiveApi.stopQuestionnaire(ROOM);
        // Stopping shows each option's count: one for the chosen option, zero for the other.
        assertTrue(shows("课程满意度调查 提交人数: 1\n清楚: 1\n一般: 0"));
        CcLiveApi.push(ROOM, "external_questionnaire_publish", "{\"title\":\"课后报名\",\"externalUrl\":\"https://survey.example/n2\"}");
        // An external questionnaire shows its title and link.
        assertTrue(shows("问卷: 课后报名 https://survey.example/n2"));
    }
}
