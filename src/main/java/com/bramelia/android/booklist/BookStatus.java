package com.bramelia.android.booklist;

/**
 * Plain holder that pairs a book with an integer status code.
 */
public class BookStatus {
    public Book book;
    public int status;
    public BookStatus(Book book, int status) {
        super();
        this.book = book;
        this.status = status;
    }
}
