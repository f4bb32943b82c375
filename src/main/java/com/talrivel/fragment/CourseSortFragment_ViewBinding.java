/*
 * Binds the fragment's refresh layout and list view by id from the inflated view, and nulls them
 * again on unbind.
 */
package com.talrivel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.ruizhihongyang.R;

public class CourseSortFragment_ViewBinding implements Unbinder {
    private CourseSortFragment target;

    @UiThread
    public CourseSortFragment_ViewBinding(CourseSortFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the view or points to a view of
        // another type, naming the field in the message.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.sort_course_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.sort_course_list_view, "field 'listView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseSortFragment target = this.target;
        // target was nulled by the first unbind, so a second call fails here instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.listView = null;
    }
}
