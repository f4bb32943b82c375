/*
 * Runs the live room screen as DWLive's listener. onCreate finds the views, orders the video and
 * document, and wires the two submit buttons. Only then does it hand the listener, document view
 * and player to DWLive and call startPlay, so every later callback finds its views in place. Room
 * text is kept in two buffers, broadcasts by id and chat and Q&A lines, and showMessages rebuilds
 * the whole message view from both each time. Quizzes and questionnaires each go publish, submit,
 * result, stop: publish builds check boxes tagged with option ids and keeps the id, submit reads
 * the ticked tags back, and later callbacks append results.
 */
package com.bokecc.dwlivedemo.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveListener;
import com.bokecc.sdk.mobile.live.DWLivePlayer;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.Answer;
import com.bokecc.sdk.mobile.live.pojo.BanChatBroadcast;
import com.bokecc.sdk.mobile.live.pojo.BroadCastAction;
import com.bokecc.sdk.mobile.live.pojo.BroadCastMsg;
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.bokecc.sdk.mobile.live.pojo.PracticeInfo;
import com.bokecc.sdk.mobile.live.pojo.PracticeRankInfo;
import com.bokecc.sdk.mobile.live.pojo.PracticeStatisInfo;
import com.bokecc.sdk.mobile.live.pojo.PracticeSubmitResultInfo;
import com.bokecc.sdk.mobile.live.pojo.Question;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireInfo;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireStatisInfo;
import com.bokecc.sdk.mobile.live.pojo.SettingInfo;
import com.bokecc.sdk.mobile.live.pojo.TeacherInfo;
import com.bokecc.sdk.mobile.live.pojo.UserRedminAction;
import com.bokecc.sdk.mobile.live.socket.SocketQuestionnaireHandler;
import com.bokecc.sdk.mobile.live.widget.DocView;
import com.talrivel.ruizhihongyang.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The live room screen, opened after DWLive's login: the stream, the document, the room's
 * messages and notices, and the quizzes and questionnaires the teacher publishes.
 */
public class LivePlayActivity extends AppCompatActivity implements DWLiveListener {

