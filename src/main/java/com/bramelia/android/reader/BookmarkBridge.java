package com.bramelia.android.reader;

import android.view.View;
import android.webkit.JavascriptInterface;

/**
 * Bridge for page scripts in the two-page layout. It saves bookmarks and follows links off the
 * calling thread.
 */
public class BookmarkBridge {
    final PageFragment holder;

    public BookmarkBridge(PageFragment holder){
        this.holder = holder;
    }

    /**
     * Each save is posted to the UI thread, so the script callback does not wait on bookmark
     * storage and saves and removals of the stored list run one at a time.
     */
    private void saveBookmark(int page, String text, View bookmarkView) {
        holder.activity.runOnUiThread(new BookmarkSaveTask(this, text, page, bookmarkView));
    }

    @JavascriptInterface
    public void bookmark(String s){
        saveBookmark(holder.pageIndex, s, holder.bookmarkIcon);
    }

    @JavascriptInterface
    public void bookmarkSpread(String s){
        // The spread bookmark targets the next page index and the left-hand icon.
        saveBookmark(holder.pageIndex + 1, s, holder.bookmarkLeftIcon);
    }

    @JavascriptInterface
    public void onLinkClick(String href){
        new Thread(new LinkClickTask(this, href)).start();
    }
}
