/*
 * Shows the user's account balance and its records, loaded a page at a time. getAccount posts
 * userId and page. A successful response updates the balance text, then replaces (page 1) or
 * extends the list that the anonymous RecyclerView adapter reads. Refresh resets page to 1,
 * load-more raises it, and any failure, from the network or the server, lowers it again so the
 * same page is asked for next time.
 */
package com.talrivel.ruizhihongyang;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talrivel.adapter.viewholder.MyAccontViewHolder;
import com.talrivel.base.BaseActivity;
import com.talrivel.entity.EntityPublic;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.utils.Address;
import com.talrivel.utils.IToast;
import com.talrivel.utils.SharedPreferencesUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 个人账户: the balance and its records, a page at a time, with refresh and load-more.
 */
public class PersonalAcountActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.tv_accountcash)
    TextView tvAccountcash;
    @BindView(R.id.show_img)
    LinearLayout showImg;

    /**
     * A 1-based page number that getAccount sends. The callbacks and onRefresh/onLoadMore keep it
     * in step.
     */
    private int page = 1;
    /**
     * Owned by this screen and read by the adapter. It is emptied only when a page-1 response
     * succeeds.
     */
    private final List<EntityPublic> list = new ArrayList<>();
    private final RecyclerView.Adapter<MyAccontViewHolder> adapter = new RecyclerView.Adapter<MyAccontViewHolder>() {
        @Override
        public MyAccontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyAccontViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_account, parent, false));
        }

        @Override
        public void onBindViewHolder(MyAccontViewHolder holder, int position) {
            EntityPublic record = list.get(position);
            holder.tv_account_xiaofei.setText(record.getName());
            holder.tv_account_time.setText(record.getCreateTime());
            // "%+" always prints the sign, so 30 shows as "+30.00" and -5 as "-5.00".
            holder.tv_account_money.setText(String.format("%+.2f", record.getMoney()));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    };

    @Override
    protected int initContentView() {
        return R.layout.activity_personal_acount;
    }

    @Override
    protected void initComponent() {
        titleText.setText("我的账户");
        swipeTarget.setLayoutManager(new LinearLayoutManager(this));
        swipeTarget.setAdapter(adapter);
        // The first page is asked for as soon as the views are set up.
        getAccount();
    }

    @Override
    protected void addListener() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    private void getAccount() {
        Map<String, String> params = new HashMap<>();
        // The stored value is turned into text as it is, with -1 when no userId is saved.
        params.put("userId", String.valueOf(SharedPreferencesUtils.getParam(this, "userId", -1)));
        params.put("page.currentPage", String.valueOf(page));
        OkHttpUtils.post().params(params).url(Address.MY_ACCOUNT).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // This undoes the step onLoadMore took, so the failed page is asked for again next
                // time; it never drops below 1.
                if (page > 1) {
                    page--;
                }
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }

            @Override
            public void onResponse(PublicEntity publicEntity, int id) {
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                // A server-side failure shows the server's message and steps the page back. It
                // returns before the balance and list are touched.
                if (!publicEntity.isSuccess()) {
                    IToast.show(PersonalAcountActivity.this, publicEntity.getMessage());
                    if (page > 1) {
                        page--;
                    }
                    return;
                }
                EntityPublic entity = publicEntity.getEntity();
                // The balance is rewritten on every successful page, not only page 1.
                tvAccountcash.setText(String.format("¥%.2f", entity.getBalance()));
                if (page == 1) {
                    list.clear();
                }
                list.addAll(entity.getAccountList());
                adapter.notifyDataSetChanged();
                showImg.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                // Load-more stays on while totalPageSize is above page. With 2 pages it turns off
                // once page 2 has loaded.
                swipeToLoadLayout.setLoadMoreEnabled(entity.getPage().getTotalPageSize() > page);
            }
        });
    }

    @Override
    public void onRefresh() {
        page = 1;
        getAccount();
    }

    @Override
    public void onLoadMore() {
        page++;
        getAccount();
    }

    @OnClick(R.id.back_layout)
    public void onViewClicked() {
        finish();
    }
}
