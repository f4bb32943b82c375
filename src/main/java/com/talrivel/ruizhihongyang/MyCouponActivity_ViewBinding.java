/*
 * Binds the coupon screen's back row, title, coupon tab and voucher tab to the activity's fields.
 * The back row and both tabs get a debouncing listener that forwards to onViewClicked. The
 * clickable views are kept in an array so unbind can remove their listeners after nulling the
 * fields, and unbind may run only once.
 */
package com.talrivel.ruizhihongyang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the coupon screen's title bar and its two tabs; the back row and both tabs send clicks to
 * onViewClicked.
 */
public class MyCouponActivity_ViewBinding implements Unbinder {
    private MyCouponActivity target;

    /**
     * Holds the same three views that received listeners, in the order back row, coupon tab,
     * voucher tab; it is null after unbind.
     */
    private View[] clicked;

    @UiThread
    public MyCouponActivity_ViewBinding(MyCouponActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCouponActivity_ViewBinding(final MyCouponActivity target, View source) {
        this.target = target;

        target.backLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.couponTab = Utils.findRequiredViewAsType(source, R.id.coupon_tab, "field 'couponTab'", TextView.class);
        target.voucherTab = Utils.findRequiredViewAsType(source, R.id.voucher_tab, "field 'voucherTab'", TextView.class);
        // Built after the fields are set, so it holds the bound views and not nulls.
        clicked = new View[]{target.backLayout, target.couponTab, target.voucherTab};
        for (View view : clicked) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCouponActivity target = this.target;
        // A second unbind throws here instead of iterating the nulled array.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backLayout = null;
        target.titleText = null;
        target.couponTab = null;
        target.voucherTab = null;

        for (View view : clicked) {
            view.setOnClickListener(null);
        }
        clicked = null;
    }
}
