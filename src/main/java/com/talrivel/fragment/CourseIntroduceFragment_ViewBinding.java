/*
 * Looks up the introduction TextView in the fragment's view and stores it in
 * CourseIntroduceFragment.introduceText; unbind releases that reference.
 */
package com.talrivel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.ruizhihongyang.R;

/**
 * Binder for CourseIntroduceFragment's views.
 */
public class CourseIntroduceFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind; unbind throws IllegalStateException
     * when it finds null, so calling it twice fails.
     */
    private CourseIntroduceFragment target;

    @UiThread
    public CourseIntroduceFragment_ViewBinding(CourseIntroduceFragment target, View source) {
        this.target = target;

        // Fails with an IllegalStateException if the layout lacks this id or the view is not a
        // TextView.
        target.introduceText = Utils.findRequiredViewAsType(source, R.id.course_introduce_text, "field 'introduceText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseIntroduceFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.introduceText = null;
    }
}
