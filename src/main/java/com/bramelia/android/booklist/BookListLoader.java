/*
 * Reads a user's book list either from a JSON cache file or by posting the account's login to the
 * library endpoint, and reports to a BooklistCallback. downloadBooks starts an HttpRequestTask
 * whose onResponse writes the body to the cache and then parses it back. Both paths parse through
 * readBooks, which also sets each book's file locations from the user id. The static methods
 * filter and sort lists and store the filter, sort and downloaded-only choices in preferences
 * keyed by user id.
 */
package com.bramelia.android.booklist;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.Toolbar;

import com.bramelia.android.R;
import com.bramelia.android.common.ApiCallback;
import com.bramelia.android.common.CommonUtils;
import com.bramelia.android.common.HttpRequestTask;
import com.bramelia.android.common.PreferenceStore;
import com.bramelia.android.login.Account;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Loads a user's book list from its cache file or from the server, which writes the cache. The
 * static members filter and sort lists and keep the user's filter and sort choices.
 */
public class BookListLoader implements ApiCallback {
    protected final Context context;
    protected String userId;
    protected File cacheFile;
    protected String libraryUrl;
    final BooklistCallback listener;
    /**
     * The latest request, null until downloadBooks first runs.
     */
    private HttpRequestTask task;

    public BookListLoader(Context context, String userId, BooklistCallback listener) {
        this.context = context;
        this.userId = userId;
        this.listener = listener;
        // The cache sits in the folder named by the md5 of the user id, the same folder readBooks
        // uses for downloads, and its file name hashes the user id with a suffix.
        this.cacheFile = new File(CommonUtils.getExternalDataDir(context),
                CommonUtils.md5(userId) + File.separator + CommonUtils.md5(userId + "_booklist.JSON"));
        this.libraryUrl = "https://api.ebookstore.example/index.php/library";
    }

    /**
     * The signed-in account is stored under userId; the server wants its login name and key.
     */
    protected String buildQueryUri() {
        Account account = Account.getAccount(context, userId);
        // Uri.Builder percent-encodes the values, and getEncodedQuery returns them without a
        // leading '?', so the string can be posted as a form body.
        return new Uri.Builder()
                .appendQueryParameter("username", account.label)
                .appendQueryParameter("login_key", account.address)
                .build().getEncodedQuery();
    }

    /**
     * Throws JSONException when the file's text is not a JSON array; readBooks passes it on to its
     * callers.
     */
    protected JSONArray readJsonArray(File cacheFile) throws JSONException {
        return new JSONArray(CommonUtils.readFile(cacheFile));
    }

    private ArrayList<Book> readBooks() throws JSONException {
        JSONArray array = readJsonArray(cacheFile);
        ArrayList<Book> books = new ArrayList<>();
        Gson gson = new Gson();
        for (int i = 0; i < array.length(); i++) {
            // Each element goes back to text for Gson, so the JSON keys must match Book's field
            // names; the File fields set below replace whatever the JSON held.
            Book book = gson.fromJson(array.getJSONObject(i).toString(), Book.class);
            // A download goes to the user's folder; the cover is shared by all users.
            book.file = new File(CommonUtils.getExternalDataDir(context), CommonUtils.md5(userId) + File.separator + book.id);
            book.coverFile = new File(CommonUtils.getExternalDataDir(context), book.id);
            books.add(book);
        }
        return books;
    }

