/*
 * Shows the reader's table of contents in an undimmed dialog placed at an anchor view.
 * onCreateView sets up a ViewPager whose adapter gets this dialog, the child fragment manager and
 * whether the book is a digital magazine, and ties scrollable tabs to it. The pages are
 * TocFragments built through createTabFragment, each numbered by its argument bundle. The dialog
 * is sized from the activity's decor view, in the same way as the font dialog.
 */
package com.bramelia.android.reader;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.bramelia.android.BoolRes;
import com.bramelia.android.DimenIds;
import com.bramelia.android.R;
import com.bramelia.android.ResourceIds;
import com.bramelia.android.common.CommonUtils;

public class TocDialogFragment extends DialogFragment
{
    /**
     * Assigned in onCreateView and read when the adapter is built, so it is null before the view
     * exists.
     */
    ReaderActivity activity;
    private View anchorView;

    public TocDialogFragment()
    {
    }

    @SuppressLint( "ValidFragment" )
    public TocDialogFragment( View anchorView )
    {
        this.anchorView = anchorView;
    }

    public static TocDialogFragment newInstance( View anchorView )
    {
        return new TocDialogFragment( anchorView );
    }

    /**
     * The page number travels in the arguments bundle under FRAGMENT_TAG_NUMBER, so the created
     * fragment can read which tab it is.
     */
    public TocFragment createTabFragment( int number )
    {
        TocFragment fragment = new TocFragment( this );
        Bundle arg = new Bundle();
        arg.putInt( "FRAGMENT_TAG_NUMBER", number );
        fragment.setArguments( arg );
        return fragment;
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        activity = ( ReaderActivity )getActivity();
        View view = inflater.inflate( R.layout.reader_fragment_toc, container );
        this.getDialog().getWindow().requestFeature( Window.FEATURE_NO_TITLE );
        ViewPager pager = ( ViewPager )view
                .findViewById( ResourceIds.reader_fragment_toc_viewpager );
        // The magazine flag lets the adapter decide which pages to offer.
        pager.setAdapter( new TocPagerAdapter( this, getChildFragmentManager(),
                activity.epubBook.isDigiMag() ) );
        TabLayout tabs = ( TabLayout )view
                .findViewById( ResourceIds.reader_fragment_toc_tabs );
        tabs.setTabGravity( TabLayout.GRAVITY_CENTER );
        tabs.setTabMode( TabLayout.MODE_SCROLLABLE );
        // Runs after the adapter is set, so the tabs are filled from the adapter's page titles.
        tabs.setupWithViewPager( pager );
        CommonUtils.positionDialogAtView( this.getDialog(), anchorView );
        View layout = view
                .findViewById( ResourceIds.reader_fragment_toc_layout );
        android.view.ViewGroup.LayoutParams params = layout.getLayoutParams();
        // Sizing matches the font dialog. For example, a 1200x800 decor with a 40 px gap gives
        // 600x720 when not portrait_only, or 1180x760 otherwise.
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
        return view;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        WindowManager.LayoutParams params;
        Window window = this.getDialog().getWindow();
        params = window.getAttributes();
        // A zero dim amount leaves the page behind fully visible while the contents are open.
        params.dimAmount = 0;
        window.setAttributes( params );
    }
}
