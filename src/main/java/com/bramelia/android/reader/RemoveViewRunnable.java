/*
 * Removes one given child view from a frame layout when run, so the removal can be posted to
 * happen later.
 */
package com.bramelia.android.reader;

import android.view.View;
import android.widget.FrameLayout;

class RemoveViewRunnable implements Runnable {
    final ReaderActivity activity;
    final FrameLayout layout;
    final View view;

    RemoveViewRunnable(ReaderActivity readerActivity,
            FrameLayout frameLayout, View view) {
        activity = readerActivity;
        layout = frameLayout;
        this.view = view;
    }

    @Override
    public void run() {
        layout.removeView(view);
    }

}
