/*
 * Posts the stored user id to the statistics address once the views are bound, and fills seven
 * labels from the reply. Each count gets its unit appended, and the two times are shown as sent. A
 * failed reply shows the server's message instead. The back row finishes the screen.
 */
package com.talrivel.ruizhihongyang;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.base.BaseActivity;
import com.talrivel.entity.EntityPublic;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.utils.Address;
import com.talrivel.utils.IToast;
import com.talrivel.utils.SharedPreferencesUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 学习统计: the user's sign-ins, exams, videos, notes and comments, last sign-in and registration.
 */
public class StudyStatisticsActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.login_number)
    TextView loginNumber;
    @BindView(R.id.join_exam)
    TextView joinExam;
    @BindView(R.id.look_video)
    TextView lookVideo;
    @BindView(R.id.publish_note)
    TextView publishNote;
    @BindView(R.id.publish_comment)
    TextView publishComment;
    @BindView(R.id.last_time)
    TextView lastTime;
    @BindView(R.id.regist_time)
    TextView registTime;

    @Override
    protected int initContentView() {
        return R.layout.activity_study_statistics;
    }

    @Override
    protected void initComponent() {
        titleText.setText("学习统计");
        Map<String, String> params = new HashMap<>();
        // Same rule as the other screens: an int userId, or "-1" when none is stored.
        params.put("userId", String.valueOf(SharedPreferencesUtils.getParam(this, "userId", -1)));
        OkHttpUtils.post().params(params).url(Address.STUDY_STATISTICS).build().execute(new PublicEntityCallback() {
            // A network failure is ignored, so the labels keep their layout text.
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(PublicEntity publicEntity, int id) {
                // Shows the server's message and leaves every label untouched.
                if (!publicEntity.isSuccess()) {
                    IToast.show(StudyStatisticsActivity.this, publicEntity.getMessage());
                    return;
                }
                EntityPublic entity = publicEntity.getEntity();
                // Each count is joined to a Chinese measure word; for example, a login count of 12
                // becomes "12次". Videos use 个, notes 篇 and comments 条.
                loginNumber.setText(entity.getLoginNum() + "次");
                joinExam.setText(entity.getExamNum() + "次");
                lookVideo.setText(entity.getVideoNum() + "个");
                publishNote.setText(entity.getNoteNum() + "篇");
                publishComment.setText(entity.getCommentNum() + "条");
                // Both times are shown exactly as the server sends them, with no formatting.
                lastTime.setText(entity.getLastLoginTime());
                registTime.setText(entity.getRegisterTime());
            }
        });
    }

    @Override
    protected void addListener() {
    }

    @OnClick(R.id.back_layout)
    public void onViewClicked(View view) {
        finish();
    }
}
