/*
 * Wires SearchActivity's fields and clicks for ButterKnife. The constructor fills the three view
 * fields and gives the back row and the search button one click handler. It keeps both clickable
 * views so that unbind can detach their listeners. Unbind then nulls every reference and may run
 * only once.
 */
package com.talrivel.ruizhihongyang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Generated binder; looks up the activity's views, routes the back and search clicks to onClick
 * and clears them on unbind.
 */
public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    private View backLayoutView;

    private View searchBtnView;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target) {
        // Searches the whole window's decor view, so the activity's layout must already be set
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.search_indicator, "field 'indicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.search_view_pager, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.back_layout, "method 'onClick'");
        // Kept so unbind can remove this listener later.
        backLayoutView = view;
        // The debouncing listener drops further clicks until the first one's handling is done, so
        // a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both views call the same onClick, which has to tell them apart by the view's id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_btn, "method 'onClick'");
        searchBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later call hits the check above.
        this.target = null;

        target.searchEdit = null;
        target.indicator = null;
        target.viewPager = null;

        backLayoutView.setOnClickListener(null);
        backLayoutView = null;
        searchBtnView.setOnClickListener(null);
        searchBtnView = null;
    }
}
