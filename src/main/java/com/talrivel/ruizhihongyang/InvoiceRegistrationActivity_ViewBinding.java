/*
 * Binds the activity's annotated view fields and the back-layout click. The constructor finds each
 * required view under the given root and assigns it to the target. The back layout's clicks go
 * through a debouncing listener to target.onClick. unbind nulls the fields and detaches that
 * listener, and calling it a second time throws.
 */
package com.talrivel.ruizhihongyang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public class InvoiceRegistrationActivity_ViewBinding implements Unbinder {
  private InvoiceRegistrationActivity target;

  /**
   * The clickable view is kept so unbind can detach its listener.
   */
  private View view7f0a0185;

  @UiThread
  public InvoiceRegistrationActivity_ViewBinding(InvoiceRegistrationActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceRegistrationActivity_ViewBinding(final InvoiceRegistrationActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view7f0a0185 = view;
    // Repeated clicks are filtered before reaching the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'listView'", ListView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceRegistrationActivity target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.titleText = null;
    target.listView = null;
    target.swipeToLoadLayout = null;

    view7f0a0185.setOnClickListener(null);
    view7f0a0185 = null;
  }
}
