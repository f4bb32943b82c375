/*
 * Shows the user's coupons in a paged list with pull-to-refresh and load-more, using data from
 * Address.GET_USER_COUPON requested with type 1. currentPage is shared by the refresh listener,
 * the load-more listener and the request callbacks. Refresh resets it to 1 and load-more
 * increments it before requesting. The callback reads it to decide whether to replace or append
 * rows. Each response is filtered to entries with status 1 or 5 before it reaches CouponAdapter,
 * and the server's total page count then sets the adapter's load-more state.
 */
package com.talrivel.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.adapter.CouponAdapter;
import com.talrivel.base.BaseFragment;
import com.talrivel.entity.CouponEntity;
import com.talrivel.entity.PageEntity;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.ruizhihongyang.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.SharedPreferencesUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 可用优惠卷
 *
 */
public class AvailableCouponFragment extends BaseFragment {
    @BindView(R.id.usable_refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.usable_list_view)
    RecyclerView listView;

    /**
     * One-based page counter; while it is 1, the next successful response replaces the adapter's
     * data instead of appending to it.
     */
    private int currentPage = 1;
    private CouponAdapter listAdapter;

    @Override
    protected int initContentView() {
        return R.layout.avliable_fragment;
    }

    @Override
    protected void initComponent() {
        refreshLayout.setColorSchemeResources(R.color.color_main);
        listView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        // The adapter must exist before addListener runs, because that method registers the
        // load-more listener on it.
        listAdapter = new CouponAdapter();
        listView.setAdapter(listAdapter);
    }

    @Override
    protected void initData() {
        // Shows the spinner for the first request; both callbacks turn it off.
        refreshLayout.setRefreshing(true);
        getAvailableCouponData(currentPage);
    }

    @Override
    protected void addListener() {
        listAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request so the callback sees the page being loaded;
                // onError undoes the increment.
                currentPage++;
                getAvailableCouponData(currentPage);
            }
        }, listView);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                getAvailableCouponData(currentPage);
            }
        });
    }

    private void getAvailableCouponData(int pageNo) {
        Map<String, String> map = new HashMap<>();
        // The user id is read from shared preferences, with 0 passed as the default.
        map.put("userId", String.valueOf(SharedPreferencesUtils.getParam(requireActivity(), "userId", 0)));
        map.put("page.currentPage", String.valueOf(pageNo));
        map.put("type", String.valueOf(1));
        OkHttpUtils.post().params(map).url(Address.GET_USER_COUPON).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                refreshLayout.setRefreshing(false);
                // Rolls back a failed load-more so the same page is asked for again. For example,
                // if page 3 fails, currentPage returns to 2 and the next load-more requests page
                // 3.
                if (currentPage > 1) currentPage--;
                listAdapter.loadMoreFail();
                listAdapter.setEmptyView(R.layout.empty_coupon_layout, listView);
            }

            @Override
            public void onResponse(PublicEntity response, int id) {
                refreshLayout.setRefreshing(false);
                try {
                    if (response.isSuccess()) {
                        PageEntity page = response.getEntity().getPage();
                        List<CouponEntity> newList = new ArrayList<>();
                        for (CouponEntity datum : response.getEntity().getCouponList()) {
                            // Only statuses 1 and 5 are kept, so a page may add fewer rows than
                            // the server returned, or none at all.
                            if (datum.getStatus() == 1 || datum.getStatus() == 5) {
                                newList.add(datum);
                            }
                        }
                        if (currentPage == 1) {
                            listAdapter.setNewData(newList);
                        } else {
                            listAdapter.addData(newList);
                        }
                        // With 3 total pages, a response for page 2 calls loadMoreComplete so more
                        // can load, and one for page 3 calls loadMoreEnd.
                        if (page.getTotalPageSize() > currentPage) {
                            listAdapter.loadMoreComplete();
                        } else {
                            listAdapter.loadMoreEnd();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after every response, successful or not, so an empty list shows the
                // empty-coupon layout.
                listAdapter.setEmptyView(R.layout.empty_coupon_layout, listView);
            }
        });
    }

}
