package com.bramelia.android.reader;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

    /**
     * Passes page-finished handling to the UI thread. Page starts are ignored.
     */
    class PageWebViewClient extends WebViewClient {
        final PageFragment fragment;

        PageWebViewClient(PageFragment pageFragment) {
            fragment = pageFragment;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            fragment.activity.runOnUiThread(new PageFinishedRunnable(this));
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

    }
