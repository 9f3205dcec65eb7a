/*
 * Supplies one BooklistFragment per library tab. Tab names come from
 * BooklistMyLibraryFragment.getTabNames, and the user's stored sort order and filter are read
 * again each time a page is built.
 */
package com.bramelia.android.booklist;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class BooklistPagerAdapter extends FragmentStatePagerAdapter {
    final BooklistMyLibraryFragment owner;

    public BooklistPagerAdapter(BooklistMyLibraryFragment owner, FragmentManager fm) {
        super(fm);
        this.owner = owner;
    }

    /**
     * Returning POSITION_NONE makes the pager drop and rebuild its pages on notifyDataSetChanged,
     * so a new sort, filter or tab list takes effect.
     */
    @Override
    public int getItemPosition(Object object) {
        // Always returns POSITION_NONE, whatever object is passed.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int index) {
        // Both branches build the same fragment for the index.
        if (index <= 1)
            return BooklistFragment.newInstance(index,
                    BookListLoader.getSortOrder(owner.activity, owner.activity.account.username),
                    BookListLoader.getFilter(owner.activity, owner.activity.account.username));
        return BooklistFragment.newInstance(index,
                BookListLoader.getSortOrder(owner.activity, owner.activity.account.username),
                BookListLoader.getFilter(owner.activity, owner.activity.account.username));
    }

    @Override
    public int getCount() {
        // The tab names are read on every call, so the count follows the current list of tabs.
        return BooklistMyLibraryFragment.getTabNames(owner.activity).size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // position must be below the count returned by getCount().
        return BooklistMyLibraryFragment.getTabNames(owner.activity).get(position);
    }
}
