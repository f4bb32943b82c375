/*
 * Confirm-order screen for an order that already exists: it uses its own layout, and showItem
 * reads the order from the "publicEntity" extra and lists its courses.
 */
package com.talrivel.ruizhihongyang;

import butterknife.BindView;

import com.talrivel.adapter.CourseOrderAdapter;
import com.talrivel.entity.EntityPublic;
import com.talrivel.entity.PublicEntity;
import com.talrivel.widget.NoScrollListView;

/**
 * 支付订单：未支付的订单（"publicEntity"）及其全部课程，支付方式与优惠券同确认订单（无余额支付）
 */
public class PaymentConfirmOrderActivity extends ConfirmOrderActivity {

    @BindView(R.id.payment_course_listView)
    NoScrollListView paymentCourseListView;

    @Override
    protected int initContentView() {
        return R.layout.activity_payment_confirm_order;
    }

    @Override
    protected void showItem() {
        // The extra holds only the inner entity; wrapping it lets CourseOrderAdapter, which takes
        // a PublicEntity, list its courses.
        PublicEntity order = new PublicEntity();
        order.setEntity((EntityPublic) getIntent().getSerializableExtra("publicEntity"));
        orderId = order.getEntity().getId();
        paymentCourseListView.setAdapter(new CourseOrderAdapter(this, order));
        showPrice(order.getEntity().getSumMoney());
    }
}
