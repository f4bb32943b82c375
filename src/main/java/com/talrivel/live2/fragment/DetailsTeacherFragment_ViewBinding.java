/*
 * Looks up the teacher_refresh_layout and teacher_list_view views in the given root and stores
 * them in DetailsTeacherFragment's refreshLayout and listView fields; unbind sets both back to
 * null. Each lookup is required, so a layout that lacks either view, or holds another type under
 * that id, fails here.
 */
package com.talrivel.live2.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.ruizhihongyang.R;

public class DetailsTeacherFragment_ViewBinding implements Unbinder {
  private DetailsTeacherFragment target;

  @UiThread
  public DetailsTeacherFragment_ViewBinding(DetailsTeacherFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.teacher_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.teacher_list_view, "field 'listView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsTeacherFragment target = this.target;
    // Throws if unbind runs twice, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.listView = null;
  }
}
