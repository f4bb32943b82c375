/*
 * Binds DetailsDiscussionFragment's send-dialog container, refresh layout and RecyclerView from an
 * inflated view, and sets them to null on unbind. Each lookup requires the id to exist with the
 * given type; once target is cleared, a second unbind throws.
 */
package com.talrivel.live2.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.ruizhihongyang.R;

public class DetailsDiscussionFragment_ViewBinding implements Unbinder {
  private DetailsDiscussionFragment target;

  /**
   * Views are looked up in source, the fragment's inflated layout, and stored straight into the
   * fragment's fields.
   */
  @UiThread
  public DetailsDiscussionFragment_ViewBinding(DetailsDiscussionFragment target, View source) {
    this.target = target;

    target.openSendDialog = Utils.findRequiredViewAsType(source, R.id.live_open_send_dialog, "field 'openSendDialog'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.live_comment_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.live_comment_list_view, "field 'listView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsDiscussionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.openSendDialog = null;
    target.refreshLayout = null;
    target.listView = null;
  }
}
