/*
 * Loads one handed-in practice by recordId and the stored userId, then showReport fills the
 * summary figures and builds an answer card grouped by question type. For each shown group, card
 * holds the question beans in the same order as the rows, so a child click maps group and child
 * position back to a question. openParser then opens that question's analysis with both recordId
 * and questionId. The analysis button opens the first question of the first non-empty group, and
 * does nothing until the report has loaded.
 */
package com.talrivel.Exam;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleExpandableListAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.base.BaseActivity;
import com.talrivel.entity.ExamEntity;
import com.talrivel.entity.ExamEntityCallback;
import com.talrivel.ruizhihongyang.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.SharedPreferencesUtils;
import com.talrivel.widget.NoScrollExpandableListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 练习报告 of a handed-in practice (extra "recordId"): right of total, the time used and per
 * question, the correct rate and the answer card by question type; a question, or "查看解析" for
 * the first one, opens its analysis.
 */
public class PracticeReportActivityTwo extends BaseActivity {

    @BindView(R.id.side_menu)
    ImageView sideMenu;
    @BindView(R.id.left_layout)
    LinearLayout leftLayout;
    @BindView(bokecc.livesdk.R.id.title)
    TextView title;
    @BindView(R.id.reportType)
    TextView reportType;
    @BindView(R.id.submitTime)
    TextView submitTime;
    @BindView(R.id.right_number)
    TextView rightNumber;
    @BindView(R.id.zongNumber)
    TextView zongNumber;
    @BindView(R.id.answer_time)
    TextView answerTime;
    @BindView(R.id.average_time)
    TextView averageTime;
    @BindView(R.id.correct_rate)
    TextView correctRate;
    @BindView(R.id.reportListView)
    NoScrollExpandableListView reportListView;
    @BindView(R.id.lookParser)
    TextView lookParser;

    private int recordId;
    /**
     * One inner list per non-empty type group, in group order; only showReport fills it.
     */
    private final List<List<ExamEntity.QuestionBean>> card = new ArrayList<>();

    @Override
    protected int initContentView() {
        return R.layout.activity_practice_report;
    }

    @Override
    protected void initComponent() {
        title.setText("练习报告");
        recordId = getIntent().getIntExtra("recordId", 0);
    }

    @Override
    protected void initData() {
        int userId = (int) SharedPreferencesUtils.getParam(this, "userId", -1);
        OkHttpUtils.post().addParams("userId", String.valueOf(userId)).addParams("recordId", String.valueOf(recordId))
                .url(Address.EXAM_REPORT).build().execute(new ExamEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(ExamEntity response, int id) {
                if (response.isSuccess()) {
                    showReport(response.getEntity().getRecord());
                }
            }
        });
    }

    private void showReport(ExamEntity.RecordBean record) {
        int total = record.getTotalNum();
        int cost = record.getCostTime();
        reportType.setText(record.getName());
        submitTime.setText("交卷时间：" + record.getSubmitTime());
        rightNumber.setText(String.valueOf(record.getRightNum()));
        zongNumber.setText("/" + total + "题");
        // Seconds are split into minutes and remainder, e.g. a cost of 125 gives 2分5秒.
        answerTime.setText(cost / 60 + "分" + cost % 60 + "秒");
        // Integer division truncates, e.g. 125 seconds over 10 questions shows 12秒/题.
        averageTime.setText(cost / total + "秒/题");
        // Multiplying before dividing keeps the percentage from truncating to 0, e.g. 7 right of
        // 10 gives 70%. The result is still rounded down, so 2 of 3 gives 66%.
        correctRate.setText(record.getRightNum() * 100 / total + "%");

        String[] types = getResources().getStringArray(R.array.exam_type_names);
        List<Map<String, String>> groups = new ArrayList<>();
        List<List<Map<String, String>>> children = new ArrayList<>();
        List<ExamEntity.QuestionBean> questions = record.getQuestionList();
        // Types are walked from 1 up to the number of type names, so groups come out in type
        // order, not question order.
        for (int type = 1; type <= types.length; type++) {
            List<ExamEntity.QuestionBean> ofType = new ArrayList<>();
            List<Map<String, String>> rows = new ArrayList<>();
            int right = 0;
            // The loop runs over the full list so each row keeps the question's overall number,
            // e.g. the third question is 第3题 even if it is the first of its type.
            for (int i = 0; i < questions.size(); i++) {
                ExamEntity.QuestionBean q = questions.get(i);
                if (q.getType() == type) {
                    ofType.add(q);
                    right += q.isRight() ? 1 : 0;
                    // A wrong answer whose text is empty once the | separators and spaces are
                    // removed counts as unanswered, e.g. "|" shows 未作答 while "A|C" shows 错误.
                    String result = q.isRight() ? "正确" : q.getUserAnswer().replace("|", "").trim().isEmpty() ? "未作答" : "错误";
                    rows.add(Collections.singletonMap("name", "第" + (i + 1) + "题  " + result));
                }
            }
            // Types with no questions add no group, which keeps groups, children and card aligned
            // by index.
            if (!ofType.isEmpty()) {
                card.add(ofType);
                groups.add(Collections.singletonMap("name", types[type - 1] + "（答对" + right + "/" + ofType.size() + "）"));
                children.add(rows);
            }
        }
        String[] from = {"name"};
        int[] to = {android.R.id.text1};
        reportListView.setAdapter(new SimpleExpandableListAdapter(this, groups, android.R.layout.simple_expandable_list_item_1, from, to,
                children, android.R.layout.simple_list_item_1, from, to));
        for (int i = 0; i < groups.size(); i++) {
            reportListView.expandGroup(i);
        }
    }

    private void openParser(ExamEntity.QuestionBean question) {
        startActivity(new Intent(this, SingleLookParserActivity.class).putExtra("recordId", recordId).putExtra("questionId", question.getId()));
    }

    @Override
    protected void addListener() {
        reportListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Group and child positions index card directly because card was built in step
                // with the adapter's groups.
                openParser(card.get(groupPosition).get(childPosition));
                return true;
            }
        });
    }

    @OnClick({R.id.left_layout, R.id.lookParser})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.left_layout) {
            finish();
        } else if (!card.isEmpty()) {
            openParser(card.get(0).get(0));
        }
    }
}
