/*
 * Shows the reader's font settings in an undimmed dialog placed at an anchor view. onCreateView
 * loads the user's stored settings from the book, seeds each control and a cached copy of its
 * value, then attaches one listener per control. Each listener saves its new value, calls
 * refreshIfChanged to compare the cache against storage and reload pages on a difference, and only
 * then updates the cache. The listeners reach the book and session through the activity field, so
 * they depend on onCreateView having run.
 */
package com.bramelia.android.reader;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.bramelia.android.BoolRes;
import com.bramelia.android.ColorRes;
import com.bramelia.android.DimenIds;
import com.bramelia.android.R;
import com.bramelia.android.ResourceIds;
import com.bramelia.android.common.CommonUtils;

/**
 * Holds a face spinner, an alignment spinner, size and spacing seek bars and three theme buttons.
 */
public class ReaderFontDialogFragment extends DialogFragment
{
    /**
     * Assigned in onCreateView. The listeners use it to reach the book and the session user.
     */
    ReaderActivity	activity;
    /**
     * Set only by the one-argument constructor. The no-argument constructor, which the framework
     * uses when it recreates a fragment, leaves it null.
     */
    private View anchorView;
    /**
     * Cached copies of the last applied settings. They are seeded by the setup methods and written
     * by the listeners after refreshIfChanged.
     */
    int				fontFace, fontSize, align, theme;
    float			lineSpace;
    private ReaderSettings settings;

    public ReaderFontDialogFragment()
    {
    }

    @SuppressLint( "ValidFragment" )
    public ReaderFontDialogFragment( View anchorView )
    {
        this.anchorView = anchorView;
    }

    public static ReaderFontDialogFragment newInstance( View anchorView )
    {
        return new ReaderFontDialogFragment( anchorView );
    }

    /**
     * Must run after a listener stores the new value and before it updates the cached field. The
     * other order always compares equal and never reloads the pages.
     */
    void refreshIfChanged()
    {
        if ( fontFace != activity.epubBook.getFontFace( activity,
                activity.session.username ) || align != activity.epubBook
                .getFontAlign( activity, activity.session.username ) || fontSize != activity.epubBook
                .getFontSize( activity, activity.session.username ) || lineSpace != activity.epubBook
                .getFontSpacing( activity, activity.session.username ) || theme != activity.epubBook
                .getFontTheme( activity, activity.session.username ) )
        {
            // A single reload covers any number of changed settings.
            activity.reloadPagesNow();
        }
    }

    /**
     * Theme 0 is white, 1 black and 2 sepia. The chosen button's parent gets the primary dark
     * color and the other two parents are cleared. Any other value leaves all three unchanged.
     */
    void highlightTheme( int theme, Button white, Button black, Button sepia )
    {
        switch ( theme )
        {
        case 0:
            ( ( View )white.getParent() ).setBackgroundColor( ContextCompat.getColor( activity,
                    ColorRes.primary_dark ) );
            clearBackground( ( View )black.getParent() );
            clearBackground( ( View )sepia.getParent() );
            break;
        case 1:
            ( ( View )black.getParent() ).setBackgroundColor( ContextCompat.getColor( activity,
                    ColorRes.primary_dark ) );
            clearBackground( ( View )white.getParent() );
            clearBackground( ( View )sepia.getParent() );
            break;
        case 2:
            ( ( View )sepia.getParent() ).setBackgroundColor( ContextCompat.getColor( activity,
                    ColorRes.primary_dark ) );
            clearBackground( ( View )black.getParent() );
            clearBackground( ( View )white.getParent() );
            break;
        }
    }

