/*
 * Shows the invoice menu, where each row opens its own screen. The back, help, history,
 * registration and rules rows go through one annotated onClick that chooses the target class by
 * view id. An order-based registration row is wired separately in addListener and opens a
 * different registration activity than the billing_registration row.
 */
package com.talrivel.ruizhihongyang;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.base.BaseActivity;

/***我的发票**/
public class MyInvoiceActivity extends BaseActivity {
    @BindView(R.id.billing_rules)
    LinearLayout billingRules;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.billing_registration)
    LinearLayout billingRegistration;
    @BindView(R.id.billing_help)
    LinearLayout billingHelp;
    @BindView(R.id.billing_history)
    LinearLayout billingHistory;

    @Override
    protected int initContentView() {
        // This layout must contain every id bound or clicked below, including
        // billing_registration_order, which has no annotated field.
        return R.layout.activity_my_invoice;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addListener() {
        // 按订单开票: the registration that picks the orders to invoice.
        findViewById(R.id.billing_registration_order).setOnClickListener(v -> startActivity(new Intent(this, MyInvoiceRegistrationActivity.class)));
    }

    @Override
    protected void initComponent() {
        // The title is set in code, so the layout's own title text is overwritten.
        titleText.setText("开发票");

    }
    /**
     * The annotation makes the binding class route all five ids to this one method.
     */
    @OnClick({R.id.back_layout, R.id.billing_help, R.id.billing_history, R.id.billing_registration, R.id.billing_rules})
    public void onClick(View view){
        // One Intent serves every case; only the class set on it changes, and the back case never
        // uses it.
        Intent intent=new Intent();
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.billing_help:
                intent.setClass(MyInvoiceActivity.this,TicketsHelpActivity.class);
                startActivity(intent);
                break;
            case R.id.billing_history:
                intent.setClass(MyInvoiceActivity.this,TicketsHistoryActivity.class);
                startActivity(intent);
                break;
            // This row opens InvoiceRegistrationActivity, while the order row set up in
            // addListener opens MyInvoiceRegistrationActivity.
            case R.id.billing_registration:
                intent.setClass(MyInvoiceActivity.this,InvoiceRegistrationActivity.class);
                startActivity(intent);
                break;
            case R.id.billing_rules:
                intent.setClass(MyInvoiceActivity.this,TicketsRulesActivity.class);
                startActivity(intent);
                break;
        }
    }
}
