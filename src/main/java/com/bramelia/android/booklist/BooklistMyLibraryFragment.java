/*
 * Runs the library screen as a view pager with one page per tab. Tab names, and the book lists of
 * custom tabs, are stored per account in PreferenceStore. The static helpers map a tab index to
 * its name and then to a book list: the recent, purchased and borrowed names read or filter
 * activity.books, and any other name reads a list stored under "BOOKLIST_TAG_TABS" plus that name.
 * While books are null, the pager is hidden behind a progress bar or an error text. The load
 * callback, installed between onResume and onPause, refreshes tabs and search when books arrive.
 */
package com.bramelia.android.booklist;

import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar.OnMenuItemClickListener;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

import com.bramelia.android.R;
import com.bramelia.android.common.DialogHelper;
import com.bramelia.android.common.GuideHelper;
import com.bramelia.android.common.PreferenceStore;
import com.cyrorel.android.templates.ViewPagerFragment;

public class BooklistMyLibraryFragment extends ViewPagerFragment {
	BooklistActivity activity;
	/**
	 * Created in bindViewPager; the add-tab and remove-tab listeners refresh it after changing the
	 * stored tab names.
	 */
	BooklistPagerAdapter pagerAdapter;
	/**
	 * Looked up in setMenu; the page change listener toggles its visibility and does nothing while
	 * it is still null.
	 */
	MenuItem removeTabItem;
    private TextView statusText;
    private ProgressBar progressBar;

    private BooklistCallback callback=new LibraryLoadCallback(this);

    public static ArrayList<String> getTabNames(final BooklistActivity activity) {
        // The stored list is keyed by username. When nothing is stored, the default list holds
        // purchased at index 0 and borrowed at index 1; that default is not saved here, only
        // returned.
        ArrayList<String> value = PreferenceStore.getObject(activity, new StringListTypeToken(), "BOOKLIST_TAG_TABS", activity.account.username);

        if (value==null) {
            value = new ArrayList<>();
            value.add(activity.getResources().getString(R.string.booklist_tab_purchased));
            value.add(activity.getResources().getString(R.string.booklist_tab_borrowed));
        }
        return value;
    }

	/**
	 * Returns null while the activity has no books, so callers must tell null apart from an empty
	 * list. Names are matched ignoring case, so a tab whose name equals the borrowed string in any
	 * letter case gets the borrowed filter instead of a stored list.
	 */
	public static ArrayList<Book> getTabBooks(final BooklistActivity activity, final int index) {
		if (activity.books==null) return null;
		// The index must lie inside the stored tab list, or ArrayList.get throws
		// IndexOutOfBoundsException.
		final String name = getTabNames(activity).get(index);
		ArrayList<Book> books;
		if (name.equalsIgnoreCase(activity.getResources().getString(R.string.booklist_home_recent_button_text))) 
			books = activity.books;
		else if (name.equalsIgnoreCase(activity.getResources().getString(R.string.booklist_tab_purchased))) 
			books = BookListLoader.filterNotBorrowed(activity.books);
		else if (name.equalsIgnoreCase(activity.getResources().getString(R.string.booklist_tab_borrowed))) 
			books = BookListLoader.filterBorrowed(activity.books);
		// Custom tabs keep their own saved book list.
		else books = loadTabBooks(activity, index);
		
		return books;
	}

    void confirmRemoveTab(int position) {
        // Positions 0 and 1 are the built-in tabs, so no removal dialog is shown for them.
        if (position<=1) return;
        // The message places the tab name between two strings, giving the first message, a space,
        // the name, a space, then the second message.
        final android.support.v7.app.AlertDialog.Builder dialog=DialogHelper.createDialog(activity, getString(R.string.booklist_tab_remove), getString(R.string.booklist_tab_remove_msg) + " " + getTabNames(activity).get(position) + " " + getString(R.string.booklist_tab_remove_msg2));
        // Removal happens only on the positive button; the cancel button has no listener and only
        // dismisses the dialog.
        dialog.setPositiveButton(getString(R.string.common_yes), new RemoveTabDialogListener(this, position));
        dialog.setNegativeButton(getString(R.string.common_cancel), null);
        dialog.show();
    }
	
