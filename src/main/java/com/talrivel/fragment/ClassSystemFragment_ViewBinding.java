/*
 * Assigns ClassSystemFragment's three view fields from the views with matching IDs under a given
 * root view, and nulls them on unbind. Lookups happen in the constructor; unbind may be called
 * only once, after which the fragment's view fields are null until the fragment is bound again.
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

public class ClassSystemFragment_ViewBinding implements Unbinder {
  private ClassSystemFragment target;

  @UiThread
  public ClassSystemFragment_ViewBinding(ClassSystemFragment target, View source) {
    this.target = target;

    // Throws when the ID is absent or the view has another type, naming the field in the message.
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'listview'", ListView.class);
    target.nullLayout = Utils.findRequiredViewAsType(source, R.id.null_layout, "field 'nullLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassSystemFragment target = this.target;
    // The first unbind clears target, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeToLoadLayout = null;
    target.listview = null;
    target.nullLayout = null;
  }
}
