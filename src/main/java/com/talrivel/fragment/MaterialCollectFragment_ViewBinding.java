/*
 * Binds the list, the swipe layout and the empty view of MaterialCollectFragment, and clears them
 * again on unbind. The constructor fills the fragment's fields by id, and unbind nulls them and
 * drops its own reference to the fragment.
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

public class MaterialCollectFragment_ViewBinding implements Unbinder {
    private MaterialCollectFragment target;

    @UiThread
    public MaterialCollectFragment_ViewBinding(MaterialCollectFragment target, View source) {
        this.target = target;

        // Each required lookup finds the view by id and casts it to the given type; the quoted
        // field name appears in the error if that fails.
        target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", ListView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        target.nullLayout = Utils.findRequiredViewAsType(source, R.id.null_layout, "field 'nullLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MaterialCollectFragment target = this.target;
        // The reference is nulled just below, so a second unbind call throws here instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeTarget = null;
        target.swipeToLoadLayout = null;
        target.nullLayout = null;
    }
}
