/*
 * Shows one fixed-layout page, or a two-page spread, in a ReaderWebView inside the reader's pager.
 * The fragment is created with a pager position and derives its page index once its view exists.
 * It then wires the web view, the JavaScript bookmark bridge and the bookmark toggles before
 * loading the chapter files. Bookmark state is read again from the book's stored list for the
 * session user on every check. When isDigiMag is true, set-up waits until the page is visible and
 * the web view is reset when it leaves; other books set up in onCreateView.
 */
package com.bramelia.android.reader;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bramelia.android.R;
import com.bramelia.android.ResourceIds;

import java.io.File;
import java.util.ArrayList;

public class PageFragment extends Fragment {

    /**
     * Stays null until initViews runs; for isDigiMag books that happens only once the page becomes
     * visible.
     */
    ReaderWebView webView;
    ReaderActivity activity;
    private View rootView;

    View loadingView;
    ImageView bookmarkIcon;
    ImageView bookmarkLeftIcon;
    private View bookmarkLayout;
    private View bookmarkLeftLayout;

    /**
     * Index of the first chapter file shown; in a spread the second page is pageIndex + 1.
     */
    int pageIndex;

    /**
     * The pager position is kept in the arguments bundle, so it survives fragment re-creation.
     */
    public static PageFragment newInstance(int index) {
        PageFragment f = new PageFragment();
        Bundle args = new Bundle();
        args.putInt("FRAGMENT_TAG_NUMBER", index);
        f.setArguments(args);
        return f;
    }

    private void readPageIndex() {
        pageIndex = getArguments().getInt("FRAGMENT_TAG_NUMBER");
        // Example: position 3 in double-page mode gives pageIndex 6, covering chapter files 6 and
        // 7.
        if (activity.isDoublePage()) {
            pageIndex = getArguments().getInt(
                    "FRAGMENT_TAG_NUMBER") * 2;
        }
        // View set-up needs pageIndex, so it runs only after the index is known.
        initViews();
    }

    private void releaseWebView(boolean reattach) {
        if (webView != null) {
            webView.reset();
        }
        // Detaching and reattaching runs onCreateView again; for a hidden isDigiMag page that
        // rebuilds the view without loading content.
        if (reattach) { // detach and reattach this fragment
            getActivity().getSupportFragmentManager().beginTransaction()
                    .detach(PageFragment.this).attach(PageFragment.this)
                    .commit();
        }
    }

    @SuppressLint({ "SetJavaScriptEnabled", "AddJavascriptInterface" })
    private void initViews() {
        webView = (ReaderWebView) rootView
                .findViewById(ResourceIds.reader_fragment_fixed_webview);
        bookmarkIcon = (ImageView) rootView
                .findViewById(ResourceIds.reader_fragment_fixed_imageView_bookmark);
        bookmarkLeftIcon = (ImageView) rootView
                .findViewById(ResourceIds.reader_fragment_fixed_imageView_bookmarkLeft);
        bookmarkLayout = rootView
                .findViewById(ResourceIds.reader_fragment_fixed_layout_bookmark);
        bookmarkLeftLayout = rootView
                .findViewById(ResourceIds.reader_fragment_fixed_layout_bookmarkLeft);
        loadingView = rootView
                .findViewById(ResourceIds.reader_fragment_fixed_layout_loading);
        webView.setup(activity.epubBook.isDigiMag() ? 2 : 1,
                activity.getBookKey(), activity.session.phone,
                null);
        // The page script calls back through this name, as BookmarkToggleListener and
        // SpreadBookmarkToggleListener do.
        webView.addJavascriptInterface(new BookmarkBridge(this), "JSInterface");
        webView.setWebViewClientManual(new PageWebViewClient(this));
        loadPageContent();
        updateBookmarkButtons();
    }

    private void loadPageContent() {
        try {
            // An index at or past the chapter count shows nothing: the loading view, web view and
            // bookmark area are all hidden.
            if (pageIndex < activity.epubBook.getChapterCount()) {
                File otherFile = null;
                if (activity.epubBook.isDigiMag()) {
                    webView.setWrapHeight(pageIndex == 0);
                } else {
                    if (activity.isDoublePage()) {
                        // The second file is loaded only if it exists. With 7 chapters, pageIndex
                        // 6 shows file 6 alone and otherFile stays null.
                        if (pageIndex + 1 < activity.epubBook
                                .getChapterCount()) {
                            otherFile = activity.epubBook
                                    .getChapterFile(pageIndex + 1);
                        }
                    }
                }
                webView.loadContent(
                        activity.epubBook.getChapterFile(pageIndex),
                        otherFile, activity.loadDelay);
            } else {
                loadingView.setVisibility(View.GONE);
                webView.setVisibility(View.GONE);
                bookmarkLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // On a load failure the message is shown as inline HTML and the bookmark area is
            // hidden.
            webView.loadData("Error : " + e.getMessage(), "text/html", "utf-8");
            bookmarkLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows/hides the appropriate bookmark icons
     */
    private void updateBookmarkButtons() {
        if (hasBookmark(pageIndex)) {
            bookmarkIcon.setVisibility(View.VISIBLE);
        } else {
            bookmarkIcon.setVisibility(View.INVISIBLE);
        }
        bookmarkLayout.setOnClickListener(new BookmarkToggleListener(this));

        // In a spread the single-page bookmark area moves to the start edge, and a second toggle
        // for pageIndex + 1 is shown.
        if (activity.isDoublePage()) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) bookmarkLayout
                    .getLayoutParams();
            lp.gravity = Gravity.START;
            bookmarkLayout.setLayoutParams(lp);
            bookmarkLeftLayout.setVisibility(View.VISIBLE);
            if (hasBookmark(pageIndex + 1)) {
                bookmarkLeftIcon.setVisibility(View.VISIBLE);
            } else {
                bookmarkLeftIcon.setVisibility(View.INVISIBLE);
            }
            bookmarkLeftLayout
                    .setOnClickListener(new SpreadBookmarkToggleListener(this));
        } else {
            bookmarkLeftLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Reloads the stored bookmarks on each call and scans them linearly, matching on page index
     * only.
     */
    public boolean hasBookmark(int page) {
        boolean exists = false;
        ArrayList<ChapterMarker> bookMarks = activity.epubBook
                .getBookmarks(activity, activity.session.username);
        for (int i = 0; i < bookMarks.size(); i++) {
            if (bookMarks.get(i).pageIndex == page) {
                exists = true;
                break;
            }
        }
        return exists;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The host must be a ReaderActivity whose book is already loaded, because epubBook is read
        // immediately.
        activity = (ReaderActivity) getActivity();
        rootView = inflater.inflate(R.layout.reader_fragment_fixed,
                container, false);
        if (!activity.epubBook.isDigiMag() || getUserVisibleHint()) {
            readPageIndex(); // digimag pages are initialized only while visible
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseWebView(false);
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // The hint can arrive before the view exists. Then nothing happens here, and onCreateView
        // checks the hint itself.
        if (getView() != null) {
            if (visible && activity.epubBook.isDigiMag()) {
                readPageIndex();
            } else if (!visible && activity.epubBook.isDigiMag()) {
                releaseWebView(true);
            }
            if (webView != null)
                webView.invalidate();
        }
    }

}
