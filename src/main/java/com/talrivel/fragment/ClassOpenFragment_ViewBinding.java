/*
 * Fills ClassOpenFragment's three view fields with the views of the matching IDs found under a
 * given root view, and clears them again on unbind. The constructor does all the lookups at once;
 * unbind may be called only once, after which the fragment's view fields are null.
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

public class ClassOpenFragment_ViewBinding implements Unbinder {
  private ClassOpenFragment target;

  @UiThread
  public ClassOpenFragment_ViewBinding(ClassOpenFragment target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws when the ID is missing or the view has another type,
    // naming the field in the message.
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'listview'", ListView.class);
    target.nullLayout = Utils.findRequiredViewAsType(source, R.id.null_layout, "field 'nullLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassOpenFragment target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeToLoadLayout = null;
    target.listview = null;
    target.nullLayout = null;
  }
}
