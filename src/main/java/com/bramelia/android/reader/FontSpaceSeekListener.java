/*
 * Maps the spacing seek bar to a line-spacing factor, labels it live, and on release saves it for
 * the current user, lets the dialog reload pages on change, and caches the value.
 */
package com.bramelia.android.reader;

import android.widget.SeekBar;
import android.widget.TextView;

class FontSpaceSeekListener implements SeekBar.OnSeekBarChangeListener
{
    final ReaderFontDialogFragment	fragment;
    final TextView					spaceValue;

    FontSpaceSeekListener(ReaderFontDialogFragment fragment, TextView spaceValue)
    {
        this.fragment = fragment;
        this.spaceValue = spaceValue;
    }

    @Override
    public void onStartTrackingTouch( SeekBar seekBar )
    {
    }

    @Override
    public void onStopTrackingTouch( SeekBar seekBar )
    {
        // Progress 0..5 maps to 0.5..3.0 in steps of 0.5, for example progress 1 gives 1.0.
        float space = 0.5f + ( seekBar.getProgress() / 2f );
        fragment.activity.epubBook.saveFontSpacing(
                fragment.activity, fragment.activity.session.username, space );
        fragment.refreshIfChanged();
        fragment.lineSpace = space;
    }

    @Override
    public void onProgressChanged( SeekBar seekBar, int progress, boolean fromUser )
    {
        // Progress 0 (a factor of 0.5) is labelled "Auto", as the dialog does for any stored
        // spacing below 1.
        spaceValue
                .setText( progress == 0 ? "Auto" : "" + ( 0.5f + ( progress / 2f ) ) );
    }
}
