/*
 * Handles clicks on the filter and sort menus of the book list toolbar. Opening the filter or sort
 * menu reads the stored choice through BookListLoader and checks the matching item. Picking an
 * item saves its number and then passes the item to the MenuActionHandler. Filter numbers run from
 * 0 to 43 with gaps, and each filter item saves the same number that the opening switch maps back
 * to that item, so the two tables must be changed together. The handler's boolean is returned as
 * the click result.
 */
package com.bramelia.android.booklist;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.bramelia.android.ResourceIds;

/**
 * Holds only final references given at construction and reads everything else from BookListLoader
 * when a click arrives.
 */
final class SortMenuItemClickListener
		implements Toolbar.OnMenuItemClickListener
{
	final Context context;
	/**
	 * Passed with each BookListLoader read and save of the filter and the sort order.
	 */
	final String userId;
	final Toolbar toolbar;
	/**
	 * Receives each click after the stored state has been read or changed; its answer becomes the
	 * click result.
	 */
	final MenuActionHandler menuHandler;

	SortMenuItemClickListener(Context context, String userId, Toolbar toolbar, MenuActionHandler filterMenuCallback)
	{
		this.context = context;
		this.userId = userId;
		this.toolbar = toolbar;
		this.menuHandler = filterMenuCallback;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item)
	{
		// Holds the handler's answer from whichever branch runs; every branch sets it.
		boolean vForceRefresh = false;
		int itemId = item.getItemId();
		// Opening the filter submenu: the stored filter number is turned back into its menu item,
		// which is checked before the handler runs so the submenu shows the current choice.
		if (itemId == ResourceIds.common_menu_filter)
		{
			int filterId = BookListLoader.getFilter(context, userId);
			// Every findItem result is used without a null check, so the toolbar menu must contain
			// each item named below.
			Menu rootMenu = toolbar.getMenu();
			// Numbers 11, 34 and 42, and any value outside 0 to 43, have no case, so for them no
			// item is checked here.
			switch (filterId)
			{
				case 0:
					rootMenu.findItem(ResourceIds.common_sort_menu_filterby_all).setChecked(true);
					break;
				case 1:
					rootMenu.findItem(ResourceIds.common_sort_menu_filterby_downloaded).setChecked(true);
					break;
				case 2:
					rootMenu.findItem(ResourceIds.common_sort_menu_filterby_teen).setChecked(true);
					break;
				case 3:
					rootMenu.findItem(ResourceIds.common_sort_menu_filterby_motivation).setChecked(true);
					break;
				case 4:
					rootMenu.findItem(ResourceIds.common_sort_menu_filterby_art).setChecked(true);
					break;
				case 5:
					rootMenu.findItem(ResourceIds.common_sort_menu_filterby_general_academics).setChecked(true);
					break;
				case 6:
					rootMenu.findItem(ResourceIds.common_sort_menu_filterby_recipe).setChecked(true);
					break;
				case 7:
					rootMenu.findItem(ResourceIds.common_sort_menu_filterby_comics).setChecked(true);
					break;
				case 8:
					rootMenu.findItem(ResourceIds.common_sort_menu_filterby_business).setChecked(true);
					break;
				case 9:
					rootMenu.findItem(ResourceIds.common_sort_menu_filterby_engineering).setChecked(true);
					break;
				case 10:
					rootMenu.findItem(ResourceIds.common_sort_menu_filterby_chicklit).setChecked(true);
					break;
				case 12:
					rootMenu.findItem(ResourceIds.common_sort_menu_filterby_tots).setChecked(true);
					break;
				case 13:
					rootMenu.findItem(ResourceIds.common_sort_menu_filterby_classics).setChecked(true);
					break;
				case 14:
					rootMenu.findItem(ResourceIds.common_sort_menu_filterby_family).setChecked(true);
					break;
				case 15:
					rootMenu.findItem(ResourceIds.common_sort_menu_filterby_finance).setChecked(true);
					break;
				case 16:
					rootMenu.findItem(ResourceIds.common_sort_menu_filterby_general_novels).setChecked(true);
					break;
				case 17:
					rootMenu.findItem(ResourceIds.common_sort_menu_filterby_home).setChecked(true);
					break;
				case 18:
					rootMenu.findItem(ResourceIds.common_sort_menu_filterby_history).setChecked(true);
					break;
				case 19:
					rootMenu.findItem(ResourceIds.common_sort_menu_filterby_religion).setChecked(true);
					break;
				case 20:
					rootMenu.findItem(ResourceIds.common_sort_menu_filterby_school).setChecked(true);
					break;
				case 21:
					rootMenu.findItem(ResourceIds.common_sort_menu_filterby_language).setChecked(true);
					break;
				case 22:
					rootMenu.findItem(ResourceIds.common_sort_menu_filterby_law).setChecked(true);
					break;
				case 23:
					rootMenu.findItem(ResourceIds.common_sort_menu_filterby_lifestyle).setChecked(true);
					break;
				case 24:
					rootMenu.findItem(ResourceIds.common_sort_menu_filterby_romance).setChecked(true);
					break;
				case 25:
					rootMenu.findItem(ResourceIds.common_sort_menu_filterby_science).setChecked(true);
					break;
				case 26:
					rootMenu.findItem(ResourceIds.common_sort_menu_filterby_sports).setChecked(true);
					break;
				case 27:
					rootMenu.findItem(ResourceIds.common_sort_menu_filterby_travel).setChecked(true);
					break;
				case 28:
					rootMenu.findItem(ResourceIds.common_sort_menu_filterby_accounting).setChecked(true);
					break;
				case 29:
					rootMenu.findItem(ResourceIds.common_sort_menu_filterby_indonesian).setChecked(true);
					break;
				case 30:
					rootMenu.findItem(ResourceIds.common_sort_menu_filterby_autobiography).setChecked(true);
					break;
				case 31:
					rootMenu.findItem(ResourceIds.common_sort_menu_filterby_politics).setChecked(true);
					break;
				case 32:
					rootMenu.findItem(ResourceIds.common_sort_menu_filterby_truecrime).setChecked(true);
					break;
				case 33:
					rootMenu.findItem(ResourceIds.common_sort_menu_filterby_france).setChecked(true);
					break;
				case 35:
					rootMenu.findItem(ResourceIds.common_sort_menu_filterby_children).setChecked(true);
					break;
				case 36:
					rootMenu.findItem(ResourceIds.common_sort_menu_filterby_islam).setChecked(true);
					break;
				case 37:
					rootMenu.findItem(ResourceIds.common_sort_menu_filterby_christianity).setChecked(true);
					break;
				case 38:
					rootMenu.findItem(ResourceIds.common_sort_menu_filterby_mandarin).setChecked(true);
					break;
				case 39:
					rootMenu.findItem(ResourceIds.common_sort_menu_filterby_pet).setChecked(true);
					break;
				case 40:
					rootMenu.findItem(ResourceIds.common_sort_menu_filterby_parenting).setChecked(true);
					break;
				case 41:
					rootMenu.findItem(ResourceIds.common_sort_menu_filterby_wedding).setChecked(true);
					break;
				case 43:
					rootMenu.findItem(ResourceIds.common_sort_menu_filterby_magazine).setChecked(true);
					break;
			}
			// onMenuItemChecked is called for menu openings and unknown items, and
			// onMenuItemSelected for choices that saved a value.
			vForceRefresh = menuHandler.onMenuItemChecked(item);
		}
		else if (itemId == ResourceIds.common_sort_menu_filterby_all)
		{
			// 0 is the all-books filter; on the next opening, case 0 above checks this item again.
			BookListLoader.saveFilter(context, userId, 0);
			vForceRefresh = menuHandler.onMenuItemSelected(item);
		}
		else if (itemId == ResourceIds.common_sort_menu_filterby_downloaded)
		{
			// Downloaded-only is stored as filter 1, the value that case 1 maps back to this item.
			BookListLoader.saveFilter(context, userId, 1);
			vForceRefresh = menuHandler.onMenuItemSelected(item);
		}
		else if (itemId == ResourceIds.common_sort_menu_filterby_accounting)
		{
			// The category branches from here follow the alphabetical order of the item names, not
			// numeric order. Accounting saves 28, which matches case 28 above.
			BookListLoader.saveFilter(context, userId, 28);
			vForceRefresh = menuHandler.onMenuItemSelected(item);
		}
		else if (itemId == ResourceIds.common_sort_menu_filterby_art)
		{
			// Art saves 4; when the filter menu is opened later, 4 is read back and case 4 checks
			// art again.
			BookListLoader.saveFilter(context, userId, 4);
			vForceRefresh = menuHandler.onMenuItemSelected(item);
		}
		else if (itemId == ResourceIds.common_sort_menu_filterby_autobiography)
		{
			BookListLoader.saveFilter(context, userId, 30);
			vForceRefresh = menuHandler.onMenuItemSelected(item);
		}
		else if (itemId == ResourceIds.common_sort_menu_filterby_business)
		{
			BookListLoader.saveFilter(context, userId, 8);
			vForceRefresh = menuHandler.onMenuItemSelected(item);
		}
		else if (itemId == ResourceIds.common_sort_menu_filterby_chicklit)
		{
			// Chicklit saves 10. No item uses 11, so the next number in use is 12 (tots).
			BookListLoader.saveFilter(context, userId, 10);
			vForceRefresh = menuHandler.onMenuItemSelected(item);
		}
		else if (itemId == ResourceIds.common_sort_menu_filterby_children)
		{
			// Children saves 35; 34 has no item.
			BookListLoader.saveFilter(context, userId, 35);
			vForceRefresh = menuHandler.onMenuItemSelected(item);
		}
		else if (itemId == ResourceIds.common_sort_menu_filterby_christianity)
		{
			BookListLoader.saveFilter(context, userId, 37);
			vForceRefresh = menuHandler.onMenuItemSelected(item);
		}
		else if (itemId == ResourceIds.common_sort_menu_filterby_classics)
		{
			BookListLoader.saveFilter(context, userId, 13);
			vForceRefresh = menuHandler.onMenuItemSelected(item);
		}
		else if (itemId == ResourceIds.common_sort_menu_filterby_comics)
		{
			BookListLoader.saveFilter(context, userId, 7);
			vForceRefresh = menuHandler.onMenuItemSelected(item);
		}
		else if (itemId == ResourceIds.common_sort_menu_filterby_engineering)
		{
			BookListLoader.saveFilter(context, userId, 9);
			vForceRefresh = menuHandler.onMenuItemSelected(item);
		}
		else if (itemId == ResourceIds.common_sort_menu_filterby_family)
		{
			BookListLoader.saveFilter(context, userId, 14);
			vForceRefresh = menuHandler.onMenuItemSelected(item);
		}
		else if (itemId == ResourceIds.common_sort_menu_filterby_finance)
		{
			BookListLoader.saveFilter(context, userId, 15);
			vForceRefresh = menuHandler.onMenuItemSelected(item);
		}
		else if (itemId == ResourceIds.common_sort_menu_filterby_france)
		{
			// France saves 33, the highest number below the unused 34.
			BookListLoader.saveFilter(context, userId, 33);
			vForceRefresh = menuHandler.onMenuItemSelected(item);
		}
		else if (itemId == ResourceIds.common_sort_menu_filterby_general_academics)
		{
			BookListLoader.saveFilter(context, userId, 5);
			vForceRefresh = menuHandler.onMenuItemSelected(item);
		}
		else if (itemId == ResourceIds.common_sort_menu_filterby_general_novels)
		{
			BookListLoader.saveFilter(context, userId, 16);
			vForceRefresh = menuHandler.onMenuItemSelected(item);
		}
		else if (itemId == ResourceIds.common_sort_menu_filterby_history)
		{
			BookListLoader.saveFilter(context, userId, 18);
			vForceRefresh = menuHandler.onMenuItemSelected(item);
		}
		else if (itemId == ResourceIds.common_sort_menu_filterby_home)
		{
			BookListLoader.saveFilter(context, userId, 17);
			vForceRefresh = menuHandler.onMenuItemSelected(item);
		}
		else if (itemId == ResourceIds.common_sort_menu_filterby_indonesian)
		{
			BookListLoader.saveFilter(context, userId, 29);
			vForceRefresh = menuHandler.onMenuItemSelected(item);
		}
		else if (itemId == ResourceIds.common_sort_menu_filterby_islam)
		{
			// Islam saves 36, matching case 36.
			BookListLoader.saveFilter(context, userId, 36);
			vForceRefresh = menuHandler.onMenuItemSelected(item);
		}
		else if (itemId == ResourceIds.common_sort_menu_filterby_language)
		{
			BookListLoader.saveFilter(context, userId, 21);
			vForceRefresh = menuHandler.onMenuItemSelected(item);
		}
		else if (itemId == ResourceIds.common_sort_menu_filterby_law)
		{
			BookListLoader.saveFilter(context, userId, 22);
			vForceRefresh = menuHandler.onMenuItemSelected(item);
		}
		else if (itemId == ResourceIds.common_sort_menu_filterby_lifestyle)
		{
			BookListLoader.saveFilter(context, userId, 23);
			vForceRefresh = menuHandler.onMenuItemSelected(item);
		}
		else if (itemId == ResourceIds.common_sort_menu_filterby_magazine)
		{
			// Magazine saves 43, the highest filter number; 42 has no item.
			BookListLoader.saveFilter(context, userId, 43);
			vForceRefresh = menuHandler.onMenuItemSelected(item);
		}
		else if (itemId == ResourceIds.common_sort_menu_filterby_mandarin)
		{
			BookListLoader.saveFilter(context, userId, 38);
			vForceRefresh = menuHandler.onMenuItemSelected(item);
		}
		else if (itemId == ResourceIds.common_sort_menu_filterby_motivation)
		{
			BookListLoader.saveFilter(context, userId, 3);
			vForceRefresh = menuHandler.onMenuItemSelected(item);
		}
		else if (itemId == ResourceIds.common_sort_menu_filterby_parenting)
		{
			BookListLoader.saveFilter(context, userId, 40);
			vForceRefresh = menuHandler.onMenuItemSelected(item);
		}
		else if (itemId == ResourceIds.common_sort_menu_filterby_pet)
		{
			// Pet saves 39, matching case 39.
			BookListLoader.saveFilter(context, userId, 39);
			vForceRefresh = menuHandler.onMenuItemSelected(item);
		}
		else if (itemId == ResourceIds.common_sort_menu_filterby_politics)
		{
			BookListLoader.saveFilter(context, userId, 31);
			vForceRefresh = menuHandler.onMenuItemSelected(item);
		}
		else if (itemId == ResourceIds.common_sort_menu_filterby_recipe)
		{
			BookListLoader.saveFilter(context, userId, 6);
			vForceRefresh = menuHandler.onMenuItemSelected(item);
		}
		else if (itemId == ResourceIds.common_sort_menu_filterby_religion)
		{
			BookListLoader.saveFilter(context, userId, 19);
			vForceRefresh = menuHandler.onMenuItemSelected(item);
		}
		else if (itemId == ResourceIds.common_sort_menu_filterby_romance)
		{
			BookListLoader.saveFilter(context, userId, 24);
			vForceRefresh = menuHandler.onMenuItemSelected(item);
		}
		else if (itemId == ResourceIds.common_sort_menu_filterby_school)
		{
			BookListLoader.saveFilter(context, userId, 20);
			vForceRefresh = menuHandler.onMenuItemSelected(item);
		}
		else if (itemId == ResourceIds.common_sort_menu_filterby_science)
		{
			BookListLoader.saveFilter(context, userId, 25);
			vForceRefresh = menuHandler.onMenuItemSelected(item);
		}
		else if (itemId == ResourceIds.common_sort_menu_filterby_sports)
		{
			BookListLoader.saveFilter(context, userId, 26);
			vForceRefresh = menuHandler.onMenuItemSelected(item);
		}
		else if (itemId == ResourceIds.common_sort_menu_filterby_teen)
		{
			// Teen saves 2, between downloaded (1) and motivation (3).
			BookListLoader.saveFilter(context, userId, 2);
			vForceRefresh = menuHandler.onMenuItemSelected(item);
		}
		else if (itemId == ResourceIds.common_sort_menu_filterby_tots)
		{
			// Tots saves 12, matching case 12 above.
			BookListLoader.saveFilter(context, userId, 12);
			vForceRefresh = menuHandler.onMenuItemSelected(item);
		}
		else if (itemId == ResourceIds.common_sort_menu_filterby_travel)
		{
			BookListLoader.saveFilter(context, userId, 27);
			vForceRefresh = menuHandler.onMenuItemSelected(item);
		}
		else if (itemId == ResourceIds.common_sort_menu_filterby_truecrime)
		{
			BookListLoader.saveFilter(context, userId, 32);
			vForceRefresh = menuHandler.onMenuItemSelected(item);
		}
		else if (itemId == ResourceIds.common_sort_menu_filterby_wedding)
		{
			// Wedding saves 41, the last number before the gap at 42.
			BookListLoader.saveFilter(context, userId, 41);
			vForceRefresh = menuHandler.onMenuItemSelected(item);
		}
		else if (itemId == ResourceIds.common_menu_sort)
		{
			int sortOrder = BookListLoader.getSortOrder(context, userId);
			Menu rootMenu = toolbar.getMenu();
			if (sortOrder == 2)
			{
				rootMenu.findItem(ResourceIds.common_sort_menu_sortby_title).setChecked(true);
			}
			else if (sortOrder == 3)
			{
				rootMenu.findItem(ResourceIds.common_sort_menu_sortby_author).setChecked(true);
			}
			else if (sortOrder == 1)
			{
				rootMenu.findItem(ResourceIds.common_sort_menu_sortby_recent).setChecked(true);
			}
			// The handler is told the sort menu opened after the check mark has been set.
			vForceRefresh = menuHandler.onMenuItemChecked(item);
		}
		else if (itemId == ResourceIds.common_sort_menu_sortby_recent)
		{
			// The three sort items save 1, 2 and 3, the same values that the sort-menu branch
			// above maps back.
			BookListLoader.saveSortOrder(context, userId, 1);
			vForceRefresh = menuHandler.onMenuItemSelected(item);
		}
		else if (itemId == ResourceIds.common_sort_menu_sortby_title)
		{
			BookListLoader.saveSortOrder(context, userId, 2);
			vForceRefresh = menuHandler.onMenuItemSelected(item);
		}
		else if (itemId == ResourceIds.common_sort_menu_sortby_author)
		{
			BookListLoader.saveSortOrder(context, userId, 3);
			vForceRefresh = menuHandler.onMenuItemSelected(item);
		}
		else if (itemId == ResourceIds.common_sort_menu_filterby_downloaded)
		{
			BookListLoader.saveDownloadedOnly(context, userId, BookListLoader.isDownloadedOnly(context, userId) ? false : true);
			vForceRefresh = menuHandler.onMenuItemSelected(item);
		}
		else
		{
			// Any item not matched above goes to onMenuItemChecked, and nothing is read or saved.
			vForceRefresh = menuHandler.onMenuItemChecked(item);
		}
		// Toolbar.OnMenuItemClickListener treats true as the click being consumed.
		return vForceRefresh;
	}
}
