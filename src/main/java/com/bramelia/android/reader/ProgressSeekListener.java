package com.bramelia.android.reader;

import android.widget.SeekBar;

/**
 * The label is one-based: progress 4 with max 9 reads "5 / 10".
 */
class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
    final ReaderActivity activity;

    ProgressSeekListener(ReaderActivity readerActivity) {
        activity = readerActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
            boolean fromUser) {
        activity.pageLabel.setText((progress + 1) + " / "
                + (seekBar.getMax() + 1));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Progress counts single pages, so double-page mode halves it to a spread: progress 5 goes
        // to item 2.
        activity.goToPage(seekBar.getProgress()
                / (activity.isDoublePage() ? 2 : 1), false);
    }

}
