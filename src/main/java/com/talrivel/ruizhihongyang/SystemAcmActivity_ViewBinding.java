/*
 * Binds a SystemAcmActivity's back layout, title text, RecyclerView and SwipeToLoadLayout to its
 * fields by id, and passes the back layout's clicks to onViewClicked. Views are looked up under
 * the given source view or the window's decor view. unbind clears them all along with the click
 * listener, and it throws if called twice.
 */
package com.talrivel.ruizhihongyang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public class SystemAcmActivity_ViewBinding implements Unbinder {
    private SystemAcmActivity target;

    private View view2131296389;

    @UiThread
    public SystemAcmActivity_ViewBinding(SystemAcmActivity target) {
        // Requires the content view to be set first, since every lookup below is required.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SystemAcmActivity_ViewBinding(final SystemAcmActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
        target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
        // Saved so unbind can remove the click listener from the same view.
        view2131296389 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        // The RecyclerView and SwipeToLoadLayout fields become non-null only here, and a layout
        // that lacks either id or uses another type throws.
        target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SystemAcmActivity target = this.target;
        // Guards against a double unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backLayout = null;
        target.titleText = null;
        target.swipeTarget = null;
        target.swipeToLoadLayout = null;

        // Detaching the listener releases its captured reference to the activity.
        view2131296389.setOnClickListener(null);
        view2131296389 = null;

    }
}
