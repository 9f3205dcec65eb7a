package com.bramelia.android.booklist;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;

import com.bramelia.android.ColorRes;
import com.bramelia.android.DimenIds;
import com.bramelia.android.common.CommonUtils;

import java.io.File;

/**
 * Builds the drawer header background from the account's stored image and hands it to the activity
 * on the UI thread through CoverUpdater. It decodes the file, scales it to cover the header area,
 * anchors it to the top and applies the black_overlay colour in overlay mode.
 */
class CoverLoader implements Runnable {

    final BooklistActivity activity;
    
    CoverLoader(BooklistActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void run() {
        try {
            // The image file sits in the external data dir, named by account.facebookId.
            File imageFile = new File(CommonUtils.getExternalDataDir(activity), activity.account.facebookId);
            // decodeFile returns null for a missing or undecodable file; the resulting exception
            // is caught below and the header is left unchanged.
            Bitmap cover = BitmapFactory.decodeFile(imageFile.getAbsolutePath());

            // The header height includes the status bar.
            float drawerHeight = activity.getResources().getDimension(DimenIds.booklist_drawer_cover_height) + activity.getResources().getDimension(DimenIds.common_statusbar_height);
            float drawerWidth = activity.getResources().getDimension(DimenIds.booklist_drawer_width);

            Matrix coverMatrix = new Matrix();
            // The target box is six times larger along the image's long side, so CENTER fitting is
            // limited by the short side. For example, a 300x200 header and a 1200x600 image give a
            // 1/3 scale, so the result is 400x200: it fills the height and overflows the width.
            if(cover.getWidth() > cover.getHeight()) {
                coverMatrix.setRectToRect(new RectF(0, 0, cover.getWidth(), cover.getHeight()), new RectF(0, 0, drawerWidth * 6, drawerHeight), Matrix.ScaleToFit.CENTER);
            }
            else {
                coverMatrix.setRectToRect(new RectF(0, 0, cover.getWidth(), cover.getHeight()), new RectF(0, 0, drawerWidth, drawerHeight * 6), Matrix.ScaleToFit.CENTER);
            }

            Bitmap scaledCover = Bitmap.createBitmap(cover, 0, 0, cover.getWidth(), cover.getHeight(), coverMatrix, true);
            cover.recycle();

            BitmapDrawable background = new BitmapDrawable(activity.getResources(), scaledCover);
            // TOP keeps the image's top edge visible when the image is taller than the header.
            background.setGravity(Gravity.TOP);
            background.setColorFilter(android.support.v4.content.ContextCompat.getColor(activity, ColorRes.black_overlay), PorterDuff.Mode.OVERLAY);

            activity.runOnUiThread(new CoverUpdater(this, background));
        }
        catch(Exception e) {
            // cover not found    
        }
    }
}
