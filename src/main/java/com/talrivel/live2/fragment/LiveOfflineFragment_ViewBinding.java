/*
 * Butter Knife binding for LiveOfflineFragment. The constructor finds each annotated view in
 * source by id and assigns it to the fragment's fields. It also sends taps on both filter headers
 * to onClick through a debouncing listener, which drops taps that arrive in quick succession.
 * unbind nulls those fields and detaches the click listeners.
 */
package com.talrivel.live2.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.ruizhihongyang.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class LiveOfflineFragment_ViewBinding implements Unbinder {
  private LiveOfflineFragment target;

  /**
   * Kept so that unbind can remove the header's click listener.
   */
  private View subjectLayoutView;

  private View sortLayoutView;

  @UiThread
  public LiveOfflineFragment_ViewBinding(final LiveOfflineFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type; the string
    // names the field in that error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.mall_offline_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.mall_offline_list_view, "field 'listView'", RecyclerView.class);
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tag_flow_layout, "field 'tagFlowLayout'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.subject_layout, "method 'onClick'");
    subjectLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_layout, "method 'onClick'");
    sortLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Order is subject, then sort, matching the indexes 0 and 1 that the fragment uses with
    // textViewList and imageViewList.
    target.textViewList = Utils.listOf(Utils.findRequiredViewAsType(source, R.id.subject_text, "field 'textViewList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.sort_text, "field 'textViewList'", TextView.class));
    target.imageViewList = Utils.listOf(Utils.findRequiredViewAsType(source, R.id.subject_image, "field 'imageViewList'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.sort_image, "field 'imageViewList'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveOfflineFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.listView = null;
    target.tagFlowLayout = null;
    target.textViewList = null;
    target.imageViewList = null;

    // Detaching the listeners stops the header views from calling back into the fragment after
    // unbinding.
    subjectLayoutView.setOnClickListener(null);
    subjectLayoutView = null;
    sortLayoutView.setOnClickListener(null);
    sortLayoutView = null;
  }
}