    /**
     * Only onLoaded is called, and only when the cache exists and parses; a missing or broken
     * cache gives no callback, not even onError.
     */
    public void loadFromCache() {
        if (cacheFile.exists()) {
            try {
                listener.onLoaded(readBooks());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * onStart comes before the request, and each call replaces task, so cancelDownload reaches
     * only the newest request.
     */
    public void downloadBooks() {
        listener.onStart();
        task = new HttpRequestTask(buildQueryUri(), this);
        task.execute(libraryUrl);
    }

    /**
     * onFinished is sent here because a cancelled task skips onPostExecute, so onResponse never
     * runs for it; before any download nothing is sent.
     */
    public void cancelDownload() {
        if (task != null) {
            task.cancel(true);
            listener.onFinished();
        }
    }

    /**
     * Called on the main thread by HttpRequestTask; body is null when the request failed.
     */
    @Override
    public void onResponse(String body, String url) {
        if (body == null) {
            listener.onError(context.getString(R.string.common_error_msg));
        } else {
            // An answer that is not a book list (such as "failed") leaves the cache as it was.
            String previous = cacheFile.exists() ? CommonUtils.readFile(cacheFile) : null;
            // The body is written before parsing because readBooks reads only the cache file.
            CommonUtils.writeString(body, cacheFile);
            try {
                listener.onLoaded(readBooks());
            } catch (JSONException e) {
                e.printStackTrace();
                // Puts back the earlier text, or removes the file when there was none, so a later
                // loadFromCache does not meet the bad body.
                if (previous != null) CommonUtils.writeString(previous, cacheFile); else cacheFile.delete();
                listener.onError(context.getString(R.string.common_error_msg));
            }
        }
        // Sent after onLoaded or onError, on every response.
        listener.onFinished();
    }

    /**
     * Keeps the books whose download is complete.
     */
    public static ArrayList<Book> filterAvailable(Context context, ArrayList<Book> books, Account account) {
        ArrayList<Book> result = new ArrayList<>();
        for (Book book : books) {
            // The download state is looked up by account username and book id; books in any other
            // state are left out.
            if (BookDownloadService.getSetting(context, account.username, book.id) == 2) {
                result.add(book);
            }
        }
        return result;
    }

    /**
     * A book is kept once if its category equals any of the ids, in the list's order; an empty id
     * array gives an empty list.
     */
    public static ArrayList<Book> filterByCategory(ArrayList<Book> books, String[] categoryIds) {
        ArrayList<Book> result = new ArrayList<>();
        for (Book book : books) {
            for (String categoryId : categoryIds) {
                if (categoryId.equals(book.category)) {
                    result.add(book);
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Borrowed books carry an expiry; purchased ones have "null".
     */
    public static ArrayList<Book> filterBorrowed(ArrayList<Book> books) {
        ArrayList<Book> result = new ArrayList<>();
        for (Book book : books) {
            // The comparison is with the text "null", not a null reference.
            if (!book.expiry.equals("null")) {
                result.add(book);
            }
        }
        return result;
    }

    /**
     * The exact opposite of filterBorrowed, so the two split a list with no book in both.
     */
    public static ArrayList<Book> filterNotBorrowed(ArrayList<Book> books) {
        ArrayList<Book> result = new ArrayList<>();
        for (Book book : books) {
            if (book.expiry.equals("null")) {
                result.add(book);
            }
        }
        return result;
    }

    /**
     * Order 2 sorts by title and 3 by author; any other order keeps the list's order. The list
     * passed in is left as it is.
     */
    public static ArrayList<Book> sortBooks(ArrayList<Book> books, int order) {
        ArrayList<Book> result = new ArrayList<>(books);
        if (order == 2 || order == 3) {
            // Collections.sort is stable, so books with equal titles or equal authors keep their
            // loaded order.
            Collections.sort(result, new BookComparator(order));
        }
        return result;
    }

    public static String getCategoryName(Context context, String categoryId) {
        // The two arrays are read in parallel: if categoryId equals ids[3], names[3] is returned.
        String[] ids = context.getResources().getStringArray(R.array.catagories_ids_en);
        String[] names = context.getResources().getStringArray(R.array.catagories_en);
        for (int i = 0; i < ids.length; i++) {
            if (ids[i].equals(categoryId)) {
                return names[i];
            }
        }
        // An unknown id gives an empty name rather than null.
        return "";
    }

    public static Toolbar.OnMenuItemClickListener createSortMenuListener(Context context, String userId, Toolbar toolbar, MenuActionHandler handler) {
        return new SortMenuItemClickListener(context, userId, toolbar, handler);
    }

    /**
     * 0 shows all books, 1 the downloaded ones, and higher numbers one category.
     */
    public static int getFilter(Context context, String userId) {
        return PreferenceStore.getInt(context, "BOOKLIST_TAG_FILTER", userId);
    }

    public static void saveFilter(Context context, String userId, int filter) {
        PreferenceStore.putInt(context, filter, "BOOKLIST_TAG_FILTER", userId);
    }

    /**
     * 1 keeps the loaded order, 2 sorts by title and 3 by author. Unset, the order is 1.
     */
    public static int getSortOrder(Context context, String userId) {
        int order = PreferenceStore.getInt(context, "BOOKLIST_TAG_SORT", userId);
        // A stored 0 is read as 1, which keeps the loaded order; 2 and 3 come back unchanged.
        return order == 0 ? 1 : order;
    }

    public static void saveSortOrder(Context context, String userId, int order) {
        PreferenceStore.putInt(context, order, "BOOKLIST_TAG_SORT", userId);
    }

    public static boolean isDownloadedOnly(Context context, String userId) {
        // Filter, sort and this flag each have their own key, stored separately for each user id.
        return PreferenceStore.getBoolean(context, "BOOKLIST_TAG_DOWNLOADED", userId);
    }

    public static void saveDownloadedOnly(Context context, String userId, boolean downloadedOnly) {
        PreferenceStore.putBoolean(context, downloadedOnly, "BOOKLIST_TAG_DOWNLOADED", userId);
    }
}
