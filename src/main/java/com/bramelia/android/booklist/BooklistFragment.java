/*
 * Shows one library tab as a grid of books, with the tab index, sort type and filter type read
 * from the arguments that newInstance sets. bindList loads the tab's stored books, filters and
 * sorts them, and builds a BookActionController whose change callback refreshes this fragment. It
 * then hands the adapter to the base class. While the fragment is resumed, a receiver for the
 * download-service broadcast refreshes the list. It is registered in onResume and unregistered in
 * onPause, so those two calls must stay paired. Tabs from 2 upward are the editable custom lists.
 */
package com.bramelia.android.booklist;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.bramelia.android.R;
import com.bramelia.android.common.CommonUtils;
import com.cyrorel.android.templates.RecyclerListNoToolbarFragment;

import java.util.ArrayList;

public class BooklistFragment extends RecyclerListNoToolbarFragment {
    BooklistActivity activity;
    /**
     * Tabs 0 and 1 have their own empty messages and store links; tabs from 2 upward are custom
     * lists.
     */
    int tabIndex;
    ArrayList<Book> books;
    private BookListAdapter adapter;
    private BroadcastReceiver receiver = new ReloadReceiver(this);
    private GridLayoutManager layoutManager;
    private TextView emptyView;
    /**
     * A value of 1 keeps the stored order unsorted and is required for editing a custom list.
     */
    private int sortType;
    /**
     * 0 means no filter, 1 keeps only available books, and any other value is used as a category
     * id.
     */
    private int filterType;

    public static BooklistFragment newInstance(int type, int sortType, int filterType) {
        BooklistFragment fragment = new BooklistFragment();
        Bundle args = new Bundle();
        args.putInt("FRAGMENT_TAG_NUMBER", type);
        args.putInt("BOOKLIST_TAG_SORT", sortType);
        args.putInt("BOOKLIST_TAG_FILTER", filterType);
        fragment.setArguments(args);
        return fragment;
    }

    void showSearchDialog(View v) {
        SearchDialogFragment dialogFragment = new SearchDialogFragment(this, v);
        dialogFragment.show(activity.getSupportFragmentManager(), "");
    }

    /**
     * Does nothing when the list is not loaded or already contains the book by Book.equals.
     * Otherwise it saves the whole list to the tab before animating it in.
     */
    void addBook(Book book) {
        if (books != null) {
            if (!books.contains(book)) {
                books.add(book);
                BooklistMyLibraryFragment.saveTabBooks(activity, books, tabIndex);
                setBooks(books);
            }
        }
    }

    private void updateSpanCount() {
        if (layoutManager != null) {
            // The column count is the screen width divided by the cell width plus 20, at least 1.
            // For example, a width of 1080 with a cell width of 240 gives 1080 / 260 ≈ 4.15, which
            // becomes 4 columns.
            layoutManager.setSpanCount((int) Math.max(1, CommonUtils.getScreenWidth(activity) / (getResources().getDimension(R.dimen.booklist_mylibrary_cell_width) + 20)));
        }
    }

    /**
     * Does nothing until the books are loaded. Visibility follows emptiness first, and the tab
     * then picks the message and the click action.
     */
    private void updateEmptyView() {
        if (books != null) {
            if (books.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
            Spanned emptyMsg = Html.fromHtml(getString(R.string.booklist_mylibrary_empty_custome));
            switch (tabIndex) {
                case 0:
                    emptyMsg = Html.fromHtml(getString(R.string.booklist_mylibrary_empty_purchased));
                    emptyView.setOnClickListener(new PurchasedEmptyClickListener(this));
                    break;
                case 1:
                    emptyMsg = Html.fromHtml(getString(R.string.booklist_mylibrary_empty_borrowed));
                    emptyView.setOnClickListener(new BorrowedEmptyClickListener(this));
                    break;
                default:
                    // With no filter, tabs from 2 upward never show the empty view, even when they
                    // are empty.
                    if (filterType == 0)
                        emptyView.setVisibility(View.GONE);
                    break;
            }
            // Any filter overrides the tab's message and removes the click action, because an
            // empty result then comes from filtering.
            if (filterType != 0) {
                emptyMsg = Html.fromHtml(getString(R.string.booklist_mylibrary_empty_filter));
                emptyView.setOnClickListener(null);
            }
            emptyView.setText(emptyMsg);
        }
    }

    /**
     * Needs the adapter that bindList creates.
     */
    public void refreshList() {
        adapter.startAnimation();
        updateEmptyView();
    }

    /**
     * The adapter and layoutManager arguments are replaced by ones built here; only emptyView is
     * kept.
     */
    protected void bindList(RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager, TextView emptyView) {
        RefreshCallback callback = new RefreshCallback(this);
        BookActionController controller = new BookActionController(activity, activity.account, callback, container);
        BookItemClickListener listener = new BookItemClickListener(this, controller);
        books = BooklistMyLibraryFragment.getTabBooks(activity, tabIndex);
        if (filterType == 1) {
            if (books != null) {
                books = BookListLoader.filterAvailable(activity, books, activity.account);
            }
        } else if (filterType != 0) {
            if (books != null) {
                // The filter number becomes the category string, so filter 5 filters by {"5"}.
                books = BookListLoader.filterByCategory(books, new String[]{"" + filterType});
            }
        }
        if (sortType != 1) {
            if (books != null) {
                books = BookListLoader.sortBooks(books, sortType);
            }
        }
        this.emptyView = emptyView;
        updateEmptyView();
        // Starts with one column and then lets updateSpanCount set the real count.
        this.layoutManager = new GridLayoutManager(getActivity(), 1);
        updateSpanCount();
        this.adapter = new BookListAdapter(this.recyclerView, this.books, activity.account, listener);
        // Custom lists can only be edited when unfiltered and in custom order
        if (this.tabIndex >= 2
                && filterType == 0
                && sortType == 1) {
            this.adapter.setCallbacks(new CustomListActionHandler(this));
        }
        super.bindList(this.adapter, this.layoutManager, this.emptyView);
    }

    public void setBooks(ArrayList<Book> books) {
        // Only the adapter's contents change here; the books field keeps whatever list it already
        // held.
        adapter.replaceBooksAnimated(books);
        updateEmptyView();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recomputes the columns after a rotation or resize changes the screen width.
        updateSpanCount();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity must be a BooklistActivity, or this cast throws.
        activity = (BooklistActivity) getActivity();
        try {
            this.tabIndex = getArguments().getInt("FRAGMENT_TAG_NUMBER");
            this.sortType = getArguments().getInt("BOOKLIST_TAG_SORT");
            this.filterType = getArguments().getInt("BOOKLIST_TAG_FILTER");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onPause() {
        super.onPause();
        activity.unregisterReceiver(receiver);
    }

    public void onResume() {
        super.onResume();
        activity.registerReceiver(receiver, new IntentFilter("com.bramelia.android.Book_Download_Service"));
        refreshList();
    }
}
