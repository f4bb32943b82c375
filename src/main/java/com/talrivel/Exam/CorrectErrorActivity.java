package com.talrivel.Exam;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.ruizhihongyang.R;
import com.talrivel.utils.Address;

/**
 * 纠错: reports an error in a question (extra "questionId") to the editors, sent as a note is.
 */
public class CorrectErrorActivity extends RecordNoteActivity {

    @BindView(R.id.correct_eidt)
    EditText correctEidt;

    @Override
    protected int initContentView() {
        return R.layout.activity_correct_error;
    }

    @Override
    protected void initComponent() {
        title.setText("纠错");
        rightLayoutTv.setText("提交");
    }

    @OnClick({R.id.left_layout, R.id.right_layout})
    public void onClicked(View view) {
        // The left button goes back; the right one, labelled "提交", sends the report.
        if (view.getId() == R.id.left_layout) {
            finish();
        } else {
            // The report is sent to EXAM_CORRECT_ERROR; "请输入纠错内容" is the prompt passed along with
            // the text box.
            send(correctEidt, Address.EXAM_CORRECT_ERROR, "请输入纠错内容");
        }
    }
}
