/*
 * Shows one teacher, taken from the "publicEntity" extra, with a career text that opens and
 * closes, and below it the teacher's courses loaded page by page. The header is filled once in
 * initComponent. getCourses posts teacherId and currentPage and then fills HomeListAdapter,
 * replacing on page 1 and appending after that. Load-more shows a progress bar and waits
 * TimeConstant.REFRSHMAXTIME before asking. The footer text and icon say whether more pages
 * remain.
 */
package com.talrivel.ruizhihongyang;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talrivel.adapter.HomeListAdapter;
import com.talrivel.base.BaseActivity;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.entity.TeacherEntity;
import com.talrivel.utils.Address;
import com.talrivel.utils.GlideUtil;
import com.talrivel.utils.TimeConstant;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * 讲师详情: the teacher ("publicEntity", a TeacherEntity) with an intro that opens and closes, and
 * the teacher's courses page by page with pull to refresh and load more.
 */
public class TeacherDeatailsActivity extends BaseActivity {
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.teacher_image)
    ImageView teacherImage;
    @BindView(R.id.teacher_name)
    TextView teacherName;
    @BindView(R.id.teacher_title)
    TextView teacherTitle;
    @BindView(R.id.open_content)
    ImageView openContent;
    @BindView(R.id.teacher_jianjie)
    TextView teacherJianjie;
    @BindView(R.id.teacher_content)
    TextView teacherContent;
    @BindView(R.id.teacher_content_more)
    TextView teacherContentMore;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.ivSuccess)
    ImageView ivSuccess;
    @BindView(R.id.tvLoadMore)
    TextView tvLoadMore;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    /**
     * Set from the intent in initComponent. getCourses reads its id, so it must be set before the
     * first request.
     */
    private TeacherEntity teacher;
    private final HomeListAdapter adapter = new HomeListAdapter();
    /**
     * A 1-based page number that getCourses sends. onRefresh resets it, onLoadMore raises it and
     * network errors lower it.
     */
    private int currentPage = 1;

    @Override
    protected int initContentView() {
        return R.layout.activity_teacher_deatails;
    }

    @Override
    protected void initComponent() {
        // A missing extra leaves teacher null, and the next line then throws. An extra of another
        // type fails the cast.
        teacher = (TeacherEntity) getIntent().getSerializableExtra("publicEntity");
        titleText.setText("讲师详情");
        teacherName.setText(teacher.getName());
        teacherTitle.setText(teacher.getEducation());
        GlideUtil.loadCircleHeadImage(this, Address.IMAGE_NET + teacher.getPicPath(), teacherImage);
        // A null career becomes an empty string before parsing. Both the short and the full text
        // views get the same text; only which one is visible changes.
        CharSequence career = Html.fromHtml(teacher.getCareer() == null ? "" : teacher.getCareer());
        teacherContent.setText(career);
        teacherContentMore.setText(career);
        swipeTarget.setLayoutManager(new LinearLayoutManager(this));
        swipeTarget.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        getCourses();
    }

    @Override
    protected void addListener() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    /** The teacher's courses, page currentPage. */
    private void getCourses() {
        OkHttpUtils.post().addParams("teacherId", String.valueOf(teacher.getId()))
                .addParams("page.currentPage", String.valueOf(currentPage))
                .url(Address.MAINCOURSE).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // After a network error the page goes back to the one before the load-more, never
                // below 1.
                if (currentPage > 1) {
                    currentPage--;
                }
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                // This hides the bar that onLoadMore showed, on error as well as on success.
                progressbar.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(PublicEntity response, int id) {
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                progressbar.setVisibility(View.GONE);
                if (!response.isSuccess()) {
                    return;
                }
                // Page 1 replaces the adapter's data, so a refresh drops pages already loaded.
                // Later pages are appended.
                if (currentPage == 1) {
                    adapter.setNewData(response.getEntity().getCourseList());
                } else {
                    adapter.addData(response.getEntity().getCourseList());
                }
                // There is more only while totalPageSize is above currentPage. With 3 pages, page
                // 3 sets more to false, which shows the done icon and "没有更多了".
                boolean more = response.getEntity().getPage().getTotalPageSize() > currentPage;
                swipeToLoadLayout.setLoadMoreEnabled(more);
                ivSuccess.setVisibility(more ? View.GONE : View.VISIBLE);
                tvLoadMore.setText(more ? "上拉加载更多" : "没有更多了");
            }
        });
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        getCourses();
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the delayed request, so getCourses reads the new number when
        // it runs after REFRSHMAXTIME.
        currentPage++;
        progressbar.setVisibility(View.VISIBLE);
        // The request is posted with a delay, not called at once, so a test or caller must let
        // that delay pass before the request goes out.
        swipeToLoadLayout.postDelayed(this::getCourses, TimeConstant.REFRSHMAXTIME);
    }

    @OnClick({R.id.back_layout, R.id.open_content})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.back_layout) {
            finish();
        } else {
            // open means the full text is showing now. The tap swaps to the other text view, and
            // the arrow stays rotated 180 while the full text shows.
            boolean open = teacherContentMore.getVisibility() == View.VISIBLE;
            teacherContentMore.setVisibility(open ? View.GONE : View.VISIBLE);
            teacherContent.setVisibility(open ? View.VISIBLE : View.GONE);
            openContent.setRotation(open ? 0 : 180);
        }
    }
}
