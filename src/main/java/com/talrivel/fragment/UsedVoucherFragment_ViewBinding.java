/*
 * Attaches the two views of UsedVoucherFragment's layout to its fields and detaches them on
 * unbind. Each instance is single-use, since unbind clears target and a repeat call throws.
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

public class UsedVoucherFragment_ViewBinding implements Unbinder {
  private UsedVoucherFragment target;

  @UiThread
  public UsedVoucherFragment_ViewBinding(UsedVoucherFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or its view has a different class, naming the field in the
    // message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.used_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.used_list_view, "field 'listView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UsedVoucherFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so a second unbind is caught by the check above.
    this.target = null;

    target.refreshLayout = null;
    target.listView = null;
  }
}
