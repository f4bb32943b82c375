/*
 * Connects MyInvoiceActivity's view fields to the views of its layout and sends taps on the back
 * row and the four billing rows to the activity's onClick. The constructor looks up each view by
 * id under the source view, stores it in the matching field, and for each clickable one keeps the
 * view and attaches a debouncing listener. unbind may run only once after binding: it nulls the
 * activity's fields, then detaches and drops each listener, and a second call throws
 * IllegalStateException.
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

public class MyInvoiceActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields get filled; unbind sets this to null, which also marks the binding as
     * used up.
     */
    private MyInvoiceActivity target;

    /**
     * Each of these five fields keeps one clickable view so unbind can later remove its listener.
     */
    private View view2131296389;
    private View view2131296402;
    private View view2131296401;
    private View view2131296403;
    private View view2131296400;

    @UiThread
    public MyInvoiceActivity_ViewBinding(MyInvoiceActivity target) {
        // The window's decor view is the root of the whole activity, so every id in its content
        // layout can be found under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyInvoiceActivity_ViewBinding(final MyInvoiceActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is not under source; the text names the field and
        // method for that error message.
        view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
        // castView checks that the found view really is a LinearLayout before it is assigned.
        target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
        view2131296389 = view;
        // The debouncing listener ignores clicks that arrive right after an accepted one, so a
        // double tap reaches onClick once; it passes the tapped view so onClick can switch on its
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // titleText gets no click listener, so no view is kept for it to clean up in unbind.
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.billing_registration, "field 'billingRegistration' and method 'onClick'");
        target.billingRegistration = Utils.castView(view, R.id.billing_registration, "field 'billingRegistration'", LinearLayout.class);
        view2131296402 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.billing_history, "field 'billingHistory' and method 'onClick'");
        target.billingHistory = Utils.castView(view, R.id.billing_history, "field 'billingHistory'", LinearLayout.class);
        view2131296401 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.billing_rules, "field 'billingRules' and method 'onClick'");
        target.billingRules = Utils.castView(view, R.id.billing_rules, "field 'billingRules'", LinearLayout.class);
        view2131296403 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.billing_help, "field 'billingHelp' and method 'onClick'");
        target.billingHelp = Utils.castView(view, R.id.billing_help, "field 'billingHelp'", LinearLayout.class);
        view2131296400 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyInvoiceActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backLayout = null;
        target.titleText = null;
        target.billingRegistration = null;
        target.billingHistory = null;
        target.billingRules = null;
        target.billingHelp = null;

        // Removing the listeners releases the anonymous classes' reference to the activity.
        view2131296389.setOnClickListener(null);
        view2131296389 = null;
        view2131296402.setOnClickListener(null);
        view2131296402 = null;
        view2131296401.setOnClickListener(null);
        view2131296401 = null;
        view2131296403.setOnClickListener(null);
        view2131296403 = null;
        view2131296400.setOnClickListener(null);
        view2131296400 = null;
    }
}
