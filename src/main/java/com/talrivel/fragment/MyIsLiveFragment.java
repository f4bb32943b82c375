/*
 * Lists the user's live lessons of one kind, chosen by liveType, from MY_LIVE_LIST into a list
 * shared with MyLiveAdapter. Subclasses override liveType and emptyText and keep the same paging,
 * empty text and click handling. Refresh asks for page 1. Load-more advances the page before the
 * request, errors roll it back, and the reply replaces or extends the list. The fragment itself is
 * the refresh, load-more and item-click listener.
 */
package com.talrivel.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talrivel.adapter.MyLiveAdapter;
import com.talrivel.base.BaseFragment;
import com.talrivel.entity.MyLiveEntity;
import com.talrivel.entity.MyLiveEntityCallback;
import com.talrivel.live2.activity.JLLiveDetailsActivity;
import com.talrivel.ruizhihongyang.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.SharedPreferencesUtils;
import com.talrivel.widget.NoScrollListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 直播中: the lessons of the user's live courses that are live now, with pull-to-refresh and
 * load-more; a lesson opens its live course. MyLivePreviewFragment and MyToReviewFragment list the
 * coming and the finished ones the same way.
 */
public class MyIsLiveFragment extends BaseFragment {

    @BindView(R.id.record_list_view)
    NoScrollListView recordListView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.null_text)
    TextView nullText;

    private final List<MyLiveEntity.LiveBean> list = new ArrayList<>();
    private MyLiveAdapter adapter;
    private int currentPage = 1;

    /** The lessons listed: 1 live now, 2 coming, 3 to review. */
    protected int liveType() {
        return 1;
    }

    /**
     * Text for nullText when nothing is listed. initComponent sets it once.
     */
    protected String emptyText() {
        return "暂无正在直播的课程";
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_my_live;
    }

    @Override
    protected void initComponent() {
        nullText.setText(emptyText());
        adapter = new MyLiveAdapter(getActivity(), list);
        recordListView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void lazyInit(boolean isFirst) {
        // Each lazyInit requests currentPage as it stands.
        getLiveList();
    }

    private void getLiveList() {
        // Passes -1 as the default when no "userId" is stored.
        int userId = (int) SharedPreferencesUtils.getParam(getActivity(), "userId", -1);
        // "type" carries liveType(), so this one request also serves the subclasses.
        OkHttpUtils.post().addParams("userId", String.valueOf(userId)).addParams("type", String.valueOf(liveType()))
                .addParams("page.currentPage", String.valueOf(currentPage))
                .url(Address.MY_LIVE_LIST).build().execute(new MyLiveEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Rolls back the page load-more advanced, so the next load-more asks for the same
                // page again; a failed refresh stays on page 1.
                if (currentPage > 1) currentPage--;
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }

            @Override
            public void onResponse(MyLiveEntity response, int id) {
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                if (response.isSuccess()) {
                    // Page 1 replaces the lessons; later pages are appended.
                    if (currentPage == 1) {
                        list.clear();
                    }
                    list.addAll(response.getEntity().getLiveList());
                    adapter.notifyDataSetChanged();
                    // Load-more is on while pages remain: on page 2 of 3 it stays on, and on page
                    // 3 it turns off.
                    swipeToLoadLayout.setLoadMoreEnabled(response.getEntity().getPage().getTotalPageSize() > currentPage);
                }
                // Checked even on a failed reply, so an empty list always shows the text.
                nullText.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    protected void addListener() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // Item taps come back to onItemClick below.
        recordListView.setOnItemClickListener(this);
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        getLiveList();
    }

    @Override
    public void onLoadMore() {
        currentPage++;
        getLiveList();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens JLLiveDetailsActivity with the lesson's course id, passed as "courseId".
        startActivity(new Intent(getActivity(), JLLiveDetailsActivity.class).putExtra("courseId", list.get(position).getCourseId()));
    }
}
