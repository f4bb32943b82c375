/*
 * Shows a paged list of the user's coupons with pull-to-refresh and load-more. initComponent
 * creates the adapter that addListener and the request callbacks use, so it must run first.
 * initData, the refresh listener and the load-more listener set the shared currentPage and post
 * the same request. The callback keeps only entries with status 2, 3 or 4, replaces or appends
 * them depending on currentPage, and sets the adapter's load-more state from the server's total
 * page count.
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

public class PastCouponFragment extends BaseFragment {

    @BindView(R.id.past_refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.past_list_view)
    RecyclerView listView;

    /**
     * One-based page last requested; the callbacks read this field, not the pageNum argument, to
     * choose between replacing and appending.
     */
    private int currentPage = 1;
    private CouponAdapter listAdapter;

    @Override
    protected int initContentView() {
        return R.layout.frg_past_coupon;
    }

    @Override
    protected void initComponent() {
        refreshLayout.setColorSchemeResources(R.color.color_main);
        listView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        listAdapter = new CouponAdapter();
        listView.setAdapter(listAdapter);
    }

    @Override
    protected void initData() {
        // Shows the spinner for the first load, since no swipe gesture started it.
        refreshLayout.setRefreshing(true);
        getAvailableCouponData(currentPage);
    }

    @Override
    protected void addListener() {
        listAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advanced before the request; onError steps it back if the request fails.
                currentPage++;
                getAvailableCouponData(currentPage);
            }
        }, listView);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the response replace the list instead of appending to it.
                currentPage = 1;
                getAvailableCouponData(currentPage);
            }
        });
    }

    private void getAvailableCouponData(int pageNum) {
        Map<String, String> map = new HashMap<>();
        // Falls back to 0 when no userId is stored, and sends it as text like every other
        // parameter.
        map.put("userId", String.valueOf(SharedPreferencesUtils.getParam(requireActivity(), "userId", 0)));
        map.put("page.currentPage", String.valueOf(pageNum));
        // This fragment sends type 1; the voucher fragment posts the same request with 2.
        map.put("type", String.valueOf(1));
        OkHttpUtils.post().params(map).url(Address.GET_USER_COUPON).build().execute(new PublicEntityCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                refreshLayout.setRefreshing(false);
                // Undoes the load-more increment so a retry asks for the same page; a failed
                // refresh stays at page 1.
                if (currentPage > 1) currentPage--;
                listAdapter.loadMoreFail();
                // The empty layout is shown only while the adapter holds no items.
                listAdapter.setEmptyView(R.layout.empty_coupon_layout, listView);
            }

            @Override
            public void onResponse(PublicEntity response, int id) {
                refreshLayout.setRefreshing(false);
                // Exceptions such as a missing entity, page or list are only logged; the empty
                // view below is set regardless.
                try {
                    // An unsuccessful response changes neither the list nor the load-more state.
                    if (response.isSuccess()) {
                        PageEntity pageEntity = response.getEntity().getPage();
                        List<CouponEntity> resList = new ArrayList<>();
                        for (CouponEntity couponEntity : response.getEntity().getCouponList()) {
                            // Only entries with status 2, 3 or 4 are kept, so a page may add fewer
                            // rows than the server sent; if all ten entries on a page have other
                            // statuses, nothing is added.
                            if ((couponEntity.getStatus() == 2) || (couponEntity.getStatus() == 3) || (couponEntity.getStatus() == 4)) {
                                resList.add(couponEntity);
                            }
                        }
                        if (currentPage == 1) {
                            listAdapter.setNewData(resList);
                        } else {
                            listAdapter.addData(resList);
                        }
                        // With 3 total pages, currentPage 2 leaves load-more enabled, while
                        // currentPage 3 ends it.
                        if (pageEntity.getTotalPageSize() > currentPage) {
                            listAdapter.loadMoreComplete();
                        } else {
                            listAdapter.loadMoreEnd();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after both success and failure branches, so an empty result still shows the
                // placeholder.
                listAdapter.setEmptyView(R.layout.empty_coupon_layout, listView);
            }
        });
    }
}
