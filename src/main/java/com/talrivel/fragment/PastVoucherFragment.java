/*
 * Lists the user's vouchers one page at a time, with pull-to-refresh and load-more. The adapter is
 * created in initComponent, and addListener and the callbacks depend on it. Every load goes
 * through getAvailableCouponData, and the shared currentPage decides whether the response replaces
 * the list or extends it. Entries with status 2, 3 or 4 are kept, and the server's total page
 * count decides whether more pages can load.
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

public class PastVoucherFragment extends BaseFragment {

    @BindView(R.id.past_refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.past_list_view)
    RecyclerView listView;

    /**
     * Page number starting at 1; onResponse reads this field rather than the argument to choose
     * replace or append.
     */
    private int currentPage = 1;
    private CouponAdapter listAdapter;

    @Override
    protected int initContentView() {
        return R.layout.frg_past_voucher;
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
        // Turns the spinner on for the initial load, which no swipe triggered.
        refreshLayout.setRefreshing(true);
        getAvailableCouponData(currentPage);
    }

    @Override
    protected void addListener() {
        listAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request and undone in onError if the request fails.
                currentPage++;
                getAvailableCouponData(currentPage);
            }
        }, listView);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page 1 makes the response replace the current items.
                currentPage = 1;
                getAvailableCouponData(currentPage);
            }
        });
    }

    private void getAvailableCouponData(int pageNum) {
        Map<String, String> map = new HashMap<>();
        // A missing stored userId is sent as 0.
        map.put("userId", String.valueOf(SharedPreferencesUtils.getParam(requireActivity(), "userId", 0)));
        map.put("page.currentPage", String.valueOf(pageNum));
        // Type 2 here, against 1 in the coupon fragment; the endpoint and parameters are otherwise
        // the same.
        map.put("type", String.valueOf(2));
        OkHttpUtils.post().params(map).url(Address.GET_USER_COUPON).build().execute(new PublicEntityCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                refreshLayout.setRefreshing(false);
                // Rolls back the page advance; a failed refresh stays at page 1.
                if (currentPage > 1) currentPage--;
                listAdapter.loadMoreFail();
                // The empty layout only appears when the adapter has no items.
                listAdapter.setEmptyView(R.layout.empty_coupon_layout, listView);
            }

            @Override
            public void onResponse(PublicEntity response, int id) {
                refreshLayout.setRefreshing(false);
                // A null entity, page or list throws inside this block and is only logged; the
                // empty view is still set.
                try {
                    // On failure, the items and load-more state are left as they were.
                    if (response.isSuccess()) {
                        PageEntity pageEntity = response.getEntity().getPage();
                        List<CouponEntity> resList = new ArrayList<>();
                        for (CouponEntity couponEntity : response.getEntity().getCouponList()) {
                            // Drops every entry whose status is not 2, 3 or 4; a page of five
                            // entries with two such statuses adds two rows.
                            if ((couponEntity.getStatus() == 2) || (couponEntity.getStatus() == 3) || (couponEntity.getStatus() == 4)) {
                                resList.add(couponEntity);
                            }
                        }
                        if (currentPage == 1) {
                            listAdapter.setNewData(resList);
                        } else {
                            listAdapter.addData(resList);
                        }
                        // For example, with 4 total pages, page 3 keeps load-more enabled and page
                        // 4 ends it.
                        if (pageEntity.getTotalPageSize() > currentPage) {
                            listAdapter.loadMoreComplete();
                        } else {
                            listAdapter.loadMoreEnd();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Set on every response, so a first page with nothing kept shows the placeholder.
                listAdapter.setEmptyView(R.layout.empty_coupon_layout, listView);
            }
        });
    }
}
