/*
 * Loads the news page by page from NEWS_LIST into articles, which NewsAdapter holds by reference.
 * lazyInit starts getNews with currentPage as it stands; refresh sets it to 1, and load-more
 * advances it before the request. The callback replaces or extends the list, turns load-more on or
 * off by the total page count, and shows the background when nothing is listed.
 */
package com.talrivel.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talrivel.adapter.NewsAdapter;
import com.talrivel.base.BaseFragment;
import com.talrivel.entity.CommunityEntity;
import com.talrivel.entity.CommunityEntityCallback;
import com.talrivel.ruizhihongyang.R;
import com.talrivel.utils.Address;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 资讯: the news articles, newest first, with pull-to-refresh and load-more; an empty list shows
 * the background text.
 */
public class InformationFragment extends BaseFragment {

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.show_background)
    LinearLayout showBackground;

    /**
     * Shared with NewsAdapter and changed in place, so notifyDataSetChanged shows every change.
     */
    private final List<CommunityEntity.ArticleBean> articles = new ArrayList<>();
    private NewsAdapter adapter;
    private int currentPage = 1;

    @Override
    protected int initContentView() {
        return R.layout.fragment_information;
    }

    @Override
    protected void initComponent() {
        swipeTarget.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new NewsAdapter(articles);
        swipeTarget.setAdapter(adapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void lazyInit(boolean isFirst) {
        // isFirst is not checked, so each call requests currentPage as it stands.
        getNews();
    }

    private void getNews() {
        OkHttpUtils.post().addParams("page.currentPage", String.valueOf(currentPage)).url(Address.NEWS_LIST).build().execute(new CommunityEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Rolls back the page that load-more advanced: a failed page 3 leaves currentPage
                // at 2, and a failed refresh stays on page 1.
                if (currentPage > 1) currentPage--;
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }

            @Override
            public void onResponse(CommunityEntity response, int id) {
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                if (response.isSuccess()) {
                    // Page 1 replaces the articles; later pages are appended.
                    if (currentPage == 1) {
                        articles.clear();
                    }
                    articles.addAll(response.getEntity().getArticleList());
                    adapter.notifyDataSetChanged();
                    // With 5 pages in total, load-more stays on through page 4 and turns off on
                    // page 5.
                    swipeToLoadLayout.setLoadMoreEnabled(response.getEntity().getPage().getTotalPageSize() > currentPage);
                }
                // Checked even on a failed reply, so an empty list always shows the background.
                showBackground.setVisibility(articles.isEmpty() ? View.VISIBLE : View.GONE);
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
        getNews();
    }

    @Override
    public void onLoadMore() {
        currentPage++;
        getNews();
    }
}
