/*
 * Loads the prepared spread markup into the task's web view. The first page file's directory is
 * the base URL, so relative paths in the page resolve against it.
 */
package com.bramelia.android.reader;

class DualPageRunnable implements Runnable
    {
        final DualPageLoadTask task;
        final String html;

        DualPageRunnable(DualPageLoadTask task, String html)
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
