/*
 * Delivers a tapped link's URL to pagesListener; JsBridge posts it to the main looper so the
 * listener runs on the UI thread.
 */
package com.bramelia.android.reader;

class LinkClickRunnable implements Runnable
    {
        final JsBridge bridge;
        final String url;

        LinkClickRunnable(JsBridge bridge, String url)
        {
            this.bridge = bridge;
            this.url = url;
        }

        @Override
        public void run()
        {
            bridge.webView.pagesListener.onLinkClicked(url);
        }
    }
