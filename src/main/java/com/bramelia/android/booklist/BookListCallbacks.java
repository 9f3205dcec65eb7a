/*
 * Host hooks used by BookListAdapter: the reordered list after a drag, taps on the add-book
 * footer, and the remove action with all books and the selected books.
 */
package com.bramelia.android.booklist;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;

public interface BookListCallbacks {
    void onBooksChanged(ArrayList<Book> books);
    void onAddBookClicked(View view, RecyclerView.Adapter adapter);
    void onRemoveBooksClicked(android.support.v7.view.ActionMode mode, ArrayList<Book> allBooks, ArrayList<Book> selectedBooks);
}
