/*
 * Binds a CourseCollectFragment's list, swipe layout and empty-state layout by resource id from a
 * source view into the fragment's fields, and nulls them on unbind; no click listeners are
 * attached.
 */
package com.talrivel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talrivel.ruizhihongyang.R;

public class CourseCollectFragment_ViewBinding implements Unbinder {
    private CourseCollectFragment target;

    @UiThread
    public CourseCollectFragment_ViewBinding(CourseCollectFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given type, naming the
        // field in the message.
        target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        target.nullLayout = Utils.findRequiredViewAsType(source, R.id.null_layout, "field 'nullLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseCollectFragment target = this.target;
        // Unbinding twice throws, since the first call already cleared the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeTarget = null;
        target.swipeToLoadLayout = null;
        target.nullLayout = null;
    }
}
