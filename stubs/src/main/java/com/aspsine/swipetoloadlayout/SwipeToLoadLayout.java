// Stand-in for SwipeToLoadLayout (com.aspsine): a layout around one scrolling child (swipe_target).
// Pulling down at its top refreshes, pushing up at its bottom loads more; the listeners are told
// when the state turns on, and the caller turns it off with setRefreshing/setLoadingMore(false).
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeToLoadLayout extends FrameLayout {

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing, loadingMore, loadMoreEnabled = true;
    private final int touchSlop;
    private float downY;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshing && (this.refreshing || loadingMore)) {
            return;
        }
        this.refreshing = refreshing;
        if (refreshing && refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore && (this.loadingMore || refreshing || !loadMoreEnabled)) {
            return;
        }
        this.loadingMore = loadingMore;
        if (loadingMore && loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    private View target() {
        return getChildCount() == 0 ? null : getChildAt(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View target = target();
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && target != null) {
            float dy = ev.getY() - downY;
            return dy > touchSlop && !target.canScrollVertically(-1) || dy < -touchSlop && !target.canScrollVertically(1);
        }
        return false;
    }

    /**
     * The stub acts only when the finger lifts, judging by the total drag distance, and never
     * moves the child or shows a header or footer. SwipeToLoadLayout instead drags the target
     * along with its refresh header and load-more footer, then animates them back.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop) {
                setRefreshing(true);
            } else if (dy < -touchSlop) {
                setLoadingMore(true);
            }
        }
        return true;
    }
}
