/*
 * Shows a paged, pull-to-refresh list of the user's vouchers, fetched from the coupon endpoint
 * with type 2, keeping only entries whose status is 2. initComponent creates the adapter,
 * addListener wires load-more and swipe-refresh to it, and initData makes the first request. Every
 * trigger calls getUsedCouponData, and the field currentPage, shared with the callbacks, picks
 * between replacing and appending. The callbacks stop the spinner, update the adapter's load-more
 * state and set the empty view.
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

public class UsedVoucherFragment extends BaseFragment {

    @BindView(R.id.used_refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.used_list_view)
    RecyclerView listView;

    /**
     * Built in initComponent; addListener and both callbacks need it, so initComponent must run
     * before them.
     */
    private CouponAdapter listAdapter;
    /**
     * Page of the most recent request, starting at 1; the response handler reads this field, not
     * the page argument.
     */
    private int currentPage = 1;

    @Override
    protected int initContentView() {
        return R.layout.frg_used_voucher;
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
        // The first load shows the spinner itself, since setting it from code does not call
        // onRefresh.
        refreshLayout.setRefreshing(true);
        getUsedCouponData(currentPage);
    }

    @Override
    protected void addListener() {
        listAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Moved forward before the request so the response sees the new page; onError
                // moves it back.
                currentPage++;
                getUsedCouponData(currentPage);
            }
        }, listView);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                getUsedCouponData(currentPage);
            }
        });
    }

    private void getUsedCouponData(int page) {
        Map<String, String> map = new HashMap<>();
        // The stored user id, or 0 if none was saved, is posted as a string.
        map.put("userId", String.valueOf(SharedPreferencesUtils.getParam(requireActivity(), "userId", 0)));
        map.put("page.currentPage", String.valueOf(page));

        map.put("type", String.valueOf(2));

        OkHttpUtils.post().params(map).url(Address.GET_USER_COUPON).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                refreshLayout.setRefreshing(false);
                // Restores the page after a failed load-more; a failed first load stays at 1.
                if (currentPage > 1) currentPage--;
                listAdapter.loadMoreFail();
                listAdapter.setEmptyView(R.layout.empty_coupon_layout, listView);
            }

            @Override
            public void onResponse(PublicEntity entity, int id) {
                refreshLayout.setRefreshing(false);
                try {
                    if (entity.isSuccess()) {
                        PageEntity pageEntity = entity.getEntity().getPage();
                        List<CouponEntity> data = new ArrayList<>();
                        // Only status-2 entries survive, so 3 of 8 returned entries give 3 rows,
                        // and a page with none adds nothing but is still counted.
                        for (CouponEntity couponEntity : entity.getEntity().getCouponList()) {
                            if (couponEntity.getStatus() == 2) {
                                data.add(couponEntity);
                            }
                        }

                        // The first page, from initData or a refresh, replaces the list; any later
                        // page is appended.
                        if (currentPage == 1) {
                            listAdapter.setNewData(data);
                        } else {
                            listAdapter.addData(data);
                        }

                        // For 4 total pages, page 3 calls loadMoreComplete so page 4 can still be
                        // requested, and page 4 calls loadMoreEnd so load-more stops.
                        if (pageEntity.getTotalPageSize() > currentPage) {
                            listAdapter.loadMoreComplete();
                        } else {
                            listAdapter.loadMoreEnd();
                        }
                    }
                } catch (Exception e) {
                    // Exceptions while reading the response are printed only; the current list is
                    // kept.
                    e.printStackTrace();
                }
                // Applied after each response, so an empty list shows the empty-coupon layout.
                listAdapter.setEmptyView(R.layout.empty_coupon_layout, listView);
            }
        });
    }
}
