/*
 * Saves theme 0 for the current user and marks the white button's container. refreshIfChanged then
 * reloads pages if anything differs from the cache, which is updated to 0 only after that check.
 */
package com.bramelia.android.reader;

import android.view.View;
import android.widget.Button;

class ThemeWhiteClickListener implements View.OnClickListener
{
    final ReaderFontDialogFragment	fragment;
    final Button	white, black, sepia;

    ThemeWhiteClickListener(ReaderFontDialogFragment fragment, Button white,
            Button black, Button sepia)
    {
        this.fragment = fragment;
        this.white = white;
        this.black = black;
        this.sepia = sepia;
    }

    @Override
    public void onClick( View v )
    {
        fragment.activity.epubBook.saveFontTheme(
                fragment.activity, fragment.activity.session.username, 0 );
        fragment.highlightTheme( 0, white, black, sepia );
        fragment.refreshIfChanged();
        fragment.theme = 0;
    }
}
