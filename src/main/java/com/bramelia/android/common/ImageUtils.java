package com.bramelia.android.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Downloads, scales and saves bitmaps. Downloads block, so they run off the main thread, and go
 * where HttpRequestTask.toServerUrl sends them.
 */
public class ImageUtils
{
    /**
     * Returns null when the download or the decoding fails.
     */
    public static Bitmap downloadBitmap(String url) {
        try {
            InputStream in = HttpRequestTask.toServerUrl(url).openStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Scales to fit within width x height, keeping the aspect ratio.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float width, float height) {
        float scale = Math.min(width / bitmap.getWidth(), height / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }

    /**
     * Writes the bitmap as CommonUtils.getExternalDataDir/name, creating the directory if needed.
     */
    public static void saveBitmap(Context context, Bitmap bitmap, String name) {
        File file = new File(CommonUtils.getExternalDataDir(context), name);
        file.getParentFile().mkdirs();
        CommonUtils.saveBitmap(bitmap, file);
    }
}