	/**
	 * Overwrites the whole stored list of names for the current account.
	 */
	public static void saveTabNames(final BooklistActivity activity, final ArrayList<String> tabNames) {
        PreferenceStore.putObject(activity, tabNames, "BOOKLIST_TAG_TABS", activity.account.username);
	}

    public static void saveTabBooks(final BooklistActivity activity, final ArrayList<Book> books, final int index) {
        // The key is the tab's name appended to the prefix, so saved books follow the name rather
        // than the index; for example, tab "Fiction" at index 2 is stored under
        // "BOOKLIST_TAG_TABSFiction".
        PreferenceStore.putObject(activity, books, "BOOKLIST_TAG_TABS"+getTabNames(activity).get(index), activity.account.username);
    }
	private void showGuide(final boolean force) {

        if (PreferenceStore.getBoolean(activity, "BOOKLIST_TAG_GUIDE_LIB", activity.account.username) || force) {
			PreferenceStore.putBoolean(activity, false, "BOOKLIST_TAG_GUIDE_LIB", activity.account.username);
			GuideHelper.show(activity, getFloatingButton(), activity.getString(R.string.booklist_mylibrary_tab_guide_title), activity.getString(R.string.booklist_mylibrary_tab_guide_msg));
		}
	}
	
	/**
	 * A missing stored list gives an empty list rather than null, unlike getTabBooks before books
	 * are loaded.
	 */
	public static ArrayList<Book> loadTabBooks(final BooklistActivity activity, final int index) {
		final String tabName=getTabNames(activity).get(index);
		ArrayList<Book> books=PreferenceStore.getObject(activity, new BookListTypeToken(), "BOOKLIST_TAG_TABS"+tabName, activity.account.username);
		
		if (books==null) books=new ArrayList<>();
		return books;
	}

    /**
     * Picks one of three states. A status with no books loaded shows only the text. No status with
     * no books shows the progress bar. Once books exist, the pager is shown and both indicators
     * are hidden, even if a status was passed. INVISIBLE keeps the pager's layout space.
     */
    final void showStatus(final String status) {
        if (status != null && activity.books == null) {
            progressBar.setVisibility(View.GONE);
            statusText.setText(status);
            statusText.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.INVISIBLE);
        } else if (activity.books == null) {
            progressBar.setVisibility(View.VISIBLE);
            statusText.setVisibility(View.GONE);
            viewPager.setVisibility(View.INVISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
            statusText.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
        }

    }
	
	/**
	 * The key is found through the index, so this must run while the name is still in the stored
	 * list, before it is removed.
	 */
	public static void clearTabBooks(final BooklistActivity activity, final int index) {
		final String tabName=getTabNames(activity).get(index);
        PreferenceStore.remove(activity, "BOOKLIST_TAG_TABS" + tabName, activity.account.username);
	}
	
