/*
 * Handles home toolbar menu taps. Refresh shows a long snackbar with a cancel action and starts a
 * shelf download. Every item, including unknown ids, is reported as handled by returning true.
 */
package com.bramelia.android.booklist;

import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar.OnMenuItemClickListener;
import android.view.MenuItem;

import com.bramelia.android.R;

class HomeMenuItemListener implements OnMenuItemClickListener {
	final BooklistHomeFragment fragment;
	HomeMenuItemListener(BooklistHomeFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public boolean onMenuItemClick(MenuItem item) {
		if (item.getItemId()==R.id.booklist_home_menu_refresh) {
            // The cancel action receives this listener so that it can reach the fragment's
            // activity shelf.
            Snackbar.make(fragment.container,R.string.common_refreshing, Snackbar.LENGTH_LONG).setAction(R.string.common_cancel, new RefreshCancelListener(this)).show();
			fragment.activity.shelf.downloadBooks();
		}
		return true;
	}
}
