package com.bramelia.android.common;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.DragEvent;
import android.view.View;

/**
 * Follows a drag started by one of the adapter's ItemHolders: the dragged item moves to the place
 * of the item under the drag point, and near an edge the list scrolls.
 */
class DragHelper implements View.OnDragListener
{
    final RecyclerView recyclerView;
    final AutoScrollAdapter adapter;

    /**
     * About 48 dp from the system density: a drag this close to an edge scrolls the list.
     */
    private final float edge = 48 * Resources.getSystem().getDisplayMetrics().density;

    private long draggedItemId = RecyclerView.NO_ID;
    private float lastX;
    private float lastY;

    DragHelper(RecyclerView recyclerView, AutoScrollAdapter adapter) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
    }

    @Override
    public boolean onDrag(View view, DragEvent event) {
        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED:
                // Only a drag started by one of this adapter's holders is followed; text drags
                // and other lists' drags carry another local state.
                if (!(event.getLocalState() instanceof ItemHolder) || ((ItemHolder) event.getLocalState()).adapter != adapter) {
                    return false;
                }
                draggedItemId = ((ItemHolder) event.getLocalState()).getItemId();
                lastX = event.getX();
                lastY = event.getY();
                // Rebinding lets the adapter hide the dragged item's row.
                adapter.notifyItemChanged(adapter.getPositionForId(draggedItemId));
                break;
            case DragEvent.ACTION_DRAG_LOCATION:
                lastX = event.getX();
                lastY = event.getY();
                moveDraggedItem();
                adapter.autoScrollIfIdle(recyclerView);
                break;
            case DragEvent.ACTION_DRAG_ENDED:
                draggedItemId = RecyclerView.NO_ID;
                // Every row is rebound, not only the dragged one: the rows the drag moved keep
                // listeners bound with their old positions otherwise.
                adapter.notifyDataSetChanged();
                adapter.onDragEnd();
                break;
        }
        return true;
    }

    private void moveDraggedItem() {
        View child = recyclerView.findChildViewUnder(lastX, lastY);
        if (child != null) {
            int target = recyclerView.getChildAdapterPosition(child);
            int origin = adapter.getPositionForId(draggedItemId);
            if (target != RecyclerView.NO_POSITION && target != origin && adapter.moveItem(origin, target)) {
                adapter.notifyItemMoved(origin, target);
            }
        }
    }

    /**
     * Null when no drag is going on, which stops the auto-scroll.
     */
    ScrollBounds getScrollBounds() {
        return draggedItemId == RecyclerView.NO_ID ? null : new ScrollBounds(lastX, lastY, edge);
    }

    /**
     * The list has moved under the drag point, so the dragged item follows to the item now under
     * it.
     */
    void onAutoScroll() {
        moveDraggedItem();
    }

    long getDraggedItemId() {
        return draggedItemId;
    }
}
