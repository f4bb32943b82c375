/*
 * Fills three areas from one request, search(), which sends the stored user id and the trimmed
 * keyword: the group RecyclerView, the course list and the article list. search() runs on every
 * onResume, on the confirm button and after a successful join, so the groups are reloaded from the
 * server each time. The activity implements OnTwoItemClickListener, whose two callbacks open or
 * join the group at a position of groupAdapter. Course taps pick a detail screen by sellType.
 */
package com.talrivel.community;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.adapter.ArticleListAdapter;
import com.talrivel.adapter.GroupListAdapter;
import com.talrivel.adapter.HomeIndicatorsListviewAdapter;
import com.talrivel.base.BaseActivity;
import com.talrivel.community.interfaceUtils.OnTwoItemClickListener;
import com.talrivel.course.CourseDetails96kActivity;
import com.talrivel.course.CourseDetails96kLineActivity;
import com.talrivel.course.CourseDetails96kSystemActivity;
import com.talrivel.entity.CommunityEntity;
import com.talrivel.entity.CommunityEntityCallback;
import com.talrivel.entity.EntityCourse;
import com.talrivel.live2.activity.JLLiveDetailsActivity;
import com.talrivel.ruizhihongyang.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.IToast;
import com.talrivel.utils.SharedPreferencesUtils;
import com.talrivel.widget.NoScrollListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Community search: the groups (all of them before a search), which open or can be joined, and
 * for a keyword the courses and articles found, each part hidden when it found nothing.
 */
public class CommunitySearch extends BaseActivity implements OnTwoItemClickListener {

    @BindView(R.id.ed_search)
    EditText edSearch;
    /**
     * This id comes from the live SDK's R class, not the app's.
     */
    @BindView(bokecc.livesdk.R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.lv_kecheng)
    NoScrollListView lvKecheng;
    @BindView(R.id.show_course_linear)
    LinearLayout showCourseLinear;
    @BindView(R.id.lv_wenzhang)
    NoScrollListView lvWenzhang;
    @BindView(R.id.show_article_linear)
    LinearLayout showArticleLinear;
    @BindView(R.id.layout_search_ing)
    LinearLayout layoutSearchIng;
    @BindView(R.id.lv_search)
    RecyclerView lvSearch;
    @BindView(R.id.layout_search)
    LinearLayout layoutSearch;

    private GroupListAdapter groupAdapter;
    /**
     * Final and refilled in place on each reply, after which courseAdapter is notified; articles
     * are kept the same way.
     */
    private final List<EntityCourse> courses = new ArrayList<>();
    private final List<CommunityEntity.ArticleBean> articles = new ArrayList<>();
    private HomeIndicatorsListviewAdapter courseAdapter;
    private ArticleListAdapter articleAdapter;
    /**
     * Read once in initComponent. It is -1 when no user id is stored and is sent as is.
     */
    private int userId;

    @Override
    protected int initContentView() {
        return R.layout.activity_community_search;
    }

    @Override
    protected void initComponent() {
        userId = (int) SharedPreferencesUtils.getParam(this, "userId", -1);
        lvSearch.setLayoutManager(new LinearLayoutManager(this));
        groupAdapter = new GroupListAdapter(this);
        lvSearch.setAdapter(groupAdapter);
        courseAdapter = new HomeIndicatorsListviewAdapter(this, courses);
        lvKecheng.setAdapter(courseAdapter);
        articleAdapter = new ArticleListAdapter(this, articles);
        lvWenzhang.setAdapter(articleAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on the first resume after creation, so groups show before any keyword is
        // typed, and reloads them when the user comes back to this screen.
        search();
    }

    private void search() {
        // Captured before the request, so the reply is judged by the keyword that was sent, not by
        // later typing.
        final String keyword = edSearch.getText().toString().trim();
        OkHttpUtils.post().addParams("userId", String.valueOf(userId)).addParams("keyword", keyword)
                .url(Address.COMMUNITY_SEARCH).build().execute(new CommunityEntityCallback() {
            // A failed request leaves all lists and areas as they were and shows no message.
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(CommunityEntity response, int id) {
                // A refused reply likewise changes nothing.
                if (!response.isSuccess()) {
                    return;
                }
                // Groups are handed to the adapter whole, while courses and articles are copied
                // into this activity's lists.
                groupAdapter.setNewData(response.getEntity().getGroupList());
                layoutSearch.setVisibility(groupAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
                courses.clear();
                courses.addAll(response.getEntity().getCourseList());
                courseAdapter.notifyDataSetChanged();
                articles.clear();
                articles.addAll(response.getEntity().getArticleList());
                articleAdapter.notifyDataSetChanged();
                showCourseLinear.setVisibility(courses.isEmpty() ? View.GONE : View.VISIBLE);
                showArticleLinear.setVisibility(articles.isEmpty() ? View.GONE : View.VISIBLE);
                // Uses the captured keyword, so an empty search hides this area even if results
                // came back.
                layoutSearchIng.setVisibility(keyword.isEmpty() ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    protected void addListener() {
        lvKecheng.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EntityCourse course = courses.get(position);
                Intent intent = new Intent().putExtra("courseId", course.getId());
                // Routes by sellType: LIVE opens the live page, PACKAGE and LIVE_SYSTEM share the
                // system page, OFFLINE opens the offline page, and any other value opens the
                // default course page. For example, "PACKAGE" falls through to the LIVE_SYSTEM
                // branch.
                switch (course.getSellType()) {
                    case "LIVE":
                        intent.setClass(CommunitySearch.this, JLLiveDetailsActivity.class);
                        break;
                    case "PACKAGE":
                    case "LIVE_SYSTEM":
                        intent.setClass(CommunitySearch.this, CourseDetails96kSystemActivity.class);
                        break;
                    case "OFFLINE":
                        intent.setClass(CommunitySearch.this, CourseDetails96kLineActivity.class);
                        break;
                    default:
                        intent.setClass(CommunitySearch.this, CourseDetails96kActivity.class);
                        break;
                }
                startActivity(intent);
            }
        });
    }

    @Override
    public void OnItemClickListener(int position) {
        // The id is read from groupAdapter's current data at tap time.
        startActivity(new Intent(this, GroupDetailActivity.class).putExtra("groupId", groupAdapter.getItem(position).getId()));
    }

    @Override
    public void OnItemJoinClickListener(int position) {
        OkHttpUtils.post().addParams("userId", String.valueOf(userId)).addParams("groupId", String.valueOf(groupAdapter.getItem(position).getId()))
                .url(Address.COMMUNITY_JOIN).build().execute(new CommunityEntityCallback() {
            // A failed join shows nothing and keeps the list.
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(CommunityEntity response, int id) {
                // The server's message shows either way. Only a success reruns the search,
                // reloading the groups so the joined one shows its new state.
                IToast.show(CommunitySearch.this, response.getMessage());
                if (response.isSuccess()) {
                    search();
                }
            }
        });
    }

    @OnClick({bokecc.livesdk.R.id.tv_cancel, R.id.tv_sure})
    public void onViewClicked(View view) {
        // Only tv_sure and tv_cancel are bound, so any view but tv_sure closes the screen.
        if (view.getId() == R.id.tv_sure) {
            search();
        } else {
            finish();
        }
    }
}
