package com.bramelia.android.booklist;

import android.graphics.drawable.BitmapDrawable;

/**
 * Runs on the UI thread to install the background built by CoverLoader on that loader's activity
 * header.
 */
class CoverUpdater implements Runnable {
    
    final CoverLoader loader;
    final BitmapDrawable drawable;
    
    CoverUpdater(CoverLoader loader, BitmapDrawable drawable) {
        super();
        this.loader = loader;
        this.drawable = drawable;
    }
    
    @Override
    public void run() {
        loader.activity.setHeaderBackground(drawable);
    }
}
