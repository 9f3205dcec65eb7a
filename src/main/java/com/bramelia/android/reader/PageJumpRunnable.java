/*
 * Moves the reader activity to the page computed by LinkClickTask, running on the UI thread with
 * false as goToPage's second argument.
 */
package com.bramelia.android.reader;

class PageJumpRunnable implements Runnable {
    final LinkClickTask parent;
    final int pageIndex;

    PageJumpRunnable(LinkClickTask parent, int pageIndex){
        this.parent = parent;
        this.pageIndex = pageIndex;
    }

    public void run() {
        parent.owner.holder.activity.goToPage(pageIndex, false);
    }
}
