/*
 * Stores the name TextView in the fragment, then walks CLICK_IDS, looking up each view and giving
 * it one shared listener that forwards to onViewClicked. Unbind removes every listener and drops
 * the saved views.
 */
package com.talrivel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.ruizhihongyang.R;

/**
 * Binds the user tab's name text and routes the header's and every row's clicks to onViewClicked.
 */
public class UserMenuFragment_ViewBinding implements Unbinder {
  private static final int[] CLICK_IDS = {R.id.user_header, R.id.menu_course, R.id.menu_live, R.id.menu_exam, R.id.menu_order, R.id.menu_collection,
      R.id.menu_material, R.id.menu_coupon, R.id.menu_invoice, R.id.menu_account, R.id.menu_information,
      R.id.menu_statistics, R.id.menu_announcement, R.id.menu_setting};

  private UserMenuFragment target;

  private View[] clickViews = new View[CLICK_IDS.length];

  @UiThread
  public UserMenuFragment_ViewBinding(final UserMenuFragment target, View source) {
    this.target = target;

    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    // A single debounced listener serves all fourteen views, guarding against a rapid double tap
    // opening a screen twice.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    for (int i = 0; i < CLICK_IDS.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onViewClicked'");
      clickViews[i].setOnClickListener(click);
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    UserMenuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    // Dropping the array lets the views be collected; a later unbind fails at the target check
    // before reaching the loop.
    clickViews = null;
  }
}
