/*
 * Handles library toolbar actions passed in through the sort menu listener. A sort or filter tap
 * relabels one submenu entry, depending on whether the current page is a custom tab. Refresh
 * starts a shelf download with a cancellable snackbar, and remove-tab asks to confirm removing the
 * current page. onMenuItemSelected refreshes the tabs for any item.
 */
package com.bramelia.android.booklist;

import android.support.design.widget.Snackbar;
import android.view.MenuItem;

import com.bramelia.android.R;

class LibraryMenuItemListener implements MenuActionHandler {
    final BooklistMyLibraryFragment libraryFragment;

    LibraryMenuItemListener(BooklistMyLibraryFragment fragment) {
        this.libraryFragment = fragment;
    }

    @Override
    public boolean onMenuItemChecked(MenuItem item) {
        final int id = item.getItemId();
        if (id== R.id.common_menu_sort) {
            MenuItem sortItem =libraryFragment.toolbar.getMenu().findItem(R.id.common_sort_menu_sortby_recent);
            // Pages above index 1 are custom tabs, so page 2 labels the recent-sort entry with the
            // custom title, while pages 0 and 1 keep the recent title.
            if (libraryFragment.viewPager.getCurrentItem() > 1)
                sortItem.setTitle(libraryFragment.getString(R.string.common_custom)); else sortItem.setTitle(libraryFragment.getString(R.string.booklist_home_recent_title));
        } else if (id==R.id.common_menu_filter) {
            MenuItem filterItem =libraryFragment.toolbar.getMenu().findItem(R.id.common_sort_menu_filterby_all);
            // Uses the same index rule for the all-filter entry: custom tabs get the custom title,
            // and the built-in tabs get the filter-all title.
            if (libraryFragment.viewPager.getCurrentItem() > 1)
                filterItem.setTitle(libraryFragment.getString(R.string.common_custom)); else filterItem.setTitle(libraryFragment.getString(R.string.common_filterby_all));
        } else if (id== R.id.booklist_mylibrary_menu_refresh) {
            Snackbar.make(libraryFragment.container, R.string.common_refreshing, Snackbar.LENGTH_SHORT).setAction(R.string.common_cancel, new LibraryRefreshCancelListener(this)).show();
            libraryFragment.activity.shelf.downloadBooks();
        }  else if (id== R.id.booklist_mylibrary_menu_removetab) {
            // confirmRemoveTab returns early for pages 0 and 1, so on those pages this tap shows
            // no dialog.
            libraryFragment.confirmRemoveTab(libraryFragment.viewPager.getCurrentItem());
        }
        // Returns true for every id, including ones this handler does not recognise.
        return true;
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        libraryFragment.refreshTabs();
        return true;
    }
}
