/*
 * Binds KnowledgePointActivity's views: it finds an expandable list and three clickable views in
 * the given root, stores them in the activity, and sends their clicks to its onViewClicked. unbind
 * reverses this by nulling those fields and detaching the three listeners, and it may run only
 * once per binding.
 */
package com.talrivel.Exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.ruizhihongyang.R;

public class KnowledgePointActivity_ViewBinding implements Unbinder {
    private KnowledgePointActivity target;

    private View view2131296714;
    private View view2131297186;
    private View view2131296388;

    @UiThread
    public KnowledgePointActivity_ViewBinding(KnowledgePointActivity target) {
        // The search runs over the activity's decor view, so binding must happen after the content
        // view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public KnowledgePointActivity_ViewBinding(final KnowledgePointActivity target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException naming pointListView if the id is absent or the view is not
        // an ExpandableListView.
        target.pointListView = Utils.findRequiredViewAsType(source, R.id.pointListView, "field 'pointListView'", ExpandableListView.class);
        view = Utils.findRequiredView(source, R.id.fifteen_text, "field 'fifteenText' and method 'onViewClicked'");
        target.fifteenText = Utils.castView(view, R.id.fifteen_text, "field 'fifteenText'", TextView.class);
        view2131296714 = view;
        // All three clickable views share one handler, which must tell them apart by the view
        // passed in. Debouncing drops quick repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_text, "field 'orderText' and method 'onViewClicked'");
        target.orderText = Utils.castView(view, R.id.order_text, "field 'orderText'", TextView.class);
        view2131297186 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onViewClicked'");
        target.backImage = Utils.castView(view, R.id.back_image, "field 'backImage'", ImageView.class);
        view2131296388 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        KnowledgePointActivity target = this.target;
        // A second call finds target already null and throws, so each binding must be unbound
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pointListView = null;
        target.fifteenText = null;
        target.orderText = null;
        target.backImage = null;

        // Clearing the listeners releases the activity reference they capture from views that may
        // outlive it, and nulling the fields frees the views from this binding.
        view2131296714.setOnClickListener(null);
        view2131296714 = null;
        view2131297186.setOnClickListener(null);
        view2131297186 = null;
        view2131296388.setOnClickListener(null);
        view2131296388 = null;
    }
}
