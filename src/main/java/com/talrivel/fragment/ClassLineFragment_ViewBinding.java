/*
 * Connects ClassLineFragment's swipeToLoadLayout, listview and nullLayout fields to views found by
 * id in the inflated layout, and clears them again. The constructor fails if any of the three
 * views is missing or has another type. unbind nulls every field and the stored target.
 */
package com.talrivel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talrivel.ruizhihongyang.R;

public class ClassLineFragment_ViewBinding implements Unbinder {

    private ClassLineFragment target;

    @UiThread
    public ClassLineFragment_ViewBinding(ClassLineFragment target, View source) {
        this.target = target;

        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'listview'", ListView.class);
        target.nullLayout = Utils.findRequiredViewAsType(source, R.id.null_layout, "field 'nullLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassLineFragment target = this.target;
        // A null target means unbind already ran, so a second call throws instead of clearing the
        // fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.swipeToLoadLayout = null;
        target.listview = null;
        target.nullLayout = null;
    }
}