	final void setupSearch() {
		MenuItem item=toolbar.getMenu().findItem(R.id.booklist_mylibrary_menu_search);
		SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);
		// Built with a null change listener; it is used only to open books tapped in the search
		// suggestions.
		BookActionController actionController = new BookActionController(activity, activity.account, null, container);
		SearchSuggestionsAdapter.attachSearch(getActivity(), searchView, activity.books,new LibrarySearchItemListener(this, actionController));
	}
	
	final void refreshTabs() {
        // Passing null clears any earlier error text and shows either the progress bar or the
        // pager, depending on whether books are loaded.
        showStatus(null);
		pagerAdapter.notifyDataSetChanged();
	}
	
	final void showAddTabDialog() {
		final android.support.v7.app.AlertDialog.Builder dialog=DialogHelper.createDialog(activity, null, null);
        dialog.setTitle(activity.getString(R.string.booklist_mylibrary_addtab_title));
        dialog.setCancelable(true);
	
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // setMargins takes raw pixels, so these margins are not scaled by screen density.
        params.setMargins(40, 20, 20, 10);

        EditText input=new EditText(activity);
        input.setHint(R.string.booklist_mylibrary_addtab_hint);
		input.setBackgroundResource(R.drawable.empty);
        input.setSingleLine();
        // Limits tab names to 10 characters as they are typed.
        input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
		android.support.design.widget.TextInputLayout inputLayout = new android.support.design.widget.TextInputLayout(activity);
		inputLayout.addView(input);
		layout.addView(inputLayout, params);
		
		dialog.setView(layout);
		dialog.setNegativeButton(getString(R.string.common_cancel),null);
		// The listener keeps this EditText and reads its text when the positive button is pressed.
		dialog.setPositiveButton(getString(R.string.booklist_mylibrary_addtab_create),new AddTabDialogListener(this, input));
		dialog.show();
	}

	@Override
	protected void setExpandedHeader(int res, int color, ViewGroup container) {
		// The incoming arguments are ignored; the height comes from the toolbar_extended dimension
		// and the color is passed as 0.
		int height=(int)getActivity().getResources().getDimension(R.dimen.toolbar_extended);
		super.setExpandedHeader(height, 0, container);
	}

	@Override
	protected void setMenu(int res, OnMenuItemClickListener listener) {
		// The library handler is wrapped by createSortMenuListener, which builds the listener
		// given to the toolbar. Search and the remove-tab item lookup come after super.setMenu so
		// the menu already exists.
		super.setMenu(R.menu.booklist_mylibrary_menu, BookListLoader.createSortMenuListener(activity, activity.account.username, toolbar, new LibraryMenuItemListener(this)));
		setupSearch();
        removeTabItem = toolbar.getMenu().findItem(R.id.booklist_mylibrary_menu_removetab);
	}
	@Override
	protected void setFabAction(int res, View.OnClickListener listener) {
		super.setFabAction(R.drawable.ic_library_add_white_24dp, new AddTabClickListener(this));
		// On portrait-only configurations, the floating button's width and height are both set to
		// the small add-tab dimension.
		if (getResources().getBoolean(R.bool.portrait_only)) {
			ViewGroup.MarginLayoutParams params=(ViewGroup.MarginLayoutParams)getFloatingButton().getLayoutParams();
			params.width=(int)getResources().getDimension(R.dimen.booklist_mylibrary_addtab_small);
			params.height=(int)getResources().getDimension(R.dimen.booklist_mylibrary_addtab_small);
			getFloatingButton().setLayoutParams(params);
		}
	}

	@Override
	protected void bindViewPager(android.support.v4.view.PagerAdapter adapter, TextView textView, ProgressBar progressBar) {
		// Ignores the adapter passed in and substitutes its own. The indicator views are stored
		// before showStatus runs, because showStatus uses them.
		pagerAdapter=new BooklistPagerAdapter(this, getChildFragmentManager());
        this.statusText = textView;
        this.progressBar = progressBar;
		super.bindViewPager(pagerAdapter, statusText, progressBar);
        showStatus(null);
		viewPager.addOnPageChangeListener(new LibraryPageChangeListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { 
		// Assigned before super.onCreateView, so it is ready for onViewCreated and the later
		// lifecycle callbacks.
		activity=(BooklistActivity) getActivity();
		return super.onCreateView(inflater, container, savedInstanceState); 
	}

	@Override
	public void onPause() {
		super.onPause();
        activity.loadCallback=null;
	}

	@Override
	public void onResume() {
		super.onResume();
        // Loads that complete while this screen is resumed now reach it; showStatus then reflects
        // any books loaded while it was paused.
        activity.loadCallback=callback;
        showStatus(null);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		super.onViewCreated(view, savedInstanceState);
		setPageTitle(getString(R.string.booklist_drawer_mylibrary));
		showGuide(false);
	}

}
