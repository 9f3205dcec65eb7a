/*
 * Maps the size seek bar to a percentage, shows it live while dragging, and on release saves it
 * for the current user, reloads pages if needed and caches the value.
 */
package com.bramelia.android.reader;

import android.widget.SeekBar;
import android.widget.TextView;

class FontSizeSeekListener implements SeekBar.OnSeekBarChangeListener
{
    final ReaderFontDialogFragment	fragment;
    final TextView						sizeValue;

    FontSizeSeekListener(ReaderFontDialogFragment fragment, TextView sizeValue)
    {
        this.fragment = fragment;
        this.sizeValue = sizeValue;
    }

    @Override
    public void onStartTrackingTouch( SeekBar seekBar )
    {
    }

    @Override
    public void onStopTrackingTouch( SeekBar seekBar )
    {
        // Progress 0..27 maps to 30..300 %, for example progress 7 gives 100.
        final int sizeVal = seekBar.getProgress() * 10 + 30;
        fragment.activity.epubBook.saveFontSize(
                fragment.activity, fragment.activity.session.username, sizeVal );
        fragment.refreshIfChanged();
        fragment.fontSize = sizeVal;
    }

    @Override
    public void onProgressChanged( SeekBar seekBar, int progress, boolean fromUser )
    {
        // Only the label changes while dragging; nothing is saved until the touch ends.
        sizeValue.setText( ( progress * 10 + 30 ) + " %" );
    }
}
