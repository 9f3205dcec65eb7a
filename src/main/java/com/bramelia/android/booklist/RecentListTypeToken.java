/*
 * Gson type token for the ArrayList of Book that BookActionController.getRecentList reads.
 */
package com.bramelia.android.booklist;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class RecentListTypeToken extends TypeToken<ArrayList<Book>> {
    final BookActionController controller;

    RecentListTypeToken(BookActionController bookActionController) {
        this.controller = bookActionController;
    }
}
