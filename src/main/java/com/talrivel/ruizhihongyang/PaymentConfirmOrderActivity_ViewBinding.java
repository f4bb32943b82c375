/*
 * Binds the views of a payment confirmation screen from a source view into fields of a
 * PaymentConfirmOrderActivity. It also sends clicks on five of them (the back, alipay, wxpay,
 * coupon and submit order views) to the activity's single onViewClicked handler. The constructor
 * does all lookups and listener wiring at once, and keeps the five clickable views in its own
 * fields so unbind can detach their listeners later. unbind may run only once: it nulls the stored
 * target first and throws on a second call, then clears every bound field on the activity.
 */
package com.talrivel.ruizhihongyang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.widget.NoScrollListView;

public class PaymentConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs. A null value afterwards is how a second unbind is detected.
   */
  private PaymentConfirmOrderActivity target;

  /**
   * The five View fields keep each clickable view so unbind can remove the listener set on it,
   * separately from nulling the activity's fields.
   */
  private View view2131296389;

  private View view2131296318;

  private View view2131297809;

  private View view2131296531;

  private View view2131297522;

  @UiThread
  public PaymentConfirmOrderActivity_ViewBinding(PaymentConfirmOrderActivity target) {
    // Uses the window's decor view as the search root, so each id must be found somewhere in the
    // activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentConfirmOrderActivity_ViewBinding(final PaymentConfirmOrderActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is absent, and the message string names the field and
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131296389 = view;
    // Every listener forwards the clicked view to the same onViewClicked, so that handler must
    // tell the five sources apart by the view it receives. The debouncing base class ignores a
    // click repeated before the previous one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.paymentCourseListView = Utils.findRequiredViewAsType(source, R.id.payment_course_listView, "field 'paymentCourseListView'", NoScrollListView.class);
    target.alipaySelect = Utils.findRequiredViewAsType(source, R.id.alipay_select, "field 'alipaySelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.alipay_layout, "field 'alipayLayout' and method 'onViewClicked'");
    target.alipayLayout = Utils.castView(view, R.id.alipay_layout, "field 'alipayLayout'", LinearLayout.class);
    view2131296318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewPay is bound as a plain View with no cast, so any widget type under that id is accepted.
    target.viewPay = Utils.findRequiredView(source, R.id.view_pay, "field 'viewPay'");
    target.wxpaySelect = Utils.findRequiredViewAsType(source, R.id.wxpay_select, "field 'wxpaySelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.wxpay_layout, "field 'wxpayLayout' and method 'onViewClicked'");
    target.wxpayLayout = Utils.castView(view, R.id.wxpay_layout, "field 'wxpayLayout'", LinearLayout.class);
    view2131297809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.Payment = Utils.findRequiredViewAsType(source, R.id.Payment, "field 'Payment'", TextView.class);
    target.zongPrice = Utils.findRequiredViewAsType(source, R.id.zong_price, "field 'zongPrice'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", LinearLayout.class);
    target.couponText = Utils.findRequiredViewAsType(source, R.id.coupon_text, "field 'couponText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.coupon_layout, "field 'couponLayout' and method 'onViewClicked'");
    target.couponLayout = Utils.castView(view, R.id.coupon_layout, "field 'couponLayout'", LinearLayout.class);
    view2131296531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.realityPrice = Utils.findRequiredViewAsType(source, R.id.reality_price, "field 'realityPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submitOrder, "field 'submitOrder' and method 'onViewClicked'");
    target.submitOrder = Utils.castView(view, R.id.submitOrder, "field 'submitOrder'", TextView.class);
    view2131297522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying into a local before nulling this.target lets the following lines clear the
    // activity's fields, while any repeated call sees null and throws.
    PaymentConfirmOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.titleText = null;
    target.paymentCourseListView = null;
    target.alipaySelect = null;
    target.alipayLayout = null;
    target.viewPay = null;
    target.wxpaySelect = null;
    target.wxpayLayout = null;
    target.Payment = null;
    target.zongPrice = null;
    target.total = null;
    target.couponText = null;
    target.couponLayout = null;
    target.realityPrice = null;
    target.submitOrder = null;

    // Listeners are removed through the saved views rather than the activity's fields, because
    // those fields were already nulled above.
    view2131296389.setOnClickListener(null);
    view2131296389 = null;
    view2131296318.setOnClickListener(null);
    view2131296318 = null;
    view2131297809.setOnClickListener(null);
    view2131297809 = null;
    view2131296531.setOnClickListener(null);
    view2131296531 = null;
    view2131297522.setOnClickListener(null);
    view2131297522 = null;
  }
}
