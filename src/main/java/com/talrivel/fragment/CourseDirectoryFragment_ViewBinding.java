/*
 * Connects CourseDirectoryFragment's expandableListView field to the expandable_list_view view,
 * failing if it is missing or of the wrong type, and clears it in unbind. Because target is nulled
 * the first time, unbinding twice throws IllegalStateException.
 */
package com.talrivel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.ruizhihongyang.R;
import com.talrivel.widget.NoScrollExpandableListView;

public class CourseDirectoryFragment_ViewBinding implements Unbinder {
  private CourseDirectoryFragment target;

  @UiThread
  public CourseDirectoryFragment_ViewBinding(CourseDirectoryFragment target, View source) {
    this.target = target;

    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandable_list_view, "field 'expandableListView'", NoScrollExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDirectoryFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expandableListView = null;
  }
}
