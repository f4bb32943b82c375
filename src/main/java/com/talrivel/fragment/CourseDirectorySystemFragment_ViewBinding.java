/*
 * Binds CourseDirectorySystemFragment's refresh layout and RecyclerView to its fields when
 * constructed, and clears both in unbind. It keeps the target only until unbind, which may run
 * once.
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

/**
 * Binder for CourseDirectorySystemFragment's views.
 */
public class CourseDirectorySystemFragment_ViewBinding implements Unbinder {
    private CourseDirectorySystemFragment target;

    @UiThread
    public CourseDirectorySystemFragment_ViewBinding(CourseDirectorySystemFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from source or the view has another
        // class; the string names the field in that error.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.system_course_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.system_course_list_view, "field 'listView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseDirectorySystemFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.listView = null;
    }
}
