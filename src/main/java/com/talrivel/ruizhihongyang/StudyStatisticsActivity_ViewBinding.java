/*
 * Wires the views of a StudyStatisticsActivity layout into the activity's fields and sends clicks
 * on the back layout to the activity's onViewClicked. The constructor looks up each required view
 * by id under a source view, which defaults to the window's decor view, so the layout must already
 * be set. unbind clears every field and the click listener, and it may run only once because a
 * second call throws.
 */
package com.talrivel.ruizhihongyang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class StudyStatisticsActivity_ViewBinding implements Unbinder {
    private StudyStatisticsActivity target;

    private View view2131296389;

    @UiThread
    public StudyStatisticsActivity_ViewBinding(StudyStatisticsActivity target) {
        // Searching from the decor view means setContentView must have run before this
        // constructor, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StudyStatisticsActivity_ViewBinding(final StudyStatisticsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description naming the field and method when the id is
        // absent, so a layout without back_layout fails at bind time rather than later.
        view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
        target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
        // Kept so unbind can detach the listener from this same view.
        view2131296389 = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so rapid taps on
        // the back layout reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Each remaining lookup both finds and casts the view, so a view of the wrong type also
        // fails here.
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.loginNumber = Utils.findRequiredViewAsType(source, R.id.login_number, "field 'loginNumber'", TextView.class);
        target.joinExam = Utils.findRequiredViewAsType(source, R.id.join_exam, "field 'joinExam'", TextView.class);
        target.lookVideo = Utils.findRequiredViewAsType(source, R.id.look_video, "field 'lookVideo'", TextView.class);
        target.publishNote = Utils.findRequiredViewAsType(source, R.id.publish_note, "field 'publishNote'", TextView.class);
        target.publishComment = Utils.findRequiredViewAsType(source, R.id.publish_comment, "field 'publishComment'", TextView.class);
        target.lastTime = Utils.findRequiredViewAsType(source, R.id.last_time, "field 'lastTime'", TextView.class);
        target.registTime = Utils.findRequiredViewAsType(source, R.id.regist_time, "field 'registTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StudyStatisticsActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding no longer holds the activity.
        this.target = null;

        target.backLayout = null;
        target.titleText = null;
        target.loginNumber = null;
        target.joinExam = null;
        target.lookVideo = null;
        target.publishNote = null;
        target.publishComment = null;
        target.lastTime = null;
        target.registTime = null;

        // Removing the listener drops the anonymous class's captured reference to target.
        view2131296389.setOnClickListener(null);
        view2131296389 = null;

    }
}
