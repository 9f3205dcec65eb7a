package com.bramelia.android.booklist;

import java.util.Comparator;

/**
 * Orders books by title (order 2) or by author (order 3), ignoring case.
 */
class BookComparator implements Comparator<Book> {
    final int order;

    BookComparator(int order) {
        this.order = order;
    }

    @Override
    public int compare(Book first, Book second) {
        if (order == 3) {
            return first.author.compareToIgnoreCase(second.author);
        }
        return first.title.compareToIgnoreCase(second.title);
    }
}
