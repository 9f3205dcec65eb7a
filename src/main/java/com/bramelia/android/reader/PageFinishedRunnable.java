/*
 * Runs on the UI thread after a page's web content has loaded. It hides that page's loading view
 * and, only if the fragment is the visible page, fades out the activity-wide loading screen.
 */
package com.bramelia.android.reader;

import android.view.View;

    class PageFinishedRunnable implements Runnable {
        final PageWebViewClient pageClient;

        PageFinishedRunnable(PageWebViewClient pageWebViewClient) {
            pageClient = pageWebViewClient;
        }

        @Override
        public void run() {
            pageClient.fragment.loadingView.setVisibility(View.GONE);
                if (pageClient.fragment.getUserVisibleHint()) {
                    pageClient.fragment.activity.fadeOutLoading();
                }
        }

    }
