/*
 * Shows an invoice registration screen that loads the user's order records page by page, lists
 * them under a header, and lets the user enter an amount to invoice. The amount is capped by the
 * usable amount the server reports. initComponent stores userId and getUserInfo posts it with the
 * page number, so userId must be read before the first request. Each successful response sets
 * MAX_MARK and the summary text parts that the amount watcher reuses later, then appends flattened
 * rows to the shared list and rebuilds the adapter. A positive amount lets the button open
 * MyInvoiceDedicatedActivity with the rounded price.
 */
package com.talrivel.ruizhihongyang;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talrivel.adapter.InvoiceAdapter;
import com.talrivel.base.BaseActivity;
import com.talrivel.entity.InvoiceEntity;
import com.talrivel.utils.Address;
import com.talrivel.utils.IToast;
import com.talrivel.utils.Invoice;
import com.talrivel.utils.PartColorTextView;
import com.talrivel.utils.SharedPreferencesUtils;
import com.talrivel.utils.TimeConstant;
import com.zhy.http.okhttp.OkHttpUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class InvoiceRegistrationActivity extends BaseActivity implements View.OnClickListener {
    @butterknife.BindView(com.talrivel.ruizhihongyang.R.id.back_layout)
    LinearLayout backLayout;
    @butterknife.BindView(com.talrivel.ruizhihongyang.R.id.title_text)
    TextView titleText;
    @butterknife.BindView(com.talrivel.ruizhihongyang.R.id.swipe_target)
    ListView listView;
    @Override
    protected int initContentView() {
        return com.talrivel.ruizhihongyang.R.layout.activity_invoice_registration;
    }

    @butterknife.BindView(com.talrivel.ruizhihongyang.R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Page last requested; onLoadMore raises it before sending, onError lowers it again, and
     * onRefresh resets it to 1.
     */
    private int currentPage = 1;
    private int userId;
    private LinearLayout nulllayout;
    private InvoiceAdapter adapter;
    /**
     * Rows gathered from every loaded page; only onRefresh clears it, and each response appends to
     * it.
     */
    private List<InvoiceEntity.EntityBean.OrderDetailsListBean.ValueBean> list = new ArrayList<>();
    private EditText number;
    private ImageView btn;
    /**
     * Amount chosen for the invoice; zero or less means no valid entry, and the button then does
     * nothing.
     */
    private double money = 0.00;
    /**
     * Clamping in the text watcher runs only while neither bound is -1.
     */
    private  double MIN_MARK = 0;
    /**
     * Starts at 1000 but each successful response replaces it with the usable amount, or with 0
     * when that amount is not positive.
     */
    private  double MAX_MARK = 1000;
    /**
     * First part of the summary sentence, set only by a successful response and reused by
     * afterTextChanged.
     */
    private String fast;
    private PartColorTextView textViewDeatils;
    private String allll;

    @Override
    protected void initData() {

        // The header holds the amount field, the empty-state layout, the button and the summary
        // text; adding it as a list header makes it scroll with the rows.
        View view = getLayoutInflater().inflate(com.talrivel.ruizhihongyang.R.layout.layout_header, null);
        number = view.findViewById(com.talrivel.ruizhihongyang.R.id.number);
        nulllayout = view.findViewById(com.talrivel.ruizhihongyang.R.id.null_layout);
        btn = view.findViewById(com.talrivel.ruizhihongyang.R.id.btn);
        textViewDeatils = view.findViewById(com.talrivel.ruizhihongyang.R.id.textView_deatils);
        listView.addHeaderView(view);
        nulllayout.setVisibility(View.GONE);
        Log.i("lalafa","主页到这里");
        getUserInfo(currentPage);
    }

    @Override
    protected void initComponent() {
        // Falls back to -1 when nothing is stored; the cast needs the stored value to be an
        // Integer.
        userId = (Integer) SharedPreferencesUtils.getParam(this, "userId", -1);
        titleText.setText("开票登记");
    }

    @Override
    protected void addListener() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                if(money <=0){

                }else {
                    intent.setClass(InvoiceRegistrationActivity.this, MyInvoiceDedicatedActivity.class);
                    // Rounds half-up to two decimals before passing the price on, e.g. 99.996
                    // becomes 100.0.
                    intent.putExtra("price",new BigDecimal(money).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue());
                    startActivity(intent);
                    // Closing this screen means going back from the next screen skips it.
                    finish();
                }

            }
        });
        number.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                // Clamp the entered amount into [MIN_MARK, MAX_MARK]
                String trim = s.toString();
                // Only runs when the change starts past the second character. Typing "1500"
                // reaches start 3 on the last digit, so 1500 > 1000 resets the text to "1000.0".
                // Edits in the first two positions skip this, and afterTextChanged still caps
                // them.
                if (start > 1) {

                    if (MIN_MARK != -1 && MAX_MARK != -1) {
                        Double data = Double.parseDouble(s.toString());
                        if (data > MAX_MARK) {
                            trim=String.valueOf(MAX_MARK);
                            number.setText(trim);
                        } else if (data < MIN_MARK) {
                            trim=String.valueOf(MIN_MARK);
                            number.setText(trim);
                        }
                        // Moves the cursor to the end, since setText would otherwise leave it at
                        // the start.
                        number.setSelection(trim.length());
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String  str = s.toString();
                // An empty or non-positive entry clears money and greys the button; parseOrZero
                // turns unparseable text into 0, so that text lands here too.
                if(str == null || str.equals("")){
                    money = 0.00;
                    btn.setImageResource(com.talrivel.ruizhihongyang.R.color.color_dd);
                }else if (parseOrZero(str)<=0){
                    money = 0.00;
                    btn.setImageResource(com.talrivel.ruizhihongyang.R.color.color_dd);

                }else {
                    if (MIN_MARK!=-1 && MAX_MARK!=-1) {
                        Double data = 0.00;
                        try {
                            data = Double.parseDouble(str);
                        } catch (NumberFormatException ignored) {

                        }
                        if (data > MAX_MARK) {
                            money = MAX_MARK;
                            // setText runs the watcher again with text equal to MAX_MARK, and that
                            // second pass sets money and the summary in the else branch. The
                            // return stops this pass from doing the same work again.
                            number.setText(String.valueOf(MAX_MARK));
                            number.setSelection(String.valueOf(MAX_MARK).length());
                            return;
                        }else {

                            money = Double.parseDouble(str) ;
                            btn.setImageResource(com.talrivel.ruizhihongyang.R.color.color_main);
                            // The remaining figure shown is MAX_MARK itself and does not subtract
                            // the entered amount.
                            allll = ",此时还剩余可以"+MAX_MARK+"开发票。";
                            textViewDeatils.setPartText(fast, allll, MAX_MARK + "", getResources().getColor(com.talrivel.ruizhihongyang.R.color.color_99), getResources().getColor(com.talrivel.ruizhihongyang.R.color.color_red));
                        }
                    }

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

        });
    }

    @Override
    @butterknife.OnClick({com.talrivel.ruizhihongyang.R.id.back_layout})
    public void onClick(View view) {
        if (view.getId() == com.talrivel.ruizhihongyang.R.id.back_layout) {
                this.finish();
        }
    }

    /**
     * Turns text that will not parse into 0, e.g. "." gives 0, which the caller treats as no
     * amount.
     */
    private double parseOrZero(String str) {
        try {
            return Double.parseDouble(str);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The page value is captured by the callbacks, so onError can check whether this request is
     * still the latest one.
     */
    public void getUserInfo(int page) {
        Map<String, String> maps = new HashMap<>();
        maps.put("page.currentPage", String.valueOf(page));
        maps.put("userId", String.valueOf(userId));
        OkHttpUtils.post().params(maps).url(Address.INVOICINGREGISTER).build().execute(new Invoice(){

            @Override
            public void onError(Call call, Exception e, int id) {
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                Log.i("lalafa","错误到这里");
                // Rolls back only a failed load-more for the current page: moving from 2 to 3 and
                // then failing returns to 2. A failed first page is never decremented.
                if (page > 1 && page == currentPage) {
                    currentPage--;
                }
                cancelLoading();
            }

            @Override
            public void onResponse(InvoiceEntity invoiceEntity, int id) {
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                cancelLoading();
                try {
                    Log.i("lalafa","到这里");
                    if (invoiceEntity.isSuccess()) {
                        Log.i("lalafa","正确到这里");
                        InvoiceEntity.EntityBean entity = invoiceEntity.getEntity();
                        // With nothing usable, the cap becomes 0. Entering "5" then exceeds it,
                        // the text becomes "0.0", and the next pass treats that as no amount,
                        // keeping money at 0 and the button grey.
                        if(Double.parseDouble(entity.getUsableAmount())<=0){
                            money = 0;
                            MAX_MARK = 0;
                            btn.setImageResource(com.talrivel.ruizhihongyang.R.color.color_dd);
                            fast = "您在本平台已消费¥"+entity.getTotalAmount() + "，已开发票以及平台赠送金额数为¥"+entity.getUseAmount() ;
                            allll = ",此时消费金额不足，不能开发票！";
                            textViewDeatils.setPartText(fast, allll, "此时消费金额不足，不能开发票！", getResources().getColor(com.talrivel.ruizhihongyang.R.color.color_99), getResources().getColor(com.talrivel.ruizhihongyang.R.color.color_red));
                        }else {
                            MAX_MARK = Double.parseDouble(entity.getUsableAmount());
                            fast = "您在本平台已消费¥"+entity.getTotalAmount() + "，已开发票以及平台赠送金额数为¥"+entity.getUseAmount() ;
                            allll = ",此时还剩余可以"+Double.parseDouble(entity.getUsableAmount())+"开发票。";
                            textViewDeatils.setPartText(fast, allll, Double.parseDouble(entity.getUsableAmount()) + "", getResources().getColor(com.talrivel.ruizhihongyang.R.color.color_99), getResources().getColor(com.talrivel.ruizhihongyang.R.color.color_red));
                        }
                        if (invoiceEntity.getEntity().getOrderDetailsList() != null && invoiceEntity.getEntity().getOrderDetailsList().size()>0) {
                            nulllayout.setVisibility(View.GONE);

                            // Load-more is switched off once this page reaches the total, e.g.
                            // page 3 of 3 pages.
                            if (invoiceEntity.getEntity().getPage().getTotalPageSize() <= page) {
                                swipeToLoadLayout.setLoadMoreEnabled(false);
                            } else {
                                swipeToLoadLayout.setLoadMoreEnabled(true);
                            }
                            int size = invoiceEntity.getEntity().getOrderDetailsList().size();
                            for (int i = 0; i < size; i++) {

                                // Each group carries a key and a list of values; the key is copied
                                // onto every value as its month before the value is added to the
                                // flat list.
                                int size1 = invoiceEntity.getEntity().getOrderDetailsList().get(i).getValue().size();
                                for (int j = 0; j <size1;j++) {
                                    InvoiceEntity.EntityBean.OrderDetailsListBean.ValueBean valueBean = invoiceEntity.getEntity().getOrderDetailsList().get(i).getValue().get(j);
                                    valueBean.setMonth(invoiceEntity.getEntity().getOrderDetailsList().get(i).getKey());
                                    list.add(valueBean);
                                }
                            }

                        }else {
                            // A response without order details hides load-more and shows the empty
                            // layout.
                            swipeToLoadLayout.setLoadMoreEnabled(false);
                            swipeToLoadLayout.setRefreshing(false);
                            swipeToLoadLayout.setLoadingMore(false);
                            nulllayout.setVisibility(View.VISIBLE);
                        }
                        // A new adapter is built over the whole shared list after each successful
                        // response.
                        adapter = new InvoiceAdapter(InvoiceRegistrationActivity.this,list);
                        listView.setAdapter(adapter);
                    } else {
                        Log.i("lalafa","2错误到这里");
                        // On a failure reported by the server, the empty layout appears only if
                        // nothing has been loaded yet; the server message is shown either way.
                        if (list == null || list.size() == 0) {
                            swipeToLoadLayout.setLoadMoreEnabled(false);
                            swipeToLoadLayout.setRefreshing(false);
                            swipeToLoadLayout.setLoadingMore(false);
                            nulllayout.setVisibility(View.VISIBLE);
                        }
                        adapter = new InvoiceAdapter(InvoiceRegistrationActivity.this,list);
                        listView.setAdapter(adapter);
                        IToast.show(InvoiceRegistrationActivity.this, invoiceEntity.getMessage());
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        currentPage=1;
        // The adapter is notified right away, so old rows disappear before the delayed request
        // returns.
        list.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Waits TimeConstant.REFRSHMAXTIME before requesting page 1.
        swipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                getUserInfo(currentPage);
            }
        }, TimeConstant.REFRSHMAXTIME);
    }

    @Override
    public void onLoadMore() {
        // Increments before the request; a network error rolls it back.
        currentPage++;
        // The runnable reads currentPage when it runs, not when it is posted.
        swipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                getUserInfo(currentPage);
            }
        }, TimeConstant.REFRSHMAXTIME);
    }
}
