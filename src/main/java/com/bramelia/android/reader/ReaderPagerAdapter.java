/*
 * Supplies the reader pager's items. While blank is set it returns an empty placeholder fragment.
 * Otherwise it returns a PageFragment per position for pre-paginated books, or a ReaderFragment
 * for reflowable ones. In double-page fixed-layout mode, positions count spreads rather than
 * pages.
 */
package com.bramelia.android.reader;

import android.support.v4.app.Fragment;

public class ReaderPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

    final ReaderActivity activity;
    private int pageCount;
    private boolean blank;
    private boolean fixed;

    public ReaderPagerAdapter(ReaderActivity readerActivity, android.support.v4.app.FragmentManager fm,
            int count, boolean prePaginated, boolean showBlank) {
        super(fm);
        activity = readerActivity;
        pageCount = count;
        blank = showBlank;
        fixed = prePaginated;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager recreate every item after a data-set change, so a new
        // blank flag or page mode reaches pages already shown.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        if (blank) {
            return new Fragment();
        }
        if (fixed) {
            return PageFragment.newInstance(position);
        } else {
            return ReaderFragment.newInstance(position);
        }
    }

    public void setBlank(boolean showBlank) {
        blank = showBlank;
    }

    @Override
    public int getCount() {
        // Example: 7 pages in double mode give ceil(3.5) = 4 spreads, the last holding one page.
        return fixed && activity.isDoublePage() ? (int) Math
                .ceil(pageCount / 2f) : pageCount;
    }

    public boolean isBlank() {
        return blank;
    }

}
