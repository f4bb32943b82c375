/*
 * Shows the user's order items in a paged list grouped under sticky month headers, lets the user
 * tick items, and passes the chosen ids and their total to the invoice details screen. getUserInfo
 * fetches each page and flattens the server's month groups into one list, which the adapter, the
 * header decoration and the selection code all share. Item taps and the select-all toggle keep
 * num, price and the comma-joined id string sbId in step with the items' check flags, and
 * updateAllBtn syncs the select-all icon. Pull to refresh resets the page and totals and reloads
 * from page one; load-more fetches the next page after a delay.
 */
package com.talrivel.ruizhihongyang;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.gavin.com.library.PowerfulStickyDecoration;
import com.gavin.com.library.listener.PowerGroupListener;
import com.talrivel.adapter.MyInvoiceAdapter;
import com.talrivel.base.BaseActivity;
import com.talrivel.entity.InvoiceEntity;
import com.talrivel.utils.Address;
import com.talrivel.utils.IToast;
import com.talrivel.utils.Invoice;
import com.talrivel.utils.SharedPreferencesUtils;
import com.talrivel.utils.TimeConstant;
import com.zhy.http.okhttp.OkHttpUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 我的发票登记
 */

public class MyInvoiceRegistrationActivity extends BaseActivity implements MyInvoiceAdapter.OnItemClickListener{

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.swipe_target)
    RecyclerView listView;
    @BindView(R.id.img_select_all)
    ImageView imgSelectAll;
    @BindView(R.id.layout_select_all)
    LinearLayout layoutSelectAll;
    @BindView(R.id.tv_select_all)
    TextView tvSelectAll;
    @BindView(R.id.tv_kc_all)
    TextView tvKcAll;
    @BindView(R.id.tv_price_all)
    TextView tvPriceAll;
    @BindView(R.id.btn)
    ImageView btn;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * 1-based page requested next. onLoadMore raises it, onRefresh resets it, and a failed request
     * lowers it again.
     */
    private int currentPage = 1;
    private int userId;
    private MyInvoiceAdapter adapter;
    /**
     * Flattened items of all loaded pages, in server order. Each item carries its month, so
     * consecutive items with the same month share one header.
     */
    private List<InvoiceEntity.EntityBean.OrderDetailsListBean.ValueBean> list;
    /**
     * Whether the select-all control is on; set by the toggle and recomputed by updateAllBtn.
     */
    private boolean isAll;
    private int num = 0;//选中个数
    private double price = 0.00;//选中金额
    /**
     * Ids of ticked items, each followed by a comma, e.g. "5,9,". The trailing comma is cut off
     * before the string is sent on.
     */
    private StringBuilder sbId;
    @Override
    protected int initContentView() {
        return R.layout.activity_my_invoice_registration;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {
        // The loading dialog opened here is closed in both callbacks of getUserInfo.
        showLoading(MyInvoiceRegistrationActivity.this);
        titleText.setText("开票登记");
        list = new ArrayList<>();
        sbId = new StringBuilder();
        userId = (int) SharedPreferencesUtils.getParam(this, "userId", -1);
        listView.setLayoutManager(new LinearLayoutManager(this));
        //调用build()方法前，必须要调用的方法
        PowerfulStickyDecoration decoration = PowerfulStickyDecoration.Builder
                .init(new PowerGroupListener() {
                    @Override
                    public String getGroupName(int position) {
                        //获取组名，用于判断是否是同一组
                        if (list.size() > position&&position>-1) {
                            return list.get(position).getMonth();

                        }
                        return null;
                    }

                    @Override
                    public View getGroupView(int position) {
                        //获取自定定义的组View
                        if (list.size() > position) {
                            // Inflated without a parent; its text is the same month key that
                            // getGroupName returns.
                            View   view = getLayoutInflater().inflate(R.layout.invoice_decoration_layout, null, false);
                            ((TextView) view.findViewById(R.id.decoration_tv)).setText(list.get(position).getMonth());
                            return view;
                        } else {
                            return null;
                        }
                    }

                })
                .build();
        //调用Recyclerview的addItemDecoration方法
        listView.addItemDecoration(decoration);
        getUserInfo();
        addListener();
    }

    /**
     * 获取数据
     */
    public void getUserInfo() {
        // Sends the current page number and user id as form fields. Results are appended to list
        // and never replace it, so a reload must clear list first, as onRefresh does.
        Map<String, String> mMap = new HashMap<>();
        mMap.put("page.currentPage", String.valueOf(currentPage));
        mMap.put("userId", String.valueOf(userId));
        OkHttpUtils.post()
                .params(mMap)
                .url(Address.INVOICINGREGISTER)
                .build()
                .execute(new Invoice() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Page 1 is never lowered below 1. The refresh and load-more spinners are
                        // stopped whether the request succeeded or failed.
                        if (currentPage > 1) {
                            currentPage--;
                        }
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                        cancelLoading();
                    }

                    @Override
                    public void onResponse(InvoiceEntity invoiceEntity, int i) {
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                        cancelLoading();
                        // Any exception in this block, such as a missing entity, is swallowed; the
                        // spinners and dialog were already stopped above.
                        try {
                            // Load-more stays enabled only while pages remain: with 3 pages in
                            // total, reaching currentPage 3 turns it off.
                            if (invoiceEntity.getEntity().getPage().getTotalPageSize() <= currentPage) {
                                swipeToLoadLayout.setLoadMoreEnabled(false);
                            } else {
                                swipeToLoadLayout.setLoadMoreEnabled(true);
                            }
                            if (invoiceEntity.isSuccess()) {
                                int size = invoiceEntity.getEntity().getOrderDetailsList().size();
                                // Each group has a key (the month) and a list of items, and the
                                // key is copied onto every item so the flat list still knows its
                                // group. For example, groups of 2 and 3 items add 5 entries, each
                                // tagged with its own month.
                                for (int j = 0; j < size; j++) {
                                    int listSize = invoiceEntity.getEntity().getOrderDetailsList().get(j).getValue().size();
                                    for (int k = 0; k < listSize; k++) {
                                        InvoiceEntity.EntityBean.OrderDetailsListBean.ValueBean valueBean = invoiceEntity.getEntity().getOrderDetailsList().get(j).getValue().get(k);
                                        valueBean.setMonth(invoiceEntity.getEntity().getOrderDetailsList().get(j).getKey());
                                        list.add(valueBean);
                                    }
                                }
                                // The adapter is created once, on the first successful page, with
                                // this activity as its item-click listener. Later pages only
                                // notify it, because it holds the same list object.
                                if (adapter == null) {
                                    adapter = new MyInvoiceAdapter(MyInvoiceRegistrationActivity.this, list);
                                    adapter.setOnItemClickListener(MyInvoiceRegistrationActivity.this);
                                    listView.setAdapter(adapter);
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                IToast.show(MyInvoiceRegistrationActivity.this, invoiceEntity.getMessage());
                            }
                            // Re-checks select-all, since newly added unticked items make num
                            // differ from list.size().
                            updateAllBtn();
                        } catch (Exception e) {
                        }

                    }
                });
    }

    @Override
    public void onItemClick(int position) {
        // Items already invoiced (isInv) ignore taps. Any other item toggles its check flag and
        // moves num and price by that one item.
        if (!list.get(position).isInv()) {
            if (list.get(position).isCheck()) {
                num--;
                price -= list.get(position).getPrice();
                list.get(position).setCheck(false);
            } else {
                num++;
                price += list.get(position).getPrice();
                list.get(position).setCheck(true);
            }
            adapter.notifyDataSetChanged();
            tvKcAll.setText(String.valueOf(num));
            BigDecimal bigDecimal = new BigDecimal(price);
            // setScale(2, 4) rounds half up to cents, then doubleValue and %s drop trailing zeros:
            // a running price of 0.1+0.2 = 0.30000000000000004 shows as "¥0.3".
            tvPriceAll.setText(String.format("¥%s", bigDecimal.setScale(2, 4).doubleValue()));
            updateAllBtn();
            if (num != 0) {
                btn.setImageResource(R.drawable.bt_yes);
            } else {
                btn.setImageResource(R.drawable.bt_no);
            }
            // sbId is rebuilt from every check flag after each tap, so it lists ticked ids in list
            // order regardless of tap order.
            sbId.delete(0,sbId.length());
            for (int i = 0; i < list.size(); i++) {
                if(list.get(i).isCheck()){
                    sbId.append(list.get(i).getId()).append(",");
                }
            }
        }
    }

    @OnClick({R.id.back_layout, R.id.btn, R.id.layout_select_all})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.btn:
                // With nothing ticked, a toast asks for a selection. Otherwise the trailing comma
                // is removed, so "5,9," is sent as IdStr "5,9".
                if (num == 0) {
                    Toast.makeText(MyInvoiceRegistrationActivity.this, "请选择开票登记", Toast.LENGTH_LONG).show();
                } else {
                    intent.setClass(this, MyInvoiceDedicatedActivity.class);
                    sbId.deleteCharAt(sbId.length()-1);
                    intent.putExtra("IdStr", sbId.toString());
                    // The total is rounded half up to two places before being sent as a double
                    // extra. This screen then finishes, so going back from the next screen does
                    // not return here.
                    intent.putExtra("price",new BigDecimal(price).setScale(2,4).doubleValue());
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.back_layout:
                finish();
                break;
            case R.id.layout_select_all:
                try {
                    // Turning select-all on ticks every uninvoiced item and adds to price only the
                    // items not already ticked. It then recounts num and rebuilds sbId from ticked
                    // uninvoiced items. For example, with 3 uninvoiced items of which 1 was
                    // ticked, only the other 2 prices are added.
                    if (!isAll) {
                        isAll = true;
                        num=0;
                        sbId.delete(0,sbId.length());
                        for(int i=0;i<list.size();i++){
                            if(!list.get(i).isCheck()&&!list.get(i).isInv()){
                                price += list.get(i).getPrice();
                                list.get(i).setCheck(true);
                            }
                            if(list.get(i).isCheck()&&!list.get(i).isInv()){
                                sbId.append(list.get(i).getId()).append(",");
                                num++;
                            }
                        }
                        tvKcAll.setText(String.valueOf(num));
                        BigDecimal bigDecimal = new BigDecimal(price);
                        tvPriceAll.setText(String.format("¥%s", bigDecimal.setScale(2, 4).doubleValue()));
                        imgSelectAll.setImageResource(R.drawable.invoice_yes);
                        adapter.notifyDataSetChanged();
                        btn.setImageResource(R.drawable.bt_yes);
                    } else {
                        // Turning it off clears every item's flag and zeroes num and price.
                        isAll = false;
                        price=0.00;
                        num = 0;
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setCheck(false);
                        }

                        tvKcAll.setText(String.valueOf(num));
                        tvPriceAll.setText(String.format("¥%s",  price));
                        imgSelectAll.setImageResource(R.drawable.invoice_no);
                        adapter.notifyDataSetChanged();
                        btn.setImageResource(R.drawable.bt_no);
                    }
                }catch (Exception e){

                }
                break;
        }
    }

    @Override
    protected void addListener() {
        // Both swipe callbacks come back to this activity's onRefresh and onLoadMore.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onRefresh() {
        // Refresh starts over from page 1 and clears totals, icons and list before the request,
        // since getUserInfo only appends.
        currentPage = 1;
        num = 0;
        price = 0.00;
        tvKcAll.setText(String.valueOf(num));
        tvPriceAll.setText(String.format("¥%s",  price));
        imgSelectAll.setImageResource(R.drawable.invoice_no);
        btn.setImageResource(R.drawable.bt_no);
        list.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        getUserInfo();
    }

    @Override
    public void onLoadMore() {
        // The page number advances before the delayed request; a failed request moves it back.
        currentPage++;
        // The fetch runs after TimeConstant.REFRSHMAXTIME milliseconds through the layout's post
        // queue, so it runs on the main thread.
        swipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                getUserInfo();
            }
        }, TimeConstant.REFRSHMAXTIME);
    }

    /**
     * 检查所有按钮
     */
    private void updateAllBtn() {
        // Select-all shows as on only when the ticked count equals the full list size, invoiced
        // items included. An empty list with num 0 also counts as all selected.
        if (num == list.size()) {
            isAll = true;
            imgSelectAll.setImageResource(R.drawable.invoice_yes);
        } else {
            isAll = false;
            imgSelectAll.setImageResource(R.drawable.invoice_no);
        }
    }
}
