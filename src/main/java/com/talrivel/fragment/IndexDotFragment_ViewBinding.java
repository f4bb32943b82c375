/*
 * Binds IndexDotFragment's views. The constructor looks up each required view by id in source and
 * stores it in the fragment's fields. It also routes clicks on the subject and sort layouts to
 * onClick through DebouncingOnClickListener. The two clickable views are kept so unbind can detach
 * their listeners and clear every field it set.
 */
package com.talrivel.fragment;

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

public class IndexDotFragment_ViewBinding implements Unbinder {
  private IndexDotFragment target;

  private View subjectLayoutView;

  private View sortLayoutView;

  /**
   * Each required lookup throws if its id is missing from source or has the wrong type, so the
   * layout must contain all nine ids.
   */
  @UiThread
  public IndexDotFragment_ViewBinding(final IndexDotFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.mall_course_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.mall_course_list_view, "field 'listView'", RecyclerView.class);
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tag_flow_layout, "field 'tagFlowLayout'", TagFlowLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.subject_layout, "method 'onClick'");
    subjectLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_layout, "method 'onClick'");
    sortLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The element order here sets the indices the fragment relies on: 0 for subject and 1 for
    // sort.
    target.textViewList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.subject_text, "field 'textViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.sort_text, "field 'textViewList'", TextView.class));
    target.imageViewList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.subject_image, "field 'imageViewList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.sort_image, "field 'imageViewList'", ImageView.class));
  }

  /**
   * A second call throws because target is already null. Removing the click listeners drops the
   * anonymous listeners that reference the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    IndexDotFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.listView = null;
    target.tagFlowLayout = null;
    target.textViewList = null;
    target.imageViewList = null;

    subjectLayoutView.setOnClickListener(null);
    subjectLayoutView = null;
    sortLayoutView.setOnClickListener(null);
    sortLayoutView = null;
  }
}
