/*
 * Connects DetailsIntroductionFragment's infoTv field to the live_info_tv view found in the given
 * root view, and clears that field again on unbind.
 */
package com.talrivel.live2.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.ruizhihongyang.R;

public class DetailsIntroductionFragment_ViewBinding implements Unbinder {
  private DetailsIntroductionFragment target;

  @UiThread
  public DetailsIntroductionFragment_ViewBinding(DetailsIntroductionFragment target, View source) {
    this.target = target;

    target.infoTv = Utils.findRequiredViewAsType(source, R.id.live_info_tv, "field 'infoTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsIntroductionFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoTv = null;
  }
}
