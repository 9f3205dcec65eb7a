package com.bramelia.android.booklist;

import android.graphics.Bitmap;

/**
 * Runs on the UI thread to set the downloaded bitmap as the header image of the loader's activity.
 */
class ProfilePictureUpdater implements Runnable {
    
    final ProfilePictureLoader loader;
    final Bitmap bitmap;
    
    ProfilePictureUpdater(ProfilePictureLoader loader, Bitmap bitmap) {
        super();
        this.loader = loader;
        this.bitmap = bitmap;
    }
    
    @Override
    public void run() {
        loader.activity.setHeaderImage(bitmap);
    }
}
