package com.bramelia.android.booklist;

import android.graphics.Bitmap;

import com.bramelia.android.common.ImageUtils;

/**
 * Downloads the account's large profile picture by its social id and passes it to
 * ProfilePictureUpdater on the UI thread.
 */
class ProfilePictureLoader implements Runnable {

    final BooklistActivity activity;
    
    ProfilePictureLoader(BooklistActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void run() {
        try {
            // Any exception from the download is printed and nothing is posted.
            Bitmap picture = ImageUtils.downloadBitmap("https://graph.facebook.com/" + activity.account.facebookId + "/picture?type=large");
            activity.runOnUiThread(new ProfilePictureUpdater(this, picture));
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
}
