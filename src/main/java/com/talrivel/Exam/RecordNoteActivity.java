/*
 * Edits the note on one question, prefilled from the "note" extra, and saves it through send. send
 * is protected, so a subclass can post other text to another address with the same flow. That flow
 * trims the text, refuses empty input with a toast, posts userId, questionId and content, shows
 * the server's message, and closes the screen only on success.
 */
package com.talrivel.Exam;

import android.view.View;
import android.widget.EditText;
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
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * 记笔记 on a question (extras "questionId", "note"): saves the note and goes back to the analysis.
 */
public class RecordNoteActivity extends BaseActivity {

    @BindView(R.id.side_menu)
    ImageView sideMenu;
    @BindView(R.id.left_layout)
    LinearLayout leftLayout;
    @BindView(bokecc.livesdk.R.id.title)
    TextView title;
    @BindView(R.id.right_layout_tv)
    TextView rightLayoutTv;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;
    @BindView(R.id.node_content)
    EditText nodeContent;

    @Override
    protected int initContentView() {
        return R.layout.activity_record_note;
    }

    @Override
    protected void initComponent() {
        title.setText("记笔记");
        rightLayoutTv.setText("保存");
        // A missing note extra leaves the box empty.
        nodeContent.setText(getIntent().getStringExtra("note"));
    }

    @Override
    protected void addListener() {
    }

    @OnClick({R.id.left_layout, R.id.right_layout})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.left_layout) {
            finish();
        } else {
            send(nodeContent, Address.EXAM_SAVE_NOTE, "请输入笔记内容");
        }
    }

    /** Sends the text about the question (extra "questionId") and goes back once it is taken. */
    protected void send(EditText edit, String url, String emptyText) {
        String content = edit.getText().toString().trim();
        // The trimmed text is checked, so whitespace-only input is refused and nothing is sent.
        if (content.isEmpty()) {
            IToast.show(this, emptyText);
            return;
        }
        int userId = (int) SharedPreferencesUtils.getParam(this, "userId", -1);
        OkHttpUtils.post().addParams("userId", String.valueOf(userId))
                .addParams("questionId", String.valueOf(getIntent().getIntExtra("questionId", 0)))
                .addParams("content", content).url(url).build().execute(new ExamEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network error the screen stays open and keeps the text, so the user can
                // send it again.
                IToast.show(RecordNoteActivity.this, "提交失败，请稍后重试");
            }

            @Override
            public void onResponse(ExamEntity response, int id) {
                // The server's message is shown whether or not the save succeeded; only success
                // closes the screen and returns to the one that opened it.
                IToast.show(RecordNoteActivity.this, response.getMessage());
                if (response.isSuccess()) {
                    finish();
                }
            }
        });
    }
}
