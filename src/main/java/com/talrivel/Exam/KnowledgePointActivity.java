/*
 * Shows a subject's chapters and their knowledge points in an expandable list, and starts a
 * practice on the chosen point. initData fetches the point tree for the subjectId extra, turns
 * each chapter and child point into a one-key map for SimpleExpandableListAdapter, and expands
 * every chapter. A child tap stores the point in selected and checks its row. The two practice
 * buttons then start BeginExamActivity with the point id and a type of 1 or 2; until a point is
 * chosen they only show a toast.
 */
package com.talrivel.Exam;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleExpandableListAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.base.BaseActivity;
import com.talrivel.entity.ExamEntity;
import com.talrivel.entity.ExamEntityCallback;
import com.talrivel.ruizhihongyang.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.IToast;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * A subject's knowledge points, chapter by chapter. The chosen point is practised either with 15
 * questions drawn at random (type 1) or with all its questions in order (type 2).
 */
public class KnowledgePointActivity extends BaseActivity {

    @BindView(R.id.pointListView)
    ExpandableListView pointListView;
    @BindView(R.id.fifteen_text)
    TextView fifteenText;
    @BindView(R.id.order_text)
    TextView orderText;
    @BindView(R.id.back_image)
    ImageView backImage;

    /**
     * Chapter beans in display order: a group position indexes this list, and a child position
     * indexes that chapter's child list.
     */
    private final List<ExamEntity.PointBean> chapters = new ArrayList<>();
    /**
     * Null until a child row is tapped; the practice buttons check it before starting.
     */
    private ExamEntity.PointBean selected;

    @Override
    protected int initContentView() {
        return R.layout.activity_knowledge_point;
    }

    @Override
    protected void initComponent() {
        ((TextView) findViewById(R.id.point_title)).setText(getIntent().getStringExtra("subjectName"));
        // Single choice mode lets setItemChecked mark one row at a time.
        pointListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    }

    @Override
    protected void initData() {
        OkHttpUtils.post().addParams("subjectId", String.valueOf(getIntent().getIntExtra("subjectId", 0)))
                .url(Address.EXAM_POINT_LIST).build().execute(new ExamEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(ExamEntity response, int id) {
                if (!response.isSuccess()) {
                    return;
                }
                chapters.addAll(response.getEntity().getPointList());
                List<Map<String, String>> groups = new ArrayList<>();
                List<List<Map<String, String>>> children = new ArrayList<>();
                for (ExamEntity.PointBean chapter : chapters) {
                    groups.add(row(chapter));
                    List<Map<String, String>> points = new ArrayList<>();
                    for (ExamEntity.PointBean point : chapter.getChildList()) {
                        points.add(row(point));
                    }
                    children.add(points);
                }
                String[] from = {"name"};
                int[] to = {android.R.id.text1};
                // Groups use the plain expandable item layout and children use the activated
                // layout, so only child rows show the checked state. Both map the "name" key into
                // text1.
                pointListView.setAdapter(new SimpleExpandableListAdapter(KnowledgePointActivity.this,
                        groups, android.R.layout.simple_expandable_list_item_1, from, to,
                        children, android.R.layout.simple_list_item_activated_1, from, to));
                // Every chapter is expanded so all points are visible at once.
                for (int i = 0; i < groups.size(); i++) {
                    pointListView.expandGroup(i);
                }
            }
        });
    }

    private static Map<String, String> row(ExamEntity.PointBean point) {
        // The label is the name followed by its question count, e.g. a point 函数 with 12 questions
        // shows 函数（12题）.
        return Collections.singletonMap("name", point.getName() + "（" + point.getQuestionNum() + "题）");
    }

    @Override
    protected void addListener() {
        pointListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                selected = chapters.get(groupPosition).getChildList().get(childPosition);
                // setItemChecked takes a flat position that counts both group and child rows, so
                // the packed position is converted first. For example, with all groups expanded
                // and two children under group 0, child 0 of group 1 is flat position 4.
                int flat = parent.getFlatListPosition(ExpandableListView.getPackedPositionForChild(groupPosition, childPosition));
                parent.setItemChecked(flat, true);
                // Returning true marks the click as handled.
                return true;
            }
        });
    }

    @OnClick({R.id.fifteen_text, R.id.order_text, R.id.back_image})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.back_image) {
            finish();
        } else if (selected == null) {
            IToast.show(this, "请选择知识点");
        } else {
            // The tapped button sets the type: fifteen_text sends 1 and order_text sends 2.
            startActivity(new Intent(this, BeginExamActivity.class)
                    .putExtra("pointId", selected.getId())
                    .putExtra("type", view.getId() == R.id.fifteen_text ? 1 : 2));
        }
    }
}
