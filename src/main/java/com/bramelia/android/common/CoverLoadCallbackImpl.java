/*
 * Callback that updates a book's cover view once a cover request answers. It first checks that the
 * view still shows this book, so a late answer for a reused view changes nothing. A null response
 * shows the local file in the requested load mode and hides the info text. Any other response
 * leaves the image alone and shows the book's title and author as text.
 */
package com.bramelia.android.common;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.bramelia.android.booklist.Book;

import java.io.File;

class CoverLoadCallbackImpl implements ApiCallback
{
    final CoverImageView coverView;
    final Book book;
    final int mode;
    final File file;
    final TextView infoView;

    CoverLoadCallbackImpl(CoverImageView coverView, Book book, int mode, File file, TextView infoView) {
        this.coverView = coverView;
        this.book = book;
        this.mode = mode;
        this.file = file;
        this.infoView = infoView;
    }

    @Override
    public void onResponse(String response, String url) {
        // Compares ids case-insensitively.
        if (this.coverView.getCoverId().equalsIgnoreCase(book.id)) {
            if (response == null) {
                if (this.mode == CoverImageView.LOAD_MODE_ASYNC) {
                    this.coverView.loadBitmapAsync(file.getAbsolutePath(), book.id);
                }
                else if (this.mode == CoverImageView.LOAD_MODE_SCALED) {
                    this.coverView.loadScaledBitmap(file.getAbsolutePath(), book.id);
                }
                else {
                    this.coverView.setImageURI(Uri.fromFile(file));
                }

                if (infoView != null) {
                    this.infoView.setVisibility(View.GONE);
                }
            }
            else if (infoView != null) {
                this.infoView.setVisibility(View.VISIBLE);
                // For example, it produces "Title\n\nby\n\nAuthor", with blank lines between the
                // parts.
                String text = book.title + "\n\nby\n\n" + book.author;
                this.infoView.setText(text);
            }
        }
    }
}
