/*
 * Opens ReaderImageActivity from the web view's context with the image link as the "TAG_LINK"
 * extra; JsBridge.showImage runs it on the UI thread.
 */
package com.bramelia.android.reader;

import android.content.Intent;

class ImageOpenRunnable implements Runnable
    {
        final JsBridge bridge;
        final String link;

        ImageOpenRunnable(JsBridge bridge, String link)
        {
            this.bridge = bridge;
            this.link = link;
        }

        @Override
        public void run()
        {
            bridge.webView.getContext().startActivity(
                    new Intent(bridge.webView.getContext(), ReaderImageActivity.class).putExtra("TAG_LINK", link));
        }
    }
