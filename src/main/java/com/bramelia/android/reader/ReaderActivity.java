package com.bramelia.android.reader;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bramelia.android.R;
import com.bramelia.android.booklist.Book;
import com.bramelia.android.common.ImmersiveHelper;
import com.bramelia.android.common.PreferenceStore;
import com.bramelia.android.common.SlideAnimations;
import com.bramelia.android.common.TooltipHelper;
import com.bramelia.android.login.Account;

import java.io.File;

/**
 * Reader screen: loads one book in the background, then shows its pages in a ReaderViewPager with
 * a toolbar, a seekbar and auto-hiding immersive controls.
 */
public class ReaderActivity extends android.support.v7.app.AppCompatActivity {

	//constants used to pass data between activities
	public static String bookTagKey = "TAG_BOOK";
	public static String userTagKey = "TAG_USER";

	//Variables to store the ui
	public ReaderViewPager viewPager;
	private ReaderPagerAdapter pagerAdapter;
	private ViewPager.OnPageChangeListener pageChangeListener;
	View loadingView;
	TextView pageLabel;
	SeekBar seekBar;
	ImageView coverView;

	//Object for storing the openened ebook's settings
	public EpubBook epubBook;
	//Keep track of the currently openened user and book
	public Account session;
	Book book;

	//Various helper objects
	private com.google.gson.Gson gson = new com.google.gson.Gson();
	public ImmersiveHelper immersiveHelper;
	android.widget.PopupWindow guideTooltip;
	private android.support.v4.view.GestureDetectorCompat gestureDetector;
	public TouchNavigator navigator;

	//Flags to track the ereader's current state
	public int loadDelay;
	boolean controlsShown = false;
	boolean toggleLocked;
	boolean exitAllowed;
	boolean programmaticScroll;
	public float pageOffset = 0F;

	//helper objects used for asynctasks
	private AsyncTask loadTask;
	private Handler hideHandler = new Handler();
	private Runnable hideRunnable;
	private final int shortDelay = 200;
	private final int longDelay = 6000;

	private Handler toggleLockHandler;
	private Runnable toggleUnlockRunnable;

	private Handler loadDelayHandler;
	private Runnable loadDelayResetRunnable;

	/**
	 * The handlers are created when the activity is constructed, so their runnables are posted to
	 * that thread's looper.
	 */
	public ReaderActivity() {
		hideRunnable = new HideControlsRunnable(this);
		programmaticScroll = false;
		toggleLockHandler = new Handler();
		toggleUnlockRunnable = new ClearLockRunnable(this);
		loadDelayHandler = new Handler();
		loadDelayResetRunnable = new ClearLoadDelayRunnable(this);
	}

	/**
	 * Shows once per user unless override is true. The flag is cleared before the tooltip appears,
	 * so a failure after that point does not bring the guide back. A 15dp view is added at the
	 * centre to anchor the tooltip, and RemoveViewRunnable gets it after 800 ms.
	 */
	private void showGuide(boolean override) {
		if (PreferenceStore.getFlag(this, "BOOKLIST_TAG_GUIDE_EREADER", session.username) || override) {

			FrameLayout layout = (FrameLayout) this.getWindow().getDecorView().findViewById(android.R.id.content);
			View v = new View(this);
			FrameLayout.LayoutParams parms = new FrameLayout.LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics()), Gravity.CENTER);
			parms.gravity = Gravity.CENTER;
			v.setLayoutParams(parms);
			layout.addView(v);
			PreferenceStore.setFlag(this, false, "BOOKLIST_TAG_GUIDE_EREADER", session.username);
			guideTooltip = TooltipHelper.showTooltip(this, v, "Double tap screen to show menu", null);

			immersiveHelper.hide();

