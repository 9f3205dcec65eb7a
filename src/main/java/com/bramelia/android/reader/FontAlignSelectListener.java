/*
 * Saves the alignment chosen in the font dialog for the current user, then updates the dialog's
 * cached alignment only after refreshIfChanged has compared it against the stored settings.
 */
package com.bramelia.android.reader;

import android.view.View;
import android.widget.AdapterView;

class FontAlignSelectListener implements AdapterView.OnItemSelectedListener
{
    final ReaderFontDialogFragment fragment;

    FontAlignSelectListener( ReaderFontDialogFragment fragment )
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected( AdapterView< ? > parent, View view,
            int position, long id )
    {
        fragment.activity.epubBook.saveFontAlign( fragment.activity,
                fragment.activity.session.username, position );
        fragment.refreshIfChanged();
        // Updated last so refreshIfChanged still sees the previous alignment and reloads when it
        // differs.
        fragment.align = position;
    }

    @Override
    public void onNothingSelected( AdapterView< ? > parent )
    {
    }
}
