/*
 * Finds four views on the change-password screen and assigns them to the activity's fields: the
 * back and right-side layouts, the title and the right-side text. No click handling is attached,
 * so there is nothing to detach later. unbind nulls those fields and may be called only once.
 */
package com.talrivel.ruizhihongyang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * <p>
 * This class is about (修改密码)
 */
public class ChangePasswordActivity_ViewBinding implements Unbinder {
    private ChangePasswordActivity target;

    @UiThread
    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity activity) {
        // Uses the decor view as the search root, so the layout must be inflated before this runs.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
        this.target = target;
        // Each lookup throws if its id is missing or the view has another type.
        target.backLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
        target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangePasswordActivity target = this.target;
        // A second call to unbind throws, because target was already set to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.backLayout = null;
            target.titleText = null;
            target.rightText = null;
            target.rightLayout = null;
        }
    }
}
