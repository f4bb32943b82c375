package com.bokecc.dwlivedemo.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.event.ErrorEvent;
import com.bokecc.sdk.mobile.live.eventbus.CCEventBus;
import com.bokecc.sdk.mobile.live.network.http.bean.ReplayMarkSearchResult;
import com.bokecc.sdk.mobile.live.pojo.PracticeInfo;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayListener;
import com.bokecc.sdk.mobile.live.replay.DWReplayPlayer;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayAnswerMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayBroadCastMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg;
import com.bokecc.sdk.mobile.live.widget.DocView;
import com.talrivel.ruizhihongyang.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

/**
 * The replay screen, opened after DWLiveReplay's login: the video, the document with its pages,
 * animations and whiteboard, the record's broadcasts, chat and Q&amp;A, its marks and pages to jump
 * to, and its quizzes as the replay reaches them.
 */
public class ReplayPlayActivity extends AppCompatActivity implements DWLiveReplayListener {

    private TextView notice;
    private TextView messages;
    private LinearLayout marks;
    private final List<String> broadcasts = new ArrayList<>();
    private final List<String> lines = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replay_play);
        notice = (TextView) findViewById(R.id.replay_notice);
        messages = (TextView) findViewById(R.id.replay_messages);
        marks = (LinearLayout) findViewById(R.id.replay_marks);
        ((TextView) findViewById(R.id.replay_title)).setText(DWLiveReplay.getInstance().getRoomInfo().getName());
        DWReplayPlayer player = (DWReplayPlayer) findViewById(R.id.replay_player);
        LinearLayout screens = (LinearLayout) findViewById(R.id.replay_screens);
        // The main screen (the video, or else the document) goes first.
        if ((screens.getChildAt(0) == player) != getIntent().getBooleanExtra("isVideoMain", true)) {
            View first = screens.getChildAt(0);
            screens.removeView(first);
            screens.addView(first);
        }
        CCEventBus.getDefault().register(this);
        DWLiveReplay.getInstance().setReplayParams(this, (DocView) findViewById(R.id.replay_doc), player);
        DWLiveReplay.getInstance().start();
    }

    @Override
    protected void onDestroy() {
        CCEventBus.getDefault().unregister(this);
        DWLiveReplay.getInstance().stop();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onErrorEvent(ErrorEvent event) {
        notice.setText(event.getMsg());
    }

    private static String clock(int seconds) {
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
            addJump(clock(page.getTime()) + " " + page.getDocName() + " 第" + (page.getPageNum() + 1) + "页", page.getTime());
        }
    }

    @Override
    public void onMarkList(List<ReplayMarkSearchResult.Mark> list) {
        for (ReplayMarkSearchResult.Mark mark : list) {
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
        notice.setText("随堂测: 共" + info.getOptionIds().size() + "个选项");
    }

    @Override
    public void onException(DWLiveException e) {
        notice.setText(e.getMessage());
    }
}
