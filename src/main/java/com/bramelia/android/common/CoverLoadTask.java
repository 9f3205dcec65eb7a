/*
 * Decodes a cover image file on a background thread and, back on the UI thread, sets it only if
 * the view's coverId still matches, ignoring case. A result that arrives after the view has moved
 * to another cover is dropped.
 */
package com.bramelia.android.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

class CoverLoadTask extends AsyncTask<Float, Integer, Bitmap>
{
    final CoverImageView imageView;
    final String path;
    final String coverId;

    CoverLoadTask (CoverImageView imageView, String path, String coverId) {
        this.imageView = imageView;
        this.path = path;
        this.coverId = coverId;
    }

    protected Bitmap decodeBitmap(Float ... params) {
        // The Float parameters are ignored. decodeFile returns null for a missing or unreadable
        // file, and that null is then set as the image.
        return BitmapFactory.decodeFile(path);
    }

    protected void setBitmapIfCurrent(Bitmap bitmap) {
        if (coverId.equalsIgnoreCase(imageView.coverId)) {
            imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    protected Bitmap doInBackground(Float... params) {
        return decodeBitmap(params);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        setBitmapIfCurrent(bitmap);
    }
}
