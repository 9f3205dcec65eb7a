package com.bramelia.android.login;

import android.content.res.Configuration;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

public class AdPagerAdapter extends FragmentPagerAdapter
{
    final LoginActivity activity;

    public AdPagerAdapter(LoginActivity activity, android.support.v4.app.FragmentManager fm)
    {
        super(fm);
        this.activity = activity;
    }

    // Position of an item: always reported as changed (-2)
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    // Fragment for the page at the given position
    @Override
    public Fragment getItem(int position)
    {
        return AdFragment.newInstance(position + 1);
    }

    // Number of pages
    @Override
    public int getCount() {
        return 2;
    }

    // Page width: half the screen in landscape
    @Override
    public float getPageWidth(int position) {
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            return 0.5f;
        }
        return super.getPageWidth(position);
    }
}
