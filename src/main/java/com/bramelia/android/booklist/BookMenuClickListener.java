/*
 * Handles choices made in the per-book popup built by BookActionController.showItemMenu. It calls
 * back into the controller that created it and uses that controller's context and callback fields
 * directly. Every choice returns true, so the click always counts as consumed.
 */
package com.bramelia.android.booklist;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import com.bramelia.android.R;

class BookMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    final BookActionController controller;
    final Book book;
    final boolean showInfo;

    BookMenuClickListener(BookActionController controller, Book book, boolean showInfo) {
        this.controller = controller;
        this.book = book;
        this.showInfo = showInfo;
    }

    public boolean onMenuItemClick(MenuItem item) {
        // Borrowing from the menu passes no view, so there is no cover for the task to work with.
        if (item.getItemId() == R.id.booklist_item_menu_getBook) {
            this.controller.borrowBook(this.book, null);
        } else if (item.getItemId() == R.id.booklist_item_menu_remove) {
            try {
                this.controller.removeDownload(this.book, this.controller.callback, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (item.getItemId() == R.id.booklist_item_menu_cancel) {
            // Cancel stops the whole download service, then deletes the book's partial files and
            // clears all of the app's notifications. Any failure in that block is only printed.
            Intent stopIntent = new Intent(this.controller.context, BookDownloadService.class);
            this.controller.context.stopService(stopIntent);
            try {
                this.controller.removeDownload(this.book, this.controller.callback, true);
                ((NotificationManager) this.controller.context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (this.controller.callback != null) {
                this.controller.callback.onChanged();
            }
        } else if (item.getItemId() == R.id.booklist_item_menu_about) {
            // showInfo chooses between the in-app info screen and the store page opened in a
            // browser.
            if (this.showInfo) {
                this.controller.showBookInfo(this.book, null);
            } else {
                BookActionController.openStoreLink(this.controller.context, this.book.id);
            }
        } else if (item.getItemId() == R.id.booklist_item_menu_removeRecent) {
            // removeFromRecent already notifies the callback when it removes something; the call
            // below notifies it again in every case.
            this.controller.removeFromRecent(this.book, this.controller.callback);
            if (this.controller.callback != null) {
                this.controller.callback.onChanged();
            }
        }
        return true;
    }
}
