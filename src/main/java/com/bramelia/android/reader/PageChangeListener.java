/*
 * Keeps reader state in step with the pager. When a page is selected, it syncs the seek bar for
 * fixed-layout books, stores the last visited page, hides visible controls and clears the
 * programmatic-scroll flag. Scroll-state changes decide whether touch is blocked.
 */
package com.bramelia.android.reader;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final ReaderActivity activity;

    PageChangeListener(ReaderActivity readerActivity) {
        activity = readerActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
            int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Pager positions count spreads in double-page mode, so position 3 becomes page 6; in
        // single mode it stays 3.
        int progress = position
                * (activity.isDoublePage() ? 2 : 1);
        if (activity.epubBook.isPrePaginated()) {
            activity.seekBar.setProgress(progress);
        }
        activity.epubBook.saveLastVisitedPage(activity,
                activity.session.username, progress);
        if (activity.controlsShown) {
            activity.immersiveHelper.hide();
        }
        activity.programmaticScroll = false;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Reflowable books block touch only while the pager settles; goNext also returns early
        // then. Fixed-layout books never block touch.
        if (activity.epubBook.isPrePaginated() || state != ViewPager.SCROLL_STATE_SETTLING) {
            activity.viewPager.setDisableTouch(false);
        } else {
            activity.viewPager.setDisableTouch(true);
        }
    }

}
