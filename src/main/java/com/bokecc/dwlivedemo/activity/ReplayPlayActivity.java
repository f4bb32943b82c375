/*
 * Runs the replay screen. onCreate finds the views, sets the record's folder under the app's
 * external downloads by recordId, and wires the download, cancel and local-play buttons. It then
 * orders the screens, registers on CCEventBus, hands this listener, the document view and the
 * player to DWLiveReplay, and starts. Online data comes through DWLiveReplayListener callbacks.
 * Local play comes as ReplayEvents from LocalReplayTask, routed into those same callbacks and into
 * DWLiveReplay's startLocal and setLocalDoc. Download callbacks may arrive off the main thread, so
 * their view changes go through runOnUiThread. A finished zip is unpacked into the folder before
 * local play is offered.
 */
package com.bokecc.dwlivedemo.activity;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bokecc.download.HdDownloadListener;
import com.bokecc.download.HdDownloader;
import com.bokecc.download.HdHuodeException;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.event.ErrorEvent;
import com.bokecc.sdk.mobile.live.eventbus.CCEventBus;
import com.bokecc.sdk.mobile.live.network.http.bean.ReplayMarkSearchResult;
import com.bokecc.sdk.mobile.live.pojo.PracticeInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayListener;
import com.bokecc.sdk.mobile.live.replay.DWReplayPlayer;
import com.bokecc.sdk.mobile.live.replay.local.LocalReplayTask;
import com.bokecc.sdk.mobile.live.replay.local.ReplayEvent;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayAnswerMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayBroadCastMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawInterface;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLiveInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg;
import com.bokecc.sdk.mobile.live.widget.DocView;
import com.talrivel.ruizhihongyang.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The replay screen, opened after DWLiveReplay's login: the video, the document with its pages,
 * animations and whiteboard, the record's broadcasts, chat and Q&amp;A, its marks and pages to jump
 * to, and its quizzes as the replay reaches them. The record's package can be downloaded (paused,
 * resumed, cancelled) and unpacked into its replay folder, and then played from there without the
 * network: LocalReplayTask reads the folder and this screen plays the events it posts.
 */
public class ReplayPlayActivity extends AppCompatActivity implements DWLiveReplayListener, HdDownloadListener {

    /** Where a record's package lies: a zip of its files, by record id. */
    private static final String PACKAGE_URL = "https://cdn.csslcloud.net/replay-offline/";

