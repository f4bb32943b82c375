/*
 * Home screen of the question bank. Every onResume calls getExamHome, which posts the stored
 * userId and, on success, rebuilds the drawer's subject list and shows or hides the resume line
 * for the last practice. subjects and subjectNames are kept in step, so a drawer position also
 * indexes the subject bean. lastRecord comes from the same reply and is what the resume line
 * reopens. Picking a subject closes the drawer, shows the subject's name and opens its knowledge
 * points. The other taps start the assessment, record, wrong-question, collection or community
 * screens, or finish this one.
 */
package com.talrivel.Exam;

import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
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
import com.talrivel.community.CommunityActivity;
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
 * 题库首页: the subjects in the side drawer (choosing one opens its knowledge points), entries to
 * the ability assessment, practice records, wrong questions and collection, the practice left
 * unfinished last time, and the community.
 */
public class ExamActivity extends BaseActivity {

    @BindView(R.id.side_menu)
    ImageView sideMenu;
    @BindView(R.id.classification)
    ListView classification;
    @BindView(R.id.set_image)
    ImageView setImage;
    @BindView(R.id.assessment_layout)
    LinearLayout assessment;
    @BindView(R.id.record_layout)
    LinearLayout record;
    @BindView(R.id.left_layout)
    LinearLayout leftLayout;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;
    @BindView(R.id.right_layout_tv)
    TextView shequ_text;
    @BindView(R.id.school_layout)
    LinearLayout school_layout;
    @BindView(R.id.school_text)
    TextView school_text;
    @BindView(R.id.left_text)
    TextView leftText;
    @BindView(R.id.error_layout)
    LinearLayout errorLayout;
    @BindView(R.id.collection_layout)
    LinearLayout collectionLayout;
    @BindView(R.id.last_time_text)
    TextView lastTimeText;
    @BindView(R.id.head_exal)
    LinearLayout head_exal;
    @BindView(R.id.exam_drawerlayout)
    DrawerLayout exam_DrawerLayout;

    /**
     * Kept parallel to subjectNames, which is the list the drawer adapter displays.
     */
    private final List<ExamEntity.PointBean> subjects = new ArrayList<>();
    private final List<String> subjectNames = new ArrayList<>();
    private ArrayAdapter<String> subjectAdapter;
    /**
     * Replaced on each home reply. It is null when the reply has no last record, and the line that
     * uses it is then hidden.
     */
    private ExamEntity.RecordBean lastRecord;

    @Override
    protected int initContentView() {
        return R.layout.activity_exam;
    }

    @Override
    protected void initComponent() {
        ((TextView) findViewById(R.id.title)).setText("题库");
        shequ_text.setText("社区");
        subjectAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, subjectNames);
        classification.setAdapter(subjectAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume means a practice finished or left on another screen shows up
        // when the user comes back here.
        getExamHome();
    }

    /** The subjects and the practice left unfinished last time. */
    private void getExamHome() {
        int userId = (int) SharedPreferencesUtils.getParam(this, "userId", -1);
        OkHttpUtils.post().addParams("userId", String.valueOf(userId)).url(Address.EXAM_HOME).build().execute(new ExamEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(ExamEntity response, int id) {
                if (!response.isSuccess()) {
                    return;
                }
                // Clearing first keeps repeated resumes from duplicating subjects.
                subjects.clear();
                subjectNames.clear();
                subjects.addAll(response.getEntity().getSubjectList());
                for (ExamEntity.PointBean subject : subjects) {
                    subjectNames.add(subject.getName());
                }
                subjectAdapter.notifyDataSetChanged();
                lastRecord = response.getEntity().getLastRecord();
                // A GONE view takes no taps, so hiding the line also stops it from being clicked.
                if (lastRecord == null) {
                    lastTimeText.setVisibility(View.GONE);
                } else {
                    lastTimeText.setText("上次练习：" + lastRecord.getName() + "，点击继续");
                    lastTimeText.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void addListener() {
        classification.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ExamEntity.PointBean subject = subjects.get(position);
                // The header label shows the name of the subject picked most recently.
                school_text.setText(subject.getName());
                exam_DrawerLayout.closeDrawers();
                // KnowledgePointActivity reads the subjectId and subjectName extras.
                Intent intent = new Intent(ExamActivity.this, KnowledgePointActivity.class);
                intent.putExtra("subjectId", subject.getId());
                intent.putExtra("subjectName", subject.getName());
                startActivity(intent);
            }
        });
    }

    /**
     * Unlike the tab screens, these entries open on top without finishing this one, so back
     * returns here.
     */
    @OnClick({R.id.assessment_layout, R.id.record_layout, R.id.left_layout, R.id.right_layout, R.id.school_layout, R.id.error_layout, R.id.collection_layout, R.id.last_time_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.assessment_layout:
                startActivity(new Intent(this, AbilityAssessActivity.class));
                break;
            case R.id.record_layout:
                startActivity(new Intent(this, StudyRecordActivity.class));
                break;
            case R.id.left_layout:
                finish();
                break;
            case R.id.right_layout:
                startActivity(new Intent(this, CommunityActivity.class));
                break;
            case R.id.school_layout:
                exam_DrawerLayout.openDrawer(GravityCompat.START);
                break;
            case R.id.error_layout:
                startActivity(new Intent(this, WrongRecordActivity.class));
                break;
            case R.id.collection_layout:
                // The collection entry is the wrong-question screen with type "collect", the same
                // pairing AbilityAssessActivity.switchTab uses.
                startActivity(new Intent(this, WrongRecordActivity.class).putExtra("type", "collect"));
                break;
            case R.id.last_time_text:
                // BeginExamPaperActivity loads the practice by this recordId and continues it.
                startActivity(new Intent(this, BeginExamPaperActivity.class).putExtra("recordId", lastRecord.getId()));
                break;
        }
    }
}
