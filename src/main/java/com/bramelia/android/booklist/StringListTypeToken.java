package com.bramelia.android.booklist;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Gson type token for an ArrayList of String.
 */
final class StringListTypeToken extends TypeToken<ArrayList<String>> {
}
