/*
 * Feeds the contents dialog's tabs. Fragments come from the dialog's createTabFragment, and titles
 * come from string resources for chapters, bookmarks and notes.
 */
package com.bramelia.android.reader;

import android.support.v4.app.Fragment;

import com.bramelia.android.ResourceIds2;

public class TocPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    private boolean showBlank;
    final TocDialogFragment dialog;

    public TocPagerAdapter(TocDialogFragment dialog, android.support.v4.app.FragmentManager fm, boolean showBlankTab) {
        super(fm);
        this.dialog = dialog;
        showBlank = showBlankTab;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager rebuild its tab fragments after each data-set change.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        return dialog.createTabFragment(position);
    }

    @Override
    public int getCount() {
        // Returns 2 whatever showBlank holds, so only the chapters and bookmarks tabs are paged.
        return showBlank ? 2 : 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
        case 0:
            return dialog.activity.getString(ResourceIds2.reader_toc_chapters);
        case 1:
            return dialog.activity.getString(ResourceIds2.reader_toc_bookmarks);
        case 2:
            return dialog.activity.getString(ResourceIds2.reader_toc_notes);
        }
        // Positions without a title get an empty string.
        return "";
    }
}
