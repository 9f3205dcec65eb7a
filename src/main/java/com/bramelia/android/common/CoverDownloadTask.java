package com.bramelia.android.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

/**
 * Downloads a cover from the URL the task is executed with and saves it under the given name in
 * CommonUtils.getExternalDataDir. The callback gets a null response once the file is saved, and
 * "failed" when the download failed.
 */
class CoverDownloadTask extends AsyncTask<String, Integer, String>
{
    final Context context;
    final String name;
    final ApiCallback callback;
    String url;

    CoverDownloadTask(Context context, String name, ApiCallback callback) {
        this.context = context;
        this.name = name;
        this.callback = callback;
    }

    @Override
    protected String doInBackground(String... params) {
        url = params[0];
        Bitmap bitmap = ImageUtils.downloadBitmap(url);
        if (bitmap == null) {
            return "failed";
        }
        ImageUtils.saveBitmap(context, bitmap, name);
        return null;
    }

    @Override
    protected void onPostExecute(String response) {
        callback.onResponse(response, url);
    }
}
