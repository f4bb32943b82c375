package com.talrivel.base;

import android.os.Bundle;
import android.view.View;

/**
 * Base of every fragment. It keeps BaseVisibleFragment's view, binding, listeners and loading
 * dialog, and fixes when the hooks run: initComponent and addListener when the view is first made,
 * initData once after that (also for fragments shown by show/hide, which get no visibility hint),
 * and lazyInit once the view exists and the fragment is the visible page.
 */
public abstract class BaseFragment extends BaseVisibleFragment {

    private boolean lazyLoaded;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData runs once, even if the view is made again, and even for fragments that never
        // get a visibility hint.
        if (!mHasLoadedOnce) {
            mHasLoadedOnce = true;
            initData();
        }
        // Checked here as well because the visibility hint can arrive before the view exists.
        onVisible();
    }

    /** Runs lazyInit the first time the fragment is visible with its view made. */
    @Override
    void onVisible() {
        // lazyLoaded keeps lazyInit to one call, so isFirst is always true.
        if (isPrepared && getUserVisibleHint() && !lazyLoaded) {
            lazyLoaded = true;
            lazyInit(true);
        }
    }

    /** Loads what a pager page shows only once it is the visible page. */
    protected void lazyInit(boolean isFirst) {
    }
}
