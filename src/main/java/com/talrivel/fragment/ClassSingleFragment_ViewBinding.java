/*
 * Fills ClassSingleFragment's three view fields with the views of the matching IDs under a given
 * root view, and nulls them again on unbind. All lookups happen in the constructor; unbind may be
 * called only once, and afterwards the fragment's view fields are null until a new binding is
 * made.
 */
package com.talrivel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talrivel.ruizhihongyang.R;

public class ClassSingleFragment_ViewBinding implements Unbinder {
  private ClassSingleFragment target;

  @UiThread
  public ClassSingleFragment_ViewBinding(ClassSingleFragment target, View source) {
    this.target = target;

    // Throws if the ID is missing or the view is not of the requested type, with the field name in
    // the message.
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'listview'", ListView.class);
    target.nullLayout = Utils.findRequiredViewAsType(source, R.id.null_layout, "field 'nullLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassSingleFragment target = this.target;
    // target is cleared on the first unbind, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeToLoadLayout = null;
    target.listview = null;
    target.nullLayout = null;
  }
}
