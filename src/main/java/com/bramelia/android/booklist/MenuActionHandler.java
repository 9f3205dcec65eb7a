/*
 * Handles toolbar menu items; SortMenuItemClickListener returns the boolean from these methods as
 * its click result.
 */
package com.bramelia.android.booklist;

import android.view.MenuItem;

public abstract interface MenuActionHandler
{
	public abstract boolean onMenuItemChecked(MenuItem item);

	public abstract boolean onMenuItemSelected(MenuItem item);
}
