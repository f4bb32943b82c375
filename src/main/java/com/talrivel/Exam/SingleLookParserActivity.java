/*
 * Shows the worked solution for one exam question and lets the user play its media. Every time the
 * screen comes to the front, onResume posts the user, question and record ids and passes the
 * returned question to show, which fills every view and stores it in question. The click handlers
 * read that stored question, so they do nothing useful until the first successful response. Audio
 * plays in this screen through a lazily created MediaPlayer, video opens in another app, and
 * onDestroy releases the player.
 */
package com.talrivel.Exam;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.base.BaseActivity;
import com.talrivel.entity.ExamEntity;
import com.talrivel.entity.ExamEntityCallback;
import com.talrivel.ruizhihongyang.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.IToast;
import com.talrivel.utils.SharedPreferencesUtils;
import com.talrivel.widget.NoScrollListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 试题解析 of one question (extra "questionId"; with "recordId" the answer given in that practice,
 * else the user's last one): the stem and options, the right answer against the user's, the
 * blanks or the essay answer, the knowledge point and analysis, its audio and video, and the
 * user's note.
 */
public class SingleLookParserActivity extends BaseActivity {

    /**
     * Chosen by question type with index type - 1, so type must be 1 to 5; type 3 picks the third
     * drawable.
     */
    private static final int[] TYPE_IMAGES = {R.drawable.exam_type_1, R.drawable.exam_type_2, R.drawable.exam_type_3,
            R.drawable.exam_type_4, R.drawable.exam_type_5};

    @BindView(R.id.side_menu)
    ImageView sideMenu;
    @BindView(R.id.left_layout)
    LinearLayout leftLayout;
    @BindView(bokecc.livesdk.R.id.title)
    TextView title;
    @BindView(R.id.question_name)
    TextView questionName;
    @BindView(R.id.question_list)
    NoScrollListView questionList;
    @BindView(R.id.right_answer)
    TextView rightAnswer;
    @BindView(R.id.my_answer)
    TextView myAnswer;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.my_answer_layout)
    LinearLayout myAnswerLayout;
    @BindView(R.id.question_parser)
    TextView questionParser;
    @BindView(R.id.question_note)
    TextView questionNote;
    @BindView(R.id.answerLayout)
    LinearLayout answerLayout;
    @BindView(R.id.discuss_myAnswer)
    TextView discussMyAnswer;
    @BindView(R.id.discuss_layout)
    LinearLayout discussLayout;
    @BindView(R.id.completion_null)
    TextView completionNull;
    @BindView(R.id.completionListView)
    NoScrollListView completionListView;
    @BindView(R.id.completion_layout)
    LinearLayout completionLayout;
    @BindView(R.id.completion_parser_list)
    NoScrollListView completionParserList;
    @BindView(R.id.analysis_name)
    WebView analysisName;
    @BindView(R.id.typeImage)
    ImageView typeImage;
    @BindView(R.id.recordNote)
    TextView recordNote;

    /**
     * Stays null until a response succeeds, so the note, audio and video handlers check it first.
     */
    private ExamEntity.QuestionBean question;
    private MediaPlayer player;
    /**
     * Set only by the prepared listener, so taps before preparation finishes are ignored rather
     * than calling start or pause on an unprepared player.
     */
    private boolean prepared;

    @Override
    protected int initContentView() {
        return R.layout.activity_single_look_parser;
    }

    @Override
    protected void initComponent() {
        title.setText("试题解析");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Falls back to -1 when no user id is stored; the ids below fall back to 0 when the extras
        // are missing.
        int userId = (int) SharedPreferencesUtils.getParam(this, "userId", -1);
        // Runs on every resume rather than once, so the screen is rebuilt after coming back from
        // RecordNoteActivity.
        OkHttpUtils.post().addParams("userId", String.valueOf(userId))
                .addParams("questionId", String.valueOf(getIntent().getIntExtra("questionId", 0)))
                .addParams("recordId", String.valueOf(getIntent().getIntExtra("recordId", 0)))
                .url(Address.EXAM_QUESTION_PARSER).build().execute(new ExamEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(ExamEntity response, int id) {
                // A failed response leaves the views as they were and question unchanged.
                if (response.isSuccess()) {
                    show(response.getEntity().getQuestion());
                }
            }
        });
    }

    private void show(ExamEntity.QuestionBean q) {
        question = q;
        int type = q.getType();
        // A user answer made only of separators or spaces counts as unanswered; for example "||"
        // becomes "" and blank is true.
        boolean blank = q.getUserAnswer().replace("|", "").trim().isEmpty();
        typeImage.setImageResource(TYPE_IMAGES[type - 1]);
        questionName.setText(q.getName());
        List<String> options = new ArrayList<>();
        for (int i = 0; i < q.getOptions().size(); i++) {
            // Letters follow list position: index 0 gives "A. …" and index 2 gives "C. …".
            options.add((char) ('A' + i) + ". " + q.getOptions().get(i));
        }
        questionList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, options));
        // Type 4 hides the right-answer section and shows the per-blank lists instead. Types 1 to
        // 3 also show the user's answer with a right or wrong mark, and type 5 shows the essay
        // answer.
        answerLayout.setVisibility(type == 4 ? View.GONE : View.VISIBLE);
        myAnswerLayout.setVisibility(type <= 3 ? View.VISIBLE : View.GONE);
        rightAnswer.setText(q.getAnswer());
        myAnswer.setText(blank ? "未作答" : q.getUserAnswer());
        rightImage.setImageResource(q.isRight() ? R.drawable.exam_right : R.drawable.exam_wrong);
        discussLayout.setVisibility(type == 5 ? View.VISIBLE : View.GONE);
        discussMyAnswer.setText(blank ? "未作答" : q.getUserAnswer());
        completionLayout.setVisibility(type == 4 ? View.VISIBLE : View.GONE);
        completionNull.setVisibility(blank ? View.VISIBLE : View.GONE);
        // An empty string makes blanks return no rows, so an unanswered fill-in shows only the
        // completionNull text.
        completionListView.setAdapter(blanks(blank ? "" : q.getUserAnswer()));
        completionParserList.setAdapter(blanks(q.getAnswer()));
        questionParser.setText("考点：" + q.getPointName());
        // The analysis is HTML, so a WebView renders it with a null base URL.
        analysisName.loadDataWithBaseURL(null, q.getAnalysis(), "text/html", "utf-8", null);
        // A null note shows the placeholder text, but an empty string is shown as it is.
        questionNote.setText(q.getNote() == null ? "暂无笔记" : q.getNote());
    }

    /** "第1空：…" rows of a fill-in answer. */
    private ArrayAdapter<String> blanks(String answer) {
        List<String> rows = new ArrayList<>();
        // This guard is needed because splitting "" still yields one empty part, which would add a
        // "第1空：" row.
        if (!answer.isEmpty()) {
            // The -1 limit keeps trailing empty blanks: "a||c" gives a, empty, c, and "a|" gives
            // two rows instead of one.
            String[] parts = answer.split("\\|", -1);
            for (int i = 0; i < parts.length; i++) {
                rows.add("第" + (i + 1) + "空：" + parts[i]);
            }
        }
        return new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
    }

    @Override
    protected void addListener() {
    }

    @Override
    protected void onDestroy() {
        // The player exists only if audio was tapped at least once.
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }

    @OnClick({R.id.left_layout, R.id.recordNote, R.id.audio_start_image, R.id.start_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_layout:
                finish();
                break;
            case R.id.recordNote:
                if (question != null) {
                    startActivity(new Intent(this, RecordNoteActivity.class).putExtra("questionId", question.getId()).putExtra("note", question.getNote()));
                }
                break;
            case R.id.audio_start_image:
                // Missing audio shows a toast and creates no player.
                if (question == null || question.getAudioUrl() == null) {
                    IToast.show(this, "本题暂无音频");
                } else if (player == null) {
                    // The first tap creates and prepares the player. Later taps only pause or
                    // resume it.
                    player = new MediaPlayer();
                    try {
                        player.setDataSource(Address.IMAGE_NET + question.getAudioUrl());
                        // Playback starts automatically once asynchronous preparation finishes;
                        // the flag lets later taps toggle it.
                        player.setOnPreparedListener(mp -> {
                            prepared = true;
                            mp.start();
                        });
                        player.prepareAsync();
                    } catch (IOException e) {
                        // If setting the source fails, the player is released and cleared so the
                        // next tap tries again from scratch.
                        player.release();
                        player = null;
                        IToast.show(this, "音频播放失败");
                    }
                } else if (!prepared) {
                    // Preparing is still under way, so the tap is ignored.
                    break;
                } else if (player.isPlaying()) {
                    player.pause();
                } else {
                    player.start();
                }
                break;
            case R.id.start_video:
                if (question == null || question.getVideoUrl() == null) {
                    IToast.show(this, "本题暂无视频");
                } else {
                    // The full URL is Address.IMAGE_NET plus the question's path, handed to any
                    // app that can play video.
                    startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(Address.IMAGE_NET + question.getVideoUrl()), "video/*"));
                }
                break;
        }
    }
}
