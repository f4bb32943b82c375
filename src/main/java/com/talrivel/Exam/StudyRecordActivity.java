/*
 * Shows the user's practice records page by page from EXAM_RECORD_LIST and sends row buttons and
 * the tab bar to other screens. Every resume calls onRefresh, which resets to page 1. Load-more
 * advances currentPage before getRecordList runs, and the callback then either replaces or extends
 * the shared list that the adapter reads. The adapter gets this same list and the activity as its
 * RecordInterface, so row buttons come back through myClick with a position into that list.
 */
package com.talrivel.Exam;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talrivel.adapter.StudyRecordAdapter;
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
 * 练习记录: the user's practices, newest first, with pull-to-refresh and load-more; a handed-in one
 * opens its report, an unfinished one goes on where it was left.
 */
public class StudyRecordActivity extends BaseActivity implements RecordInterface {

    @BindView(R.id.side_menu)
    ImageView sideMenu;
    @BindView(R.id.left_layout)
    LinearLayout leftLayout;
    @BindView(bokecc.livesdk.R.id.title)
    TextView title;
    @BindView(R.id.studyRecordList)
    NoScrollListView studyRecordList;
    @BindView(R.id.assessment_layout)
    LinearLayout assessmentLayout;
    @BindView(R.id.record_image)
    ImageView recordImage;
    @BindView(R.id.record_text)
    TextView recordText;
    @BindView(R.id.error_layout)
    LinearLayout errorLayout;
    @BindView(R.id.collection_layout)
    LinearLayout collectionLayout;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.null_text)
    TextView nullText;
    @BindView(R.id.null_layout)
    LinearLayout nullLayout;

    /**
     * Shared with the adapter by reference and never reassigned. It is changed in place, so
     * notifyDataSetChanged is enough to redraw.
     */
    private final List<ExamEntity.RecordBean> list = new ArrayList<>();
    private StudyRecordAdapter adapter;
    /**
     * Page sent by the next getRecordList. It is changed before the request goes out, not after
     * the reply.
     */
    private int currentPage = 1;

    @Override
    protected int initContentView() {
        return R.layout.activity_study_record;
    }

    @Override
    protected void initComponent() {
        title.setText("练习记录");
        // Marks the record entry of the tab bar, image and text, as the selected one.
        recordImage.setSelected(true);
        recordText.setSelected(true);
        nullText.setText("暂无练习记录");
        adapter = new StudyRecordAdapter(this, list, this);
        studyRecordList.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, the first one included, so the list also reflects
        // practices handed in or continued in the screens myClick opens.
        onRefresh();
    }

    private void getRecordList() {
        // Passes -1 as the default when no "userId" is stored, and that value is sent as it is.
        int userId = (int) SharedPreferencesUtils.getParam(this, "userId", -1);
        OkHttpUtils.post().addParams("userId", String.valueOf(userId)).addParams("page.currentPage", String.valueOf(currentPage))
                .url(Address.EXAM_RECORD_LIST).build().execute(new ExamEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Rolls back the page that load-more advanced. A failed fetch of page 3 leaves
                // currentPage at 2, so the next load-more asks for page 3 again; a failed refresh
                // stays on page 1.
                if (currentPage > 1) currentPage--;
                // Both indicators are stopped whichever gesture started the request.
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }

            @Override
            public void onResponse(ExamEntity response, int id) {
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                if (response.isSuccess()) {
                    // Page 1 replaces the list, as on refresh; later pages are appended.
                    if (currentPage == 1) {
                        list.clear();
                    }
                    list.addAll(response.getEntity().getRecordList());
                    adapter.notifyDataSetChanged();
                    // Load-more stays on only while pages remain. With 4 pages in total, page 3
                    // leaves it on and page 4 turns it off.
                    swipeToLoadLayout.setLoadMoreEnabled(response.getEntity().getPage().getTotalPageSize() > currentPage);
                }
                // Checked even when the reply reports failure, so a failed first load with no
                // earlier rows shows the empty view.
                nullLayout.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    protected void addListener() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        getRecordList();
    }

    @Override
    public void onLoadMore() {
        currentPage++;
        getRecordList();
    }

    /** A row's button: "report" opens the practice report, "continue" the practice itself. */
    @Override
    public void myClick(int position, String style) {
        // Only the exact style "report" opens the report. Any other value, null included,
        // continues the practice.
        Class<?> screen = "report".equals(style) ? PracticeReportActivityTwo.class : BeginExamPaperActivity.class;
        // position indexes the same list the adapter shows, and the record's id is passed as
        // "recordId".
        startActivity(new Intent(this, screen).putExtra("recordId", list.get(position).getId()));
    }

    @OnClick({R.id.left_layout, R.id.assessment_layout, R.id.error_layout, R.id.collection_layout})
    public void onViewClicked(View view) {
        // The back area closes the screen. The other three tab areas are handed to
        // AbilityAssessActivity.switchTab with the clicked view's id.
        if (view.getId() == R.id.left_layout) {
            finish();
        } else {
            AbilityAssessActivity.switchTab(this, view.getId());
        }
    }
}
