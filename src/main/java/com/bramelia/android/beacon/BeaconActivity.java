/*
 * Shows the books tied to a beacon tag in a grid. The tag UUID comes either from the launching
 * intent or from what BeaconService saved. updateState chooses between the list and an explanatory
 * empty view and starts loadBooks, whose BookLoadCallback stores the result in books and shows it
 * through showBooks with the user's filter and sort order. Receivers registered in onResume and
 * dropped in onPause rerun updateState when the beacon or Bluetooth state changes, and they
 * refresh the list when a download ends. The helper listener classes in this package reach back
 * into the package-private fields.
 */
package com.bramelia.android.beacon;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bramelia.android.R;
import com.bramelia.android.booklist.Book;
import com.bramelia.android.booklist.BookActionController;
import com.bramelia.android.booklist.BookListAdapter;
import com.bramelia.android.booklist.BookListLoader;
import com.bramelia.android.booklist.BeaconBooklistLoader;
import com.bramelia.android.booklist.SearchSuggestionsAdapter;
import com.bramelia.android.common.CommonUtils;
import com.bramelia.android.common.GuideHelper;
import com.bramelia.android.common.PreferenceStore;
import com.bramelia.android.login.Account;
import com.google.gson.Gson;
import com.cyrorel.android.templates.RecyclerListActivity;

import java.util.ArrayList;

public class BeaconActivity extends RecyclerListActivity {

    private SwitchCompat beaconSwitch;
    ProgressBar progressBar;
    TextView emptyView;
    BookActionController bookActions;
    BookListLoader bookLoader;
    /**
     * Set when loadBooks starts a loader and cleared by BookLoadCallback on load or error; while
     * it is set, loadBooks starts nothing, so repeated updateState calls from onResume and
     * broadcasts do not stack loads.
     */
    boolean loading;
    private BookListAdapter bookAdapter;
    private Account user;
    private String scannerTagUuid;
    private GridLayoutManager layoutManager;

    /**
     * Both receivers only call updateState; they are separate instances so each can be registered
     * with its own filter and unregistered on its own.
     */
    private BroadcastReceiver beaconReceiver = new BeaconUpdateReceiver(this);

    private BroadcastReceiver bluetoothReceiver = new BeaconUpdateReceiver(this);

    private BroadcastReceiver downloadReceiver = new DownloadCompleteReceiver(this);

    /**
     * Holds the list the loader last delivered; showBooks only reassigns its parameter, so menu
     * changes can be reapplied to this full list.
     */
    ArrayList<Book> books;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Orientation is locked before super.onCreate on devices whose resources request portrait
        // only.
        if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        //the logged in account is passed as JSON under the login URL key
        user = new Gson().fromJson(getIntent().getExtras().getString("https://api.e-sentral.com/index.php/devlogin/login"), Account.class);
        // Null unless the activity was opened for a scanned tag; when set, the switch, the guide
        // and the beacon and Bluetooth receivers are all skipped, and this UUID takes precedence
        // over the saved one.
        scannerTagUuid = getIntent().getExtras().getString(BeaconService.UUID_SCANNER, null);

        // Runs after the extras are read, since the overrides setMenu, bindList and
        // setExpandedHeader dereference user or scannerTagUuid.
        super.onCreate(savedInstanceState);

        setPageTitle(getResources().getString(R.string.beacon_title));

