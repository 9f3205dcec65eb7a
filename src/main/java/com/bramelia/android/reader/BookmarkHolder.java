/*
 * Fills one bookmark row from a ChapterMarker, with its title and a page label. The label is
 * worked out against the book that the adapter's owner fragment holds, and the indicator icon is
 * always hidden.
 */
package com.bramelia.android.reader;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramelia.android.ResourceIds;

public class BookmarkHolder {

    /**
     * Gives access to the owner fragment and, through it, to the activity's EpubBook.
     */
    final BookmarkAdapter adapter;
    private ImageView indicatorView;
    private TextView pageView;
    private TextView titleView;

    public BookmarkHolder(BookmarkAdapter bookmarkAdapter, View view) {
        this.adapter = bookmarkAdapter;
        this.titleView = (TextView) view.findViewById(ResourceIds.reader_fragment_toc_fragment_item_textView_title);
        this.pageView = (TextView) view.findViewById(ResourceIds.reader_fragment_toc_fragment_item_textView_page);
        this.indicatorView = (ImageView) view.findViewById(ResourceIds.reader_fragment_toc_fragment_item_imageView_indicator);
    }

    @SuppressLint("SetTextI18n")
    public void bind(ChapterMarker chapterMarker) {
        this.titleView.setText(chapterMarker.title);
        if (adapter.owner.activity.epubBook.isPrePaginated()) {
            // In a pre-paginated book pageIndex is a zero-based page, so it is shown one-based.
            this.pageView.setText("" + (chapterMarker.pageIndex + 1));
        } else {
            try {
                // In a reflowable book pageIndex is a chapter index, and this gives that chapter's
                // first position in the flattened page list.
                int page = adapter.owner.activity.epubBook.firstPageOfChapter(chapterMarker.pageIndex);
                // Adds the estimated page within the chapter, as a one-based number. For example,
                // a chapter starting at flat index 12, with 4 pages and progress 0.5, gives 12 + 1
                // + floor(2.0) = 15.
                page += 1 + ((int) Math.floor(chapterMarker.progress * adapter.owner.activity.epubBook.pageCountOfChapter(chapterMarker.pageIndex)));

                this.pageView.setText("" + page);
            } catch (Exception e) {
                // If the chapter has no built pages, firstPageOfChapter throws and the label is
                // left blank.
                this.pageView.setText("");
                e.printStackTrace();
            }
        }
        this.indicatorView.setVisibility(View.INVISIBLE);
    }
}
