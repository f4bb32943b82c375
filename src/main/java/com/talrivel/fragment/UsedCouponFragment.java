/*
 * Shows a paged, pull-to-refresh list of the user's coupons, fetched from the coupon endpoint with
 * type 1, keeping only entries whose status is 2. initComponent builds the adapter, addListener
 * hooks load-more and swipe-refresh onto it, and initData starts the first request. All three go
 * through getAvailableCouponData, and the shared field currentPage decides in the callback whether
 * a page replaces or extends the list. The callbacks also stop the spinner, report load-more state
 * and attach the empty view.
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

public class UsedCouponFragment extends BaseFragment {

    @BindView(R.id.used_refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.used_list_view)
    RecyclerView listView;

    /**
     * Created in initComponent; addListener and the callbacks use it, so they rely on
     * initComponent having run first.
     */
    private CouponAdapter listAdapter;
    /**
     * One-based page of the latest request, which the callbacks read when the response arrives
     * rather than the page argument that was sent.
     */
    private int currentPage = 1;

    @Override
    protected int initContentView() {
        return R.layout.frg_used_coupon;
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
        // Calling setRefreshing does not fire onRefresh, so the spinner is shown by hand for the
        // first load.
        refreshLayout.setRefreshing(true);
        getAvailableCouponData(currentPage);
    }

    @Override
    protected void addListener() {
        listAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request so the callback sees the new page; onError steps it
                // back on failure.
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

    private void getAvailableCouponData(int page) {
        Map<String, String> map = new HashMap<>();
        // The saved user id, or 0 when none is stored, is sent as a string form field.
        map.put("userId", String.valueOf(SharedPreferencesUtils.getParam(requireActivity(), "userId", 0)));
        map.put("page.currentPage", String.valueOf(page));

        map.put("type", String.valueOf(1));

        OkHttpUtils.post().params(map).url(Address.GET_USER_COUPON).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                refreshLayout.setRefreshing(false);
                // Undoes the increment from load-more; a failed first load or refresh stays at 1.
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
                        // A page of 10 with 4 entries of status 2 adds 4 rows; a page with none
                        // adds nothing yet still counts as loaded.
                        for (CouponEntity couponEntity : entity.getEntity().getCouponList()) {
                            if (couponEntity.getStatus() == 2) {
                                data.add(couponEntity);
                            }
                        }

                        // Page 1, from the first load or a refresh, replaces the list; later pages
                        // are appended.
                        if (currentPage == 1) {
                            listAdapter.setNewData(data);
                        } else {
                            listAdapter.addData(data);
                        }

                        // With 3 pages in all, page 2 calls loadMoreComplete so scrolling can ask
                        // for page 3, while page 3 calls loadMoreEnd and stops further requests.
                        if (pageEntity.getTotalPageSize() > currentPage) {
                            listAdapter.loadMoreComplete();
                        } else {
                            listAdapter.loadMoreEnd();
                        }
                    }
                } catch (Exception e) {
                    // Any exception while reading the response is only printed and leaves the list
                    // as it was.
                    e.printStackTrace();
                }

                // Set after every response, so an empty list shows the empty-coupon layout.
                listAdapter.setEmptyView(R.layout.empty_coupon_layout, listView);
            }
        });
    }
}
