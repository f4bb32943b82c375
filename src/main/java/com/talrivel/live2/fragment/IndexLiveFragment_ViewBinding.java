/*
 * Binds IndexLiveFragment's refresh layout, list, tag layout, and the two lists of header texts
 * and images from the given root. Clicks on subject_layout and sort_layout are routed to the
 * fragment's onClick through DebouncingOnClickListener. The two clicked views are kept in fields
 * so unbind can remove their listeners after clearing the fragment's fields.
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

public class IndexLiveFragment_ViewBinding implements Unbinder {
  private IndexLiveFragment target;

  private View view2131297516;

  private View view2131297486;

  @UiThread
  public IndexLiveFragment_ViewBinding(final IndexLiveFragment target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.mall_live_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.mall_live_list_view, "field 'listView'", RecyclerView.class);
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tag_flow_layout, "field 'tagFlowLayout'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.subject_layout, "method 'onClick'");
    view2131297516 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding the clicked view
    // to the fragment's onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_layout, "method 'onClick'");
    view2131297486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Order matters: the subject view comes first and the sort view second, matching the index 0
    // and 1 lookups in the fragment.
    target.textViewList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.subject_text, "field 'textViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.sort_text, "field 'textViewList'", TextView.class));
    target.imageViewList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.subject_image, "field 'imageViewList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.sort_image, "field 'imageViewList'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexLiveFragment target = this.target;
    // Throws on a second unbind, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.listView = null;
    target.tagFlowLayout = null;
    target.textViewList = null;
    target.imageViewList = null;

    // Removes both click listeners, since each one refers to the fragment through target.
    view2131297516.setOnClickListener(null);
    view2131297516 = null;
    view2131297486.setOnClickListener(null);
    view2131297486 = null;
  }
}