    private DWLivePlayer player;
    private LinearLayout screens;
    private TextView status;
    private TextView notice;
    private TextView messages;
    private View practicePanel;
    private LinearLayout practiceOptions;
    private Button practiceSubmit;
    private TextView practiceResult;
    private View questionnairePanel;
    private LinearLayout questionnaireSubjects;
    private Button questionnaireSubmit;
    private TextView questionnaireResult;
    /**
     * Broadcasts keyed by id, in insertion order. A broadcast that comes again with the same id
     * replaces its text in place, and a DELETE action removes it. History and live broadcasts
     * share this map.
     */
    private final Map<String, String> broadcasts = new LinkedHashMap<>();
    /**
     * Chat and Q&A lines, appended in arrival order and never cleared while the screen lives.
     */
    private final List<String> lines = new ArrayList<>();
    /**
     * Space-joined names of the online teachers; when it is empty, showStatus leaves the teacher
     * part out.
     */
    private String teachers = "";
    private int userCount;
    /**
     * Id of the quiz shown now, set on each publish and sent with the submit; it is null until the
     * first publish.
     */
    private String practiceId;
    /**
     * Id of the questionnaire shown now, set on publish and sent with the answers.
     */
    private String questionnaireId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_play);
        player = findViewById(R.id.live_player);
        screens = findViewById(R.id.live_screens);
        status = findViewById(R.id.live_status);
        notice = findViewById(R.id.live_notice);
        messages = findViewById(R.id.live_messages);
        practicePanel = findViewById(R.id.live_practice);
        practiceOptions = findViewById(R.id.live_practice_options);
        practiceSubmit = findViewById(R.id.live_practice_submit);
        practiceResult = findViewById(R.id.live_practice_result);
        questionnairePanel = findViewById(R.id.live_questionnaire);
        questionnaireSubjects = findViewById(R.id.live_questionnaire_subjects);
        questionnaireSubmit = findViewById(R.id.live_questionnaire_submit);
        questionnaireResult = findViewById(R.id.live_questionnaire_result);
        ((TextView) findViewById(R.id.live_title)).setText(DWLive.getInstance().getRoomInfo().getName());
        // The intent's isVideoMain (default true) goes through the same reordering that the room's
        // own switch callback uses.
        onSwitchVideoDoc(getIntent().getBooleanExtra("isVideoMain", true));
        practiceSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitPractice();
            }
        });
        questionnaireSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitQuestionnaire();
            }
        });
        // The listener, document view and player must be set before startPlay, which begins the
        // play that drives these callbacks.
        DWLive.getInstance().setDWLivePlayParams(this, (DocView) findViewById(R.id.live_doc), player);
        DWLive.getInstance().startPlay();
    }

    @Override
    protected void onDestroy() {
        // DWLive is stopped before the activity is torn down, so nothing keeps playing into a
        // finished screen.
        DWLive.getInstance().stop();
        super.onDestroy();
    }

    private void showMessages() {
        StringBuilder sb = new StringBuilder();
        // Broadcasts always come above the chat and Q&A lines, whatever order they arrived in.
        for (String line : broadcasts.values()) {
            sb.append(line).append('\n');
        }
        for (String line : lines) {
            sb.append(line).append('\n');
        }
        // trim drops the newline after the last line.
        messages.setText(sb.toString().trim());
    }

    private void showStatus() {
        // For example, userCount 12 with no teachers shows only the online count; with teachers "A
        // B" the names follow.
        status.setText("在线人数: " + userCount + (teachers.isEmpty() ? "" : "  老师: " + teachers));
    }

    @Override
    public void onHistoryBroadcastMsg(List<BroadCastMsg> msgs) {
        for (BroadCastMsg msg : msgs) {
            // put by id, so a history broadcast already received live is not shown twice.
            broadcasts.put(msg.getId(), "公告: " + msg.getContent());
        }
        showMessages();
    }

    @Override
    public void onHistoryChatMessage(List<ChatMessage> msgs) {
        for (ChatMessage msg : msgs) {
            lines.add(msg.getUserName() + ": " + msg.getMessage());
        }
        showMessages();
    }

    @Override
    public void onHistoryQuestionAnswer(List<Question> questions, List<Answer> answers) {
        for (Question question : questions) {
            lines.add("问 " + question.getQuestionUserName() + ": " + question.getContent());
            // Each answer is listed under the question whose id it carries. An answer whose
            // question is not in the list is never shown. The work is questions × answers.
            for (Answer answer : answers) {
                if (answer.getQuestionId().equals(question.getId())) {
                    lines.add("答 " + answer.getAnswerUserName() + ": " + answer.getContent());
                }
            }
        }
        showMessages();
    }

    @Override
    public void onException(DWLiveException e) {
        notice.setText(e.getMessage());
    }

    @Override
    public void onBroadcastMsg(String content) {
        notice.setText("公告: " + content);
    }

    @Override
    public void onBroadcastMsg(BroadCastMsg msg) {
        broadcasts.put(msg.getId(), "公告: " + msg.getContent());
        showMessages();
    }

    @Override
    public void onBroadcastMsgAction(BroadCastAction action) {
        // Only DELETE is handled; any other action leaves the broadcasts unchanged.
        if (action.getAction() == BroadCastAction.DELETE) {
            broadcasts.remove(action.getId());
            showMessages();
        }
    }

    @Override
    public void onOnlineTeachers(List<TeacherInfo> list) {
        List<String> names = new ArrayList<>();
        for (TeacherInfo teacher : list) {
            names.add(teacher.getName());
        }
        // For example, teachers named A and B give "A B".
        teachers = TextUtils.join(" ", names);
        showStatus();
    }

    @Override
    public void onPageChange(String docId, String fileName, int width, int height, int pageIndex, int totalPage) {
        // The document view shows the page; it hears of it through RoomPlayCallback.
    }

    @Override
    public void onSwitchSource(String source) {
        notice.setText("线路切换: " + source);
    }

    @Override
    public void onBanStream(String reason) {
        // The player stops while the stream is banned, and onUnbanStream starts it again.
        player.stop();
        notice.setText("直播已被禁播: " + reason);
    }

    @Override
    public void onUnbanStream() {
        player.start();
        notice.setText("直播已恢复");
    }

    @Override
    public void onInformation(String msg) {
        notice.setText(msg);
    }

    @Override
    public void onNotification(String msg) {
        notice.setText(msg);
    }

    @Override
    public void onUserCountMessage(int count) {
        userCount = count;
        showStatus();
    }

    @Override
    public void HDUserRemindWithAction(UserRedminAction action) {
        // Any type other than the enter reminder is shown as leaving the room.
        notice.setText(action.getUserName()
                + (action.getType() == UserRedminAction.ActionType.HDUSER_IN_REMIND ? " 进入了直播间" : " 离开了直播间"));
    }

    @Override
    public void HDBanChatBroadcastWithData(BanChatBroadcast broadcast) {
        notice.setText(broadcast.getUserName() + " 已被禁言");
    }

    @Override
    public void onRoomSettingInfo(SettingInfo info) {
        notice.setText("聊天" + (info.isAllow_chat() ? "开放" : "关闭") + "，问答" + (info.isAllow_question() ? "开放" : "关闭"));
    }

    /** The main screen (the video, or else the document) goes first. */
    @Override
    public void onSwitchVideoDoc(boolean videoMain) {
        // The first child is swapped away only when its being the player disagrees with videoMain.
        // For example, with videoMain false and the player first, true != false, so the player
        // moves to the end and the document comes first. Moving the first child to the end swaps
        // the order only while the layout holds exactly two children.
        if ((screens.getChildAt(0) == player) != videoMain) {
            View first = screens.getChildAt(0);
            screens.removeView(first);
            screens.addView(first);
        }
    }

    @Override
    public void onKickOut(int type) {
        Toast.makeText(this, "您已被移出直播间", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onPracticePublish(PracticeInfo info) {
        // A new publish replaces the previous quiz entirely: its id, its options and its result
        // text.
        practiceId = info.getId();
        practiceOptions.removeAllViews();
        List<String> ids = info.getOptionIds();
        for (int i = 0; i < ids.size(); i++) {
            CheckBox option = new CheckBox(this);
            // Type 0 is true/false: index 0 is labelled right and index 1 wrong. Other types are
            // lettered by index, so i = 2 gives 'C'.
            option.setText(info.getType() == 0 ? (i == 0 ? "对" : "错") : String.valueOf((char) ('A' + i)));
            // The tag carries the option id that submitPractice sends back.
            option.setTag(ids.get(i));
            practiceOptions.addView(option);
        }
        // Re-enabled here because a previous submit or stop left the button disabled.
        practiceSubmit.setEnabled(true);
        practiceResult.setText("");
        practicePanel.setVisibility(View.VISIBLE);
    }

    private void submitPractice() {
        ArrayList<String> chosen = new ArrayList<>();
        for (int i = 0; i < practiceOptions.getChildCount(); i++) {
            // The cast holds because only onPracticePublish adds children to practiceOptions, and
            // they are all check boxes.
            CheckBox option = (CheckBox) practiceOptions.getChildAt(i);
            if (option.isChecked()) {
                chosen.add((String) option.getTag());
            }
        }
        // With nothing ticked, only a toast appears and the button stays enabled.
        if (chosen.isEmpty()) {
            Toast.makeText(this, "请选择答案", Toast.LENGTH_SHORT).show();
            return;
        }
        // Disabled before sending, so one quiz is submitted once; only the next publish enables it
        // again.
        practiceSubmit.setEnabled(false);
        DWLive.getInstance().submitPractice(practiceId, chosen);
    }

    @Override
    public void onPracticeSubmitResult(PracticeSubmitResultInfo info) {
        practiceResult.setText(info.isCorrect() ? "回答正确" : "回答错误");
        // The result asks for the statistics and the ranking. Their callbacks append to
        // practiceResult below the correctness line, in whatever order they arrive.
        DWLive.getInstance().getPracticeStatis(info.getId());
        DWLive.getInstance().getPracticeRanking(info.getId());
    }

    @Override
    public void onPracticStatis(PracticeStatisInfo info) {
        practiceResult.append("\n答题人数: " + info.getAnswerPersonNum() + "  正确率: " + info.getCorrectRate());
    }

    @Override
    public void onPracticRanking(PracticeRankInfo info) {
        practiceResult.append("\n排行: " + TextUtils.join(" ", info.getViewerNames()));
    }

    @Override
    public void onPracticeStop(String id) {
        // Stopping only ends answering; the panel stays until onPracticeClose hides it.
        practiceSubmit.setEnabled(false);
        practiceResult.append("\n答题已结束");
    }

    @Override
    public void onPracticeClose(String id) {
        practicePanel.setVisibility(View.GONE);
    }

    @Override
    public void onQuestionnairePublish(QuestionnaireInfo info) {
        questionnaireId = info.getId();
        // The container is rebuilt in a fixed order that submitQuestionnaire depends on: the title
        // first, then each subject's text view tagged with its id, followed by its option check
        // boxes.
        questionnaireSubjects.removeAllViews();
        TextView title = new TextView(this);
        title.setText(info.getTitle());
        questionnaireSubjects.addView(title);
        for (QuestionnaireInfo.Subject subject : info.getSubjects()) {
            TextView content = new TextView(this);
            content.setText(subject.content);
            content.setTag(subject.id);
            questionnaireSubjects.addView(content);
            for (int i = 0; i < subject.optionIds.size(); i++) {
                CheckBox option = new CheckBox(this);
                // optionTexts and optionIds are read at the same index, so each label goes with
                // its id.
                option.setText(subject.optionTexts.get(i));
                option.setTag(subject.optionIds.get(i));
                questionnaireSubjects.addView(option);
            }
        }
        questionnaireSubmit.setEnabled(true);
        questionnaireResult.setText("");
        questionnairePanel.setVisibility(View.VISIBLE);
    }

    /** The answers go as [{"subjectId": ..., "optionIds": [...]}, ...]. */
    private void submitQuestionnaire() {
        JSONArray answers = new JSONArray();
        try {
            JSONObject subject = null;
            // The loop starts at 1 to skip the title. Each non-check-box child opens a new answer
            // object, and the ticked boxes after it go into its optionIds. For example, title, S1,
            // a ticked, b, S2, c ticked gives
            // [{"subjectId":S1,"optionIds":[a]},{"subjectId":S2,"optionIds":[c]}]. A subject with
            // nothing ticked is still sent, with an empty array.
            for (int i = 1; i < questionnaireSubjects.getChildCount(); i++) {
                View child = questionnaireSubjects.getChildAt(i);
                if (!(child instanceof CheckBox)) {
                    subject = new JSONObject().put("subjectId", child.getTag()).put("optionIds", new JSONArray());
                    answers.put(subject);
                } else if (((CheckBox) child).isChecked()) {
                    subject.getJSONArray("optionIds").put(child.getTag());
                }
            }
        } catch (JSONException e) {
            // On a JSON failure nothing is sent and the button stays enabled.
            return;
        }
        questionnaireSubmit.setEnabled(false);
        DWLive.getInstance().sendQuestionnaireAnswer(new SocketQuestionnaireHandler.QuestionnaireListener() {
            @Override
            public void onSubmitResult(final boolean success, final String msg) {
                // The result is applied through runOnUiThread because the views may only be
                // touched on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        questionnaireResult.setText(msg);
                        // The button comes back only when submitting failed, so the viewer can try
                        // again.
                        questionnaireSubmit.setEnabled(!success);
                    }
                });
            }
        }, questionnaireId, answers.toString());
    }

    @Override
    public void onQuestionnaireStatis(QuestionnaireStatisInfo info) {
        // The statistics make the panel visible even if it was never published on this screen.
        questionnairePanel.setVisibility(View.VISIBLE);
        questionnaireResult.setText(info.getTitle() + " 提交人数: " + info.getSubmitAnswerViewerCount() + "\n" + info.getSummary());
    }

    @Override
    public void onQuestionnaireStop(String id) {
        questionnaireSubmit.setEnabled(false);
        questionnaireResult.setText("问卷已结束");
    }

    @Override
    public void onExeternalQuestionnairePublish(String title, String url) {
        // An external questionnaire is shown only as its title and address in the notice line.
        notice.setText("问卷: " + title + " " + url);
    }
}
