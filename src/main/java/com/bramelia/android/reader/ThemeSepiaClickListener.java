/*
 * Saves theme 2 for the current user and highlights the sepia button's container. The dialog then
 * reloads pages when the stored settings differ from its cache, and only after that is the cached
 * theme set to 2.
 */
package com.bramelia.android.reader;

import android.view.View;
import android.widget.Button;

class ThemeSepiaClickListener implements View.OnClickListener
{
    final ReaderFontDialogFragment	fragment;
    final Button	white, black, sepia;

    ThemeSepiaClickListener(ReaderFontDialogFragment fragment, Button white,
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
                fragment.activity, fragment.activity.session.username, 2 );
        fragment.highlightTheme( 2, white, black, sepia );
        fragment.refreshIfChanged();
        fragment.theme = 2;
    }
}
