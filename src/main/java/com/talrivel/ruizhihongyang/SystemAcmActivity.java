/*
 * Lists the system announcements, loaded a page at a time, with pull-to-refresh and load-more.
 * getAnnouncements posts only the page number. A successful response either replaces (page 1) or
 * appends to the data that the BaseQuickAdapter holds. A failed request, from the network or from
 * the server, steps the page back so the next load-more asks for it again.
 */
package com.talrivel.ruizhihongyang;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.base.BaseActivity;
import com.talrivel.entity.EntityPublic;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.utils.Address;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 系统公告: the announcements, a page at a time, with refresh and load-more.
 */
public class SystemAcmActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    /**
     * A 1-based page number. onRefresh resets it, onLoadMore raises it and failures lower it.
     */
    private int page = 1;
    /**
     * The adapter holds the announcement data itself, and convert fills the title, time and
     * content of each row from one item.
     */
    private final BaseQuickAdapter<EntityPublic, BaseViewHolder> adapter = new BaseQuickAdapter<EntityPublic, BaseViewHolder>(R.layout.item_announcement) {
        @Override
        protected void convert(BaseViewHolder helper, EntityPublic item) {
            helper.setText(R.id.acm_title, item.getName()).setText(R.id.acm_time, item.getCreateTime()).setText(R.id.acm_content, item.getContent());
        }
    };

    @Override
    protected int initContentView() {
        return R.layout.activity_system_acm;
    }

    @Override
    protected void initComponent() {
        titleText.setText("系统公告");
        swipeTarget.setLayoutManager(new LinearLayoutManager(this));
        swipeTarget.setAdapter(adapter);
        // The first page is asked for as soon as the list is set up.
        getAnnouncements();
    }

    @Override
    protected void addListener() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    private void getAnnouncements() {
        Map<String, String> params = new HashMap<>();
        params.put("page.currentPage", String.valueOf(page));
        OkHttpUtils.post().params(params).url(Address.SYSTEM_ACM).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // This undoes the step onLoadMore took, never going below 1.
                if (page > 1) page--;
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }

            @Override
            public void onResponse(PublicEntity publicEntity, int id) {
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                if (publicEntity.isSuccess()) {
                    EntityPublic entity = publicEntity.getEntity();
                    // Page 1 replaces the whole data set, so a refresh drops rows already loaded.
                    // Later pages are appended.
                    if (page == 1) {
                        adapter.setNewData(entity.getAnnouncementList());
                    } else {
                        adapter.addData(entity.getAnnouncementList());
                    }
                    // Load-more stays on only while totalPageSize is above page. With 4 pages it
                    // turns off after page 4.
                    swipeToLoadLayout.setLoadMoreEnabled(entity.getPage().getTotalPageSize() > page);
                } else if (page > 1) {
                    page--;
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        page = 1;
        getAnnouncements();
    }

    @Override
    public void onLoadMore() {
        page++;
        getAnnouncements();
    }

    @OnClick(R.id.back_layout)
    public void onViewClicked(View view) {
        finish();
    }
}
