/*
 * Lists the knowledge points that hold the user's wrong or collected questions, chosen once by the
 * "type" extra. That extra sets the title, the empty text and the highlighted tab, is sent with
 * every load, and is passed on to a point's question list. onResume and the refresh gesture both
 * call onRefresh, which replaces points and rows together from the reply. Row i is the text shown
 * for points entry i, so a clicked position indexes points directly.
 */
package com.talrivel.Exam;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talrivel.base.BaseActivity;
import com.talrivel.entity.ExamEntity;
import com.talrivel.entity.ExamEntityCallback;
import com.talrivel.ruizhihongyang.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.SharedPreferencesUtils;
import com.talrivel.widget.NoScrollListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 错题记录, or with extra "type" = "collect" 我的收藏: the knowledge points that hold the user's
 * wrong (or collected) questions, with their counts; a point opens its questions.
 */
public class WrongRecordActivity extends BaseActivity {

    @BindView(R.id.side_menu)
    ImageView sideMenu;
    @BindView(R.id.left_layout)
    LinearLayout leftLayout;
    @BindView(bokecc.livesdk.R.id.title)
    TextView title;
    @BindView(R.id.total_number)
    TextView totalNumber;
    @BindView(R.id.wrongRecordList)
    NoScrollListView wrongRecordList;
    @BindView(R.id.assessment_layout)
    LinearLayout assessmentLayout;
    @BindView(R.id.record_layout)
    LinearLayout recordLayout;
    @BindView(R.id.error_image)
    ImageView errorImage;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.collection_layout)
    LinearLayout collectionLayout;
    @BindView(R.id.refreshScrollView)
    SwipeToLoadLayout refreshScrollView;
    @BindView(R.id.null_text)
    TextView nullText;
    @BindView(R.id.null_layout)
    LinearLayout nullLayout;

    /**
     * Any value other than "collect", including none, means the wrong-question list.
     */
    private String type;
    private final List<ExamEntity.PointBean> points = new ArrayList<>();
    private final List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected int initContentView() {
        return R.layout.activity_wrong_record;
    }

    @Override
    protected void initComponent() {
        type = getIntent().getStringExtra("type");
        boolean collect = "collect".equals(type);
        title.setText(collect ? "我的收藏" : "错题记录");
        nullText.setText(collect ? "暂无收藏的试题" : "暂无错题");
        // Highlights the tab of the current list: the wrong-question tab for errors, the
        // collection tab for collections.
        errorImage.setSelected(!collect);
        errorText.setSelected(!collect);
        collectionLayout.setSelected(collect);
        // Each reply holds the whole list, so only pull to refresh is enabled.
        refreshScrollView.setLoadMoreEnabled(false);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        wrongRecordList.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        // Reloading on every resume shows current counts after returning from a point's questions.
        super.onResume();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        int userId = (int) SharedPreferencesUtils.getParam(this, "userId", -1);
        OkHttpUtils.post().addParams("userId", String.valueOf(userId)).addParams("type", String.valueOf(type))
                .url(Address.EXAM_WRONG_LIST).build().execute(new ExamEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The refresh indicator stops on both outcomes, and a failed request keeps the
                // list already shown.
                refreshScrollView.setRefreshing(false);
            }

            @Override
            public void onResponse(ExamEntity response, int id) {
                refreshScrollView.setRefreshing(false);
                if (response.isSuccess()) {
                    // Both lists are cleared and refilled together so that row i always describes
                    // points entry i.
                    points.clear();
                    rows.clear();
                    points.addAll(response.getEntity().getPointList());
                    for (ExamEntity.PointBean point : points) {
                        // A point named "X" with 3 questions reads "X（3题）".
                        rows.add(point.getName() + "（" + point.getQuestionNum() + "题）");
                    }
                    adapter.notifyDataSetChanged();
                    totalNumber.setText("共" + response.getEntity().getTotal() + "题");
                }
                // This also runs after a failed reply, so the empty text shows when nothing has
                // loaded.
                nullLayout.setVisibility(points.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    protected void addListener() {
        refreshScrollView.setOnRefreshListener(this);
        wrongRecordList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The type is passed on so the question list matches this list.
                startActivity(new Intent(WrongRecordActivity.this, ErrorPracticeListActivity.class)
                        .putExtra("pointId", points.get(position).getId())
                        .putExtra("pointName", points.get(position).getName())
                        .putExtra("type", type));
            }
        });
    }

    @OnClick({R.id.left_layout, R.id.assessment_layout, R.id.record_layout, R.id.error_layout, R.id.collection_layout})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.left_layout) {
            finish();
        } else if (view.getId() != ("collect".equals(type) ? R.id.collection_layout : R.id.error_layout)) {
            AbilityAssessActivity.switchTab(this, view.getId());
        }
    }
}
