package com.bramelia.android.common;

import android.graphics.Point;
import android.graphics.PointF;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * View holder whose item can be dragged to a new place in an AutoScrollAdapter's list.
 */
public abstract class ItemHolder extends RecyclerView.ViewHolder
{
    final AutoScrollAdapter adapter;

    public ItemHolder(AutoScrollAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }

    /**
     * The default shadow is the view itself, held at its centre; point is where the item was
     * touched, relative to the view.
     */
    public View.DragShadowBuilder createDragShadowBuilder(View view, Point point) {
        return new View.DragShadowBuilder(view);
    }

    /**
     * Starts dragging this item from the list's last touch point. The holder goes along as the
     * drag's local state, so the list's DragHelper knows which item moves.
     */
    public void startDrag() {
        PointF touch = adapter.getTouchPoint();
        Point point = new Point((int) touch.x - itemView.getLeft(), (int) touch.y - itemView.getTop());
        itemView.startDrag(null, createDragShadowBuilder(itemView, point), this, 0);
    }
}