    /**
     * Uses setBackground from API 16 on and the deprecated setBackgroundDrawable below it; with
     * null, both remove the background.
     */
    @SuppressWarnings( "deprecation" )
    @SuppressLint( "NewApi" )
    public static void clearBackground( View view )
    {
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN )
        {
            view.setBackground( null );
        }
        else
        {
            view.setBackgroundDrawable( null );
        }
    }

    private void setupFaceSpinner( View view )
    {
        Spinner face = ( Spinner )view
                .findViewById( ResourceIds.reader_fragment_font_spinner_face );
        // The stored font family is used directly as the spinner position, so the stored indices
        // must match the order of the spinner entries.
        fontFace = settings.fontFamily;
        face.setSelection( fontFace );
        face.setOnItemSelectedListener( new FontFaceSelectListener(
                this ) );
    }

    private void setupAlignSpinner( View view )
    {
        Spinner align = ( Spinner )view
                .findViewById( ResourceIds.reader_fragment_font_spinner_align );
        this.align = settings.textAlign;
        align.setSelection( this.align );
        align.setOnItemSelectedListener( new FontAlignSelectListener(
                this ) );
    }

    @SuppressLint( "SetTextI18n" )
    private void setupSizeSeekBar( View view )
    {
        SeekBar size = ( SeekBar )view
                .findViewById( ResourceIds.reader_fragment_font_seekBar_size );
        TextView sizeValue = ( TextView )view
                .findViewById( ResourceIds.reader_fragment_font_textView_size );
        // progress steps of 10 %, starting at 30 %
        size.setMax( 30 - 3 );
        // Inverse of the listener's progress*10+30. For example, 120 gives progress 9. A stored
        // 125 also gives 9 through integer division, while the label still shows 125 %.
        fontSize = settings.fontSize;
        size.setProgress( fontSize / 10 - 3 );
        sizeValue.setText( fontSize + " %" );
        size.setOnSeekBarChangeListener( new FontSizeSeekListener(
                this, sizeValue ) );
    }

    private void setupSpaceSeekBar( View view )
    {
        SeekBar space = ( SeekBar )view
                .findViewById( ResourceIds.reader_fragment_font_seekbar_space );
        TextView spaceValue = ( TextView )view
                .findViewById( ResourceIds.reader_fragment_font_textView_space );
        // progress steps of 0.5, starting at 0.5 which is shown as "Auto"
        space.setMax( 5 );
        lineSpace = settings.lineSpacing;
        // Inverse of the listener's mapping. For example, 1.5 gives progress 2, and 0.5 gives 0,
        // which is labelled "Auto".
        space.setProgress( ( int )( ( lineSpace - 0.5 ) * 2 ) );
        spaceValue.setText( lineSpace < 1 ? "Auto" : "" + lineSpace );
        space.setOnSeekBarChangeListener( new FontSpaceSeekListener(
                this, spaceValue ) );
    }

    private void setupThemeButtons( View view )
    {
        Button white = ( Button )view
                .findViewById( ResourceIds.reader_fragment_font_button_themeWhite );
        Button black = ( Button )view
                .findViewById( ResourceIds.reader_fragment_font_button_themeBlack );
        Button sepia = ( Button )view
                .findViewById( ResourceIds.reader_fragment_font_button_themeSepia );
        theme = settings.theme;
        highlightTheme( theme, white, black, sepia );
        white.setOnClickListener( new ThemeWhiteClickListener( this,
                white, black, sepia ) );
        black.setOnClickListener( new ThemeBlackClickListener( this,
                white, black, sepia ) );
        sepia.setOnClickListener( new ThemeSepiaClickListener( this,
                white, black, sepia ) );
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        // Taken first because the sizing code and every setup step below read it.
        activity = ( ReaderActivity )getActivity();
        View view = inflater.inflate( R.layout.reader_fragment_font, container );
        this.getDialog().getWindow().requestFeature( Window.FEATURE_NO_TITLE );
        CommonUtils.positionDialogAtView( this.getDialog(), anchorView );
        View layout = view
                .findViewById( ResourceIds.reader_fragment_font_layout_root );
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        // Without portrait_only, the dialog takes half the decor width and the full height minus
        // two gaps. For example, a 1200x800 decor with a 40 px gap gives 600x720. Otherwise it
        // takes the full width minus half a gap and the height minus one gap, giving 1180x760.
        if ( !getResources().getBoolean( BoolRes.portrait_only ) )
        {
            params.width = getActivity().getWindow().getDecorView()
                    .getWidth() / 2;
            params.height = getActivity().getWindow().getDecorView()
                    .getHeight()
                    - ( int )getResources().getDimension( DimenIds.reader_dialogfragment_gap )
                            * 2;
        }
        else
        {
            params.width = getActivity().getWindow().getDecorView()
                    .getWidth()
                    - ( int )getResources().getDimension( DimenIds.reader_dialogfragment_gap )
                            / 2;
            params.height = getActivity().getWindow().getDecorView()
                    .getHeight()
                    - ( int )getResources().getDimension( DimenIds.reader_dialogfragment_gap );
        }
        layout.setLayoutParams( params );
        // Loaded before the setup calls because each of them seeds its control and cache from it.
        settings = activity.epubBook.getFontSettings( activity,
                activity.session.username );
        setupFaceSpinner( view );
        setupAlignSpinner( view );
        setupSizeSeekBar( view );
        setupSpaceSeekBar( view );
        setupThemeButtons( view );

        return view;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        Window window = this.getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // A zero dim amount keeps the page behind fully visible, so setting changes can be watched
        // as they apply.
        params.dimAmount = 0;
        window.setAttributes( params );
    }
}
