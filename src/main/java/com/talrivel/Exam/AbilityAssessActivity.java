/*
 * Shows the user's assessment figures, fetched once from the server, and acts as one tab of a
 * four-tab bottom bar shared with the record, wrong-question and collection screens. initData
 * posts the stored userId to the assess address, and a successful reply fills the ranking, count
 * and score views. Taps go through onViewClicked, which either closes the screen or hands the
 * tapped tab's id to switchTab. switchTab is a static package-level helper, so other screens in
 * the package can use the same tab switching.
 */
package com.talrivel.Exam;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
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
import com.talrivel.utils.SharedPreferencesUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * 能力评估: the user's ranking, questions done, right and wrong, and the average score of the
 * handed-in practices; the bottom tabs lead to the records, wrong questions and collection.
 */
public class AbilityAssessActivity extends BaseActivity {

    @BindView(R.id.side_menu)
    ImageView sideMenu;
    @BindView(R.id.left_layout)
    LinearLayout leftLayout;
    @BindView(bokecc.livesdk.R.id.title)
    TextView title;
    @BindView(R.id.set_image)
    ImageView setImage;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;
    @BindView(R.id.left_text)
    TextView leftText;
    @BindView(R.id.right_layout_tv)
    TextView rightLayoutTv;
    @BindView(R.id.ranking)
    TextView ranking;
    @BindView(R.id.total_number)
    TextView totalNumber;
    @BindView(R.id.right_number)
    TextView rightNumber;
    @BindView(R.id.wrong_number)
    TextView wrongNumber;
    @BindView(R.id.average_score_number)
    TextView averageScoreNumber;
    @BindView(R.id.assessment_image)
    ImageView assessmentImage;
    @BindView(R.id.record_layout)
    LinearLayout recordLayout;
    @BindView(R.id.error_layout)
    LinearLayout errorLayout;
    @BindView(R.id.collection_layout)
    LinearLayout collectionLayout;
    @BindView(R.id.assessment_text)
    TextView assessmentText;

    @Override
    protected int initContentView() {
        return R.layout.activity_ability_assess;
    }

    @Override
    protected void initComponent() {
        title.setText("能力评估");
        // Marks this screen's own tab as selected so its icon and label show the highlighted
        // state.
        assessmentImage.setSelected(true);
        assessmentText.setSelected(true);
    }

    @Override
    protected void initData() {
        // -1 is passed as the default when no userId is stored, and the cast expects the stored
        // value to be an Integer.
        int userId = (int) SharedPreferencesUtils.getParam(this, "userId", -1);
        OkHttpUtils.post().addParams("userId", String.valueOf(userId)).url(Address.EXAM_ASSESS).build().execute(new ExamEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(ExamEntity response, int id) {
                // On an unsuccessful reply, and on a network error (onError is empty), the views
                // keep their layout text.
                if (!response.isSuccess()) {
                    return;
                }
                ExamEntity.EntityBean entity = response.getEntity();
                // A negative average score is read as no handed-in practice yet: the ranking and
                // the average then show placeholders, while the three counts are still shown. For
                // example, averageScore -1 gives 暂无排名 and 暂无, and averageScore 85 with ranking 3
                // gives 第3名 and 85分.
                boolean none = entity.getAverageScore() < 0;
                ranking.setText(none ? "暂无排名" : "第" + entity.getRanking() + "名");
                totalNumber.setText(entity.getTotalNum() + "题");
                rightNumber.setText(entity.getRightNum() + "题");
                wrongNumber.setText(entity.getWrongNum() + "题");
                averageScoreNumber.setText(none ? "暂无" : entity.getAverageScore() + "分");
            }
        });
    }

    @Override
    protected void addListener() {
    }

    @OnClick({R.id.left_layout, R.id.record_layout, R.id.error_layout, R.id.collection_layout})
    public void onViewClicked(View view) {
        // The back area closes the screen; every other bound id is a tab.
        if (view.getId() == R.id.left_layout) {
            finish();
        } else {
            switchTab(this, view.getId());
        }
    }

    /** Opens the screen of a bottom tab in place of the current one. */
    static void switchTab(Activity activity, int tabId) {
        Intent intent = new Intent();
        // Any id other than the assessment, record and error layouts falls to the default branch,
        // which opens the wrong-question list with type "collect". The collection tab relies on
        // this branch.
        switch (tabId) {
            case R.id.assessment_layout:
                intent.setClass(activity, AbilityAssessActivity.class);
                break;
            case R.id.record_layout:
                intent.setClass(activity, StudyRecordActivity.class);
                break;
            case R.id.error_layout:
                intent.setClass(activity, WrongRecordActivity.class);
                break;
            default:
                intent.setClass(activity, WrongRecordActivity.class).putExtra("type", "collect");
                break;
        }
        activity.startActivity(intent);
        // Finishing the caller right after starting the new tab keeps only one tab screen open, so
        // back returns to the screen below the tabs rather than to earlier tabs.
        activity.finish();
    }
}
