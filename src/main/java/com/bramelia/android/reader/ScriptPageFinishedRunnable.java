/*
 * Runs three steps on the bridge's web view, in this order: the client's page-finished handling, a
 * progress update to the pages listener, and a redraw.
 */
package com.bramelia.android.reader;

class ScriptPageFinishedRunnable implements Runnable
    {
        final JsBridge bridge;

        ScriptPageFinishedRunnable(JsBridge bridge)
        {
            this.bridge = bridge;
        }

        @Override
        public void run()
        {
            // Passes a null url, so the client's onPageFinished must accept null.
            bridge.webView.webViewClient.onPageFinished(bridge.webView, null);
            bridge.webView.pagesListener.updateProgress(bridge.webView.getCurrentProgress(), bridge.webView.getNextProgress());
            // The redraw comes last, after the progress values have been read and reported.
            bridge.webView.invalidate();
        }
    }
