/*
 * Shows a paged list of the user's materials with pull-to-refresh and load-more, fetched by POST
 * from Address.MY_MATERIAL. initComponent reads userId from preferences and requests page 1; each
 * successful response appends its rows to list, which the adapter wraps directly, and turns
 * load-more on or off by comparing the page with the total page count. onRefresh clears list and
 * starts again at page 1, while onLoadMore bumps currentPage before a delayed request. Tapping a
 * row opens MallProfileDetalieActivity with that row's id.
 */
package com.talrivel.ruizhihongyang;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talrivel.adapter.MyMaterialAdapter;
import com.talrivel.base.BaseActivity;
import com.talrivel.entity.MaterialEntity;
import com.talrivel.utils.Address;
import com.talrivel.utils.MyMaterial;
import com.talrivel.utils.SharedPreferencesUtils;
import com.talrivel.utils.TimeConstant;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class MyProfileActivity extends BaseActivity {
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.swipe_target)
    ListView listview;
    @BindView(R.id.null_layout)
    LinearLayout nullLayout;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    private int userId;
    /**
     * Pages start at 1; onError steps this back after a failed load-more.
     */
    private int currentPage = 1;

    private List<MaterialEntity.EntityBean.OrderDetailsLibraryListBean> list;
    /**
     * Replaced by each successful response and read only right after being set.
     */
    List<MaterialEntity.EntityBean.OrderDetailsLibraryListBean> tempList;

    private MyMaterialAdapter adapter;

    @Override
    protected int initContentView() {
        return R.layout.activity_my_profile;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {
        titleText.setText("我的资料");
        // Falls back to -1 when no userId is stored, and that -1 is still sent with the request;
        // the cast assumes the stored value is an Integer.
        userId = (Integer) SharedPreferencesUtils.getParam(MyProfileActivity.this, "userId", -1);
        list = new ArrayList<>();
        getMyMaterial(userId, currentPage);
    }

    @Override
    protected void addListener() {
        // Passing this needs the activity to serve as both listeners, which onRefresh and
        // onLoadMore below provide.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(MyProfileActivity.this, MallProfileDetalieActivity.class);
                // position indexes list directly because the adapter was built on that same list
                // instance.
                intent.putExtra("ProfileId", list.get(position).getId());
                startActivity(intent);
            }
        });
    }

    /**
     * The currentPage parameter shadows the field, so the callbacks reach the field through
     * MyProfileActivity.this to compare it with the page this request asked for.
     */
    public void getMyMaterial(int userId, final int currentPage) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("page.currentPage", String.valueOf(currentPage));
        map.put("userId", String.valueOf(userId));

        OkHttpUtils.post().params(map).url(Address.MY_MATERIAL).build().execute(new MyMaterial() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Both indicators are stopped whichever gesture started the request.
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                // Rolls back only a failed load-more whose page is still current: failing page 3
                // while the field is 3 sets it to 2, but if a refresh reset the field to 1 in the
                // meantime it stays 1.
                if (currentPage > 1 && MyProfileActivity.this.currentPage == currentPage) {
                    MyProfileActivity.this.currentPage = currentPage - 1;
                }
            }

            @Override
            public void onResponse(MaterialEntity entity, int id) {
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                try {
                    if (entity.isSuccess()) {
                        // With 3 total pages, loading page 3 disables load-more, while page 2
                        // leaves it enabled.
                        if (entity.getEntity().getPage().getTotalPageSize() <= currentPage) {
                            swipeToLoadLayout.setLoadMoreEnabled(false);
                        } else {
                            swipeToLoadLayout.setLoadMoreEnabled(true);
                        }
                        tempList = entity.getEntity().getOrderDetailsLibraryList();
                        if (tempList != null && tempList.size() > 0) {
                            // Rows are appended, so a refresh has to clear list first or page 1
                            // would appear twice.
                            list.addAll(tempList);
                            if (adapter == null) {
                                // The adapter is made once, on the first non-empty page; later
                                // pages only notify it because list is the same object it holds.
                                adapter = new MyMaterialAdapter(MyProfileActivity.this, list);
                                listview.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                            listview.setEmptyView(nullLayout);
                        }
                        // This check also runs when the page came back empty, so an empty first
                        // page shows nullLayout.
                        if (list.size() > 0) {
                            nullLayout.setVisibility(View.GONE);
                        } else {
                            nullLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        list.clear();
        // Notifying at once stops the list view from showing the cleared rows until the reload
        // answers.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        getMyMaterial(userId, currentPage);
    }

    @Override
    public void onLoadMore() {
        // The page number goes up before the delayed request runs; a failed load-more request
        // steps it back so the next attempt asks for that page again.
        currentPage++;
        swipeToLoadLayout.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        // currentPage is the field's value when the delayed task runs, not when it
                        // was posted.
                        getMyMaterial(userId, currentPage);
                    }
                }
                , TimeConstant.REFRSHMAXTIME
        );
    }
}
