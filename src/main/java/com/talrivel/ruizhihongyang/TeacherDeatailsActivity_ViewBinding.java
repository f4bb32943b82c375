/*
 * Connects a TeacherDeatailsActivity to the views in its layout: the constructor looks up each
 * required view by id under a root view, stores it in the matching field of the activity, and
 * attaches click listeners to the back layout and the open-content image. Both listeners call the
 * activity's onViewClicked. The two clickable views are also kept in this object's own fields, so
 * unbind can detach their listeners after it nulls every view field it set.
 */
package com.talrivel.ruizhihongyang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public class TeacherDeatailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets it to null, which is how a second unbind
     * call is detected.
     */
    private TeacherDeatailsActivity target;

    private View view2131296389;

    private View view2131297168;

    @UiThread
    public TeacherDeatailsActivity_ViewBinding(TeacherDeatailsActivity target) {
        // Uses the window's decor view as the search root, so every bound id must exist somewhere
        // in the activity's whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TeacherDeatailsActivity_ViewBinding(final TeacherDeatailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if no view with this id exists under source, and the description
        // string only shapes that error message. castView then checks that the view really is a
        // LinearLayout and throws if it is not.
        view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
        target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
        view2131296389 = view;
        // The debouncing listener ignores repeated clicks that arrive before it re-enables itself,
        // so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.teacherImage = Utils.findRequiredViewAsType(source, R.id.teacher_image, "field 'teacherImage'", ImageView.class);
        target.teacherName = Utils.findRequiredViewAsType(source, R.id.teacher_name, "field 'teacherName'", TextView.class);
        target.teacherTitle = Utils.findRequiredViewAsType(source, R.id.teacher_title, "field 'teacherTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.open_content, "field 'openContent' and method 'onViewClicked'");
        target.openContent = Utils.castView(view, R.id.open_content, "field 'openContent'", ImageView.class);
        view2131297168 = view;
        // Uses the same handler as the back layout, so onViewClicked has to tell the two views
        // apart by the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.teacherJianjie = Utils.findRequiredViewAsType(source, R.id.teacher_jianjie, "field 'teacherJianjie'", TextView.class);
        target.teacherContent = Utils.findRequiredViewAsType(source, R.id.teacher_content, "field 'teacherContent'", TextView.class);
        target.teacherContentMore = Utils.findRequiredViewAsType(source, R.id.teacher_content_more, "field 'teacherContentMore'", TextView.class);
        target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
        target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
        target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
        target.ivSuccess = Utils.findRequiredViewAsType(source, R.id.ivSuccess, "field 'ivSuccess'", ImageView.class);
        target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tvLoadMore, "field 'tvLoadMore'", TextView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeacherDeatailsActivity target = this.target;
        // A second unbind call fails here instead of doing nothing, because target was cleared on
        // the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backLayout = null;
        target.titleText = null;
        target.teacherImage = null;
        target.teacherName = null;
        target.teacherTitle = null;
        target.openContent = null;
        target.teacherJianjie = null;
        target.teacherContent = null;
        target.teacherContentMore = null;
        target.textView2 = null;
        target.swipeTarget = null;
        target.progressbar = null;
        target.ivSuccess = null;
        target.tvLoadMore = null;
        target.swipeToLoadLayout = null;

        // Each anonymous listener captured target, so removing the listeners matters: left
        // attached, the views would keep the activity reachable after unbinding.
        view2131296389.setOnClickListener(null);
        view2131296389 = null;
        view2131297168.setOnClickListener(null);
        view2131297168 = null;
    }
}
