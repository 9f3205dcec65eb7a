/*
 * Loads the prepared single-page markup into the task's web view, with the page file's directory
 * as base URL so relative references resolve there; SinglePageLoadTask posts it after delayMillis.
 */
package com.bramelia.android.reader;

class SinglePageRunnable implements Runnable
    {
        final SinglePageLoadTask task;
        final String html;

        SinglePageRunnable(SinglePageLoadTask task, String html)
        {
            this.task = task;
            this.html = html;
        }

        @Override
        public void run()
        {
            task.webView.loadDataWithBaseURL
                    (
                            "file:///" + task.pageFile.getParentFile().getPath(),
                            html,
                            "text/html",
                            "utf-8",
                            null
                    );
        }
    }
