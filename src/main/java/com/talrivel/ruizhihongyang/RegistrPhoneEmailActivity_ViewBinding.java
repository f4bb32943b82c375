/*
 * Wires the registration screen's views into fields of a RegistrPhoneEmailActivity and routes
 * clicks on five of them to its onViewClicked method. The constructor finds each view by resource
 * id under a root view, casts it, stores it in the activity's field and, for clickable views, also
 * keeps the view in a field of this class. unbind() reverses this. It must run at most once, after
 * construction, and it nulls the activity's fields and detaches the listeners from those kept
 * views.
 */
package com.talrivel.ruizhihongyang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RegistrPhoneEmailActivity_ViewBinding implements Unbinder {
    /**
     * Set for the binding's lifetime; unbind() sets it to null, and that null is what makes a
     * second unbind() call fail.
     */
    private RegistrPhoneEmailActivity target;
    /**
     * The five view fields keep the views that got a listener, because unbind() clears the
     * activity's fields and would otherwise have no way back to these views to remove the
     * listeners.
     */
    private View view2131296389;
    private View view2131296746;
    private View view2131296738;
    private View view2131296316;
    private View view2131297322;

    @UiThread
    public RegistrPhoneEmailActivity_ViewBinding(RegistrPhoneEmailActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set before this runs; otherwise every required lookup below throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegistrPhoneEmailActivity_ViewBinding(final RegistrPhoneEmailActivity target, View source) {
        this.target = target;

        View view;
        // Butter Knife throws if no view with this id exists under source, and puts the
        // description string in the error message; castView then throws if the view is not a
        // LinearLayout.
        view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
        target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
        view2131296389 = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled. All five listeners call the same onViewClicked, so the activity must tell
        // the views apart by the id of the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound as a field only; no listener is attached, so it needs no entry among the kept
        // views.
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.goto_login, "field 'gotoLogin' and method 'onViewClicked'");
        target.gotoLogin = Utils.castView(view, R.id.goto_login, "field 'gotoLogin'", LinearLayout.class);
        view2131296746 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'phoneEdit'", EditText.class);
        target.moblieCodeEdit = Utils.findRequiredViewAsType(source, R.id.moblieCode_edit, "field 'moblieCodeEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.get_obtain_phonecode, "field 'getObtainPhonecode' and method 'onViewClicked'");
        target.getObtainPhonecode = Utils.castView(view, R.id.get_obtain_phonecode, "field 'getObtainPhonecode'", TextView.class);
        view2131296738 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.moblieCodeLayout = Utils.findRequiredViewAsType(source, R.id.moblieCodeLayout, "field 'moblieCodeLayout'", LinearLayout.class);
        // Uses findRequiredView without a type, so any View subclass is accepted for this
        // divider-style field.
        target.phoneCodeLine = Utils.findRequiredView(source, R.id.phone_code_line, "field 'phoneCodeLine'");
        target.emailEdit = Utils.findRequiredViewAsType(source, R.id.email_edit, "field 'emailEdit'", EditText.class);
        target.emailCodeEdit = Utils.findRequiredViewAsType(source, R.id.emailCode_edit, "field 'emailCodeEdit'", EditText.class);
        // Bound as a field only; unlike the phone-code view at the start of this group, no click
        // listener is attached to it here.
        target.getObtainEmailcode = Utils.findRequiredViewAsType(source, R.id.get_obtain_emailcode, "field 'getObtainEmailcode'", TextView.class);
        target.emailCodeLayout = Utils.findRequiredViewAsType(source, R.id.emailCodeLayout, "field 'emailCodeLayout'", LinearLayout.class);
        target.emailCodeLine = Utils.findRequiredView(source, R.id.email_code_line, "field 'emailCodeLine'");
        target.passWordEdit = Utils.findRequiredViewAsType(source, R.id.passWord_edit, "field 'passWordEdit'", EditText.class);
        target.confirmPassWordEdit = Utils.findRequiredViewAsType(source, R.id.confirm_passWord_edit, "field 'confirmPassWordEdit'", EditText.class);
        target.errorMessage = Utils.findRequiredViewAsType(source, R.id.error_message, "field 'errorMessage'", TextView.class);
        target.errorMessageLayout = Utils.findRequiredViewAsType(source, R.id.errorMessage_layout, "field 'errorMessageLayout'", LinearLayout.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.agreementText, "field 'agreementText' and method 'onViewClicked'");
        target.agreementText = Utils.castView(view, R.id.agreementText, "field 'agreementText'", TextView.class);
        view2131296316 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound the same way as the other clickable views; if this lookup throws, the listeners
        // already attached above stay in place, because nothing undoes them.
        view = Utils.findRequiredView(source, R.id.registerText, "field 'registerText' and method 'onViewClicked'");
        target.registerText = Utils.castView(view, R.id.registerText, "field 'registerText'", TextView.class);
        view2131297322 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the target into a local and clears the field before any other work, so a repeated
        // call reaches the guard and throws instead of clearing twice.
        RegistrPhoneEmailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every view field lets the activity drop its view references after the layout is
        // gone.
        target.backLayout = null;
        target.titleText = null;
        target.gotoLogin = null;
        target.phoneEdit = null;
        target.moblieCodeEdit = null;
        target.getObtainPhonecode = null;
        target.moblieCodeLayout = null;
        target.phoneCodeLine = null;
        target.emailEdit = null;
        target.emailCodeEdit = null;
        target.getObtainEmailcode = null;
        target.emailCodeLayout = null;
        target.emailCodeLine = null;
        target.passWordEdit = null;
        target.confirmPassWordEdit = null;
        target.errorMessage = null;
        target.errorMessageLayout = null;
        target.checkBox = null;
        target.agreementText = null;
        target.registerText = null;

        // The anonymous listeners capture the activity, so removing them from the kept views stops
        // those views from holding the activity once unbind() returns.
        view2131296389.setOnClickListener(null);
        view2131296389 = null;
        view2131296746.setOnClickListener(null);
        view2131296746 = null;
        view2131296738.setOnClickListener(null);
        view2131296738 = null;
        view2131296316.setOnClickListener(null);
        view2131296316 = null;
        view2131297322.setOnClickListener(null);
        view2131297322 = null;
    }
}
