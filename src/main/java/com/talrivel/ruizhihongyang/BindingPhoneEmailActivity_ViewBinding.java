/*
 * Connects the phone/email binding screen's views to fields on the activity. Clicks on the back
 * layout, the get-code button and the confirm button all go to the activity's single onclick
 * method through ButterKnife's DebouncingOnClickListener. The constructor looks up each required
 * view by id under the source view and fails if one is missing or has the wrong type. The three
 * clickable views are also kept here so that unbind can detach their listeners. unbind clears the
 * fields and listeners, and may run only once.
 */
package com.talrivel.ruizhihongyang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * <p>
 * (手机邮箱绑定)
 */
public class BindingPhoneEmailActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks this binding as already cleared.
     */
    private BindingPhoneEmailActivity target;
    /**
     * Kept, like the two fields after it, only so that unbind can remove the click listener set on
     * this view.
     */
    private View backLayoutClickView;
    private View getCodeClickView;
    private View confirmClickView;

    @UiThread
    public BindingPhoneEmailActivity_ViewBinding(BindingPhoneEmailActivity activity) {
        // Searches from the window's decor view, so the activity's content must already be set
        // when this runs.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public BindingPhoneEmailActivity_ViewBinding(final BindingPhoneEmailActivity target, View source) {
        this.target = target;
        // Fetched as a plain View first, so one instance receives both the typed field and the
        // listener.
        View clickView = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onclick'");
        target.backLayout = Utils.castView(clickView, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
        this.backLayoutClickView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three clickable views call the same onclick, so the activity must tell them
                // apart by the view passed in.
                target.onclick(v);
            }
        });
        // Throws if the id is absent or the view is not a TextView; the description string names
        // the field in that error.
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.inputEdit = Utils.findRequiredViewAsType(source, R.id.input_Edit, "field 'inputEdit'", EditText.class);
        target.codeEdit = Utils.findRequiredViewAsType(source, R.id.code_edit, "field 'codeEdit'", EditText.class);
        clickView = Utils.findRequiredView(source, R.id.getCode_button, "field 'getCodeButton' and method 'onclick'");
        target.getCodeButton = Utils.castView(clickView, R.id.getCode_button, "field 'getCodeButton'", Button.class);
        this.getCodeClickView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        clickView = Utils.findRequiredView(source, R.id.confirm_button, "field 'confirmButton' and method 'onclick'");
        target.confirmButton = Utils.castView(clickView, R.id.confirm_button, "field 'confirmButton'", Button.class);
        this.confirmClickView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        // The last lookup; none of the views after the confirm button take a click listener.
        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BindingPhoneEmailActivity target = this.target;
        // A second call to unbind fails loudly instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.backLayout = null;
            target.titleText = null;
            target.inputEdit = null;
            target.codeEdit = null;
            target.getCodeButton = null;
            target.confirmButton = null;
            target.textView = null;
            // Detaching the listeners drops the anonymous classes that capture target, so the
            // views stop referring to the activity.
            this.backLayoutClickView.setOnClickListener(null);
            this.backLayoutClickView = null;
            this.getCodeClickView.setOnClickListener(null);
            this.getCodeClickView = null;
            this.confirmClickView.setOnClickListener(null);
            this.confirmClickView = null;
        }
    }
}
