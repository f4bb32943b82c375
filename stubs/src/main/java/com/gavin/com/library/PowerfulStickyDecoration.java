// Stand-in for StickyDecoration's PowerfulStickyDecoration (com.gavin.com.library): leaves room
// above the first row of each group and draws the group's view there; the top visible row's group
// view sticks to the top until the next group pushes it up.
package com.gavin.com.library;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.gavin.com.library.listener.PowerGroupListener;

public class PowerfulStickyDecoration extends RecyclerView.ItemDecoration {

    private final PowerGroupListener listener;

    private PowerfulStickyDecoration(PowerGroupListener listener) {
        this.listener = listener;
    }

    private boolean firstInGroup(int position) {
        return position == 0 || !TextUtils.equals(listener.getGroupName(position), listener.getGroupName(position - 1));
    }

    /** The group view of this row, measured and laid out to the list's width; null if none. */
    private View groupView(RecyclerView parent, int position) {
        View view = listener.getGroupView(position);
        if (view != null) {
            int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, width, view.getMeasuredHeight());
        }
        return view;
    }

    @Override
    public void getItemOffsets(Rect outRect, View child, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(child);
        if (position != RecyclerView.NO_POSITION && listener.getGroupName(position) != null && firstInGroup(position)) {
            View view = groupView(parent, position);
            // This stub reserves the group view's own measured height above each group. The
            // library instead reserves the fixed group height set on its Builder (setGroupHeight)
            // and fits the group view to it.
            outRect.top = view == null ? 0 : view.getHeight();
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || listener.getGroupName(position) == null || i > 0 && !firstInGroup(position)) {
                continue;
            }
            View view = groupView(parent, position);
            if (view == null) {
                continue;
            }
            int top = child.getTop() - view.getHeight();
            if (i == 0) {
                top = Math.max(0, top);
                View next = parent.getChildAt(1);
                if (next != null && firstInGroup(parent.getChildAdapterPosition(next))) {
                    top = Math.min(top, next.getTop() - 2 * view.getHeight());
                }
            }
            c.save();
            c.translate(parent.getPaddingLeft(), top);
            view.draw(c);
            c.restore();
        }
    }

    public static class Builder {

        private final PowerGroupListener listener;

        private Builder(PowerGroupListener listener) {
            this.listener = listener;
        }

        public static Builder init(PowerGroupListener listener) {
            return new Builder(listener);
        }

        public PowerfulStickyDecoration build() {
            return new PowerfulStickyDecoration(listener);
        }
    }
}