    private TextView notice;
    private TextView messages;
    private LinearLayout marks;
    /**
     * Broadcast lines in arrival order; unlike chat, they are shown above all other lines.
     */
    private final List<String> broadcasts = new ArrayList<>();
    private final List<String> lines = new ArrayList<>();
    private TextView title;
    private TextView download;
    private TextView progress;
    private TextView local;
    /**
     * The folder the record's zip unpacks into; the zip itself lies beside it at the same path
     * plus ".zip".
     */
    private File replayDir;
    /**
     * Null before the first download click and again after a cancel; whether it is null decides if
     * a click starts a new download or toggles the current one.
     */
    private HdDownloader downloader;
    /**
     * The local task playing now; its start time tells its events apart.
     */
    private LocalReplayTask localTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replay_play);
        notice = findViewById(R.id.replay_notice);
        messages = findViewById(R.id.replay_messages);
        marks = findViewById(R.id.replay_marks);
        title = findViewById(R.id.replay_title);
        title.setText(DWLiveReplay.getInstance().getRoomInfo().getName());
        download = findViewById(R.id.replay_download);
        progress = findViewById(R.id.replay_progress);
        local = findViewById(R.id.replay_local);
        final String recordId = getIntent().getStringExtra("recordId");
        replayDir = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "replay/" + recordId);
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (downloader == null) {
                    // The parent folder is made first so the zip beside replayDir has a place to
                    // be written.
                    replayDir.getParentFile().mkdirs();
                    downloader = new HdDownloader(PACKAGE_URL + recordId + ".zip", replayDir.getPath() + ".zip");
                    downloader.setDownloadListener(ReplayPlayActivity.this);
                    downloader.start();
                } else if (downloader.getStatus() == HdDownloader.DOWNLOAD) {
                    downloader.pause();
                } else {
                    downloader.resume();
                }
            }
        });
        findViewById(R.id.replay_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (downloader != null) {
                    // The zip and the downloader are cleared later, in handleCancel.
                    downloader.cancel();
                }
            }
        });
        local.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playLocal();
            }
        });
        DWReplayPlayer player = findViewById(R.id.replay_player);
        LinearLayout screens = findViewById(R.id.replay_screens);
        // The main screen (the video, or else the document) goes first.
        if ((screens.getChildAt(0) == player) != getIntent().getBooleanExtra("isVideoMain", true)) {
            View first = screens.getChildAt(0);
            screens.removeView(first);
            screens.addView(first);
        }
        // Registered here for onErrorEvent and onReplayEvent, and unregistered first in onDestroy.
        CCEventBus.getDefault().register(this);
        DWLiveReplay.getInstance().setReplayParams(this, (DocView) findViewById(R.id.replay_doc), player);
        DWLiveReplay.getInstance().start();
    }

    @Override
    protected void onDestroy() {
        CCEventBus.getDefault().unregister(this);
        // An unfinished download is paused, not cancelled, so its partly written zip is not
        // deleted by handleCancel.
        if (downloader != null && downloader.getStatus() != HdDownloader.FINISH) {
            downloader.pause();
        }
        if (localTask != null) {
            localTask.cancel();
        }
        DWLiveReplay.getInstance().stop();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onErrorEvent(ErrorEvent event) {
        notice.setText(event.getMsg());
    }

    /** Plays the downloaded record from its folder: the online replay stops, the folder's events play. */
    private void playLocal() {
        // The online replay stops first so its tick and loaders do not run alongside local play.
        // The lists are emptied because the local task posts them again.
        DWLiveReplay.getInstance().stop();
        marks.removeAllViews();
        broadcasts.clear();
        lines.clear();
        showMessages();
        // Each click makes a new task. Events stamped with an earlier task's start time no longer
        // pass the check in onReplayEvent.
        localTask = new LocalReplayTask(replayDir.getPath());
        localTask.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReplayEvent(ReplayEvent event) {
        // Only the events of this screen's task (stamped with its start time).
        if (localTask == null || event.getTime() != localTask.getStartTime()) {
            return;
        }
        switch (event.getType()) {
            case ReplayEvent.TYPE_MEDIA:
                // The media event carries the local video path, which starts the player through
                // startLocal.
                DWLiveReplay.getInstance().startLocal((String) event.getData());
                break;
            case ReplayEvent.TYPE_TEMPLATE_ROOM:
                title.setText(((RoomInfo) event.getExtra()).getName());
                break;
            case ReplayEvent.TYPE_LIVE_INFO:
                ReplayLiveInfo info = (ReplayLiveInfo) event.getData();
                notice.setText("直播时间: " + info.getStartTime() + " ~ " + info.getEndTime());
                break;
            case ReplayEvent.TYPE_BROADCAST:
                onBroadCastMessage((List<ReplayBroadCastMsg>) event.getData());
                break;
            case ReplayEvent.TYPE_CHAT:
                onChatMessage((TreeSet<ReplayChatMsg>) event.getData());
                break;
            case ReplayEvent.TYPE_QA:
                onQuestionAnswer((TreeSet<ReplayQAMsg>) event.getData());
                break;
            case ReplayEvent.TYPE_PAGE_CHANGE:
                // A page change event carries the page list in its extra, used for the jump
                // entries, and the page changes and draws for the document view.
                onPageInfoList((List<ReplayPageInfo>) event.getExtra());
                DWLiveReplay.getInstance().setLocalDoc((List<ReplayDrawInterface>) event.getData(), event.getList());
                break;
            case ReplayEvent.TYPE_DRAW:
                DWLiveReplay.getInstance().setLocalDoc((List<ReplayDrawInterface>) event.getData(), event.getList());
                break;
            default:
                // Any other event type only shows its message in the notice line.
                notice.setText(event.getMessage());
        }
    }

    @Override
    public void handleProcess(final long done, final long total, String url) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The percentage uses long arithmetic; for example, done 3,000,000 of total
                // 12,000,000 gives 25%.
                progress.setText("已下载 " + done * 100 / total + "%");
            }
        });
    }

    @Override
    public void handleStatus(String url, final int status) {
        // Unpacking runs on the thread of this callback, before the views change.
        if (status == HdDownloader.FINISH) {
            try {
                unzip(new File(replayDir.getPath() + ".zip"), replayDir);
            } catch (IOException e) {
                // A failed unpack is reported as a download failure, and the return keeps the
                // button from reading downloaded.
                handleException(new HdHuodeException(null, e.toString(), "解压失败"), status, url);
                return;
            }
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // DOWNLOAD shows pause, FINISH shows downloaded, and every other status shows
                // continue.
                download.setText(status == HdDownloader.DOWNLOAD ? "暂停" : status == HdDownloader.FINISH ? "已下载" : "继续");
                // A failure notice is cleared once downloading runs again or finishes; other
                // notices stay.
                if ((status == HdDownloader.DOWNLOAD || status == HdDownloader.FINISH) && notice.getText().toString().startsWith("下载失败")) {
                    notice.setText("");
                }
                // Local play is offered only after FINISH, which is reached here only after a
                // successful unpack.
                local.setVisibility(status == HdDownloader.FINISH ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void handleException(final HdHuodeException exception, int status, String url) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                notice.setText("下载失败: " + exception.getMessage());
                download.setText("继续");
            }
        });
    }

    @Override
    public void handleCancel(String url) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Deletes the partial zip and drops the downloader, so the next click starts a new
                // download.
                new File(replayDir.getPath() + ".zip").delete();
                downloader = null;
                download.setText("下载");
                progress.setText("已取消");
            }
        });
    }

    /**
     * Each entry is written under dir. An entry whose canonical path falls outside dir, such as
     * "../x", ends the unpack with an IOException, and entries already written stay. Parent
     * folders are made for every file, since an entry's folder may not be listed before it. The
     * zip stream is closed in finally.
     */
    private static void unzip(File zip, File dir) throws IOException {
        ZipInputStream in = new ZipInputStream(new FileInputStream(zip));
        try {
            byte[] buf = new byte[8192];
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                File file = new File(dir, entry.getName());
                if (!file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                    throw new IOException("Entry outside the folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                file.getParentFile().mkdirs();
                OutputStream out = new FileOutputStream(file);
                // read gives -1 at the end of each entry, which ends the copy of that file.
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                out.close();
            }
        } finally {
            in.close();
        }
    }

    private static String clock(int seconds) {
        // For example, 125 gives "02:05". Minutes are not capped at 60, so 3725 gives "62:05".
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** An entry of the list above the messages: a click plays the replay from its time. */
    private void addJump(String text, final int seconds) {
        TextView jump = new TextView(this);
        jump.setText(text);
        jump.setPadding(8, 4, 8, 4);
        jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jump times are in seconds; seekTo takes milliseconds.
                DWLiveReplay.getInstance().seekTo(seconds * 1000L);
            }
        });
        marks.addView(jump);
    }

    private void showMessages() {
        StringBuilder sb = new StringBuilder();
        for (String line : broadcasts) {
            sb.append(line).append('\n');
        }
        for (String line : lines) {
            sb.append(line).append('\n');
        }
        messages.setText(sb.toString().trim());
    }

    @Override
    public void onPageChange(String docId, String docName, int width, int height, int pageNum, int docTotalPage) {
        // The document view shows the page; it hears of it through RoomPlayCallback.
    }

    @Override
    public void onPageInfoList(List<ReplayPageInfo> pageInfos) {
        for (ReplayPageInfo page : pageInfos) {
            // Page numbers are shown counting from one, so pageNum 0 reads as page 1.
            addJump(clock(page.getTime()) + " " + page.getDocName() + " 第" + (page.getPageNum() + 1) + "页", page.getTime());
        }
    }

    @Override
    public void onMarkList(List<ReplayMarkSearchResult.Mark> list) {
        for (ReplayMarkSearchResult.Mark mark : list) {
            // mark.time is in seconds, used both for the label and for the jump.
            addJump("打点 " + clock(mark.time) + " " + mark.desc, mark.time);
        }
    }

    @Override
    public void onBroadCastMessage(List<ReplayBroadCastMsg> msgs) {
        for (ReplayBroadCastMsg msg : msgs) {
            broadcasts.add("公告: " + msg.getContent());
        }
        showMessages();
    }

    @Override
    public void onChatMessage(TreeSet<ReplayChatMsg> msgs) {
        for (ReplayChatMsg msg : msgs) {
            lines.add(msg.getUserName() + ": " + msg.getContent());
        }
        showMessages();
    }

    @Override
    public void onQuestionAnswer(TreeSet<ReplayQAMsg> qas) {
        for (ReplayQAMsg qa : qas) {
            lines.add("问 " + qa.getReplayQuestionMsg().getQuestionUserName() + ": " + qa.getReplayQuestionMsg().getContent());
            for (ReplayAnswerMsg answer : qa.getReplayAnswerMsgs()) {
                lines.add("答 " + answer.getAnswerUserName() + ": " + answer.getContent());
            }
        }
        showMessages();
    }

    @Override
    public void onPracticePublish(PracticeInfo info) {
        // In replay, a quiz is only announced with its option count; it cannot be answered here.
        notice.setText("随堂测: 共" + info.getOptionIds().size() + "个选项");
    }

    @Override
    public void onException(DWLiveException e) {
        notice.setText(e.getMessage());
    }
}
