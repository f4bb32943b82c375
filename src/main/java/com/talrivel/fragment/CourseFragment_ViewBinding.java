/*
 * Finds the course tab's subject RecyclerView in the fragment's view and stores it in
 * CourseFragment; unbind later nulls that field so the fragment stops holding the view.
 */
package com.talrivel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.ruizhihongyang.R;

/**
 * Binds the course tab's subject row and clears it on unbind.
 */
public class CourseFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by the first unbind; a null here is how a second unbind
     * call is detected.
     */
    private CourseFragment target;

    @UiThread
    public CourseFragment_ViewBinding(CourseFragment target, View source) {
        this.target = target;

        target.subjectList = Utils.findRequiredViewAsType(source, R.id.course_subject_list, "field 'subjectList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.subjectList = null;
    }
}
