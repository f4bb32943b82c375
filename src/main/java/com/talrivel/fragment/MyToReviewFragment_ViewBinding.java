/*
 * Wires the fragment's list view, swipe-to-load layout and empty-state text from the inflated view
 * into its fields, and nulls them on unbind. The constructor must run before the fragment touches
 * these fields, and unbind works only once.
 */
package com.talrivel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talrivel.ruizhihongyang.R;
import com.talrivel.widget.NoScrollListView;

public class MyToReviewFragment_ViewBinding implements Unbinder {
  private MyToReviewFragment target;

  @UiThread
  public MyToReviewFragment_ViewBinding(MyToReviewFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the requested class; the
    // quoted name labels the failing field.
    target.recordListView = Utils.findRequiredViewAsType(source, R.id.record_list_view, "field 'recordListView'", NoScrollListView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.nullText = Utils.findRequiredViewAsType(source, R.id.null_text, "field 'nullText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyToReviewFragment target = this.target;
    // Guards against double unbinding: the first call nulls the target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so the fragment must not use them until it
    // is bound again.
    target.recordListView = null;
    target.swipeToLoadLayout = null;
    target.nullText = null;
  }
}
