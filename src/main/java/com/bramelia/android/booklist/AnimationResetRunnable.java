/*
 * Turns off the adapter's animation flag; BookListAdapter posts it one second after it starts an
 * animation.
 */
package com.bramelia.android.booklist;

class AnimationResetRunnable implements Runnable {
    final BookListAdapter adapter;
    AnimationResetRunnable(BookListAdapter adapter) {
        super();
        this.adapter = adapter;
    }
    
    @Override
    public void run() {
        adapter.animating = false;
    }
}
