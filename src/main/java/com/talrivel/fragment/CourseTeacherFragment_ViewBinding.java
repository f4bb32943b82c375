/*
 * Binds the teacher fragment's refresh layout and list view by id, and nulls them again on unbind.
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

public class CourseTeacherFragment_ViewBinding implements Unbinder {
    private CourseTeacherFragment target;

    @UiThread
    public CourseTeacherFragment_ViewBinding(CourseTeacherFragment target, View source) {
        this.target = target;

        // Throws if either id is missing from the inflated view or has another view type.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.teacher_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.teacher_list_view, "field 'listView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseTeacherFragment target = this.target;
        // A second unbind fails here because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.listView = null;
    }
}
