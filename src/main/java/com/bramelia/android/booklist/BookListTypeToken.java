/*
 * Gson type token for deserializing an ArrayList of Book.
 */
package com.bramelia.android.booklist;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class BookListTypeToken extends TypeToken<ArrayList<Book>> {
}
