package com.bramelia.android.common;

import android.support.v7.widget.RecyclerView;

/**
 * Runs the next auto-scroll check after a scroll, so the list keeps scrolling while a drag stays
 * at an edge.
 */
class AutoScrollRunnable implements Runnable
{
    final ScrollStateListener listener;
    final RecyclerView rv;

    AutoScrollRunnable(ScrollStateListener listener, RecyclerView rv) {
        this.listener = listener;
        this.rv = rv;
    }

    @Override
    public void run() {
        listener.owner.autoScrollIfIdle(rv);
    }
}
