package com.bramelia.android.common;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramelia.android.booklist.Book;

import java.io.File;

/**
 * Shows a book's cover. The cover is kept as CommonUtils.getExternalDataDir/<book id> and is
 * downloaded from book.cover when that file is missing. When there is no cover, the info text
 * shows the title and author instead.
 *
 * The mode says how the file is loaded: animated binds decode it off the main thread, recent-list
 * binds decode it at half size, and the others load it directly.
 */
public class CoverImageView extends ImageView
{
    public static final int MODE_STATIC = 0;
    public static final int MODE_ANIMATED = 1;
    public static final int MODE_RECENT = 2;
    public static final int DEFAULT_STYLE = MODE_STATIC;
    static final int LOAD_MODE_ASYNC = MODE_ANIMATED;
    static final int LOAD_MODE_SCALED = MODE_RECENT;

    /**
     * The book the view shows now; results for any other book are dropped.
     */
    String coverId;

    public CoverImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBook(Book book, TextView infoView, int mode) {
        coverId = book.id;
        setImageDrawable(null);
        File file = new File(CommonUtils.getExternalDataDir(getContext()), book.id);
        CoverLoadCallbackImpl callback = new CoverLoadCallbackImpl(this, book, mode, file, infoView);
        if (file.exists()) {
            callback.onResponse(null, book.cover);
        } else {
            new CoverDownloadTask(getContext(), book.id, callback).execute(book.cover);
        }
    }

    public void bind(Book book, TextView infoView, int mode) {
        setBook(book, infoView, mode);
    }

    public String getCoverId() {
        return coverId;
    }

    void loadBitmapAsync(String path, String coverId) {
        new CoverLoadTask(this, path, coverId).execute();
    }

    void loadScaledBitmap(String path, String coverId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;
        setImageBitmap(BitmapFactory.decodeFile(path, options));
    }
}
