/*
 * Assigns the fragment's refresh layout and list view from the inflated view to its fields and
 * clears both on unbind. Use the fields only while bound, and unbind only once.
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

public class PastVoucherFragment_ViewBinding implements Unbinder {
  private PastVoucherFragment target;

  @UiThread
  public PastVoucherFragment_ViewBinding(PastVoucherFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes this throw, naming the quoted field.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.past_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.past_list_view, "field 'listView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PastVoucherFragment target = this.target;
    // After the first unbind the target is null, so calling again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.listView = null;
  }
}
