/*
 * Finds the title, tab and pager views of IndexDetailActivity in a root view and stores them in
 * its fields. unbind sets them back to null. Each lookup is required, so a missing id or wrong
 * view type throws while binding. unbind can run once; a second call finds target null and throws.
 */
package com.talrivel.ruizhihongyang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the title, tabs and pager of the subject screen and clears them on unbind.
 */
public class IndexDetailActivity_ViewBinding implements Unbinder {
    private IndexDetailActivity target;

    @UiThread
    public IndexDetailActivity_ViewBinding(IndexDetailActivity target) {
        // The window's decor view is the root, so the whole activity layout is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IndexDetailActivity_ViewBinding(IndexDetailActivity target, View source) {
        this.target = target;

        target.titleText = Utils.findRequiredViewAsType(source, R.id.index_detail_title, "field 'titleText'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.index_detail_tab, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.index_detail_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IndexDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleText = null;
        target.tabLayout = null;
        target.viewPager = null;
    }
}
