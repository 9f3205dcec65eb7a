/*
 * Dispatches toolbar menu clicks in the reader. The about item opens the store page for the
 * current book id. The text-settings item shows the font dialog, anchored to that menu item's
 * view.
 */
package com.bramelia.android.reader;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.bramelia.android.ResourceIds;
import com.bramelia.android.booklist.BookActionController;

class MenuItemListener implements Toolbar.OnMenuItemClickListener {
    final ReaderActivity activity;

    MenuItemListener(ReaderActivity readerActivity) {
        activity = readerActivity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == ResourceIds.reader_menu_aboutbook) {
            BookActionController.openStoreLink(activity,
                    activity.epubBook.getBookId());
        } else if (itemId == ResourceIds.reader_menu_textSettings) {
            ReaderFontDialogFragment newFragment = ReaderFontDialogFragment
                    .newInstance(activity
                            .findViewById(ResourceIds.reader_menu_textSettings));
            newFragment.show(activity.getSupportFragmentManager(),
                    "");
        } else {
            // Ids not handled here return false, reporting the click as not consumed.
            return false;
        }
        return true;
    }

}
