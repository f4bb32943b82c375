/*
 * Lists the wrong or collected questions of one knowledge point and opens the analysis of a chosen
 * one. Two parallel lists are kept: questions holds the server beans and rows holds the display
 * strings the ArrayAdapter shows, so a row's position is also its question's index. The list is
 * reloaded on every onResume, so coming back from an analysis refreshes it. The request sends the
 * stored userId and the pointId and type extras.
 */
package com.talrivel.Exam;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.base.BaseActivity;
import com.talrivel.entity.ExamEntity;
import com.talrivel.entity.ExamEntityCallback;
import com.talrivel.ruizhihongyang.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.SharedPreferencesUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * The wrong (or, with "type" = "collect", collected) questions of one knowledge point; a question
 * opens its analysis with the user's last answer.
 */
public class ErrorPracticeListActivity extends BaseActivity {

    @BindView(R.id.side_menu)
    ImageView sideMenu;
    @BindView(R.id.left_layout)
    LinearLayout leftLayout;
    @BindView(bokecc.livesdk.R.id.title)
    TextView title;
    @BindView(R.id.errorList)
    ListView errorList;

    /**
     * Kept in the same order and size as rows; the click listener indexes it by list position.
     */
    private final List<ExamEntity.QuestionBean> questions = new ArrayList<>();
    private final List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected int initContentView() {
        return R.layout.activity_error_practice_list;
    }

    @Override
    protected void initComponent() {
        title.setText(getIntent().getStringExtra("pointName"));
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        errorList.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        int userId = (int) SharedPreferencesUtils.getParam(this, "userId", -1);
        // When no type extra is given, String.valueOf turns the null into the text "null", so the
        // type parameter is always sent.
        OkHttpUtils.post().addParams("userId", String.valueOf(userId))
                .addParams("pointId", String.valueOf(getIntent().getIntExtra("pointId", 0)))
                .addParams("type", String.valueOf(getIntent().getStringExtra("type")))
                .url(Address.EXAM_ERROR_QUESTIONS).build().execute(new ExamEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(ExamEntity response, int id) {
                if (!response.isSuccess()) {
                    return;
                }
                // Both lists are cleared before refilling, so a reload on resume replaces the rows
                // instead of appending to them.
                questions.clear();
                rows.clear();
                questions.addAll(response.getEntity().getQuestionList());
                String[] types = getResources().getStringArray(R.array.exam_type_names);
                for (ExamEntity.QuestionBean q : questions) {
                    // The 1-based type indexes the exam_type_names array. The wrong-count suffix
                    // appears only when the count is above zero, e.g. a question with 3 misses
                    // gets "  错3次" after its name.
                    rows.add("【" + types[q.getType() - 1] + "】" + q.getName() + (q.getWrongNum() > 0 ? "  错" + q.getWrongNum() + "次" : ""));
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void addListener() {
        errorList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the question id is passed, without a recordId.
                startActivity(new Intent(ErrorPracticeListActivity.this, SingleLookParserActivity.class)
                        .putExtra("questionId", questions.get(position).getId()));
            }
        });
    }

    @OnClick(R.id.left_layout)
    public void onViewClicked() {
        finish();
    }
}
