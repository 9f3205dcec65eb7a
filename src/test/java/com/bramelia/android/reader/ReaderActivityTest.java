/*
 * Drives ReaderActivity under Robolectric, with books either downloaded through ReaderBooks for a
 * logged-in account or opened as plain EPUB files through an ACTION_VIEW intent. A typical test
 * opens the book, waits for the visible fragment to load its content, and then calls finishPage
 * before it asserts on the controls, because nothing else reports a finished page. Touch helpers
 * feed synthetic MotionEvents to the activity and move the paused main looper past the gesture
 * timeouts. PagedWebViewShadow.screens is static state shared by every test; it sets how many
 * screens wide each chapter appears and is reset after each test.
 */
package com.bramelia.android.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.bramelia.android.StubServer;
import com.bramelia.android.booklist.Book;
import com.bramelia.android.login.Account;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import android.content.Intent;
import android.net.Uri;
import android.widget.ExpandableListView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

/**
 * One test a reader job, through ReaderActivity on the stub server's books. Robolectric's WebView
 * runs no script and fires no page events: a test reports them as the WebView (its client) and
 * the page's script (the JSInterface bridge) would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PagedWebViewShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReaderActivityTest {

	/**
	 * JUnit builds a new test object for each test method, so each test gets its own instance of
	 * this rule.
	 */
	@Rule
	public final StubServer server = new StubServer();
	/**
	 * Restores the shadow's static screen count to its default of 3, so a test that raises it (the
	 * reading-position test sets 13) does not change chapter widths in later tests.
	 */
	@After
	public void stopServer() {
		PagedWebViewShadow.screens = 3;
	}

	/**
	 * setup() runs create, start and resume. The pager field is still null until the book has
	 * finished loading, so the helper idles until it is set before handing back the controller.
	 */
	private ActivityController<ReaderActivity> open(Book book, Account account) throws Exception {
		ActivityController<ReaderActivity> c = Robolectric.buildActivity(ReaderActivity.class, ReaderBooks.openIntent(book, account)).setup();
		ReaderBooks.idleUntil(() -> c.get().viewPager != null);
		return c;
	}

	/**
	 * Waits until some ReaderFragment has the user-visible hint, a WebView and a last loaded URL,
	 * which means its chapter was requested. It then returns the first fragment with the visible
	 * hint, or null if none has it.
	 */
	private static ReaderFragment visibleChapter(ReaderActivity a) throws Exception {
		ReaderBooks.idleUntil(() -> {
			for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments())
				if (f instanceof ReaderFragment && f.getUserVisibleHint() && ((ReaderFragment) f).webView != null
						&& shadowOf(((ReaderFragment) f).webView).getLastLoadedUrl() != null) return true;
			return false;
		});
		for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments())
			if (f instanceof ReaderFragment && f.getUserVisibleHint()) return (ReaderFragment) f;
		return null;
	}

	@Test
	public void opensADownloadedBookDecryptedAndWipesThePlainFilesOnClose() throws Exception {
		// Logs in and downloads book 1001 as an ebook, so the chapters reach the reader encrypted.
		Account account = ReaderBooks.login("reader1", "secret1");
		Book book = ReaderBooks.download(account, "1001", "ebook");
		ActivityController<ReaderActivity> c = open(book, account);
		ReaderActivity a = c.get();
		ReaderFragment page = visibleChapter(a);
		// The first chapter is pager item 0 and loads text/ch1.xhtml.
		assertEquals(0, page.pageIndex);
		assertTrue(shadowOf(page.webView).getLastLoadedUrl(), shadowOf(page.webView).getLastLoadedUrl().endsWith("text/ch1.xhtml"));
		// Reporting the load lets the activity slide its loading cover off to the left, which is
		// what the wait below checks for.
		finishPage(page);
		ReaderBooks.idleUntil(() -> a.loadingView.getTranslationX() < 0);
		// The decrypted chapter is written under its own file name in the app's files directory.
		String plain = new String(Files.readAllBytes(new File(a.getFilesDir(), "ch1.xhtml").toPath()), "UTF-8");
		assertTrue(plain, plain.contains("ninety steps"));
		// the WebView asks its client for the chapter, which serves the decrypted copy by name
		final Uri chapterUrl = Uri.parse(shadowOf(page.webView).getLastLoadedUrl());
		// Only getUrl matters for serving the chapter; the other request methods return minimal
		// GET values.
		android.webkit.WebResourceResponse served = shadowOf(page.webView).getWebViewClient().shouldInterceptRequest(page.webView,
				new android.webkit.WebResourceRequest() {
					public Uri getUrl() { return chapterUrl; }
					public boolean isForMainFrame() { return true; }
					public boolean isRedirect() { return false; }
					public boolean hasGesture() { return false; }
					public String getMethod() { return "GET"; }
					public java.util.Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
				});
		// The bytes the client serves must equal the decrypted file, byte for byte.
		assertEquals(plain, new String(served.getData().readAllBytes(), "UTF-8"));
		a.onBackPressed();
		// Half a second of looper time lets any delayed step of the back handling run before
		// isFinishing is checked.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
		assertTrue(a.isFinishing());
		// After destroy the files directory must be empty, so no plain chapter outlives the
		// reader.
		c.pause().stop().destroy();
		assertEquals(0, a.fileList().length);
	}

	@Test
	public void backWhileABookIsStillLoadingLeavesTheReader() throws Exception {
		// An unencrypted EPUB opened through a view intent with the EPUB MIME type, with no
		// account involved.
		Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(ReaderBooks.plainEpub("ncx2")), "application/epub+zip");
		ReaderActivity a = Robolectric.buildActivity(ReaderActivity.class, view).setup().get();
		// Back is pressed right after setup, while loading may still be running, and the activity
		// must still finish.
		a.onBackPressed();
		ReaderBooks.idleUntil(a::isFinishing);
	}

	/** What the WebView and then the page's script report once a chapter has loaded. */
	private static void finishPage(ReaderFragment page) {
		// The client callback comes first and the bridge call second, in the order a real page
		// would produce them. The idle then runs whatever either call posted to the main looper.
		shadowOf(page.webView).getWebViewClient().onPageFinished(page.webView, shadowOf(page.webView).getLastLoadedUrl());
		((JsBridge) shadowOf(page.webView).getJavascriptInterface("JSInterface")).onPageFinished();
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	/** A tap where a user taps, then the double-tap timeout passes. */
	private static void tap(ReaderActivity a, float x, float y) {
		// The up event follows the down by 50 ms. The 400 ms idle goes past the platform's default
		// double-tap timeout of 300 ms, so the gesture counts as a confirmed single tap.
		long at = android.os.SystemClock.uptimeMillis();
		a.dispatchTouchEvent(android.view.MotionEvent.obtain(at, at, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
		a.dispatchTouchEvent(android.view.MotionEvent.obtain(at, at + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
	}

	/**
	 * Sends a down event, ten evenly spaced moves 10 ms apart, and an up event at 110 ms. For
	 * example, going from 460 to 20, move 1 lands at 460 + (20 - 460) * 1 / 10 = 416.
	 */
	private static void swipe(ReaderActivity a, float fromX, float toX, float y) {
		long at = android.os.SystemClock.uptimeMillis();
		a.dispatchTouchEvent(android.view.MotionEvent.obtain(at, at, android.view.MotionEvent.ACTION_DOWN, fromX, y, 0));
		for (int i = 1; i <= 10; i++)
			a.dispatchTouchEvent(android.view.MotionEvent.obtain(at, at + i * 10, android.view.MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 10, y, 0));
		a.dispatchTouchEvent(android.view.MotionEvent.obtain(at, at + 110, android.view.MotionEvent.ACTION_UP, toX, y, 0));
		// the pager's settling scroll advances as frames are drawn
		android.view.View decor = a.getWindow().getDecorView();
		// ViewPager moves its settling scroll forward in computeScroll, which runs during draw.
		// Forty 16 ms frames, about 640 ms in all, are drawn into an offscreen bitmap the size of
		// the decor view.
		android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
		for (int i = 0; i < 40; i++) {
			shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
			decor.draw(canvas);
		}
	}

	@Test
	public void quickreadOpensAnEpubFromAFileUriAsItIs() throws Exception {
		Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(ReaderBooks.plainEpub("ncx2")), "application/epub+zip");
		// Resolving through the package manager checks that the manifest routes EPUB view intents
		// to this activity.
		assertEquals(ReaderActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(view, 0).activityInfo.name);
		ActivityController<ReaderActivity> c = Robolectric.buildActivity(ReaderActivity.class, view).setup();
		ReaderBooks.idleUntil(() -> c.get().viewPager != null);
		ReaderActivity a = c.get();
		// The ncx2 sample book has two table-of-contents entries.
		assertEquals(2, a.epubBook.getTocEntries().size());
		ReaderFragment page = visibleChapter(a);
		assertTrue(shadowOf(page.webView).getLastLoadedUrl().endsWith("OPS/chapter1.xhtml"));
		// The custom url field stays null for a book opened from a file.
		assertEquals(null, page.webView.url);
		// A book opened as it is writes nothing to the files directory.
		assertEquals(0, a.fileList().length);
	}

	@Test
	public void sideTapsTurnPagesTheBridgeDrivesTheProgressAndDoubleTapTogglesTheToolbars() throws Exception {
		Account account = ReaderBooks.login("reader1", "secret1");
		ReaderActivity a = open(ReaderBooks.download(account, "1001", "ebook"), account).get();
		ReaderFragment page = visibleChapter(a);
		finishPage(page);
		// Progress is 0-based, so the maximum is the page count minus one, while the label counts
		// from 1.
		assertEquals(a.epubBook.getPages().size() - 1, a.seekBar.getMax());
		assertEquals("1 / " + a.epubBook.getPages().size(), a.pageLabel.getText().toString());
		int w = a.viewPager.getWidth(), h = a.viewPager.getHeight();
		ReaderWebView web = page.webView;
		// With 3 screens per chapter, a tap at the right edge scrolls to one measured width. Two
		// more taps first reach 2 widths, the last screen, and then move the pager on to chapter
		// 1.
		tap(a, w - 2, h / 2f);
		ReaderBooks.idleUntil(() -> web.getScrollX() == web.getMeasuredWidth());
		tap(a, w - 2, h / 2f);
		tap(a, w - 2, h / 2f);
		ReaderBooks.idleUntil(() -> a.viewPager.getCurrentItem() == 1);
		page = visibleChapter(a);
		assertEquals(1, page.pageIndex);
		finishPage(page);
		// Once chapter 1 reports its load, the seek bar moves to that chapter's first page.
		assertEquals(a.epubBook.firstPageOfChapter(1), a.seekBar.getProgress());
		// A tap at the left edge turns back to chapter 0.
		tap(a, 2, h / 2f);
		ReaderBooks.idleUntil(() -> a.viewPager.getCurrentItem() == 0);
		// the first chapter stands at its last screen: a swipe to the left moves the pager on, and back
		swipe(a, w - 20, 20, h / 2f);
		// The swipe has settled only when item 1 is current, the pager is scrolled exactly one
		// page width, and touch is enabled again.
		ReaderBooks.idleUntil(() -> a.viewPager.getCurrentItem() == 1 && a.viewPager.getScrollX() == w && !a.viewPager.getDisableTouch());
		swipe(a, 20, w - 20, h / 2f);
		ReaderBooks.idleUntil(() -> a.viewPager.getCurrentItem() == 0);
		// the controls hid themselves once the page showed; a double tap in the middle brings them back
		android.view.View topBar = a.findViewById(com.bramelia.android.R.id.reader_layout_topBar);
		assertTrue(topBar.getTranslationY() < 0);
		android.view.View bottomBar = a.findViewById(com.bramelia.android.R.id.reader_layout_bottomBar);
		// A bottom bar translated down by its own height is fully hidden.
		assertEquals(bottomBar.getHeight(), bottomBar.getTranslationY(), 0f);
		// Two taps 100 ms apart in the middle fall within the double-tap timeout, so together they
		// form one double tap.
		long t = android.os.SystemClock.uptimeMillis();
		for (long at : new long[] {t, t + 100}) {
			a.dispatchTouchEvent(android.view.MotionEvent.obtain(at, at, android.view.MotionEvent.ACTION_DOWN, w / 2f, h / 2f, 0));
			a.dispatchTouchEvent(android.view.MotionEvent.obtain(at, at + 20, android.view.MotionEvent.ACTION_UP, w / 2f, h / 2f, 0));
		}
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
		// The fullscreen flag is cleared and the top bar is back at its resting position.
		assertEquals(0, a.viewPager.getSystemUiVisibility() & android.view.View.SYSTEM_UI_FLAG_FULLSCREEN);
		assertEquals(0f, topBar.getTranslationY(), 0f);
	}

	@Test
	public void tocListsNestedChaptersAndATapJumpsThere() throws Exception {
		Account account = ReaderBooks.login("reader1", "secret1");
		ReaderActivity a = open(ReaderBooks.download(account, "1001", "ebook"), account).get();
		finishPage(visibleChapter(a));
		// The table-of-contents dialog is added under the empty tag "", which is how the lookup
		// below finds it.
		a.findViewById(com.bramelia.android.R.id.reader_imageButton_toc).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		ExpandableListView list = (ExpandableListView) a.getSupportFragmentManager().findFragmentByTag("").getView()
				.findViewById(com.bramelia.android.ResourceIds.reader_fragment_toc_fragment_listview);
		// Three top-level groups; the second group's only child is "The Night".
		assertEquals(3, list.getExpandableListAdapter().getGroupCount());
		assertEquals("The Night", ((TocEntry) list.getExpandableListAdapter().getChild(1, 0)).title);
		list.expandGroup(0);
		list.expandGroup(1);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// flat rows: 0 group "1.", 1 group "2.", 2 its child "The Night", 3 group "3."
		list.performItemClick(list.getChildAt(2), 2, list.getItemIdAtPosition(2));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(1, a.viewPager.getCurrentItem());
		assertEquals(null, a.getSupportFragmentManager().findFragmentByTag(""));
	}

	/**
	 * Opens book 1001 for the first account and reports its first chapter as loaded, the starting
	 * point most of the tests below share.
	 */
	private ReaderActivity openBook1001() throws Exception {
		Account account = ReaderBooks.login("reader1", "secret1");
		ReaderActivity a = open(ReaderBooks.download(account, "1001", "ebook"), account).get();
		finishPage(visibleChapter(a));
		return a;
	}

	/**
	 * Runs everything due on the paused main looper without moving the clock.
	 */
	private static void idle() {
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	@Test
	public void bookmarksAreAddedListedJumpedToAndRemovedPerUserAndBook() throws Exception {
		ReaderActivity a = openBook1001();
		ReaderFragment page = visibleChapter(a);
		android.view.View toggle = page.getView().findViewById(com.bramelia.android.ResourceIds.reader_fragment_reflowable_layout_bookmark);
		// The toggle does not store anything at once; it asks the page script for its visible text
		// through the bridge.
		toggle.performClick();
		assertTrue(shadowOf(page.webView).getLastEvaluatedJavascript().contains("window.JSInterface.bookmark(getVisibleText())"));
		// the page's script answers on its own thread
		Thread js = new Thread(() -> ((JsBridge) shadowOf(page.webView).getJavascriptInterface("JSInterface")).bookmark("Every evening the keeper climbed"));
		js.start();
		js.join();
		// The result reaches the icon asynchronously, so the test waits for it to become visible.
		ReaderBooks.idleUntil(() -> page.bookmarkIcon.getVisibility() == android.view.View.VISIBLE);
		assertEquals("Every evening the keeper climbed", a.epubBook.getBookmarks(a, a.session.username).get(0).title);
		// The stored list is keyed by "501" followed by the book id "1001", so bookmarks are kept
		// per user and per book.
		assertEquals(1, com.bramelia.android.common.PreferenceStore.<java.util.ArrayList<ChapterMarker>>readList(a,
				new ChapterListTypeToken(a.epubBook), "TAG_BOOKMARKS", "501" + "1001").size());

		// Moves to page 2 without animation, away from the bookmarked chapter, so the jump back
		// can be seen.
		a.goToPage(2, false);
		idle();
		a.findViewById(com.bramelia.android.R.id.reader_imageButton_toc).performClick();
		idle();
		android.support.v4.app.DialogFragment toc = (android.support.v4.app.DialogFragment) a.getSupportFragmentManager().findFragmentByTag("");
		((android.support.v4.view.ViewPager) toc.getView().findViewById(com.bramelia.android.ResourceIds.reader_fragment_toc_viewpager)).setCurrentItem(1, false);
		idle();
		ExpandableListView list = null;
		// Child fragments are told apart by their FRAGMENT_TAG_NUMBER argument; the one numbered 1
		// holds the bookmark list.
		for (android.support.v4.app.Fragment f : toc.getChildFragmentManager().getFragments())
			if (f.getArguments().getInt("FRAGMENT_TAG_NUMBER") == 1)
				list = (ExpandableListView) f.getView().findViewById(com.bramelia.android.ResourceIds.reader_fragment_toc_fragment_listview);
		assertEquals(1, list.getExpandableListAdapter().getGroupCount());
		// The single bookmark row jumps back to chapter 0.
		list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
		idle();
		assertEquals(0, a.viewPager.getCurrentItem());

		ReaderFragment back = visibleChapter(a);
		finishPage(back);
		assertEquals(android.view.View.VISIBLE, back.bookmarkIcon.getVisibility());
		// A second click on the toggle of a bookmarked page removes the bookmark.
		back.getView().findViewById(com.bramelia.android.ResourceIds.reader_fragment_reflowable_layout_bookmark).performClick();
		assertEquals(0, a.epubBook.getBookmarks(a, a.session.username).size());
	}

	@Test
	public void textSettingsApplyToThePageAndPersist() throws Exception {
		ReaderActivity a = openBook1001();
		android.support.v7.widget.Toolbar toolbar = a.findViewById(com.bramelia.android.R.id.reader_toolbar);
		// Returns true only if the menu handled the item.
		assertTrue(toolbar.getMenu().performIdentifierAction(com.bramelia.android.R.id.reader_menu_textSettings, 0));
		idle();
		android.view.View dialog = a.getSupportFragmentManager().findFragmentByTag("").getView();
		((android.widget.Spinner) dialog.findViewById(com.bramelia.android.ResourceIds.reader_fragment_font_spinner_face)).setSelection(1);
		((android.widget.Spinner) dialog.findViewById(com.bramelia.android.ResourceIds.reader_fragment_font_spinner_align)).setSelection(1);
		idle();
		android.widget.SeekBar size = dialog.findViewById(com.bramelia.android.ResourceIds.reader_fragment_font_seekBar_size);
		size.setProgress(10);
		// setProgress does not call onStopTrackingTouch, so the listener is called directly, as
		// the end of a drag would call it.
		shadowOf(size).getOnSeekBarChangeListener().onStopTrackingTouch(size);
		android.widget.SeekBar space = dialog.findViewById(com.bramelia.android.ResourceIds.reader_fragment_font_seekbar_space);
		space.setProgress(2);
		shadowOf(space).getOnSeekBarChangeListener().onStopTrackingTouch(space);
		dialog.findViewById(com.bramelia.android.ResourceIds.reader_fragment_font_button_themeSepia).performClick();
		idle();

		// From the values below, size progress 10 is saved as 130 and spacing progress 2 as line
		// spacing 1.5.
		ReaderSettings saved = a.epubBook.getFontSettings(a, "501");
		assertEquals(1, saved.fontFamily);
		assertEquals(1, saved.textAlign);
		assertEquals(130, saved.fontSize);
		assertEquals(1.5f, saved.lineSpacing, 0f);
		assertEquals(2, saved.theme);
		// the pages are rebuilt with the new settings
		ReaderBooks.idleUntil(() -> {
			try {
				ReaderFragment p = visibleChapter(a);
				return p.webView.getSettings().getTextZoom() == 130;
			} catch (Exception e) {
				return false;
			}
		});
		ReaderFragment page = visibleChapter(a);
		finishPage(page);
		String css = null;
		// the style script is the one injected when the page finished loading
		shadowOf(page.webView).getWebViewClient().onPageFinished(page.webView, shadowOf(page.webView).getLastLoadedUrl());
		// onPageFinished is called a second time just above, so the last evaluated script is the
		// style script and not the bridge's.
		css = shadowOf(page.webView).getLastEvaluatedJavascript();
		assertTrue(css, css.contains("font-family:serif") && css.contains("text-align: justify") && css.contains("line-height:1.5")
				&& css.contains("color:#704214") && css.contains("background-color:#f4ecd8"));
		// The fragment background is the CSS background colour with a fully opaque alpha.
		assertEquals(0xFFF4ECD8, ((android.graphics.drawable.ColorDrawable) page.getView().getBackground()).getColor());
	}

	@Test
	public void seekBarJumpsToThePagesChapter() throws Exception {
		ReaderActivity a = openBook1001();
		// onStopTrackingTouch is what applies the jump; page 2 of this book lies in chapter 2.
		a.seekBar.setProgress(2);
		shadowOf(a.seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(a.seekBar);
		idle();
		assertEquals(a.epubBook.getPages().get(2).chapterIndex, a.viewPager.getCurrentItem());
		assertEquals(2, a.viewPager.getCurrentItem());
	}

	@Test
	public void internalLinksJumpToTheirChapterAndExternalOnesOpenTheBrowser() throws Exception {
		ReaderActivity a = openBook1001();
		ReaderFragment page = visibleChapter(a);
		JsBridge bridge = (JsBridge) shadowOf(page.webView).getJavascriptInterface("JSInterface");
		// A file URL to chapter 2's file with an anchor counts as an internal link.
		bridge.onLinkClick("file://" + a.epubBook.getChapterFile(2).getPath() + "#top");
		idle();
		assertEquals(2, a.viewPager.getCurrentItem());
		// The jump replaced the visible fragment, so the bridge is fetched again from the new one.
		bridge = (JsBridge) shadowOf(visibleChapter(a).webView).getJavascriptInterface("JSInterface");
		// An https link starts an ACTION_VIEW intent carrying the same URL.
		bridge.onLinkClick("https://example.org/more");
		idle();
		Intent browser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("https://example.org/more", browser.getDataString());
	}

	@Test
	public void tappingAnImageOpensItDecryptedInTheZoomableViewer() throws Exception {
		ReaderActivity a = openBook1001();
		ReaderFragment page = visibleChapter(a);
		// A centre tap asks the page script to check for an image under the tap.
		tap(a, a.viewPager.getWidth() / 2f, a.viewPager.getHeight() / 2f);
		assertTrue(shadowOf(page.webView).getLastEvaluatedJavascript().contains("handleImageClick"));
		// chapter 2 (next to the visible one) has the figure; the page's script reports its source
		a.goToPage(1, false);
		ReaderFragment ch2 = visibleChapter(a);
		assertEquals(1, ch2.pageIndex);
		// The image path is built from two directories above chapter 2's file, plus
		// images/figure.png.
		String src = "file://" + new File(a.epubBook.getChapterFile(1).getParentFile().getParentFile(), "images/figure.png").getPath();
		((JsBridge) shadowOf(ch2.webView).getJavascriptInterface("JSInterface")).showImage(src);
		idle();
		Intent viewer = shadowOf(a).getNextStartedActivity();
		assertEquals(ReaderImageActivity.class.getName(), viewer.getComponent().getClassName());
		// The viewer is built from the exact intent the reader started.
		ReaderImageActivity image = Robolectric.buildActivity(ReaderImageActivity.class, viewer).setup().get();
		android.widget.ImageView view = image.findViewById(com.bramelia.android.R.id.reader_viewimage_imageView);
		android.graphics.Bitmap bitmap = ((android.graphics.drawable.BitmapDrawable) view.getDrawable()).getBitmap();
		// A positive bitmap width shows the image was decoded.
		assertTrue(bitmap.getWidth() > 0);
		assertTrue(image.findViewById(com.bramelia.android.R.id.reader_viewimage_layout_zoomView) instanceof com.bramelia.android.common.ZoomableFrameLayout);
	}

	@Test
	public void theReadingPositionIsRestoredOnTheNextOpen() throws Exception {
		// Thirteen screens per chapter: seven taps reach scrollX 7 * width without leaving the
		// chapter, whose last screen is at 12 * width.
		PagedWebViewShadow.screens = 13;
		Account account = ReaderBooks.login("reader1", "secret1");
		Book book = ReaderBooks.download(account, "1001", "ebook");
		ActivityController<ReaderActivity> c = open(book, account);
		ReaderActivity a = c.get();
		finishPage(visibleChapter(a));
		a.goToPage(1, false);
		ReaderFragment page = visibleChapter(a);
		finishPage(page);
		for (int i = 0; i < 7; i++) tap(a, a.viewPager.getWidth() - 2, a.viewPager.getHeight() / 2f);
		ReaderBooks.idleUntil(() -> page.webView.getScrollX() == 7 * page.webView.getMeasuredWidth());
		// Destroying the activity ends the first session before the same book is opened again.
		c.pause().stop().destroy();

		ReaderActivity again = open(book, account).get();
		assertEquals(1, again.viewPager.getCurrentItem());
		ReaderFragment restored = visibleChapter(again);
		finishPage(restored);
		// The scroll offset is checked after finishPage has reported the restored chapter's load.
		assertEquals(7 * restored.webView.getMeasuredWidth(), restored.webView.getScrollX());
	}

	@Test
	public void rotatingKeepsTheChapterAndRebuildsSpreadsThroughTheReadersOwnHandler() throws Exception {
		Account account = ReaderBooks.login("reader1", "secret1");
		ActivityController<ReaderActivity> c = open(ReaderBooks.download(account, "1003", "ebook"), account);
		ReaderActivity a = c.get();
		finishPage(visibleChapter(a));
		a.goToPage(1, false);
		finishPage(visibleChapter(a));
		// Robolectric calls onConfigurationChanged instead of recreating the activity when the
		// activity handles the change, so the same instance is expected back.
		rotate(c, "+land");
		assertSame(a, c.get());
		assertEquals(1, a.viewPager.getCurrentItem());
		assertEquals(1, visibleChapter(a).pageIndex);

		// A fixed-layout book that spreads in landscape, turned while it still loads, then back.
		Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(ReaderBooks.plainEpub("fixed3")), "application/epub+zip");
		// The paused executor holds the AsyncTask loading work, so the rotation happens while the
		// book is still loading. runAll then finishes the load, and the null override puts back
		// the default executor.
		org.robolectric.android.util.concurrent.PausedExecutorService loading = new org.robolectric.android.util.concurrent.PausedExecutorService();
		org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(loading);
		ActivityController<ReaderActivity> f = Robolectric.buildActivity(ReaderActivity.class, view).setup();
		rotate(f, "+port");
		loading.runAll();
		org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(null);
		ReaderBooks.idleUntil(() -> f.get().viewPager != null);
		// In portrait each of the four pages gets its own pager item; in landscape they pair into
		// two spreads.
		assertEquals(4, f.get().viewPager.getAdapter().getCount());
		rotate(f, "+land");
		assertEquals(2, f.get().viewPager.getAdapter().getCount());
		// The spread HTML embeds both p1 and p2, in a second frame.
		String html = shadowOf(visiblePage(f.get()).webView).getLastLoadDataWithBaseURL().data;
		assertTrue(html.contains("pages/p1.xhtml") && html.contains("id='frame2'") && html.contains("pages/p2.xhtml"));
	}

	/** Turns the device: the activity gets the new configuration as Android hands it over. */
	private static void rotate(ActivityController<ReaderActivity> c, String orientation) {
		// The leading "+" applies the qualifier on top of the current ones instead of replacing
		// them.
		RuntimeEnvironment.setQualifiers(orientation);
		c.configurationChange();
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	/**
	 * Does the same as visibleChapter for fixed-layout fragments, whose content counts as loaded
	 * once loadDataWithBaseURL has been called.
	 */
	private static PageFragment visiblePage(ReaderActivity a) throws Exception {
		ReaderBooks.idleUntil(() -> {
			for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments())
				if (f instanceof PageFragment && f.getUserVisibleHint() && ((PageFragment) f).webView != null
						&& shadowOf(((PageFragment) f).webView).getLastLoadDataWithBaseURL() != null) return true;
			return false;
		});
		for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments())
			if (f instanceof PageFragment && f.getUserVisibleHint()) return (PageFragment) f;
		return null;
	}

	/** The page script answers a bookmark request on its own thread. */
	private static void answer(Runnable script) throws InterruptedException {
		Thread js = new Thread(script);
		js.start();
		js.join();
	}

	@Test
	public void aFixedLayoutMagazineShowsOnePageDecryptedWithItsBookmark() throws Exception {
		// A second account and book 1005, downloaded as a digital magazine.
		Account account = ReaderBooks.login("reader2", "secret2");
		ReaderActivity a = open(ReaderBooks.download(account, "1005", "digimag"), account).get();
		assertTrue(a.epubBook.isPrePaginated());
		PageFragment page = visiblePage(a);
		String html = shadowOf(page.webView).getLastLoadDataWithBaseURL().data;
		// In the default portrait setting only one frame is built.
		assertTrue(html.contains("id='frame1'") && html.contains("pages/p1.xhtml") && !html.contains("frame2"));
		String plain = new String(Files.readAllBytes(new File(a.getFilesDir(), "p1.xhtml").toPath()), "UTF-8");
		assertTrue(plain.contains("Harbour Monthly"));
		assertEquals("1 / 4", a.pageLabel.getText().toString());
		// The page was loaded from data, so the client is told about the base URL instead of a
		// loaded URL.
		shadowOf(page.webView).getWebViewClient().onPageFinished(page.webView, shadowOf(page.webView).getLastLoadDataWithBaseURL().baseUrl);
		ReaderBooks.idleUntil(() -> a.loadingView.getTranslationX() < 0);

		page.getView().findViewById(com.bramelia.android.ResourceIds.reader_fragment_fixed_layout_bookmark).performClick();
		assertEquals("window.JSInterface.bookmark(bookmark());", shadowOf(page.webView).getLastEvaluatedJavascript());
		BookmarkBridge bridge = (BookmarkBridge) shadowOf(page.webView).getJavascriptInterface("JSInterface");
		answer(() -> bridge.bookmark("Harbour Monthly"));
		ReaderBooks.idleUntil(() -> page.bookmarkIcon.getVisibility() == android.view.View.VISIBLE);
		// The bookmark is stored under "502" against page index 0.
		assertEquals(0, a.epubBook.getBookmarks(a, "502").get(0).pageIndex);
		assertTrue(page.hasBookmark(0));
	}

	@Test
	@Config(qualifiers = "land")
	public void aFixedLayoutBookThatAllowsSpreadsShowsTwoPagesSideBySide() throws Exception {
		// Runs in landscape, from the config qualifier, so this book is shown in spreads.
		Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(ReaderBooks.plainEpub("fixed3")), "application/epub+zip");
		ActivityController<ReaderActivity> c = Robolectric.buildActivity(ReaderActivity.class, view).setup();
		ReaderBooks.idleUntil(() -> c.get().viewPager != null);
		ReaderActivity a = c.get();
		assertTrue(a.isDoublePage());
		assertEquals(2, a.viewPager.getAdapter().getCount());
		PageFragment spread = visiblePage(a);
		String html = shadowOf(spread.webView).getLastLoadDataWithBaseURL().data;
		assertTrue(html.contains("pages/p1.xhtml") && html.contains("id='frame2'") && html.contains("pages/p2.xhtml"));

		// The left bookmark button asks the script for bookmarkSpread instead of bookmark.
		spread.getView().findViewById(com.bramelia.android.ResourceIds.reader_fragment_fixed_layout_bookmarkLeft).performClick();
		assertEquals("window.JSInterface.bookmarkSpread(bookmarkSpread());", shadowOf(spread.webView).getLastEvaluatedJavascript());
		BookmarkBridge bridge = (BookmarkBridge) shadowOf(spread.webView).getJavascriptInterface("JSInterface");
		answer(() -> bridge.bookmarkSpread("Boats of the month"));
		ReaderBooks.idleUntil(() -> spread.bookmarkLeftIcon.getVisibility() == android.view.View.VISIBLE);
		assertTrue(spread.hasBookmark(1));

		// Spread 1 holds pages 2 and 3, so the saved position is page 2, under the "quickread" key
		// used for a book opened from a file.
		tap(a, a.viewPager.getWidth() - 2, a.viewPager.getHeight() / 2f);
		assertEquals(1, a.viewPager.getCurrentItem());
		assertEquals(2, a.epubBook.getLastVisitedPage(a, "quickread"));
		a.seekBar.setProgress(0);
		shadowOf(a.seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(a.seekBar);
		assertEquals(0, a.viewPager.getCurrentItem());
		// Seek progress 3, the last page, falls in spread 1.
		a.seekBar.setProgress(3);
		shadowOf(a.seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(a.seekBar);
		assertEquals(1, a.viewPager.getCurrentItem());
		c.pause().stop().destroy();

		ActivityController<ReaderActivity> again = Robolectric.buildActivity(ReaderActivity.class, view).setup();
		ReaderBooks.idleUntil(() -> again.get().viewPager != null);
		assertEquals(1, again.get().viewPager.getCurrentItem());
		// Saved page index 2 shows as "3 / 4" on the next open.
		assertEquals("3 / 4", again.get().pageLabel.getText().toString());
	}

	@Test
	public void aTouchWhileTheBookLoadsIsIgnoredAndABookThatCannotOpenShowsAnError() throws Exception {
		Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(ReaderBooks.plainEpub("ncx2")), "application/epub+zip");
		org.robolectric.android.util.concurrent.PausedExecutorService loading = new org.robolectric.android.util.concurrent.PausedExecutorService();
		org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(loading);
		ReaderActivity a = Robolectric.buildActivity(ReaderActivity.class, view).setup().get();
		// The tap arrives while loading is held back, and the book must still open normally
		// afterwards.
		tap(a, 10, 10);
		loading.runAll();
		org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(null);
		ReaderBooks.idleUntil(() -> a.viewPager != null);
		assertEquals(2, a.epubBook.getTocEntries().size());

		// the same book without a table of contents fails to open with an error that has no message
		File noToc = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notoc.epub");
		try (java.util.zip.ZipFile in = new java.util.zip.ZipFile(ReaderBooks.plainEpub("ncx2"));
				java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(new java.io.FileOutputStream(noToc))) {
			for (java.util.zip.ZipEntry e : java.util.Collections.list(in.entries())) {
				out.putNextEntry(new java.util.zip.ZipEntry(e.getName()));
				// ISO-8859-1 maps every byte to one character and back, so binary entries such as
				// images survive the text replace unchanged.
				out.write(new String(in.getInputStream(e).readAllBytes(), "ISO-8859-1").replace("<spine toc=\"ncx\">", "<spine>").getBytes("ISO-8859-1"));
			}
		}
		// This intent has no MIME type, only the file URI.
		ReaderActivity broken = Robolectric.buildActivity(ReaderActivity.class, new Intent(Intent.ACTION_VIEW).setData(Uri.fromFile(noToc))).setup().get();
		ReaderBooks.idleUntil(broken::isFinishing);
		assertEquals(null, broken.viewPager);
		// The toast shows the exception's class name, since that exception carries no message.
		assertEquals("java.lang.NullPointerException", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
	}
}
