/*
 * Looks up the exam screen's views in a root view, stores them in the activity's fields, and
 * routes clicks on eight of them to the activity's single onViewClicked handler, which must tell
 * them apart by the view it receives. The constructor does all the binding at once and keeps each
 * clickable view in a field of its own. unbind later nulls the activity's fields and removes those
 * listeners. The two calls pair up: bind once, then unbind once, because a second unbind throws.
 */
package com.talrivel.Exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.ruizhihongyang.R;

public class ExamActivity_ViewBinding implements Unbinder {
    private ExamActivity target;

    /**
     * Each of these fields is kept only so that unbind can remove that view's listener.
     * view2131296961 holds left_layout and view2131296942 holds last_time_text, so the order of
     * the fields does not follow the order of binding.
     */
    private View view2131296348;
    private View view2131297317;
    private View view2131296942;
    private View view2131296961;
    private View view2131297361;
    private View view2131297415;
    private View view2131296684;
    private View view2131296493;

    @UiThread
    public ExamActivity_ViewBinding(ExamActivity target) {
        // The decor view is the root, so every id is searched across the whole window, and the
        // activity's content must already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExamActivity_ViewBinding(final ExamActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequired call throws IllegalStateException naming the quoted field when the id
        // is missing from source, so a layout without any of these ids fails here rather than
        // later on a null field. The typed variants also throw when the view has a different
        // class.
        target.sideMenu = Utils.findRequiredViewAsType(source, R.id.side_menu, "field 'sideMenu'", ImageView.class);
        target.classification = Utils.findRequiredViewAsType(source, R.id.classification, "field 'classification'", ListView.class);
        target.setImage = Utils.findRequiredViewAsType(source, R.id.set_image, "field 'setImage'", ImageView.class);
        // Clickable views are fetched once as a plain View and then cast, so the field and the
        // listener refer to the same instance.
        view = Utils.findRequiredView(source, R.id.assessment_layout, "field 'assessment' and method 'onViewClicked'");
        target.assessment = Utils.castView(view, R.id.assessment_layout, "field 'assessment'", LinearLayout.class);
        view2131296348 = view;
        // Every listener forwards to the same onViewClicked and passes the clicked view. The
        // debouncing base drops a repeat click that arrives before it re-enables, so a fast double
        // tap runs the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.record_layout, "field 'record' and method 'onViewClicked'");
        target.record = Utils.castView(view, R.id.record_layout, "field 'record'", LinearLayout.class);
        view2131297317 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.left_layout, "field 'leftLayout' and method 'onViewClicked'");
        target.leftLayout = Utils.castView(view, R.id.left_layout, "field 'leftLayout'", LinearLayout.class);
        view2131296961 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.right_layout, "field 'rightLayout' and method 'onViewClicked'");
        target.rightLayout = Utils.castView(view, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
        view2131297361 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Views that need no listener use the one-step typed lookup and get no tracking field.
        target.shequ_text = Utils.findRequiredViewAsType(source, R.id.right_layout_tv, "field 'shequ_text'", TextView.class);
        view = Utils.findRequiredView(source, R.id.school_layout, "field 'school_layout' and method 'onViewClicked'");
        target.school_layout = Utils.castView(view, R.id.school_layout, "field 'school_layout'", LinearLayout.class);
        view2131297415 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.school_text = Utils.findRequiredViewAsType(source, R.id.school_text, "field 'school_text'", TextView.class);
        target.leftText = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'leftText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout' and method 'onViewClicked'");
        target.errorLayout = Utils.castView(view, R.id.error_layout, "field 'errorLayout'", LinearLayout.class);
        view2131296684 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.collection_layout, "field 'collectionLayout' and method 'onViewClicked'");
        target.collectionLayout = Utils.castView(view, R.id.collection_layout, "field 'collectionLayout'", LinearLayout.class);
        view2131296493 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // lastTimeText is a TextView rather than a layout, yet it shares the same click handler
        // and is tracked in view2131296942.
        view = Utils.findRequiredView(source, R.id.last_time_text, "field 'lastTimeText' and method 'onViewClicked'");
        target.lastTimeText = Utils.castView(view, R.id.last_time_text, "field 'lastTimeText'", TextView.class);
        view2131296942 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.head_exal = Utils.findRequiredViewAsType(source, R.id.head_exal, "field 'head_exal'", LinearLayout.class);
        target.exam_DrawerLayout = Utils.findRequiredViewAsType(source, R.id.exam_drawerlayout, "field 'exam_DrawerLayout'", DrawerLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copying target to a local and nulling the field first makes a second unbind throw
        // instead of clearing everything twice.
        ExamActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields stops the activity from holding views after its
        // layout is released.
        target.sideMenu = null;
        target.classification = null;
        target.setImage = null;
        target.assessment = null;
        target.record = null;
        target.leftLayout = null;
        target.rightLayout = null;
        target.shequ_text = null;
        target.school_layout = null;
        target.school_text = null;
        target.leftText = null;
        target.errorLayout = null;
        target.collectionLayout = null;
        target.lastTimeText = null;
        target.head_exal = null;
        target.exam_DrawerLayout = null;

        // Removing each listener drops the anonymous listeners, which capture target, so views
        // kept elsewhere no longer reach the activity. Each field is then nulled so this binding
        // holds no views either.
        view2131296348.setOnClickListener(null);
        view2131296348 = null;
        view2131297317.setOnClickListener(null);
        view2131297317 = null;
        view2131296961.setOnClickListener(null);
        view2131296961 = null;
        view2131297361.setOnClickListener(null);
        view2131297361 = null;
        view2131297415.setOnClickListener(null);
        view2131297415 = null;
        view2131296684.setOnClickListener(null);
        view2131296684 = null;
        view2131296493.setOnClickListener(null);
        view2131296493 = null;
        view2131296942.setOnClickListener(null);
        view2131296942 = null;
    }
}
