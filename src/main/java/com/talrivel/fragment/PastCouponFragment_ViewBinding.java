/*
 * Binds the fragment's refresh layout and list view from the inflated view into its fields, and
 * nulls both in unbind. The fields are valid only between construction and unbind, and unbind may
 * be called only once.
 */
package com.talrivel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.ruizhihongyang.R;

public class PastCouponFragment_ViewBinding implements Unbinder {
  private PastCouponFragment target;

  @UiThread
  public PastCouponFragment_ViewBinding(PastCouponFragment target, View source) {
    this.target = target;

    // Throws immediately if the id is absent or the view is not of the given class; the quoted
    // name identifies the field.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.past_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.past_list_view, "field 'listView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PastCouponFragment target = this.target;
    // The target is cleared on the first unbind, so a repeated call throws instead of passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.listView = null;
  }
}
