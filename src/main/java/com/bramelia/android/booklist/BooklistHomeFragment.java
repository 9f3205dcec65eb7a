/*
 * Builds the home screen: a grid of recently used books driven by a BookActionController, an
 * optional horizontal recommended row with its own loader, and a search box over the activity's
 * loaded books. onViewCreated sets up the recent grid and, unless the white-label resource flag is
 * set, the recommended row. onResume refreshes the recent grid, registers a receiver that
 * refreshes it again on download broadcasts, and installs the load callback on the activity;
 * onPause undoes both. Listeners in this package reach back through the package-private activity
 * and controller fields.
 */
package com.bramelia.android.booklist;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar.OnMenuItemClickListener;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import com.bramelia.android.R;
import com.bramelia.android.common.CommonUtils;
import com.bramelia.android.common.GuideHelper;
import com.bramelia.android.common.PreferenceStore;
import com.bramelia.android.common.WrapGridLayoutManager;
import com.bramelia.android.common.WrapLinearLayoutManager;
import com.cyrorel.android.templates.ScrollFragment;

public class BooklistHomeFragment extends ScrollFragment {
	/**
	 * Assigned in onCreateView from getActivity(); the setup methods read the account and books
	 * through it, so they depend on onCreateView having run.
	 */
	BooklistActivity activity;
	private RecyclerView recentRecycler;
	/**
	 * Created in setupRecentList; listeners for the recent grid and for search call through it, so
	 * it is null until that method has run.
	 */
	BookActionController controller;
	/**
	 * Installed as activity.loadCallback only while resumed; its onLoaded rebinds search to the
	 * newly loaded books.
	 */
	private BooklistCallback callback=new HomeLoadCallback(this);
    /**
     * Registered in onResume and unregistered in onPause, so it refreshes the recent grid only
     * while the fragment is resumed.
     */
    private BroadcastReceiver downloadReceiver = new DownloadReceiver(this);
	
	// Shows the guide once per account, or again when forced.
	private void showGuide(boolean force) {
        // The flag is cleared before the guide is shown, so the next call with force false returns
        // without showing it.
        if (PreferenceStore.getBoolean(activity, "BOOKLIST_TAG_GUIDE_HOME", activity.account.username) || force) {
			PreferenceStore.putBoolean(activity, false, "BOOKLIST_TAG_GUIDE_HOME", activity.account.username);
			GuideHelper.show(activity, toolbar, getString(R.string.booklist_home_recent_guide_title), getString(R.string.booklist_home_recent_guide_msg));
		}
	}
	
