/*
 * Resolves a tapped link on a worker thread. An in-book href becomes a page jump; any href that
 * fails to resolve is opened as a web address in another app. All UI work is posted back to the
 * main thread.
 */
package com.bramelia.android.reader;

import android.content.Intent;
import android.net.Uri;

class LinkClickTask implements Runnable {
    final BookmarkBridge owner;
    final String url;

    LinkClickTask(BookmarkBridge owner, String url){
        this.owner = owner;
        this.url = url;
    }

    public void run() {
        String href = url;
        try {
            // In double-page mode two chapters share one page, so chapter 7 maps to page 3.
            int pageIndex = owner.holder.activity.epubBook.chapterIndexForHref(href) / (owner.holder.activity.isDoublePage() ? 2 : 1);
            owner.holder.activity.runOnUiThread(new PageJumpRunnable(this, pageIndex));

        } catch (Exception ex) {
            try {
                if (!href.startsWith("http://") && !href.startsWith("https://")) {
                    href = "http://" + href;
                }
                if (href.startsWith("http")) {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(href));
                    owner.holder.activity.runOnUiThread(new StartActivityRunnable(this, i));
                }
            } catch (Exception ignored) {
            }
        }
    }
}
