/*
 * Binds the four views of DetailsDirectoryFragment from an inflated view and clears them again.
 * The constructor looks up each view by id and type and stores it in the fragment's
 * package-visible field; unbind sets those same fields to null.
 */
package com.talrivel.live2.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.ruizhihongyang.R;
import com.talrivel.widget.NoScrollListView;

public class DetailsDirectoryFragment_ViewBinding implements Unbinder {
  private DetailsDirectoryFragment target;

  @UiThread
  public DetailsDirectoryFragment_ViewBinding(DetailsDirectoryFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field when the id is absent or the
    // view has a different type.
    target.progressbarView = Utils.findRequiredViewAsType(source, R.id.progressbar_view, "field 'progressbarView'", ProgressBar.class);
    target.oneText = Utils.findRequiredViewAsType(source, R.id.one_text, "field 'oneText'", TextView.class);
    target.twoText = Utils.findRequiredViewAsType(source, R.id.two_text, "field 'twoText'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", NoScrollListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsDirectoryFragment target = this.target;
    // target is cleared by the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressbarView = null;
    target.oneText = null;
    target.twoText = null;
    target.listView = null;
  }
}
