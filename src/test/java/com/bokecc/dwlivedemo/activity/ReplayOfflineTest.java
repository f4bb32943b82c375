/*
 * Robolectric tests of the replay screen's offline package. They download, cancel, pause and
 * resume it through the replay_download and replay_cancel buttons, read the progress and notice
 * texts, and check the unpacked folder under the app's external Downloads directory. Each test
 * logs into a replay through DWLiveReplayTest.open and waits until the player runs. Play time is
 * moved with playTo, one idled main-looper second at a time. Later tests play the downloaded REC_1
 * and REC_2 folders with the SDK base pointed at a dead port, and play the REC_2 document under
 * two simulated total-memory sizes.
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

import com.bokecc.download.HdDownloader;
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
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;

import stubserver.AppRun;
import stubserver.CcFileApi;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ReplayOfflineTest {

    /**
     * The one-element error array is made and dropped here; only the screen is kept.
     */
    private static ActivityController<ReplayPlayActivity> open(String room, String record, String token) {
        ActivityController<ReplayPlayActivity> screen = DWLiveReplayTest.open(room, record, token, new DWLiveException[1]);
        DWReplayPlayer player = (DWReplayPlayer) screen.get().findViewById(R.id.replay_player);
        // Fails the test if the player has not started within 10000 ms.
        assertTrue(AppRun.await(player::isPlaying, 10000));
        return screen;
    }

    /**
     * Waits up to 20000 ms for the view's whole text to match exactly, not for a substring.
     */
    private static boolean shows(ReplayPlayActivity activity, int id, String text) {
        TextView view = (TextView) activity.findViewById(id);
        return AppRun.await(() -> view.getText().toString().equals(text), 20000);
    }

    private static void click(ReplayPlayActivity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** Plays on to the given second, letting downloads answer a little between the seconds. */
    private static void playTo(ReplayPlayActivity activity, int seconds) {
        DWReplayPlayer player = (DWReplayPlayer) activity.findViewById(R.id.replay_player);
        // seconds * 1000L is a long product. For example, playTo(activity, 41) loops until the
        // position reaches 41000 ms, with one idled second per pass.
        while (player.getCurrentPosition() < seconds * 1000L) {
            // Moves the paused main looper's clock on by a second and runs what falls due; the
            // loop relies on this to advance the position.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The never-true condition turns this await into a real-time pause of about 120 ms
            // between idled seconds.
            AppRun.await(() -> false, 120);
        }
    }

    private static File folder(ReplayPlayActivity activity, String record) {
        // For "REC_1" this is Downloads/replay/REC_1. The tests expect the zip beside it as
        // replay/REC_1.zip and the unpacked files inside it.
        return new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "replay/" + record);
    }

    private static void download(ReplayPlayActivity activity) {
        // The button's own text reads 已下载 once the whole package is done.
        click(activity, R.id.replay_download);
        assertTrue(shows(activity, R.id.replay_download, "已下载"));
    }

    @Test
    public void theReplayPackageDownloadsPausesResumesFromTheSavedBytesAndUnpacks() {
        ActivityController<ReplayPlayActivity> screen = open("CC_ROOM_1", "REC_1", "live-token-1");
        ReplayPlayActivity activity = screen.get();
        File zip = new File(folder(activity, "REC_1").getPath() + ".zip");
        TextView progress = (TextView) activity.findViewById(R.id.replay_progress);
        // The quiz notice at 41 s is checked first, so the final assertion can show that the
        // download leaves it in place.
        playTo(activity, 41);
        assertTrue(shows(activity, R.id.replay_notice, "随堂测: 共4个选项"));

        click(activity, R.id.replay_download);
        assertTrue(AppRun.await(() -> progress.getText().toString().startsWith("已下载"), 10000));
        // Cancelling mid-download must delete the partial zip, not just stop writing it.
        click(activity, R.id.replay_cancel);
        assertTrue(shows(activity, R.id.replay_progress, "已取消"));
        assertFalse(zip.exists());

        click(activity, R.id.replay_download);
        // While a download runs, the same button reads 暂停. Clicking it pauses the download and
        // switches the text to 继续.
        assertTrue(shows(activity, R.id.replay_download, "暂停"));
        assertTrue(AppRun.await(() -> progress.getText().toString().startsWith("已下载"), 10000));
        click(activity, R.id.replay_download);
        assertTrue(shows(activity, R.id.replay_download, "继续"));
        long saved = zip.length();
        // An unchanged length after a 500 ms wait shows that the pause really stopped writing.
        AppRun.await(() -> false, 500);
        assertEquals(saved, zip.length());
        // The partial zip must be non-empty and shorter than 131072, the length the unpacked c.mp4
        // reaches at the end.
        assertTrue(saved > 0 && saved < 131072);

        click(activity, R.id.replay_download);
        assertTrue(shows(activity, R.id.replay_download, "已下载"));
        assertEquals("已下载 100%", progress.getText().toString());
        // replay_local is expected to be visible once the package has been unpacked.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.replay_local).getVisibility());
        assertEquals(131072, new File(folder(activity, "REC_1"), "c.mp4").length());
        assertTrue(new File(folder(activity, "REC_1"), "template.json").isFile());
        assertEquals("随堂测: 共4个选项", ((TextView) activity.findViewById(R.id.replay_notice)).getText().toString());
        screen.destroy();
    }

    @Test
    public void aFailedDownloadThatIsResumedClearsItsNotice() throws Exception {
        ActivityController<ReplayPlayActivity> screen = open("CC_ROOM_2", "REC_2", "live-token-2");
        ReplayPlayActivity activity = screen.get();
        TextView notice = (TextView) activity.findViewById(R.id.replay_notice);
        CcFileApi.dropLinks(true);
        try {
            click(activity, R.id.replay_download);
            // The activity keeps its HdDownloader in a private field named downloader. Reflection
            // sets its reconnect limit to 0, so the first dropped link fails at once.
            Field downloader = ReplayPlayActivity.class.getDeclaredField("downloader");
            downloader.setAccessible(true);
            ((HdDownloader) downloader.get(activity)).setReconnectLimit(0);
            assertTrue(AppRun.await(() -> notice.getText().toString().startsWith("下载失败"), 10000));
        } finally {
            CcFileApi.dropLinks(false);
        }
        // After the failure the button offers 继续. Resuming with links back on must finish and
        // replace the failure notice.
        assertTrue(shows(activity, R.id.replay_download, "继续"));
        click(activity, R.id.replay_download);
        assertTrue(shows(activity, R.id.replay_download, "已下载"));
        assertFalse(notice.getText().toString().startsWith("下载失败"));
        screen.destroy();
    }

    /** Points the SDKs at a closed port, so that no request of theirs is answered. */
    private static void networkOff() throws IOException {
        // Binding to port 0 lets the system pick a free loopback port. Closing the socket right
        // away leaves nothing listening there, so requests to it are refused.
        ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        socket.close();
        System.setProperty("talrivel.sdk.base", "http://127.0.0.1:" + socket.getLocalPort() + "/");
    }

    @Test
    public void aDownloadedReplayPlaysFromItsFolderInBothFormatsWithoutTheNetwork() throws IOException {
        ActivityController<ReplayPlayActivity> screen = open("CC_ROOM_1", "REC_1", "live-token-1");
        ReplayPlayActivity activity = screen.get();
        download(activity);
        // Called after the download, so only playback from the folder runs without the server.
        networkOff();
        click(activity, R.id.replay_local);
        assertTrue(DWLiveReplayTest.shows(activity, "直播时间: 2026-03-02 19:00:00 ~ 2026-03-02 21:00:00"));
        assertTrue(DWLiveReplayTest.shows(activity, "公告: 欢迎观看回放\n公告: 课后有答疑\n"));
        assertTrue(DWLiveReplayTest.shows(activity, "学员甲: 老师好\n学员乙: 听得清楚"));
        assertTrue(DWLiveReplayTest.shows(activity, "问 学员甲: 申论怎么审题？\n答 王老师: 先看给定资料"));
        assertTrue(DWLiveReplayTest.shows(activity, "01:00 申论讲义.pdf 第2页"));
        DWReplayPlayer player = (DWReplayPlayer) activity.findViewById(R.id.replay_player);
        // REC_1's package holds c.mp4, while the REC_2 check below expects a video file named
        // plain c; these are the two formats.
        assertTrue(player.getVideoPath().endsWith("replay/REC_1/c.mp4"));
        // At 25 s the document must show page 1 with two draws, and at 66 s page 2 with one, read
        // from local files only.
        playTo(activity, 25);
        assertTrue(shows(activity, R.id.replay_doc, "申论讲义.pdf 第1/12页 画笔2"));
        playTo(activity, 66);
        assertTrue(shows(activity, R.id.replay_doc, "申论讲义.pdf 第2/12页 画笔1"));
        screen.destroy();

        // Repeats the same offline check for REC_2, whose title and chat come from its own
        // package.
        screen = open("CC_ROOM_2", "REC_2", "live-token-2");
        activity = screen.get();
        download(activity);
        networkOff();
        click(activity, R.id.replay_local);
        assertTrue(shows(activity, R.id.replay_title, "行测数量关系直播课"));
        assertTrue(DWLiveReplayTest.shows(activity, "直播时间: 2026-03-09 19:00:00 ~ 2026-03-09 20:30:00"));
        assertTrue(DWLiveReplayTest.shows(activity, "公告: 本节讲工程问题\n学员丙: 开始了\n问 学员丙: 赋值法怎么用？\n答 李老师: 设总量为公倍数"));
        assertTrue(((DWReplayPlayer) activity.findViewById(R.id.replay_player)).getVideoPath().endsWith("replay/REC_2/c"));
        playTo(activity, 17);
        assertTrue(shows(activity, R.id.replay_doc, "行测讲义.pdf 第1/3页 画笔1"));
        screen.destroy();
        StubServer.start();
    }

    @Test
    public void aStaticDocumentPlaysFromItsHostsOnBothMemoryStrategies() {
        Context context = DWLiveEngine.getInstance().getContext();
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 1536L * 1024 * 1024 is 1610612736 bytes, set as the device's total memory before the
        // screen opens. The second round sets 4096 MB to get the other memory strategy.
        memory.totalMem = 1536L * 1024 * 1024;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        ActivityController<ReplayPlayActivity> screen = open("CC_ROOM_2", "REC_2", "live-token-2");
        ReplayPlayActivity activity = screen.get();
        // The mark list must already list page 2 at 00:40 before play starts.
        assertTrue(DWLiveReplayTest.shows(activity, "00:40 行测讲义.pdf 第2页"));
        playTo(activity, 12);
        assertTrue(shows(activity, R.id.replay_doc, "行测讲义.pdf 第1/3页 画笔1"));
        playTo(activity, 30);
        assertTrue(shows(activity, R.id.replay_doc, "行测讲义.pdf 第1/3页 动画1 画笔5"));
        playTo(activity, 52);
        assertTrue(shows(activity, R.id.replay_doc, "行测讲义.pdf 第2/3页 动画1 画笔3"));
        // Seeking back to the first-page mark and replaying to 30 s must rebuild the same
        // animation and draw state as the first pass.
        jump(activity, "00:00 行测讲义.pdf 第1页");
        playTo(activity, 30);
        assertTrue(shows(activity, R.id.replay_doc, "行测讲义.pdf 第1/3页 动画1 画笔5"));
        screen.destroy();

        memory.totalMem = 4096L * 1024 * 1024;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        screen = open("CC_ROOM_2", "REC_2", "live-token-2");
        activity = screen.get();
        playTo(activity, 52);
        assertTrue(shows(activity, R.id.replay_doc, "行测讲义.pdf 第2/3页 动画1 画笔3"));
        // On the larger-memory strategy the seek back is checked at 21 s, where four draws must be
        // showing.
        jump(activity, "00:00 行测讲义.pdf 第1页");
        playTo(activity, 21);
        assertTrue(shows(activity, R.id.replay_doc, "行测讲义.pdf 第1/3页 画笔4"));
        screen.destroy();
    }

    private static void jump(ReplayPlayActivity activity, String entry) {
        // Clicks the first mark row whose text equals entry exactly, and fails with entry as the
        // message when none does. Unlike the helper in ReplayPlayActivityTest, it does not wait
        // for the rows to load.
        LinearLayout marks = (LinearLayout) activity.findViewById(R.id.replay_marks);
        for (int i = 0; i < marks.getChildCount(); i++) {
            if (((TextView) marks.getChildAt(i)).getText().toString().equals(entry)) {
                marks.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError(entry);
    }
}
