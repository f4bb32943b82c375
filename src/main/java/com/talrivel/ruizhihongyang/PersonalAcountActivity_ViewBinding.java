/*
 * Binds the account screen's views to the activity's fields and sends clicks on the back layout to
 * the activity's onViewClicked handler. The constructor finds each required view under a source
 * view, casts it and stores it in the target. unbind later nulls those fields and detaches the
 * click listener, and it may run only once per binding.
 */
package com.talrivel.ruizhihongyang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * 个人账户
 */

public class PersonalAcountActivity_ViewBinding implements Unbinder {
  private PersonalAcountActivity target;

  /**
   * Keeps the back layout so unbind can remove its click listener.
   */
  private View view2131296389;

  @UiThread
  public PersonalAcountActivity_ViewBinding(PersonalAcountActivity target) {
    // Searches from the window's decor view, so the activity's content must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalAcountActivity_ViewBinding(final PersonalAcountActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup fail with this description in its message.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131296389 = view;
    // The debouncing listener drops rapid repeated clicks before doClick is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.tvAccountcash = Utils.findRequiredViewAsType(source, R.id.tv_accountcash, "field 'tvAccountcash'", TextView.class);
    target.showImg = Utils.findRequiredViewAsType(source, R.id.show_img, "field 'showImg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalAcountActivity target = this.target;
    // A second unbind throws here rather than clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.titleText = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.tvAccountcash = null;
    target.showImg = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    view2131296389.setOnClickListener(null);
    view2131296389 = null;
  }
}
