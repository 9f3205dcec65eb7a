/*
 * Seek bar listener that works through the book's computed page list. The label is updated only
 * for user drags. On release, the chosen entry gives the chapter index and progress to jump to.
 */
package com.bramelia.android.reader;

import android.widget.SeekBar;

class SeekToChapterListener implements SeekBar.OnSeekBarChangeListener {
    final ReaderActivity activity;

    SeekToChapterListener(ReaderActivity readerActivity) {
        activity = readerActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
            boolean fromUser) {
        if (fromUser) {
            activity.pageLabel.setText((progress + 1) + " / "
                    + (seekBar.getMax() + 1));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Progress is used directly as an index into getPages(), so the bar's maximum must not
        // exceed the list size minus one.
        PageLayout layout = activity.epubBook.getPages().get(
                seekBar.getProgress());
        activity.jumpToPage(layout.chapterIndex, layout.progress);
    }

}
