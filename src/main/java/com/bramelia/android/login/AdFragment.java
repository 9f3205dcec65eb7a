/*
 * Builds one page of the login ad pager. newInstance stores a page number in the fragment
 * arguments, onCreate reads it back, and onCreateView uses it to pick one of two ad images.
 */
package com.bramelia.android.login;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bramelia.android.R;

public class AdFragment extends Fragment
{
    /**
     * Page to show, counted from 1; stays 0 if the fragment was created without arguments.
     */
    private int pageNumber;

    // newInstance constructor for creating fragment with arguments
    public static AdFragment newInstance(int page)
    {
        AdFragment fragment = new AdFragment();
        Bundle args = new Bundle();
        // AdPagerAdapter passes position + 1, so pager position 0 arrives here as 1.
        args.putInt("FRAGMENT_TAG_NUMBER", page);
        fragment.setArguments(args);
        return fragment;
    }

    // Store instance variables based on arguments passed
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // If the key is missing, page 1 is used.
            pageNumber = arguments.getInt("FRAGMENT_TAG_NUMBER", 1);
        }
    }

    // Inflate the view for the fragment based on layout XML
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.login_adfragment, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.login_adfragment_imageview);
        switch (pageNumber)
        {
            case 1:
                imageView.setImageResource(R.drawable.login_ad1);
                break;
            case 2:
                imageView.setImageResource(R.drawable.login_ad2);
                break;
            // Any other value, including 0 or 3, leaves the ImageView as the layout inflated it.
            default:
                break;
        }
        return view;
    }
}
