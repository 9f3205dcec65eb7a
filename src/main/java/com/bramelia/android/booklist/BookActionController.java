/*
 * Carries out the per-book actions of the book list: opening a book in the reader, starting or
 * cancelling downloads, deleting downloaded files, borrowing, showing info or the store page, and
 * keeping a recent list for each user. openBook and showItemMenu both branch on the value
 * BookDownloadService.getSetting returns for the user and book. A value of 2 is handled as
 * downloaded, 1 as a download in progress, and any other value as not downloaded. The recent list
 * is stored in PreferenceStore under one key scoped by username, and each change reads the whole
 * list, edits it and writes it back. Changes are reported through the BookListChangeListener
 * passed in, which may be null.
 */
package com.bramelia.android.booklist;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bramelia.android.R;
import com.bramelia.android.common.CommonUtils;
import com.bramelia.android.common.DialogHelper;
import com.bramelia.android.common.PreferenceStore;
import com.bramelia.android.login.Account;
import com.bramelia.android.reader.ReaderActivity;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class BookActionController {
    /**
     * Cast to Activity for scene transitions and by DeleteDownloadTask to post back to the UI
     * thread, so it must be an Activity whenever those paths run.
     */
    final Context context;
    final Account account;
    /**
     * May be null; every use checks for that, and BookMenuClickListener also reads it directly.
     */
    final BookListChangeListener callback;
    /**
     * Fallback view for the popup and for snackbars; when it is null, messages fall back to
     * toasts.
     */
    private View anchor;

    public BookActionController(Context context, Account account, BookListChangeListener callback, View anchor) {
        this.context = context;
        this.account = account;
        this.callback = callback;
        this.anchor = anchor;
    }

    // Returns the entry of books with the same id as book, or null
    Book findInList(Book book, ArrayList<Book> books) {
        if (books == null) {
            return null;
        }
        for (int i = 0; i < books.size(); i++) {
            Book b = books.get(i);
            if (book.id.equalsIgnoreCase(b.id)) {
                return b;
            }
        }
        return null;
    }

    /**
     * Appends the id to the store_book_link string resource and hands the resulting URI to
     * whatever handles ACTION_VIEW.
     */
    public static void openStoreLink(Context context, String id) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(context.getString(R.string.store_book_link) + id));
        context.startActivity(browserIntent);
    }

    /**
     * Parses expiry as "yyyy-MM-dd HH:mm:ss" in GMT and compares it with the current epoch
     * milliseconds. The book counts as expired only when now is strictly later. A parse failure is
     * printed and treated as not expired.
     */
    public static boolean isExpired(Book book) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        long currentTimestamp = Calendar.getInstance(TimeZone.getTimeZone("GMT")).getTimeInMillis();
        // An expiry equal to the text "null" means the book has no expiry.
        if (!book.expiry.equals("null")) {
            try {
                if (currentTimestamp > formatter.parse(book.expiry).getTime()) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Never returns null: a missing stored list becomes a new empty list, so callers can edit the
     * result and save it.
     */
    public ArrayList<Book> getRecentList() {
        ArrayList<Book> recentList = PreferenceStore.getObject(this.context, new RecentListTypeToken(this), "BOOKLIST_TAG_RECENTLIST", this.account.username);
        if (recentList == null) {
            return new ArrayList();
        }
        return recentList;
    }

    /**
     * The popup is anchored at view when it is given, and otherwise at the controller's anchor.
     */
    public void showItemMenu(RecyclerView.Adapter adapter, View view, Book book, boolean showInfo) {
        PopupMenu popup = new PopupMenu(this.context, view == null ? this.anchor : view);
        popup.getMenuInflater().inflate(R.menu.booklist_item_menu, popup.getMenu());
        // "Remove from recent" is only offered when the menu is opened from the recent list's
        // adapter.
        if (adapter instanceof RecentBookAdapter) {
            popup.getMenu().findItem(R.id.booklist_item_menu_removeRecent).setVisible(true);
        }
        MenuItem getOption = popup.getMenu().findItem(R.id.booklist_item_menu_getBook);
        if (showInfo) {
            getOption.setVisible(true);
        } else {
            getOption.setVisible(false);
        }
        popup.setOnMenuItemClickListener(new BookMenuClickListener(this, book, showInfo));
        // The branches below decide the final visibility of the items. Setting 2 shows Remove,
        // setting 1 shows Cancel, and any other value shows neither. The get option stays visible
        // only in that last case, and only when showInfo is true.
        int setting = BookDownloadService.getSetting(this.context, this.account.username, book.id);
        if (setting == 2) {
            popup.getMenu().findItem(R.id.booklist_item_menu_remove).setVisible(true);
            popup.getMenu().findItem(R.id.booklist_item_menu_cancel).setVisible(false);
            getOption.setVisible(false);
        } else if (setting == 1) {
            popup.getMenu().findItem(R.id.booklist_item_menu_remove).setVisible(false);
            popup.getMenu().findItem(R.id.booklist_item_menu_cancel).setVisible(true);
            getOption.setVisible(false);
        } else {
            popup.getMenu().findItem(R.id.booklist_item_menu_remove).setVisible(false);
            popup.getMenu().findItem(R.id.booklist_item_menu_cancel).setVisible(false);
            if (showInfo) {
                getOption.setVisible(true);
            } else {
                getOption.setVisible(false);
            }
        }
        popup.show();
    }

    public void openBook(Book book, ImageView view) {
        int setting = BookDownloadService.getSetting(this.context, this.account.username, book.id);
        // Both conditions are needed. If the setting is 2 but the file is gone, the code falls
        // through to the last branch and starts a new download.
        if (setting == 2 && book.file.exists()) {
            // An expired book is taken off the recent list and its download is deleted. The
            // message is then shown and the reader is never opened.
            if (isExpired(book)) {
                try {
                    removeFromRecent(book, this.callback);
                    removeDownload(book, this.callback, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // As for the download message below: without a view the anchor, then a toast.
                View target = view != null ? view : this.anchor;
                if (target != null) {
                    Snackbar.make(target, R.string.booklist_expired, Snackbar.LENGTH_LONG).show();
                } else {
                    Toast.makeText(this.context, R.string.booklist_expired, Toast.LENGTH_LONG).show();
                }
                return;
            }
            try {
                ((NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(Integer.valueOf(book.id).intValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(this.context, ReaderActivity.class);
            intent.putExtra(ReaderActivity.bookTagKey, new Gson().toJson(book));
            intent.putExtra(ReaderActivity.userTagKey, new Gson().toJson(this.account));
            // The shared-element transition named "cover" needs API 21 or later and a view;
            // otherwise the reader starts plainly.
            if (Build.VERSION.SDK_INT < 21 || view == null) {
                this.context.startActivity(intent);
            } else {
                this.context.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation((Activity) this.context, view, "cover").toBundle());
            }
            // Moves the book to the front of the recent list after the reader has been launched.
            addToRecent(book);
        } else if (setting == 1) {
            // Download in progress: open the notification panel through the hidden StatusBarManager
            try {
                // Reflection failures are only printed, so on devices without these methods the
                // tap does nothing.
                Object statusBar = this.context.getSystemService("statusbar");
                Class<?> statusbarManager = Class.forName("android.app.StatusBarManager");
                (Build.VERSION.SDK_INT >= 17 ? statusbarManager.getMethod("expandNotificationsPanel", new Class[0]) : statusbarManager.getMethod("expand", new Class[0])).invoke(statusBar, new Object[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The book and account travel to the service as Gson JSON extras, together with the
            // device id from CommonUtils.
            Intent downloadIntent = new Intent(this.context, BookDownloadService.class);
            downloadIntent.putExtra("TAG_BOOK", new Gson().toJson(book));
            downloadIntent.putExtra("https://api.e-sentral.com/index.php/devlogin/login", new Gson().toJson(this.account));
            downloadIntent.putExtra("SECRETE", CommonUtils.getDeviceUuid(this.context));
            this.context.startService(downloadIntent);
            // The book is added to the recent list as soon as the download starts, before any file
            // exists.
            addToRecent(book);
            if (this.anchor != null) {
                Snackbar.make(this.anchor, R.string.booklist_dowanloading, Snackbar.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this.context, R.string.booklist_dowanloading, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Removes only the first entry whose id matches without regard to case. The callback fires
     * only when an entry was removed, but the list is written back in every case.
     */
    public void removeFromRecent(Book book, BookListChangeListener callback) {
        ArrayList<Book> recentList = getRecentList();
        for (int i = 0; i < recentList.size(); i++) {
            if (recentList.get(i).id.equalsIgnoreCase(book.id)) {
                recentList.remove(i);
                if (callback != null) {
                    callback.onChanged();
                }
                break;
            }
        }
        PreferenceStore.putObject(this.context, recentList, "BOOKLIST_TAG_RECENTLIST", this.account.username);
    }

    /**
     * The dialog is always created but only shown when showDialog is true. The deletion runs on a
     * new Thread, and DeleteDownloadTask dismisses the dialog back on the UI thread.
     */
    public void removeDownload(Book book, BookListChangeListener callback, boolean showDialog) {
        ProgressDialog progressDialog = DialogHelper.createProgressDialog(this.context, "Removing Download...");
        if (showDialog) {
            try {
                progressDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        new Thread(new DeleteDownloadTask(this, book, callback, showDialog, progressDialog)).start();
    }

    @SuppressLint({"CommitPrefEdits"})
    public synchronized void addToRecent(Book book) {
        ArrayList<Book> recentList = getRecentList();
        for (int i = 0; i < recentList.size(); i++) {
            if (recentList.get(i).id.equals(book.id)) {
                recentList.remove(i);
            }
        }
        recentList.add(0, book);
        PreferenceStore.putObject(this.context, recentList, "BOOKLIST_TAG_RECENTLIST", this.account.username);
    }

    /**
     * The borrow task is started before the dialog is shown, and its negative button is tied to
     * that task. The view is passed on to the task.
     */
    public void borrowBook(Book book, ImageView view) {
        ProgressDialog progressDialog = DialogHelper.createProgressDialog(this.context, this.context.getString(R.string.booklist_borrow_loading));
        AsyncTask<String, Integer, String> addBookTask = new AddBeaconBookTask(this, book, progressDialog, view).execute(new String[0]);
        // The cancel button's listener is given the running task.
        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, this.context.getString(R.string.common_cancel), new CancelTaskClickListener(this, addBookTask));
        progressDialog.show();
    }

    @TargetApi(21)
    public void showBookInfo(Book book, ImageView view) {
        Intent intent = new Intent(this.context, BookIistInfoActivity.class);
        intent.putExtra("BOOKLIST_TAG_BOOKLIST_ITEM", new Gson().toJson(book));
        intent.putExtra("https://api.e-sentral.com/index.php/devlogin/login", new Gson().toJson(this.account));
        if (Build.VERSION.SDK_INT < 21 || view == null) {
            this.context.startActivity(intent);
        } else {
            this.context.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation((Activity) this.context, view, "cover").toBundle());
        }
    }
}
