/*
 * Saves theme 1 for the current user, highlights the black button's container, and lets the dialog
 * reload pages when settings changed, caching theme 1 only afterwards so that comparison sees the
 * old theme.
 */
package com.bramelia.android.reader;

import android.view.View;
import android.widget.Button;

class ThemeBlackClickListener implements View.OnClickListener
{
    final ReaderFontDialogFragment	fragment;
    final Button	white, black, sepia;

    ThemeBlackClickListener(ReaderFontDialogFragment fragment, Button white,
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
                fragment.activity, fragment.activity.session.username, 1 );
        fragment.highlightTheme( 1, white, black, sepia );
        fragment.refreshIfChanged();
        fragment.theme = 1;
    }
}
