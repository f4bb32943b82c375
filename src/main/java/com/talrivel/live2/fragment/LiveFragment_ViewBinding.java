/*
 * Binds LiveFragment's list view from its layout and nulls it again on unbind.
 */
package com.talrivel.live2.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.ruizhihongyang.R;

/**
 * Holds the fragment only until unbind; after that, the null target makes any further unbind throw
 * IllegalStateException.
 */
public class LiveFragment_ViewBinding implements Unbinder {
    private LiveFragment target;

    @UiThread
    public LiveFragment_ViewBinding(LiveFragment target, View source) {
        this.target = target;

        // The layout id is search_live_list_view; the lookup fails if the fragment's layout does
        // not contain it.
        target.listView = Utils.findRequiredViewAsType(source, R.id.search_live_list_view, "field 'listView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
    }
}
