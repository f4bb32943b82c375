/*
 * Connects CourseCommentFragment's three @BindView fields to views in the given layout, and clears
 * them again. The constructor looks up each id and fails if a view is missing or of the wrong
 * type. unbind sets those fields and its own target to null, so a second unbind throws
 * IllegalStateException.
 */
package com.talrivel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.ruizhihongyang.R;

public class CourseCommentFragment_ViewBinding implements Unbinder {
  private CourseCommentFragment target;

  @UiThread
  public CourseCommentFragment_ViewBinding(CourseCommentFragment target, View source) {
    this.target = target;

    target.openSendDialog = Utils.findRequiredViewAsType(source, R.id.open_send_dialog, "field 'openSendDialog'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.comment_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.comment_list_view, "field 'listView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseCommentFragment target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.openSendDialog = null;
    target.refreshLayout = null;
    target.listView = null;
  }
}
