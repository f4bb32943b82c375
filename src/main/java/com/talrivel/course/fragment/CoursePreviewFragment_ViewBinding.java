/*
 * Binds CoursePreviewFragment's listView to the search_course_list_view RecyclerView found in the
 * source view, and unbind sets it back to null.
 */
package com.talrivel.course.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.ruizhihongyang.R;

public class CoursePreviewFragment_ViewBinding implements Unbinder {
    private CoursePreviewFragment target;

    @UiThread
    public CoursePreviewFragment_ViewBinding(CoursePreviewFragment target, View source) {
        this.target = target;

        // Throws if that id is missing or is not a RecyclerView; the quoted text names the field
        // in the error.
        target.listView = Utils.findRequiredViewAsType(source, R.id.search_course_list_view, "field 'listView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CoursePreviewFragment target = this.target;
        // target is cleared below, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
    }
}
