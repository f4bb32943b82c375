/*
 * Connects a MyInvoiceRegistrationActivity's views to its fields and sends taps on the select-all
 * layout, btn and back layout to the activity's onClick. The constructor finds each view under
 * source and keeps the three clickable ones in private fields. unbind may run once: it nulls every
 * bound field and detaches those three listeners.
 */
package com.talrivel.ruizhihongyang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public class MyInvoiceRegistrationActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so a null value here marks the bindings as already released.
     */
    private MyInvoiceRegistrationActivity target;

    /**
     * Kept only so unbind can remove this view's click listener; the next two fields serve the
     * same role for btn and the back layout.
     */
    private View view2131296953;

    private View view2131296419;

    private View view2131296389;

    @UiThread
    public MyInvoiceRegistrationActivity_ViewBinding(MyInvoiceRegistrationActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set or the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyInvoiceRegistrationActivity_ViewBinding(final MyInvoiceRegistrationActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws IllegalStateException naming the quoted field if the id is
        // absent under source, so a layout missing any of these views fails here instead of
        // leaving a null field for later code to trip over.
        target.tvSelectAll = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_select_all, "field 'layoutSelectAll' and method 'onClick'");
        target.layoutSelectAll = Utils.castView(view, R.id.layout_select_all, "field 'layoutSelectAll'", LinearLayout.class);
        view2131296953 = view;
        // The debouncing listener drops a second tap that arrives before clicks are re-enabled, so
        // a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three clickable views share onClick, which has to branch on the view passed
                // in to tell them apart.
                target.onClick(p0);
            }
        });
        target.tvPriceAll = Utils.findRequiredViewAsType(source, R.id.tv_price_all, "field 'tvPriceAll'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
        target.btn = Utils.castView(view, R.id.btn, "field 'btn'", ImageView.class);
        view2131296419 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.listView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'listView'", RecyclerView.class);
        target.imgSelectAll = Utils.findRequiredViewAsType(source, R.id.img_select_all, "field 'imgSelectAll'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
        target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
        view2131296389 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.tvKcAll = Utils.findRequiredViewAsType(source, R.id.tv_kc_all, "field 'tvKcAll'", TextView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyInvoiceRegistrationActivity target = this.target;
        // Nulling target before anything else makes any later unbind call throw here instead of
        // clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSelectAll = null;
        target.layoutSelectAll = null;
        target.tvPriceAll = null;
        target.btn = null;
        target.listView = null;
        target.imgSelectAll = null;
        target.backLayout = null;
        target.titleText = null;
        target.tvKcAll = null;
        target.swipeToLoadLayout = null;

        // Removing each listener drops the anonymous object that captured target, so the views no
        // longer keep the activity reachable.
        view2131296953.setOnClickListener(null);
        view2131296953 = null;
        view2131296419.setOnClickListener(null);
        view2131296419 = null;
        view2131296389.setOnClickListener(null);
        view2131296389 = null;
    }
}
