/*
 * Binds the views of TeacherDetailActivity's layout into its fields and routes clicks on the back
 * layout, through a debouncing listener, to onViewClicked. unbind reverses this by clearing the
 * six fields and detaching that listener.
 */
package com.talrivel.ruizhihongyang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TeacherDetailActivity_ViewBinding implements Unbinder {
    private TeacherDetailActivity target;

    private View view2131296389;

    @UiThread
    public TeacherDetailActivity_ViewBinding(TeacherDetailActivity target) {
        // Searches the window's whole decor view, so each id must exist somewhere in the
        // activity's view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TeacherDetailActivity_ViewBinding(final TeacherDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if its id is missing or if the view is not of the given class, naming
        // the field from the description string.
        target.teacherImage = Utils.findRequiredViewAsType(source, R.id.teacher_image, "field 'teacherImage'", ImageView.class);
        target.teacherName = Utils.findRequiredViewAsType(source, R.id.teacher_name, "field 'teacherName'", TextView.class);
        target.teacherSchool = Utils.findRequiredViewAsType(source, R.id.teacher_school, "field 'teacherSchool'", TextView.class);
        target.teacherContent = Utils.findRequiredViewAsType(source, R.id.teacherContent, "field 'teacherContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
        target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
        // Kept so unbind can remove the listener, which holds on to the activity through its
        // captured target.
        view2131296389 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeacherDetailActivity target = this.target;
        // Guards against unbinding twice, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.teacherImage = null;
        target.teacherName = null;
        target.teacherSchool = null;
        target.teacherContent = null;
        target.backLayout = null;
        target.titleText = null;

        view2131296389.setOnClickListener(null);
        view2131296389 = null;
    }
}
