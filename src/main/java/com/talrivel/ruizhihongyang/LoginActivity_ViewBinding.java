/*
 * Connects LoginActivity's views to its fields and wires the back row, the right-hand title-bar
 * row and the login button to one debouncing listener that forwards to onViewClicked. The
 * constructor looks up each view under the given root. unbind then nulls the fields and detaches
 * the listeners, and it may run only once per binder.
 */
package com.talrivel.ruizhihongyang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the sign-in screen's views and routes the back, register and login clicks to
 * onViewClicked.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as already released.
   */
  private LoginActivity target;

  private View backView;

  private View rightView;

  /**
   * The login button has no field on the activity; this reference exists only so unbind can remove
   * its listener.
   */
  private View loginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // One listener instance serves all three clickable views; onViewClicked tells them apart by
    // the view passed in.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    // The description string is what appears in the exception raised when the id is absent from
    // the layout.
    backView = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(backView, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backView.setOnClickListener(click);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    rightView = Utils.findRequiredView(source, R.id.right_layout, "field 'rightLayout' and method 'onViewClicked'");
    target.rightLayout = Utils.castView(rightView, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    rightView.setOnClickListener(click);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.accountEdit = Utils.findRequiredViewAsType(source, R.id.login_account, "field 'accountEdit'", EditText.class);
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'passwordEdit'", EditText.class);
    loginView = Utils.findRequiredView(source, R.id.login_button, "method 'onViewClicked'");
    loginView.setOnClickListener(click);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind call fails here rather than touching views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.titleText = null;
    target.rightLayout = null;
    target.rightText = null;
    target.accountEdit = null;
    target.passwordEdit = null;

    backView.setOnClickListener(null);
    backView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