	/**
	 * Suggestions are built from activity.books as they are at call time, which is why
	 * HomeLoadCallback calls this again once books are loaded.
	 */
	final void setupSearch() {
		MenuItem item=toolbar.getMenu().findItem(R.id.booklist_home_menu_search);
		SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);
		SearchSuggestionsAdapter.attachSearch(getActivity(), searchView, activity.books,new HomeSearchItemListener(this));
	}
	
	private void setupRecentList() {
        container.findViewById(R.id.booklist_home_fragment_button_recent).setOnClickListener(new OpenLibraryClickListener(this));
        container.findViewById(R.id.booklist_home_fragment_layout_emptyRecent).setOnClickListener(new EmptyRecentClickListener(this));
		
		recentRecycler=(RecyclerView) container.findViewById(R.id.booklist_home_fragment_recyvlerView_recent);        
		recentRecycler.setNestedScrollingEnabled(false);
        recentRecycler.setHasFixedSize(true);
        recentRecycler.setOverScrollMode(View.OVER_SCROLL_NEVER);
        
        // Uses 3 columns when the screen is wider than three cell widths and 2 otherwise; for
        // example, a 1080 px screen with 320 px cells gives 1080 > 960, so 3 columns.
        int numberOfColumns = 2;
        if (CommonUtils.getScreenWidth(activity) > getResources().getDimension(R.dimen.booklist_recent_cell_width) * 3)
            numberOfColumns = 3;
		WrapGridLayoutManager layoutManager=new WrapGridLayoutManager(activity, numberOfColumns);
        recentRecycler.setLayoutManager(layoutManager);
        
        BookListChangeListener changeListener = new HomeRefreshListener(this);
        // The change listener calls refreshRecent whenever the controller reports that the list
        // changed.
        controller = new BookActionController(activity, activity.account, changeListener, container);
        BookItemListener itemListener = new RecentItemListener(this);
		// The adapter starts with an empty list; refreshRecent fills it from the controller on
		// each resume.
		RecentBookAdapter recentAdapter = new RecentBookAdapter(recentRecycler, new ArrayList<Book>(), activity.account, itemListener);
        recentRecycler.setAdapter(recentAdapter);
	}
	
	/**
	 * Reads the recent list from the controller, swaps it into the grid's adapter, and shows the
	 * empty-state view when the list is empty. It requires setupRecentList to have created both
	 * the controller and the adapter first.
	 */
	final void refreshRecent() {	
		ArrayList<Book> books = controller.getRecentList();
		RecentBookAdapter adapter = (RecentBookAdapter) recentRecycler.getAdapter();
        adapter.setBooks(books);

        View empty = container.findViewById(R.id.booklist_home_fragment_layout_emptyRecent);
        if (books.isEmpty()) empty.setVisibility(View.VISIBLE);
        else empty.setVisibility(View.GONE);
		
		// With setHasFixedSize(true), the recycler does not resize itself when its content
		// changes, so a layout pass is requested to fit the new number of rows.
		recentRecycler.requestLayout();
	}
	
	private void setupRecommended() {

        container.findViewById(R.id.booklist_home_fragment_button_recommended).setOnClickListener(new RecommendedClickListener(this));
        RecyclerView recycler=(RecyclerView) container.findViewById(R.id.booklist_home_fragment_recyclerView_recommended);
        recycler.setNestedScrollingEnabled(false);
        recycler.setHasFixedSize(true);

        WrapLinearLayoutManager layoutManager=new WrapLinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        recycler.setLayoutManager(layoutManager);

        BookItemListener itemListener = new RecommendedItemListener(this);
        // This local callback is separate from the callback field: when loading completes, it
        // shows the recommended section and installs a new adapter on this recycler.
        BooklistCallback callback = new RecommendedLoadCallback(this, recycler, itemListener);

        // The recommended list has its own loader; only the recent list uses the controller field.
        RecommendedBooklistLoader loader=new RecommendedBooklistLoader(activity, activity.account.username, callback);
        loader.loadFromCache();
        loader.downloadBooks();
	}

	@Override
	public int getExtraLayoutId() {
		return R.layout.booklist_home_fragment;
	}

	@Override
	protected void setExpandedHeader(int res, int color, ViewGroup container) {
		// The incoming res and color are ignored; the height comes from the home toolbar dimension
		// and the color is passed as 0.
		int height=(int)getActivity().getResources().getDimension(R.dimen.booklist_home_toolbar_extended);
		super.setExpandedHeader(height, 0, container);
	}

	@Override
	protected void setMenu(int res, OnMenuItemClickListener listener) {
		// The parameters are ignored in favour of the home menu. Search is attached after
		// super.setMenu so that the search item already exists in the toolbar menu.
		super.setMenu(R.menu.booklist_home_menu, new HomeMenuItemListener(this));
		setupSearch();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Assigned before super.onCreateView, so it is set by the time onViewCreated and the setup
		// methods use it.
		activity=(BooklistActivity) getActivity();
		return super.onCreateView(inflater, container, savedInstanceState); 
	}

	@Override
	public void onPause() {
		super.onPause();

        activity.unregisterReceiver(downloadReceiver);
        activity.loadCallback=null;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Runs on every resume, not only on first creation, so the grid reflects changes made
		// while the fragment was paused.
		refreshRecent(); 

        activity.registerReceiver(downloadReceiver, new IntentFilter("com.bramelia.android.Book_Download_Service"));
		
		// The activity holds a single load callback field, so this replaces whatever another
		// screen installed there.
		activity.loadCallback=callback;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		super.onViewCreated(view, savedInstanceState);
		setPageTitle(getString(R.string.booklist_drawer_home));

		setupRecentList();
		// The recommended section is set up only when the isWhiteLabel boolean resource is false;
		// otherwise no recommended loader is created.
		if (!activity.getResources().getBoolean(R.bool.isWhiteLabel))
			setupRecommended();

		showGuide(false);
	}

}
