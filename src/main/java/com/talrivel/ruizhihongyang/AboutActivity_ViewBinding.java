/*
 * Binds the about screen's back button, title and version text to the activity's fields. Clicks on
 * the back button go to onViewClicked through a debouncing listener. unbind clears the fields and
 * that listener, and it throws if called a second time.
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

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View view2131296389;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // When no view is given, lookups search the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    // The view is kept so unbind can remove the click listener from the same view it was set on.
    view2131296389 = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so rapid taps call onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.aboutVersion = Utils.findRequiredViewAsType(source, R.id.about_version, "field 'aboutVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.titleText = null;
    target.aboutVersion = null;

    // The listener is removed before the reference is dropped, so the activity no longer gets
    // clicks after unbinding.
    view2131296389.setOnClickListener(null);
    view2131296389 = null;
  }
}
