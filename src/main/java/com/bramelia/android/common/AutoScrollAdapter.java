/*
 * Base adapter for a RecyclerView whose items can be dragged, and which scrolls the list in small
 * steps while a drag rests near an edge. The constructor attaches three helpers to the same
 * RecyclerView: a DragHelper for drag events, a TouchPointListener that writes touchPoint, and a
 * ScrollStateListener that writes scrollState and calls autoScrollIfIdle.
 */
package com.bramelia.android.common;

import android.content.res.Resources;
import android.graphics.PointF;
import android.support.v7.widget.RecyclerView;

public abstract class AutoScrollAdapter<VH extends ItemHolder> extends RecyclerView.Adapter<VH>
{
    private final DragHelper dragHelper;
    final PointF touchPoint = new PointF();
    /**
     * Mirrors the RecyclerView's scroll state, and auto-scrolling starts only while it is
     * SCROLL_STATE_IDLE.
     */
    int scrollState = RecyclerView.SCROLL_STATE_IDLE;

    /**
     * Two density-independent pixels per step, for example 6 px at density 3.0, with the fraction
     * cut off by the cast.
     */
    private final int scrollStep = (int) (2 * Resources.getSystem().getDisplayMetrics().density);

    public AutoScrollAdapter(RecyclerView rv)
    {
        // Drags are tracked by item id through getDragItemId and getPositionForId, so ids must not
        // change while items move.
        setHasStableIds(true);

        this.dragHelper = new DragHelper(rv, this);

        rv.setOnDragListener(this.dragHelper);
        rv.addOnItemTouchListener(new TouchPointListener(this));
        rv.addOnScrollListener(new ScrollStateListener(this));
    }

    void autoScrollIfIdle(RecyclerView rv) {
        if (this.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            ScrollBounds bounds = dragHelper.getScrollBounds();
            if (bounds != null) {
                autoScroll(rv, bounds);
            }
        }
    }

    /**
     * Scrolls at most one step per call. Horizontal layouts are checked first, and the left or top
     * edge takes priority over the opposite one.
     */
    void autoScroll(RecyclerView rv, ScrollBounds bounds) {
        RecyclerView.LayoutManager lm = rv.getLayoutManager();

        if (lm.canScrollHorizontally())
        {
            if (rv.canScrollHorizontally(-1) && bounds.isAtLeftEdge()) {
                rv.scrollBy(-scrollStep, 0);
                dragHelper.onAutoScroll();
            }
            else if (rv.canScrollHorizontally(1) && bounds.isAtRightEdge(rv.getWidth())) {
                rv.scrollBy(scrollStep, 0);
                dragHelper.onAutoScroll();
            }
        }
        else if (lm.canScrollVertically())
        {
            if (rv.canScrollVertically(-1) && bounds.isAtTopEdge()) {
                rv.scrollBy(0, -scrollStep);
                dragHelper.onAutoScroll();
            }
            else if (rv.canScrollVertically(1) && bounds.isAtBottomEdge(rv.getHeight())) {
                rv.scrollBy(0, scrollStep);
                dragHelper.onAutoScroll();
            }
        }
    }

    public abstract boolean moveItem(int origin, int target);
    public abstract int getPositionForId(long id);

    public void onDragEnd() {
    }

    public long getDragItemId() {
        return this.dragHelper.getDraggedItemId();
    }

    /**
     * Returns a copy, so callers cannot change the point that the touch listener keeps
     * overwriting.
     */
    public PointF getTouchPoint() {
        return new PointF(touchPoint.x, touchPoint.y);
    }
}
