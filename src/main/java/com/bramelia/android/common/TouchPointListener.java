/*
 * Saves the position of every touch event the RecyclerView sees into the adapter's touchPoint, in
 * the RecyclerView's own coordinates. Returning false means it never takes over a gesture, so
 * scrolling and item clicks work as before.
 */
package com.bramelia.android.common;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

class TouchPointListener implements RecyclerView.OnItemTouchListener
{
    final AutoScrollAdapter owner;

    TouchPointListener(AutoScrollAdapter owner) {
        this.owner = owner;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent event) {
        owner.touchPoint.set(event.getX(), event.getY());
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
