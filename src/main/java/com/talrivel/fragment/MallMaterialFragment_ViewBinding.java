/*
 * Connects MallMaterialFragment's annotated fields and click handler to views found under a given
 * root view, and detaches them again. The constructor looks up each required view by id, assigns
 * it to the fragment, and routes clicks on subject_layout and sort_layout to target.onClick
 * through debouncing listeners. Those two views are kept in fields so unbind can remove the
 * listeners. unbind nulls every bound field, and calling it a second time throws
 * IllegalStateException.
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

public class MallMaterialFragment_ViewBinding implements Unbinder {
  private MallMaterialFragment target;

  private View view2131297516;

  private View view2131297486;

  @UiThread
  public MallMaterialFragment_ViewBinding(final MallMaterialFragment target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.mall_material_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.mall_material_list_view, "field 'listView'", RecyclerView.class);
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tag_flow_layout, "field 'tagFlowLayout'", TagFlowLayout.class);
    // subject_layout is stored in view2131297516 and sort_layout in view2131297486 so that unbind
    // can clear their listeners later.
    view = Utils.findRequiredView(source, R.id.subject_layout, "method 'onClick'");
    view2131297516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_layout, "method 'onClick'");
    view2131297486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list order, subject then sort, produces the indexes 0 and 1 that the fragment uses.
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
    MallMaterialFragment target = this.target;
    // A null target marks the bindings as cleared, so unbind works only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.listView = null;
    target.tagFlowLayout = null;
    target.textViewList = null;
    target.imageViewList = null;

    view2131297516.setOnClickListener(null);
    view2131297516 = null;
    view2131297486.setOnClickListener(null);
    view2131297486 = null;
  }
}
