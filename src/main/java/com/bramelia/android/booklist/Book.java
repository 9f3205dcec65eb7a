package com.bramelia.android.booklist;

import java.io.File;

/**
 * One book of a list. Gson reads and writes it under these field names, both from the server's
 * JSON and between screens and preferences. The loader sets the File fields.
 */
public class Book {
    public String id;
    public String title;
    public String subtitle;
    public String author;
    public String cover;
    public String publisher;
    public String isbn;
    public String type;
    public String category;
    public String synopsis;
    /** "yyyy-MM-dd HH:mm:ss" GMT, or "null" when the book never expires. */
    public String expiry;
    /** The beacon the book came from, or "null". */
    public String beaconId;
    /** The downloaded book, unzipped into a directory. */
    public File file;
    public File coverFile;

    public Book(String id, String title, String author, String subtitle, String cover, String publisher,
            String isbn, String type, String category, String synopsis, String expiry, String beaconId,
            File file, File coverFile) {
        this.id = id;
        this.title = title;
        this.author = author;
        this.subtitle = subtitle;
        this.cover = cover;
        this.publisher = publisher;
        this.isbn = isbn;
        this.type = type;
        this.category = category;
        this.synopsis = synopsis;
        this.expiry = expiry;
        this.beaconId = beaconId;
        this.file = file;
        this.coverFile = coverFile;
    }

    /** Copies of a book from different lists or loads are the same book when their ids match. */
    @Override
    public boolean equals(Object other) {
        return other instanceof Book && id != null && id.equals(((Book) other).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
