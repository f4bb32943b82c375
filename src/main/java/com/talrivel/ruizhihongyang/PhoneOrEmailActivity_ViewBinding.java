/*
 * Binds a back row, a title, a content text and a binding button to fields of a
 * PhoneOrEmailActivity, and sends clicks on the back row and the button to the activity's shared
 * onClick. The two clickable views are also kept here so unbind can remove their listeners; unbind
 * then clears the activity's fields and may run only once.
 */
package com.talrivel.ruizhihongyang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PhoneOrEmailActivity_ViewBinding implements Unbinder {
  private PhoneOrEmailActivity target;

  private View view2131296389;

  private View view2131296404;

  @UiThread
  public PhoneOrEmailActivity_ViewBinding(PhoneOrEmailActivity target) {
    // Searches from the window's decor view so lookups cover the whole activity tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneOrEmailActivity_ViewBinding(final PhoneOrEmailActivity target, View source) {
    this.target = target;

    View view;
    // Fails with IllegalStateException if the layout lacks this id; the back row and the binding
    // button both call onClick with the clicked view.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131296389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.contentText = Utils.findRequiredViewAsType(source, R.id.content_text, "field 'contentText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.binding_button, "field 'bindingButton' and method 'onClick'");
    target.bindingButton = Utils.castView(view, R.id.binding_button, "field 'bindingButton'", Button.class);
    view2131296404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneOrEmailActivity target = this.target;
    // A second unbind call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.titleText = null;
    target.contentText = null;
    target.bindingButton = null;

    // Detaching the listeners breaks the views' references to the target held by the anonymous
    // listeners.
    view2131296389.setOnClickListener(null);
    view2131296389 = null;
    view2131296404.setOnClickListener(null);
    view2131296404 = null;
  }
}
