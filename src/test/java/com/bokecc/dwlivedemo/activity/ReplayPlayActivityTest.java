/*
 * Robolectric tests of the replay screen for REC_1. They cover the document view's page, animation
 * and draw text as play time moves, and seeks through the mark list. They also cover the chat,
 * questions and marks shown, the quiz notice, and the statistics reports sent to the stub. Every
 * test opens the screen through DWLiveReplayTest.open and steps time with playTo. Reports are
 * counted from CcLiveApi.reports by path.
 */
package com.bokecc.dwlivedemo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bokecc.sdk.mobile.live.DWLiveEngine;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayTest;
import com.bokecc.sdk.mobile.live.replay.DWReplayPlayer;
import com.talrivel.ruizhihongyang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;

import stubserver.AppRun;
import stubserver.CcLiveApi;

@RunWith(RobolectricTestRunner.class)
public class ReplayPlayActivityTest {

    private static ActivityController<ReplayPlayActivity> open() {
        ActivityController<ReplayPlayActivity> screen = DWLiveReplayTest.open("live-token-1", new DWLiveException[1]);
        DWReplayPlayer player = (DWReplayPlayer) screen.get().findViewById(R.id.replay_player);
        // Each test starts only once the player is running, or fails after 10000 ms.
        assertTrue(AppRun.await(player::isPlaying, 10000));
        return screen;
    }

    /** Lets the replay play on, a second at a time, until the player's time reaches seconds. */
    private static void playTo(ReplayPlayActivity activity, int seconds) {
        DWReplayPlayer player = (DWReplayPlayer) activity.findViewById(R.id.replay_player);
        // Loops until the position reaches seconds * 1000 ms, computed as a long; playTo(activity,
        // 35) stops at 35000 or later.
        while (player.getCurrentPosition() < seconds * 1000L) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // A never-true wait of 30 ms, used only as a real-time pause between idled seconds.
            AppRun.await(() -> false, 30);
        }
    }

    private static boolean docShows(ReplayPlayActivity activity, String text) {
        TextView doc = (TextView) activity.findViewById(R.id.replay_doc);
        // Exact match of the document view's whole text, waiting up to 10000 ms.
        return AppRun.await(() -> doc.getText().toString().equals(text), 10000);
    }

    private static void click(ReplayPlayActivity activity, String entry) {
        LinearLayout marks = (LinearLayout) activity.findViewById(R.id.replay_marks);
        // More than three rows must have loaded before the search, so the click is not tried on a
        // half-filled list.
        assertTrue(AppRun.await(() -> marks.getChildCount() > 3, 10000));
        for (int i = 0; i < marks.getChildCount(); i++) {
            View jump = marks.getChildAt(i);
            if (((TextView) jump).getText().toString().equals(entry)) {
                jump.performClick();
                return;
            }
        }
        throw new AssertionError(entry);
    }

    @Test
    public void pagesAndAnimationsFollowThePlayTimeAndASeekBackPlaysThemAgain() {
        ActivityController<ReplayPlayActivity> screen = open();
        ReplayPlayActivity activity = screen.get();
        playTo(activity, 35);
        assertTrue(docShows(activity, "申论讲义.pdf 第1/12页 动画1 画笔2"));
        playTo(activity, 62);
        assertTrue(docShows(activity, "申论讲义.pdf 第2/12页"));
        // Jumping back to the 00:05 mark must drop the page-2 state and all draws. The first draw
        // comes back once play passes 12 s.
        click(activity, "打点 00:05 课程导入");
        assertTrue(docShows(activity, "申论讲义.pdf 第1/12页"));
        playTo(activity, 12);
        assertTrue(docShows(activity, "申论讲义.pdf 第1/12页 画笔1"));
        screen.destroy();
    }

    @Test
    public void drawsReachTheDocumentOnBothMemoryStrategies() {
        ActivityController<ReplayPlayActivity> screen = open();
        playTo(screen.get(), 66);
        assertTrue(docShows(screen.get(), "申论讲义.pdf 第2/12页 画笔1"));
        screen.destroy();

        Context context = DWLiveEngine.getInstance().getContext();
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 512 MB total memory selects the other strategy. With it, the screen is expected to write
        // 4 entries into Downloads/draw before the draws are checked.
        memory.totalMem = 512L * 1024 * 1024;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        screen = open();
        File ranges = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "draw");
        assertTrue(AppRun.await(() -> ranges.list() != null && ranges.list().length == 4, 10000));
        playTo(screen.get(), 25);
        assertTrue(docShows(screen.get(), "申论讲义.pdf 第1/12页 画笔2"));
        playTo(screen.get(), 66);
        assertTrue(docShows(screen.get(), "申论讲义.pdf 第2/12页 画笔1"));
        screen.destroy();
    }

    @Test
    public void chatQuestionsMarksQuizzesAndStatisticsOfTheReplay() {
        // Taken before opening, so only the heartbeats sent by this screen make the later count
        // larger.
        int heartbeats = count("/report/replay/heartbeat");
        ActivityController<ReplayPlayActivity> screen = open();
        ReplayPlayActivity activity = screen.get();
        assertTrue(DWLiveReplayTest.shows(activity, "公告: 欢迎观看回放"));
        assertTrue(DWLiveReplayTest.shows(activity, "学员甲: 老师好"));
        assertTrue(DWLiveReplayTest.shows(activity, "问 学员甲: 申论怎么审题？\n答 王老师: 先看给定资料"));
        // Scans every text in the window; "私下的补充" must not appear anywhere.
        assertFalse(AppRun.texts(activity.getWindow().getDecorView()).toString().contains("私下的补充"));
        // Only rows starting with 打点 are kept, so of the four rows just the two marks appear.
        assertEquals("[打点 00:05 课程导入, 打点 00:30 审题方法]", marks(activity));
        playTo(activity, 41);
        assertTrue(DWLiveReplayTest.shows(activity, "随堂测: 共4个选项"));
        playTo(activity, 61);
        assertTrue(AppRun.await(() -> count("/report/replay/heartbeat") > heartbeats, 10000));
        assertTrue(count("/report/replay/login") > 0 && count("/report/replay/play") > 0);
        screen.destroy();
    }

    private static String marks(ReplayPlayActivity activity) {
        LinearLayout list = (LinearLayout) activity.findViewById(R.id.replay_marks);
        // The result of this wait is ignored; the rows are read whatever their count.
        AppRun.await(() -> list.getChildCount() == 4, 10000);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            String text = ((TextView) list.getChildAt(i)).getText().toString();
            if (text.startsWith("打点")) {
                sb.append(sb.length() == 0 ? "" : ", ").append(text);
            }
        }
        return "[" + sb + "]";
    }

    private static int count(String path) {
        int n = 0;
        for (String report : CcLiveApi.reports()) {
            // Matches the path followed by "?", so "/report/replay/heartbeat?t=1" counts, while a
            // longer path sharing the prefix does not.
            n += report.startsWith(path + "?") ? 1 : 0;
        }
        return n;
    }
}