        showGuideIfNeeded(false);
    }

    /**
     * A null list leaves the grid unchanged; otherwise the list is filtered, then sorted, then
     * handed to the adapter.
     */
    void showBooks(ArrayList<Book> bookList) {

        if (bookList != null) {
            // Filter 0 means no filtering, 1 means available books only, and any other value is a
            // category id; for example, 7 filters by the string "7".
            int selectedCategory = BookListLoader.getFilter(this, user.username);

            if (selectedCategory == 1) {
                bookList = BookListLoader.filterAvailable(this, bookList, user);

            } else if (selectedCategory != 0) {
                bookList = BookListLoader.filterByCategory(bookList, new String[]{selectedCategory + ""});
            }

            int sortOrder = BookListLoader.getSortOrder(this, user.username);
            // Sort order 1 keeps the order the loader produced; every other value re-sorts.
            if (sortOrder != 1) {
                bookList = BookListLoader.sortBooks(bookList, BookListLoader.getSortOrder(this, user.username));
            }

            bookAdapter.replaceBooksAnimated(bookList);
        }
    }

    private void showGuideIfNeeded(boolean forceShow) {
        // The guide is only for the switch screen, which exists only when no scanned tag was
        // passed; the only call here passes false, so the per-user preference decides.
        if (scannerTagUuid == null && (PreferenceStore.getBoolean(this, "BEACON_TAG_GUIDE", user.username) || forceShow)) {
            // The flag is cleared before the guide is shown, so each user sees it once.
            PreferenceStore.putBoolean(this, false, "BEACON_TAG_GUIDE", user.username);
            GuideHelper.show(this, beaconSwitch, getString(R.string.beacon_guide_title), getString(R.string.beacon_guide_msg));
        }
    }

    /**
     * A new loader is created for each load, so the UUID passed in is the one used for this load.
     */
    private void loadBooks(String uuid) {
        if (!loading) {
            BookLoadCallback callback = new BookLoadCallback(this);
            bookLoader = new BeaconBooklistLoader(this, user.username, uuid, callback);
            // Cached books are offered first, then a download is started for fresh data.
            bookLoader.loadFromCache();
            bookLoader.downloadBooks();
            loading = true;
        }
    }

    /**
     * Called from setMenu and again after each load, because onLoaded replaces books with a new
     * list and the search suggestions must see the current one.
     */
    final void setupSearch() {

        Menu menu = toolbar.getMenu();
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.beacon_menu_search));

        SearchSuggestionsAdapter.attachSearch(this, searchView, books, new SearchItemListener(this));
    }

    private void updateSpanCount() {
        if (layoutManager != null) {
            // At least one column; otherwise the screen width is divided by the cell width plus
            // 20. For example, a width of 1080 with a cell of 340 gives 1080 / 360 = 3 columns.
            int spanCount = (int) Math.max(1, CommonUtils.getScreenWidth(this) / (20.0f + getResources().getDimension(R.dimen.booklist_mylibrary_cell_width)));
            layoutManager.setSpanCount(spanCount);
        }
    }

    final void refresh() {

        // Downloads again on the existing loader even while a load is running; updateState then
        // starts a new loader only if none is loading.
        if (bookLoader != null) bookLoader.downloadBooks();
        updateState();
    }

    @Override
    protected void setExpandedHeader(int parallaxHeight, int parallaxId, ViewGroup parallaxContainer) {

        // The height and drawable passed in are replaced by this screen's own header dimension and
        // image.
        super.setExpandedHeader(

                (int) getResources().getDimension(R.dimen.beacon_toolbar_extended)

                , R.drawable.beacon_toolbar_parallax

                , parallaxContainer
        );

        //show beacon switch unless opened for a scanned tag
        if (scannerTagUuid == null) {
            // The switch is built only when the screen is not showing a scanned tag;
            // showGuideIfNeeded anchors its guide on it under the same condition.
            beaconSwitch = new SwitchCompat(this);
            parallaxContainer.addView(beaconSwitch);
            parallaxContainer.setVisibility(View.VISIBLE);
            setupSwitch(beaconSwitch);
        }
    }

    @Override
    protected void setMenu(int layout, Toolbar.OnMenuItemClickListener listener) {

        // The layout and listener arguments are ignored; this menu is used, and its sort-menu
        // listener wraps BeaconMenuListener.
        super.setMenu(R.menu.beacon_menu,

                BookListLoader.createSortMenuListener(

                        this, user.username, toolbar, new BeaconMenuListener(this))
        );

        setupSearch();
    }


    @Override
    protected void bindList(RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager, TextView emptyView, ProgressBar progressBar) {

        // The adapter and layout manager arguments are ignored; the book adapter and grid created
        // here are passed to the superclass instead.
        bookActions = new BookActionController(
                this
                , user
                , new BookListRefreshListener(this)
                , recyclerView
        );

        BookAdapterListener itemListener = new BookAdapterListener(this);

        books = new ArrayList<>();

        this.emptyView = emptyView;
        this.progressBar = progressBar;
        bookAdapter = new BookListAdapter(recyclerView, books, user, itemListener);
        // Starts with one column and lets updateSpanCount set the real count from the screen
        // width.
        this.layoutManager = new GridLayoutManager(this, 1);
        updateSpanCount();

        super.bindList(bookAdapter, this.layoutManager, emptyView, progressBar);
    }

    /**
     * Sets click listener for beacon switch.
     * Starts or stops beacon service.
     *
     * @param beaconSwitch beacon switch button
     */
    public void setupSwitch(final SwitchCompat beaconSwitch) {

        // The saved state is applied before the listener is attached, so restoring the switch does
        // not open the enable dialog.
        beaconSwitch.setChecked(BeaconService.getSavedState(this));
        beaconSwitch.setOnCheckedChangeListener(new BeaconSwitchListener(this, beaconSwitch));
    }

    /**
     * Loads available books for beacon UUID.
     * Shows empty view and messages when
     * no beacon UUID is available.
     */
    public void updateState() {

        // Returns early until bindList has provided the views, so calls made before that do
        // nothing.
        if (emptyView == null || recyclerView == null)
            return;

        // A scanned tag UUID takes precedence over the one the service saved; with neither, the
        // empty view is shown.
        String uuid = scannerTagUuid != null ? scannerTagUuid : BeaconService.getSavedUuid(this);
        boolean beaconReady = uuid != null;

        if (beaconReady) {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            loadBooks(uuid);
        } else {

            recyclerView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);

            // The message is chosen in this order: service off, then Bluetooth off, otherwise
            // still scanning.
            if (!BeaconService.getSavedState(this)) {
                emptyView.setText(getText(R.string.beacon_textview_beaconoff_text));
            } else if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                emptyView.setText(getText(R.string.beacon_textview_bluetoothoff_text));
            } else {
                emptyView.setText(getText(R.string.beacon_textview_scaning_text));
            }
        }
    }

    @Override
    public void refreshList() {
        // Restarts the adapter animation; the list itself is not reloaded.
        bookAdapter.startAnimation();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The screen width can change here, so the column count is recomputed.
        updateSpanCount();
    }

    @Override
    public void onPause() {
        super.onPause();

        // The conditions here must match onResume, because unregisterReceiver throws for a
        // receiver that was never registered.
        unregisterReceiver(downloadReceiver);

        if (scannerTagUuid == null) {
            unregisterReceiver(beaconReceiver);
            unregisterReceiver(bluetoothReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Receivers are off while paused, so the state is re-read on resume to catch any changes
        // made in the meantime.
        updateState();

        IntentFilter filter = new IntentFilter("com.bramelia.android.Book_Download_Service");
        registerReceiver(downloadReceiver, filter);

        if (scannerTagUuid == null) {
            registerReceiver(beaconReceiver, new IntentFilter(BeaconService.BROADCAST));
            registerReceiver(bluetoothReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        }
    }
}
