/*
 * Attaches the two views of UsedCouponFragment's layout to its fields and detaches them on unbind.
 * Each instance serves one binding, because unbind clears target and a second call throws.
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

public class UsedCouponFragment_ViewBinding implements Unbinder {
  private UsedCouponFragment target;

  @UiThread
  public UsedCouponFragment_ViewBinding(UsedCouponFragment target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not of the given class, naming the field in the
    // message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.used_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.used_list_view, "field 'listView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UsedCouponFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind fails the check above.
    this.target = null;

    target.refreshLayout = null;
    target.listView = null;
  }
}
