package com.bramelia.android.booklist;

/**
 * Told when a book action has changed a list, so the screen can redraw it.
 */
public interface BookListChangeListener {
    void onChanged();
}
