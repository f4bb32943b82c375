/*
 * Shows the signed-in user's orders as a paged list, filtered by a state picked from a drop-down
 * list. Picking a state, pulling down and loading more all end in getOrders. It posts userId, the
 * state code and currentPage, and its response either replaces (page 1) or extends the shared list
 * that OrderAdapter draws. STATUS_NAMES and STATES are read by the same index, so one position
 * gives both the label shown and the code sent. Tapping a row whose state is INIT opens the
 * payment confirmation screen with that order.
 */
package com.talrivel.ruizhihongyang;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talrivel.adapter.CourseOrderAdapter;
import com.talrivel.adapter.viewholder.OrderViewHolder;
import com.talrivel.base.BaseActivity;
import com.talrivel.entity.EntityPublic;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.utils.Address;
import com.talrivel.utils.SharedPreferencesUtils;
import com.talrivel.widget.NoScrollListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 我的订单：按状态筛选，分页；点未支付的订单去支付
 */
public class MyOrderActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.order_status)
    TextView orderStatus;
    @BindView(R.id.record_list_view)
    NoScrollListView recordListView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.order_null_layout)
    LinearLayout orderNullLayout;
    @BindView(R.id.statucLayout)
    LinearLayout statucLayout;
    @BindView(R.id.selectStatucLayout)
    LinearLayout selectStatucLayout;
    @BindView(R.id.order_status_image)
    ImageView statusImage;
    @BindView(R.id.statucListView)
    NoScrollListView statucListView;

    /**
     * Kept in step with STATES by index: position 1 shows "待支付" and sends "INIT". Both arrays must
     * keep the same length and order, because a click position and indexOf results index both of
     * them.
     */
    private static final String[] STATUS_NAMES = {"全部", "待支付", "已完成", "已取消"};
    private static final List<String> STATES = Arrays.asList("", "INIT", "SUCCESS", "CANCEL");

    /**
     * Read once in initComponent from preferences, with -1 when nothing is stored.
     */
    private int userId;
    /**
     * A 1-based page number. onRefresh resets it, onLoadMore raises it and a failed request lowers
     * it again.
     */
    private int currentPage = 1;
    /**
     * The state code sent as "states". Only the filter list changes it.
     */
    private String states = "";
    /**
     * Shared by the adapter, the row click handler and getOrders. It is emptied only when a page-1
     * response arrives.
     */
    private List<EntityPublic> list = new ArrayList<>();
    private OrderAdapter adapter = new OrderAdapter();

    @Override
    protected int initContentView() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initComponent() {
        ((TextView) findViewById(R.id.title_text)).setText("我的订单");
        // The cast unboxes the stored Object, so anything but an Integer in that preference throws
        // ClassCastException.
        userId = (int) SharedPreferencesUtils.getParam(this, "userId", -1);
        orderStatus.setText(STATUS_NAMES[0]);
        // The filter rows are in STATUS_NAMES order, so a click position indexes STATES directly.
        statucListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, STATUS_NAMES));
        recordListView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        getOrders();
    }

    @Override
    protected void addListener() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        statucListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The filter is set first, then the dropdown closes (it is open while its rows can
                // be tapped), then onRefresh resets currentPage to 1. Without the reset, the new
                // filter would be asked for at the old page.
                states = STATES.get(position);
                orderStatus.setText(STATUS_NAMES[position]);
                toggleStatus();
                onRefresh();
            }
        });
        recordListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only unpaid orders lead anywhere; a tap on any other state does nothing.
                if ("INIT".equals(list.get(position).getStates())) {
                    Intent intent = new Intent(MyOrderActivity.this, PaymentConfirmOrderActivity.class);
                    intent.putExtra("publicEntity", list.get(position));
                    startActivity(intent);
                }
            }
        });
    }

    @OnClick({R.id.back_layout, R.id.selectStatucLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.selectStatucLayout:
                toggleStatus();
                break;
        }
    }

    private void toggleStatus() {
        // The list is shown when it is hidden and hidden when it is shown. The arrow points up
        // (rotated 180) only while the list is open.
        boolean show = statucLayout.getVisibility() != View.VISIBLE;
        statucLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        statusImage.setRotation(show ? 180 : 0);
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        getOrders();
    }

    @Override
    public void onLoadMore() {
        currentPage++;
        getOrders();
    }

    private void getOrders() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(userId));
        map.put("states", states);
        map.put("page.currentPage", String.valueOf(currentPage));
        OkHttpUtils.post().params(map).url(Address.MY_ORDER).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // This undoes the step onLoadMore took, so the next load-more asks for the same
                // page. For example, a failed page 3 sets currentPage back to 2, and the next pull
                // asks for 3 again. It never drops below 1.
                if (currentPage > 1) {
                    currentPage--;
                }
                // Both indicators are stopped, because this request may have come from either a
                // refresh or a load-more.
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }

            @Override
            public void onResponse(PublicEntity response, int id) {
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                // An unsuccessful response leaves the list, the page number and the empty view as
                // they were.
                if (response.isSuccess()) {
                    if (currentPage == 1) {
                        list.clear();
                    }
                    list.addAll(response.getEntity().getOrderList());
                    adapter.notifyDataSetChanged();
                    // Load-more stays on only while pages remain. With totalPageSize 3, it is
                    // disabled once currentPage reaches 3.
                    swipeToLoadLayout.setLoadMoreEnabled(response.getEntity().getPage().getTotalPageSize() > currentPage);
                    orderNullLayout.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    /** One row an order: its number, state, courses, time and sum; unpaid ones show 去支付. */
    class OrderAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            OrderViewHolder holder;
            // A new row inflates its views once and keeps them in an OrderViewHolder tag. A
            // recycled row takes the holder back from its tag.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_order, parent, false);
                holder = new OrderViewHolder();
                holder.goPay = convertView.findViewById(R.id.go_pay);
                holder.orderTime = convertView.findViewById(R.id.order_time);
                holder.orderNumber = convertView.findViewById(R.id.order_number);
                holder.amountText = convertView.findViewById(R.id.amount_text);
                holder.orderstatus = convertView.findViewById(R.id.orderstatus);
                holder.undetermined_text = convertView.findViewById(R.id.undetermined_text);
                holder.listView = convertView.findViewById(R.id.order_course_list);
                convertView.setTag(holder);
            } else {
                holder = (OrderViewHolder) convertView.getTag();
            }
            EntityPublic order = list.get(position);
            holder.orderNumber.setText("订单号:" + order.getOrderNo());
            // The state code is mapped back to its label through STATES. A code not in STATES
            // gives -1 and is shown raw.
            int stateIndex = STATES.indexOf(order.getStates());
            holder.orderstatus.setText(stateIndex >= 0 ? STATUS_NAMES[stateIndex] : order.getStates());
            holder.orderTime.setText(order.getCreateTime());
            // Two decimals, so a sum of 12.5 shows as "¥12.50".
            holder.amountText.setText(String.format("¥%.2f", order.getSumMoney()));
            holder.undetermined_text.setVisibility("INIT".equals(order.getStates()) ? View.VISIBLE : View.GONE);
            // Each bind wraps the order in a new PublicEntity and gives the inner list a new
            // CourseOrderAdapter built from it.
            PublicEntity entity = new PublicEntity();
            entity.setEntity(order);
            holder.listView.setAdapter(new CourseOrderAdapter(MyOrderActivity.this, entity));
            return convertView;
        }
    }
}
