/*
 * Captures the generic type ArrayList of ChapterMarker for Gson, which erasure hides from class
 * literals.
 */
package com.bramelia.android.reader;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class ChapterListTypeToken extends
        TypeToken<ArrayList<ChapterMarker>> {
    final EpubBook book;

    ChapterListTypeToken(EpubBook epubBook) {
        book = epubBook;
    }
}
