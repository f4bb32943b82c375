/*
 * Pages through the user's courses from MY_COURSE into CourseListAdapter and opens a detail screen
 * chosen by each course's sell type. initData loads the first page. Refresh resets currentPage to
 * 1, and load-more advances it before calling getCourses, the only method that sends requests. The
 * reply replaces the data on page 1 and appends otherwise. It also turns load-more on or off by
 * the total page count and shows the empty view when the adapter holds no items.
 */
package com.talrivel.ruizhihongyang;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.adapter.CourseListAdapter;
import com.talrivel.base.BaseActivity;
import com.talrivel.course.CourseDetails96kActivity;
import com.talrivel.course.CourseDetails96kLineActivity;
import com.talrivel.course.CourseDetails96kSystemActivity;
import com.talrivel.entity.EntityCourse;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.live2.activity.JLLiveDetailsActivity;
import com.talrivel.utils.Address;
import com.talrivel.utils.SharedPreferencesUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 我的课程：分页列出已购课程（过期的以过期样式显示），点击进入课程详情
 */
public class MyCourseActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.swipe_target)
    RecyclerView recordListView;
    @BindView(R.id.isShow_text)
    TextView isShowText;
    @BindView(R.id.myCourse_isShow)
    LinearLayout myCourseIsShow;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    /**
     * Read once in initComponent, with -1 as the default when none is stored.
     */
    private int userId;
    /**
     * Page sent by the next getCourses. It is advanced before the request and rolled back on
     * error.
     */
    private int currentPage = 1;
    private CourseListAdapter adapter;

    @Override
    protected int initContentView() {
        return R.layout.activity_my_course;
    }

    @Override
    protected void initComponent() {
        titleText.setText("我的课程");
        userId = (int) SharedPreferencesUtils.getParam(this, "userId", -1);
        recordListView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds its own data. Pages go in through setNewData and addData, so there is
        // no separate list here.
        adapter = new CourseListAdapter();
        recordListView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        getCourses();
    }

    @Override
    protected void addListener() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                EntityCourse course = adapter.getItem(position);
                Intent intent = new Intent();
                // Matching is exact and case-sensitive. Any other value, a lower-case "live" for
                // example, falls through to the system-course screen.
                switch (course.getSellType()) {
                    case "COURSE":
                        intent.setClass(MyCourseActivity.this, CourseDetails96kActivity.class);
                        break;
                    case "OFFLINE":
                        intent.setClass(MyCourseActivity.this, CourseDetails96kLineActivity.class);
                        break;
                    case "LIVE":
                        intent.setClass(MyCourseActivity.this, JLLiveDetailsActivity.class);
                        break;
                    default:
                        intent.setClass(MyCourseActivity.this, CourseDetails96kSystemActivity.class);
                        break;
                }
                // Every target gets the id under the same key, "courseId".
                intent.putExtra("courseId", course.getId());
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.back_layout)
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        getCourses();
    }

    @Override
    public void onLoadMore() {
        currentPage++;
        getCourses();
    }

    private void getCourses() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(userId));
        map.put("page.currentPage", String.valueOf(currentPage));
        OkHttpUtils.post().params(map).url(Address.MY_COURSE).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Undoes load-more's advance: a failed page 3 leaves currentPage at 2, so the next
                // load-more asks for page 3 again. Page 1 is never lowered.
                if (currentPage > 1) {
                    currentPage--;
                }
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }

            @Override
            public void onResponse(PublicEntity response, int id) {
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                if (response.isSuccess()) {
                    if (currentPage == 1) {
                        // Page 1 replaces all courses; later pages are appended.
                        adapter.setNewData(response.getEntity().getCourseList());
                    } else {
                        adapter.addData(response.getEntity().getCourseList());
                    }
                    // With 3 pages in total, load-more stays on through page 2 and turns off on
                    // page 3.
                    swipeToLoadLayout.setLoadMoreEnabled(response.getEntity().getPage().getTotalPageSize() > currentPage);
                    // Runs only on a successful reply, so a failed one leaves the empty view as it
                    // was. An empty page 1 gives 0 items and shows it.
                    myCourseIsShow.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                }
            }
        });
    }
}