			new Handler().postDelayed(new RemoveViewRunnable(this, layout, v), 800);
		}
	}

	/**
	 * Removing the pending runnable first keeps only one hide queued, so each call restarts the
	 * timer.
	 */
	final void scheduleHide(int delay) {
		hideHandler.removeCallbacks(hideRunnable);
		hideHandler.postDelayed(hideRunnable, delay);
	}

	/**
	 * Deletes every file in the app's private files directory, not only this book's, including
	 * images that ReaderImageActivity opens by name.
	 */
	final void deleteCachedFiles() {
		String[] imgFiles = fileList();
		for (String file : imgFiles) {
			deleteFile(file);
		}
	}

	/**
	 * Order matters: setupSeekBar creates the page change listener that setupViewPager registers,
	 * and goToPage needs the pager.
	 */
	final void initViews() {
		String result = epubBook.getUserPrefKey(this, session);
		// A null key means the cover is shown as the loading image.
		if (result == null) {
			//show the cover image
			loadCover(null);
		}

		//set orientation if associated with epub
		if (epubBook.getOrientation() == 1)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		else if (epubBook.getOrientation() == 2)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		// Orientation 1 forces portrait and 2 forces landscape; any other value leaves it
		// unchanged.
		setupImmersive();

		//initialize the gesture detectors used to show/hide controls
		gestureDetector = new android.support.v4.view.GestureDetectorCompat(this, new ReaderGestureListener(this));

		setupToolbar();
		setupSeekBar();
		setupViewPager();

		goToPage(currentPage(), true);
	}

	private void setupImmersive() {
		//activate the immersiveHelper
		immersiveHelper = new ImmersiveHelper(this, findViewById(R.id.reader_viewpager), 6);

		immersiveHelper.setup();
		final View topBar = findViewById(R.id.reader_layout_topBar);
		final View bottomBar = findViewById(R.id.reader_layout_bottomBar);
		immersiveHelper.setOnVisibilityChangeListener(new ToolbarVisibilityListener(this, topBar, bottomBar));
	}

	private void setupToolbar() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.reader_toolbar);
		toolbar.inflateMenu(R.menu.reader_menu);
		toolbar.setNavigationIcon(R.drawable.ic_back);
		toolbar.setNavigationOnClickListener(new BackClickListener(this));
		if (book != null) {
			toolbar.setTitle(book.title);
			toolbar.setSubtitle(book.subtitle);
		}
		if (epubBook.isPrePaginated()) {
			toolbar.getMenu().findItem(R.id.reader_menu_textSettings).setVisible(false);
		}
		toolbar.setOnMenuItemClickListener(new MenuItemListener(this));
	}

	@SuppressLint("SetTextI18n")
	private void setupSeekBar() {
		ImageButton openTOC = (ImageButton) findViewById(R.id.reader_imageButton_toc);

		openTOC.setOnClickListener(new ShowTocDialogListener(this));

		//make the label listen to scrolling
		pageLabel = (TextView) findViewById(R.id.reader_textView_seekbar);
		seekBar = (SeekBar) findViewById(R.id.reader_seekbar);

		//setup trackers
		if (epubBook.isPrePaginated()) {
			// In pre-paginated books each chapter is one seekbar step, so 10 chapters give max 9
			// and the label "1 / 10".
			seekBar.setMax(epubBook.getChapterCount() - 1);
			seekBar.setProgress(currentPage() * (isDoublePage() ? 2 : 1));
			pageLabel.setText(seekBar.getProgress() + 1 + " / " + (seekBar.getMax() + 1));

			//setup seekbar listener
			seekBar.setOnSeekBarChangeListener(new ProgressSeekListener(this));
		} else {
			// In reflowable books each page across the whole book is one step; the label is
			// 1-based.
			seekBar.setMax(epubBook.getPages().size() - 1);
			seekBar.setProgress(seekBar.getProgress());
			pageLabel.setText(seekBar.getProgress() + 1 + " / " + (seekBar.getMax() + 1));

			//setup seekbar listener
			seekBar.setOnSeekBarChangeListener(new SeekToChapterListener(this));
		}

		//setup page change listener
		pageChangeListener = new PageChangeListener(this);
	}

	private void setupViewPager() {
		//prepare viewPager and adapter
		viewPager = (ReaderViewPager) findViewById(R.id.reader_viewpager);
		pagerAdapter = new ReaderPagerAdapter(this, getSupportFragmentManager(), epubBook.getChapterCount(), epubBook.isPrePaginated(), true);

		viewPager.setAdapter(pagerAdapter);
		viewPager.addOnPageChangeListener(pageChangeListener);
	}

	private void loadCover(File coverFile) {
		//show the cover
		coverView = (ImageView) findViewById(R.id.reader_imageview_loadingCover);
		coverView.setAlpha(0.5F);
		loadingView = findViewById(R.id.reader_layout_loading);
		//take the book's cover image if none was given and show it
		File coverPath;
		if (coverFile == null)
			coverPath = epubBook.getCoverFile();
		else
			coverPath = coverFile;
		if (coverPath != null && coverPath.exists()) {
			try {
				coverView.setImageURI(Uri.fromFile(coverPath));
			} catch (Exception fnf) {
				fnf.printStackTrace();
			}
		}
	}

	//seekbar listener
	@SuppressLint("SetTextI18n")
	public void updateProgress(float progress, int chapter, float chapterEnd) {

		if (controlsShown && immersiveHelper != null)
			immersiveHelper.hide();

		//get the page index of the first page of the chapter in the array of all pages
		int firstPage = 0;
		try {
			firstPage = epubBook.firstPageOfChapter(chapter);
		} catch (Exception e) {
			e.printStackTrace();
		}

		//save progress to the settings
		epubBook.saveProgressInChapter(this, session.username, progress);

		//determine the page range affected in the array of all pages accross the entire ebook
		int startPage = (int) Math.floor(epubBook.pageCountOfChapter(chapter) * progress) + firstPage;
		int endPage = firstPage + (int) Math.floor(epubBook.pageCountOfChapter(chapter) * chapterEnd) - 1;

		//set the seekbar as the current progress
		seekBar.setProgress(startPage);

		//update the label to match
		pageLabel.setText((startPage + 1) + ((endPage > startPage) ? ("~" + (endPage + 1)) : "") + " / " + (seekBar.getMax() + 1));
	}

	/**
	 * Does nothing until the pager and its adapter are set, as on a rotation while the book loads.
	 * It reposts loadDelayResetRunnable, refreshes all pages and returns to the saved page with its saved
	 * offset.
	 */
	public void reloadPages(int delay) {
		if (viewPager != null && viewPager.getAdapter() != null) {
			loadDelay = delay;
			loadDelayHandler.removeCallbacks(loadDelayResetRunnable);
			loadDelayHandler.postDelayed(loadDelayResetRunnable, loadDelay);
			int p = currentPage();
			viewPager.getAdapter().notifyDataSetChanged();
			goToPage(p, true);
		}
	}

	/**
	 * Pages next to the current item already exist, so they are redrawn to apply the new offset.
	 * The offset and flag are set before moving so listeners see them.
	 */
	public void jumpToPage(int page, float offset) {
		int current = viewPager.getCurrentItem();

		boolean sameChapter = page == current || page == current - 1 || page == current + 1;

		//save the offset
		pageOffset = offset;

		//disable all listeners of pagechange
		programmaticScroll = true;
		viewPager.setCurrentItem(page, false);

		//if the item is on a page we can see, force redraw.
		if (viewPager.getAdapter() != null && sameChapter)
			viewPager.getAdapter().notifyDataSetChanged();
	}

	/**
	 * Skipped when already on the page, unless forceReload is true, which also restores the saved
	 * offset. The reload flag is cleared before refreshing, so one refresh serves all pending
	 * requests.
	 */
	public void goToPage(int page, boolean forceReload) {
		if (page != currentPage() || forceReload) {
			//get the page offset
			if (forceReload)
				pageOffset = epubBook.getLastProgressInChapter(this, session.username);

			//disable all listeners of pagechange
			programmaticScroll = true;
			viewPager.setCurrentItem(page, false);

			if (pagerAdapter != null && pagerAdapter.isBlank()) {
				pagerAdapter.setBlank(false);
				pagerAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * A lookup failure is only logged; the pager stays where it is.
	 */
	public void openChapter(TocEntry openThis) {
		try {
			goToPage(toDisplayIndex(epubBook.chapterIndexForHref(openThis.file.getName())), false);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Converts to a pager item: in double-page mode logical 4 and 5 both map to 2.
	 */
	public int toDisplayIndex(int logicalIndex) {
		if (isDoublePage()) {
			return (int) Math.floor(logicalIndex / 2F);
		} else {
			return logicalIndex;
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent e) {
		// Once initViews has created it, the gesture detector sees every touch first; if it
		// consumes one, the views never receive it.
		return (gestureDetector != null && gestureDetector.onTouchEvent(e)) || super.dispatchTouchEvent(e);
	}

	/**
	 * Runs only while the loading view is not slid away (translationX is 0). A zero delay still
	 * defers the runnable until the current message finishes.
	 */
	public void fadeOutLoading() {
		if (loadingView == null)
			loadingView = findViewById(R.id.reader_layout_loading);
		if (loadingView.getTranslationX() == 0F) {
			new Handler().postDelayed(new ShowUiRunnable(this), 0);
		}
	}

	/**
	 * Each call restarts the 800 ms timer, so only the last arm fires.
	 */
	public void lockControlsToggle() {
		toggleLocked = true;
		toggleLockHandler.removeCallbacks(toggleUnlockRunnable);
		toggleLockHandler.postDelayed(toggleUnlockRunnable, 800);
	}

	public void reloadPagesNow() {
		reloadPages(0);
	}

	/**
	 * The saved page is logical; in double-page mode saved page 7 becomes item 3.
	 */
	public int currentPage() {
		int logicalPages = epubBook.getLastVisitedPage(this, session.username);
		//return the logical page if paged single
		int page = logicalPages;
		if (isDoublePage()) {
			page = (int) Math.floor(logicalPages / 2F);
		}

		return page;
	}

	/**
	 * Never double for DigiMag or reflowable books. Spread modes 1 and 4 pair pages in landscape,
	 * mode 2 in portrait, and mode 3 always. The result follows the current orientation, so it can
	 * change on rotation.
	 */
	public boolean isDoublePage() {
		boolean isDouble = false;
		if (!epubBook.isDigiMag())
			if (epubBook.isPrePaginated()) {
				switch (epubBook.getSpreadMode()) {
					case 1:
						isDouble = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
						break;
					case 2:
						isDouble = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
						break;
					case 3:
						isDouble = true;
						break;
					case 4:
						isDouble = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
						break;
				}
			}
		return isDouble;
	}

	public String getBookKey() {
		return epubBook.getUserPrefKey(this, session);
	}

	/**
	 * The first press slides the loading view back, and ExitRunnable runs 400 ms later. Once
	 * exitAllowed is set, the load task is cancelled with interrupt before leaving.
	 */
	@Override
	public void onBackPressed() {
		if (!exitAllowed) {
			final int animTime = 200;
			if (loadingView == null)
				loadingView = findViewById(R.id.reader_layout_loading);
			SlideAnimations.resetPosition(loadingView, SlideAnimations.DIRECTION_LEFT, animTime);
			new Handler().postDelayed(new ExitRunnable(this), animTime + 200);
		} else {
			//cancel all on going tasks
			if (loadTask != null) loadTask.cancel(true);
			super.onBackPressed();
		}
	}

	/**
	 * The tooltip is dismissed because its anchor moves. Pages are rebuilt after 800 ms because
	 * the double-page choice depends on orientation.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		//hide the guide tooltip
		super.onConfigurationChanged(newConfig);
		if (guideTooltip != null) guideTooltip.dismiss();
		reloadPages(800);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reader_activity);

		//Retrieve and verify the bundle
		String path = null;

		//Uri data retrieval
		try {
			Uri dataBundle = getIntent().getData();
			path = dataBundle.getPath();
			session = new Account("quickread", "quickread", "quickread", "quickread", "quickread", "quickread", "quickread", "quickread", "quickread");
		} catch (Exception e) {
			Bundle b = getIntent().getExtras();
			if (b == null) {
				Toast.makeText(this, "Error 001: Bundle is empty", Toast.LENGTH_SHORT).show();
				finish();
				return;
			} else {
				session = gson.fromJson(b.getString(userTagKey), Account.class);
				book = gson.fromJson(b.getString(bookTagKey), Book.class);
				path = book.file.getPath();
			}
		}

		if (book != null) {
			loadCover(book.coverFile);
		}

		//load the book
		loadTask = new LoadBookTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, path);
	}

	/**
	 * Cached files are removed on every destroy, including rotations handled by re-creation.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (loadTask != null) loadTask.cancel(true);
		hideHandler.removeCallbacks(hideRunnable);
		toggleLockHandler.removeCallbacks(toggleUnlockRunnable);
		loadDelayHandler.removeCallbacks(loadDelayResetRunnable);
		deleteCachedFiles();
	}
}
