/*
 * On each page selection, shows the remove-tab menu item only for custom tabs at index 2 or above,
 * and closes any action mode on the activity. Scroll callbacks do nothing.
 */
package com.bramelia.android.booklist;

import android.support.v4.view.ViewPager;

class LibraryPageChangeListener implements ViewPager.OnPageChangeListener {
    final BooklistMyLibraryFragment libraryFragment;

    LibraryPageChangeListener(BooklistMyLibraryFragment fragment) {
        this.libraryFragment = fragment;
    }

    // The first two tabs are built in and cannot be removed.
    private void updateRemoveTabVisibility(int position) {
        // removeTabItem is assigned in setMenu, so a page event that arrives before then is
        // skipped.
        if (libraryFragment.removeTabItem==null) return;
        if (position<=1)
            libraryFragment.removeTabItem.setVisible(false); else libraryFragment.removeTabItem.setVisible(true);
    }

    @Override
    public void onPageScrollStateChanged(final int position) {

    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(final int position) {
        updateRemoveTabVisibility(position);
        libraryFragment.activity.closeActionMode();
    }
}
