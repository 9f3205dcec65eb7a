/*
 * Shows one chapter, chosen by index, in a ReaderWebView as one page of the activity's view pager.
 * newInstance stores the index in the arguments, and onCreateView reads it back before initViews
 * themes the views, wires FragmentWebViewClient and ReaderPagesListener, starts the load and binds
 * the bookmark toggle. Progress reported by the web view is kept here and pushed to the activity
 * only while this page is visible, which also installs this page's navigator.
 */
package com.bramelia.android.reader;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramelia.android.R;
import com.bramelia.android.ResourceIds;

import java.util.ArrayList;

public class ReaderFragment extends Fragment {

    /**
     * The fragment's page number, which is set to the argument value for {@link #newInstance}.
     */
    int pageIndex;

    /**
     * The fragment's reader web view.
     */
    ReaderWebView webView;

    /**
     * last reported progress values
     */
    float savedProgress = 0;
    /**
     * ReaderPagesListener writes both values even while the page is off-screen; setUserVisibleHint
     * replays them to the activity when the page becomes visible.
     */
    float savedNextProgress = 0;

    /**
     * The Fragment's UI elements
     */
    private View rootView;
    View loadingView;
    private View bookmarkLayout;
    ImageView bookmarkIcon;

    /**
     * Set by FragmentWebViewClient when the chapter finishes loading; while false, the visible
     * page keeps pager swiping disabled.
     */
    boolean pageLoaded;
    /**
     * Assigned in onCreateView and null before that, which setUserVisibleHint checks for.
     */
    ReaderActivity activity;
    /**
     * Handed to the activity whenever this page is shown, so taps and page turns reach this page's
     * web view.
     */
    TouchNavigator navigator = new WebViewNavigator(this);

    /**
     * Returns a new instance of this fragment for the given section number.
     */
    public static ReaderFragment newInstance(int pageIndex) {
        ReaderFragment fragment = new ReaderFragment();
        Bundle args = new Bundle();
        args.putInt("FRAGMENT_TAG_NUMBER", pageIndex);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Mandatory empty constructor.
     */
    public ReaderFragment() {
    }

    /**
     * The web view is set up and given its client before loadPage, so the load's finished event
     * reaches FragmentWebViewClient.
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initViews() {
        webView = (ReaderWebView) rootView.findViewById(ResourceIds.reader_fragment_reflowable_webview);
        bookmarkIcon = (ImageView) rootView.findViewById(ResourceIds.reader_fragment_reflowable_imageView_bookmark);
        bookmarkLayout = rootView.findViewById(ResourceIds.reader_fragment_reflowable_layout_bookmark);
        loadingView = rootView.findViewById(ResourceIds.reader_fragment_reflowable_layout_loading);

        //theme colors
        ReaderSettings settings = activity.epubBook.getFontSettings(activity, activity.session.username);
        rootView.setBackgroundColor(settings.backgroundColor(activity));
        loadingView.setBackgroundColor(settings.backgroundColor(activity));
        TextView progressTextView = (TextView) rootView.findViewById(ResourceIds.ereader_progressbar_textView);
        progressTextView.setTextColor(settings.textColor(activity));

        //webView
        webView.setup(0, activity.getBookKey(), activity.session.phone, settings);
        webView.setWebViewClientManual(new FragmentWebViewClient(this));
        loadPage();
        bindBookmarkClick();

    }

    private void loadPage(){
        // Pages before the current pager item are flagged to open at their end, so
        // ReaderWebViewClient scrolls them to the last column and paging backward enters on the
        // chapter's last screen.
        if (pageIndex < activity.viewPager.getCurrentItem()) {
            webView.setLoadEnd(true);
        }
        webView.setPagesInterface(new ReaderPagesListener(this));
        try {
            // An index at or past the chapter count leaves the page blank: with 10 chapters, index
            // 10 hides the loading view, the web view and the bookmark area.
            if (pageIndex < activity.epubBook.getChapterCount()) {
                webView.loadContent(activity.epubBook.getChapterFile(pageIndex), null, activity.loadDelay);
            } else {
                loadingView.setVisibility(View.GONE);
                webView.setVisibility(View.GONE);
                bookmarkLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            //handle error
            webView.loadData("Error : " + e.getMessage(), "text/html", "utf-8");
            // A page that failed to load offers no bookmark toggle.
            bookmarkLayout.setVisibility(View.GONE);
        }
    }


    private void bindBookmarkClick() {
        bookmarkLayout.setOnClickListener(new BookmarkClickListener(this));
    }

    final void updateBookmarkIcon(){
        if (isBookmarked(pageIndex)) {
            bookmarkIcon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the icon's layout space, so the bookmark area does not shift.
            bookmarkIcon.setVisibility(View.INVISIBLE);
        }
    }

    final void updateTouchState(){
        try {
            // Only the visible page decides whether the pager accepts swipes; any exception here,
            // such as from a detached fragment, is swallowed.
            if (getUserVisibleHint()) {
                if(pageLoaded){
                    ((ReaderActivity)getActivity()).viewPager.setDisableTouch(false);
                }
                else{
                    ((ReaderActivity)getActivity()).viewPager.setDisableTouch(true);
                }
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Saving is posted to the UI thread, one save or removal at a time, and the icon appears when
     * it finishes.
     */
    public void addBookmark(int pageIndex, float progress, String title, View bookmarkView) {
        activity.runOnUiThread(new AddBookmarkTask(this, title, pageIndex, progress, bookmarkView));
    }

    public boolean isBookmarked(int page) {
        boolean isBookmarked = false;
        // The stored list is read afresh on every call, and updateBookmarkIcon calls this on each
        // progress report.
        ArrayList<ChapterMarker> markers = activity.epubBook.getBookmarks(activity, activity.session.username);
        for (int i = 0; i < markers.size(); i++) {
            ChapterMarker m = markers.get(i);
            //needs to match pageIndex and page- offset
            if (m.pageIndex == page && webView.progressToPage(m.progress) == webView.getCurrentPage()) {
                isBookmarked = true;
                break;
            }
        }
        return isBookmarked;
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater,
                                          android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        // activity must be assigned before initViews, which reaches the book, session and pager
        // through it.
        activity = (ReaderActivity) getActivity();
        rootView = inflater.inflate(R.layout.reader_fragment_reflowable, container, false);
        Bundle args = getArguments();
        pageIndex = args.getInt("FRAGMENT_TAG_NUMBER");
        initViews();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (webView != null) webView.reset();
    }

    /**
     * Syncs the activity with this page when it becomes visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This runs before the null checks because the pager can call this method before
        // onCreateView, and updateTouchState swallows its own failures.
        updateTouchState();
        //if visible and ready, report progress and take over navigation
        if (isVisibleToUser && activity != null && webView != null) {
            webView.invalidate();
            activity.updateProgress(savedProgress, pageIndex, savedNextProgress);
            activity.navigator = navigator;
        }
    }
}
