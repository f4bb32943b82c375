/*
 * Binds BigImageActivity's photo pager, title text and back layout to the activity's fields, and
 * sends clicks on the back layout to onViewClicked. Each binding serves one target and is undone
 * once by unbind, which clears those fields and the click listener; a second unbind throws.
 */
package com.talrivel.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.ruizhihongyang.R;
import com.talrivel.widget.PhotoViewPager;

public class BigImageActivity_ViewBinding implements Unbinder {
  private BigImageActivity target;

  private View view2131296389;

  @UiThread
  public BigImageActivity_ViewBinding(BigImageActivity target) {
    // The window's decor view is the lookup root, so the activity's content view must be set
    // before this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BigImageActivity_ViewBinding(final BigImageActivity target, View source) {
    this.target = target;

    View view;
    target.photoViewPager = Utils.findRequiredViewAsType(source, R.id.photo_viewPager, "field 'photoViewPager'", PhotoViewPager.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    // Kept so unbind can detach the listener from this same view.
    view2131296389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BigImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first lets the check above stop a second unbind.
    this.target = null;

    target.photoViewPager = null;
    target.title = null;
    target.backLayout = null;

    view2131296389.setOnClickListener(null);
    view2131296389 = null;
  }
}
