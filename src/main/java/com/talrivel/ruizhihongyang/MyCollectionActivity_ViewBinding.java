/*
 * Finds the eight views that MyCollectionActivity uses and stores them in its annotated fields,
 * then nulls those fields on unbind. No listeners are attached here, because the activity sets
 * them itself in addListener.
 */
package com.talrivel.ruizhihongyang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.widget.SlideViewPager;

public class MyCollectionActivity_ViewBinding implements Unbinder {
  private MyCollectionActivity target;

  @UiThread
  public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
    // Uses the window's decor view as the root, so the search covers the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectionActivity_ViewBinding(MyCollectionActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the requested class, so a
    // layout mismatch fails at bind time.
    target.collectionViewpager = Utils.findRequiredViewAsType(source, R.id.collection_viewpager, "field 'collectionViewpager'", SlideViewPager.class);
    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.tab1 = Utils.findRequiredViewAsType(source, R.id.tab1, "field 'tab1'", TextView.class);
    target.tab2 = Utils.findRequiredViewAsType(source, R.id.tab2, "field 'tab2'", TextView.class);
    target.collectionEdit = Utils.findRequiredViewAsType(source, R.id.collection_edit, "field 'collectionEdit'", TextView.class);
    target.editDel = Utils.findRequiredViewAsType(source, R.id.edit_del, "field 'editDel'", TextView.class);
    target.editClear = Utils.findRequiredViewAsType(source, R.id.edit_clear, "field 'editClear'", TextView.class);
    target.editLayout = Utils.findRequiredViewAsType(source, R.id.edit_layout, "field 'editLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The first unbind clears the target, so any later call throws instead of running twice.
    MyCollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collectionViewpager = null;
    target.backImage = null;
    target.tab1 = null;
    target.tab2 = null;
    target.collectionEdit = null;
    target.editDel = null;
    target.editClear = null;
    target.editLayout = null;
  }
}
