/*
 * Binds a CouponFragment's views by resource id from a source view into the fragment's fields, and
 * clears them again on unbind. The constructor looks up three tab groups (available, used, past),
 * each made of a text, an indicator view and a clickable LinearLayout. It attaches a click
 * listener to each layout that forwards to the fragment's single onViewClicked. unbind may run at
 * most once; after it, the fragment's fields are null and the layouts hold no listeners.
 */
package com.talrivel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.ruizhihongyang.R;

public class CouponFragment_ViewBinding implements Unbinder {
    private CouponFragment target;
    /**
     * Each clickable layout is kept here as well as in the fragment, so unbind can still detach
     * its listener after the fragment's fields are nulled.
     */
    private View availableCouponLayoutView;

    private View usedCouponLayoutView;

    private View pastCouponLayoutView;

    @UiThread
    public CouponFragment_ViewBinding(final CouponFragment target, View source) {
        this.target = target;

        View view;
        target.availableText = Utils.findRequiredViewAsType(source, R.id.available_text, "field 'availableText'", TextView.class);
        target.availableView = Utils.findRequiredView(source, R.id.available_view, "field 'availableView'");
        // Required lookups throw if the id is missing from the layout; the description string
        // names both the field and the click method for that error message.
        view = Utils.findRequiredView(source, R.id.available_coupon_layout, "field 'availableCouponLayout' and method 'onViewClicked'");
        target.availableCouponLayout = Utils.castView(view, R.id.available_coupon_layout, "field 'availableCouponLayout'", LinearLayout.class);
        availableCouponLayoutView = view;
        // All three layouts share onViewClicked, which receives the clicked view so it can tell
        // the tabs apart; the debouncing listener swallows rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.usedText = Utils.findRequiredViewAsType(source, R.id.used_text, "field 'usedText'", TextView.class);
        target.usedView = Utils.findRequiredView(source, R.id.used_view, "field 'usedView'");
        view = Utils.findRequiredView(source, R.id.used_coupon_layout, "field 'usedCouponLayout' and method 'onViewClicked'");
        target.usedCouponLayout = Utils.castView(view, R.id.used_coupon_layout, "field 'usedCouponLayout'", LinearLayout.class);
        usedCouponLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.pastText = Utils.findRequiredViewAsType(source, R.id.past_text, "field 'pastText'", TextView.class);
        target.pastView = Utils.findRequiredView(source, R.id.past_view, "field 'pastView'");
        view = Utils.findRequiredView(source, R.id.past_coupon_layout, "field 'pastCouponLayout' and method 'onViewClicked'");
        target.pastCouponLayout = Utils.castView(view, R.id.past_coupon_layout, "field 'pastCouponLayout'", LinearLayout.class);
        pastCouponLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponFragment target = this.target;
        // A second unbind call reaches here with target already null and fails instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.availableText = null;
        target.availableView = null;
        target.availableCouponLayout = null;
        target.usedText = null;
        target.usedView = null;
        target.usedCouponLayout = null;
        target.pastText = null;
        target.pastView = null;
        target.pastCouponLayout = null;

        // Removing the listeners drops the views' references to the anonymous listeners, which
        // hold the fragment.
        availableCouponLayoutView.setOnClickListener(null);
        availableCouponLayoutView = null;
        usedCouponLayoutView.setOnClickListener(null);
        usedCouponLayoutView = null;
        pastCouponLayoutView.setOnClickListener(null);
        pastCouponLayoutView = null;
    }
}
