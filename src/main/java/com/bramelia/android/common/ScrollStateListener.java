/*
 * Copies each scroll state change into the adapter and asks it to auto-scroll once the list
 * becomes idle. Each scroll callback also posts an AutoScrollRunnable, which runs after the
 * current frame has finished.
 */
package com.bramelia.android.common;

import android.support.v7.widget.RecyclerView;

class ScrollStateListener extends RecyclerView.OnScrollListener
{
    final AutoScrollAdapter owner;

    ScrollStateListener(AutoScrollAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(RecyclerView rv, int scrollState) {
        // Stored before the check so that autoScrollIfIdle sees the new state.
        this.owner.scrollState = scrollState;
        switch (scrollState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                this.owner.autoScrollIfIdle(rv);
                break;
        }
    }

    @Override
    public void onScrolled(RecyclerView rv, int dx, int dy) {
        rv.post(new AutoScrollRunnable(this, rv));
    }
}
