/*
 * Connects ConfirmOrderActivity's layout views to its fields and its click handler, using
 * ButterKnife's helpers. The constructor finds each view by resource id under a root view, casts
 * it to the field's type and stores it on the activity. Six of these views also get a debounced
 * listener that sends every click to onViewClicked, and are kept in private fields. unbind must
 * run once after binding: it clears the activity's fields, detaches the listeners, and throws if
 * called again.
 */
package com.talrivel.ruizhihongyang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null means the bindings are already cleared.
   */
  private ConfirmOrderActivity target;

  /**
   * Each of these six fields keeps one clickable view, so unbind can remove its listener later
   * without looking it up again.
   */
  private View view2131296389;

  private View view2131296318;

  private View view2131297809;

  private View view2131297813;

  private View view2131296531;

  private View view2131297522;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // The window's decor view is the root, so every id is searched in the activity's whole view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the tree. Its description string names both the
    // field and the method, so the error says which binding failed.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131296389 = view;
    // The debouncing listener ignores a click that comes while an earlier click is still being
    // handled, so a double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same onViewClicked, so the activity must tell the views apart
        // by the View it receives.
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.courseImage = Utils.findRequiredViewAsType(source, R.id.courseImage, "field 'courseImage'", ImageView.class);
    target.courseName = Utils.findRequiredViewAsType(source, R.id.courseName, "field 'courseName'", TextView.class);
    target.playNum = Utils.findRequiredViewAsType(source, R.id.playNum, "field 'playNum'", TextView.class);
    // Plain fields use findRequiredViewAsType, which finds and casts in one step. Only views that
    // also need a listener keep the raw View from findRequiredView.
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
    target.wxpaySelect = Utils.findRequiredViewAsType(source, R.id.wxpay_select, "field 'wxpaySelect'", ImageView.class);
    target.yezfselect = Utils.findRequiredViewAsType(source, R.id.yezf_select, "field 'yezfselect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.wxpay_layout, "field 'wxpayLayout' and method 'onViewClicked'");
    target.wxpayLayout = Utils.castView(view, R.id.wxpay_layout, "field 'wxpayLayout'", LinearLayout.class);
    view2131297809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yezf_layout, "field 'yezflayout' and method 'onViewClicked'");
    target.yezflayout = Utils.castView(view, R.id.yezf_layout, "field 'yezflayout'", LinearLayout.class);
    view2131297813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.Payment = Utils.findRequiredViewAsType(source, R.id.Payment, "field 'Payment'", TextView.class);
    target.zongPrice = Utils.findRequiredViewAsType(source, R.id.zong_price, "field 'zongPrice'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", LinearLayout.class);
    // viewOne and viewPay are stored as plain View, so no cast is made and any view type is
    // accepted.
    target.viewOne = Utils.findRequiredView(source, R.id.view_one, "field 'viewOne'");
    target.couponCancel = Utils.findRequiredViewAsType(source, R.id.coupon_cancel, "field 'couponCancel'", LinearLayout.class);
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
    target.couponZongLayout = Utils.findRequiredViewAsType(source, R.id.coupon_zong_layout, "field 'couponZongLayout'", RelativeLayout.class);
    target.realityPrice = Utils.findRequiredViewAsType(source, R.id.reality_price, "field 'realityPrice'", TextView.class);
    // The submit control is cast to TextView, not to a layout, so its id must belong to a TextView
    // or a subclass.
    view = Utils.findRequiredView(source, R.id.submitOrder, "field 'submitOrder' and method 'onViewClicked'");
    target.submitOrder = Utils.castView(view, R.id.submitOrder, "field 'submitOrder'", TextView.class);
    view2131297522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPay = Utils.findRequiredView(source, R.id.view_pay, "field 'viewPay'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // A second unbind, or one after a failed clear, stops here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field work, so a repeat call is refused even if something later
    // throws.
    this.target = null;

    // These nulls release the activity's view references; afterwards any use of these fields in
    // the activity will see null.
    target.backLayout = null;
    target.titleText = null;
    target.courseImage = null;
    target.courseName = null;
    target.playNum = null;
    target.alipaySelect = null;
    target.alipayLayout = null;
    target.wxpaySelect = null;
    target.yezfselect = null;
    target.wxpayLayout = null;
    target.yezflayout = null;
    target.Payment = null;
    target.zongPrice = null;
    target.total = null;
    target.viewOne = null;
    target.couponCancel = null;
    target.couponText = null;
    target.couponLayout = null;
    target.couponZongLayout = null;
    target.realityPrice = null;
    target.submitOrder = null;
    target.viewPay = null;

    // Removing each listener drops the anonymous class that captures target, so the view no longer
    // keeps the activity reachable.
    view2131296389.setOnClickListener(null);
    view2131296389 = null;
    view2131296318.setOnClickListener(null);
    view2131296318 = null;
    view2131297809.setOnClickListener(null);
    view2131297809 = null;
    view2131297813.setOnClickListener(null);
    view2131297813 = null;
    view2131296531.setOnClickListener(null);
    view2131296531 = null;
    view2131297522.setOnClickListener(null);
    view2131297522 = null;
  }
}
