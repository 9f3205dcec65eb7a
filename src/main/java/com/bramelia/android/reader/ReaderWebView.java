/*
 * A WebView that renders book content in one of three modes and, in mode 0, pages a reflowed
 * chapter horizontally by swiping. setup must come first: it records the mode, resets the view,
 * applies the settings and registers the JavaScript bridge in mode 0. loadContent then starts a
 * background load task that fits that mode. In mode 0, onTouchEvent removes vertical motion,
 * tracks horizontal velocity and, when the finger lifts, snaps the scroll to a page boundary with
 * an animator. Progress is the horizontal scroll divided by the total scroll range, and page
 * counts are the range divided by the view width.
 */
package com.bramelia.android.reader;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.view.VelocityTrackerCompat;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bramelia.android.DimenIds;

import java.io.File;

public class ReaderWebView extends WebView {

    boolean loadEnd;
    /**
     * layout mode:
     * 0 -     reflowable chapter, paged by swiping
     * 1 -     two files loaded side by side
     * 2 -     single file
     */
    int mode = 0;
    String label;
    ReaderSettings readerSettings;
    String url;
    ReaderListener pagesListener;
    WebViewClient webViewClient;
    /**
     * This is the most recent load task; reset cancels it so a stale load cannot finish into a
     * reused view.
     */
    private AsyncTask loadTask;
    private boolean wrapHeight;
    /**
     * Set true when setup configures mode 1 or 2, and handed to the action mode filter.
     */
    private boolean wideViewport;
    private VelocityTracker velocityTracker;
    private float downX;
    /**
     * The Y of the last down event, pinned onto later move and cancel events so a swipe stays
     * horizontal.
     */
    private float downY;
    private GestureDetector gestureDetector;

    /**
     * Constructs a {@code ReaderWebView}.
     */
    public ReaderWebView(Context context) {
        this(context, null);
    }

    /**
     * Constructs a {@code ReaderWebView} with a custom attribute set.
     *
     * @param context
     * @param attrs   a custom attribute set from which to read values
     */
    public ReaderWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Constructs a {@code ReaderWebView} with a custom attribute set and style.
     *
     * @param context
     * @param attrs    a custom attribute set from which to read values
     * @param defStyle the default style to apply to this view
     */
    public ReaderWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Chapter loading and gestures rely on these being installed at construction.
        setWebViewClient(new ReaderWebViewClient(this));
        gestureDetector = new GestureDetector(context, new WebViewGestureListener(this));
    }

    /**
     * Loads epub chapter of path
     */
    private void loadChapter(File path, int delay) {
        Context context = getContext();

        LoadChapterTask loadBookTask = new LoadChapterTask(this, context,
                path,
                delay);

        loadTask = loadBookTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Animates page horizontally to next page
     */
    private void snapForward(float xVelocity) {
        // Already on a page boundary, so no snap is needed.
        if (getScrollX() % getMeasuredWidth() == 0) return;

        // Animates to the next multiple of the width: with width 1000 and scrollX 2300, the target
        // is 2300 + |3000 - 2300| = 3000.
        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(this,
                "scrollX",
                getScrollX(),
                getScrollX() + Math.abs((getMeasuredWidth() * (getScrollX() / getMeasuredWidth() + 1)) - getScrollX())
        );

        objectAnimator.setDuration(animationDuration(xVelocity));
        objectAnimator.addListener(new PageAnimatorListener(this));
        objectAnimator.start();
    }

    /**
     * Animates page horizontally to previous page
     */
    private void snapBackward(float xVelocity) {
        if (getScrollX() % getMeasuredWidth() == 0) return;

        // Animates back to the current page's start: with width 1000 and scrollX 2300, the target
        // is 2300 - |2000 - 2300| = 2000.
        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(this, "scrollX",
                getScrollX(),
                getScrollX() - Math.abs((getMeasuredWidth() * (getScrollX() / getMeasuredWidth())) - getScrollX())
        );

        objectAnimator.setDuration(animationDuration(xVelocity));
        objectAnimator.addListener(new SnapBackwardAnimatorListener(this));
        objectAnimator.start();
    }

    /**
     * Animation duration needed for page snapping
     */
    private int animationDuration(float xVelocity) {
        // Velocity is in pixels per millisecond, so faster flings get shorter animations. A
        // velocity of 5 gives 200 ms, and 1 gives 1000, clamped to 400. A velocity of 0 gives
        // infinity, which casts to Integer.MAX_VALUE and is clamped to 400.
        int duration = (int) (1000 / xVelocity);
        int max = 400;
        int min = 50;

        if (duration > max) {
            duration = max;
        }
        if (duration < min) {
            duration = min;
        }

        return duration;
    }

    /**
     * resets webview
     */
    public void reset() {
        stopLoading();

        // Older platforms blank the view with clearView; newer ones load about:blank.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            clearView();
        } else {
            loadUrl("about:blank");
        }

        clearHistory();
        clearAnimation();
        clearCache(true);
        clearDisappearingChildren();
        clearSslPreferences();
        clearFocus();
        clearMatches();
        clearFormData();

        if (loadTask != null) {
            loadTask.cancel(true);
        }
    }

    /**
     * Scrolls to given progress
     *
     * @param progressInChapter (0-1)
     */
    public void scrollToProgress(float progressInChapter) {
        // Rounds to a whole page, so with 10 pages a progress of 0.34 lands on page 3, at scrollX
        // 3 × width.
        int pageIndex = Math.round(getTotalPages() * progressInChapter);
        scrollTo(pageIndex * getMeasuredWidth(), 0);

        // pagesListener must be set beforehand, or this call fails.
        pagesListener.animatePage(getCurrentProgress(), getNextProgress());
    }

    /**
     * Finds the image at the given view coordinates and passes its source to the JS interface
     */
    public void injectImageClickScript(float x, float y) {
        // Scales view coordinates into the page's CSS viewport, then returns the src of an HTML
        // img or the xlink:href of an SVG image under the point.
        String funcJS = "function handleImageClick(x,y){\n" +
                "x *= (window.innerWidth / " + getWidth() + ");" + "\n" +
                "y *= (window.innerHeight / " + getHeight() + ");" + "\n" +
                "var element=document.elementFromPoint(x, y);" + "\n" +
                "if(element.tagName=='IMG' || element.tagName=='img' ){    \n" +
                "    return element.src;\n" +
                "}\n" +
                "if(element.tagName=='image' || element.tagName=='IMAGE'){    \n" +
                "    return element.getAttribute('xlink:href');\n" +
                "}\n" +
                "return null;\n" +
                "}\n";

        String jsLine = funcJS
                + "var src=handleImageClick(" + x + ", " + y + ");"
                + "if(src!=null){"
                + "window.JSInterface.showImage(src);"
                + "}";

        runJavascript(jsLine);
    }

    /**
     * sets up webview settings accordingly
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void setup(int mode, String path, String label, ReaderSettings readerSettings) {
        this.mode = mode;
        // This reset happens before the new settings, so a previous load task is cancelled first.
        reset();

        this.url = path;
        this.label = label;

        WebSettings webSettings = getSettings();
        webSettings.setDisplayZoomControls(false);

        webSettings.setJavaScriptEnabled(true);
        setWebChromeClient(new WebChromeClient());

        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        }

        // Fixed-layout modes allow zoom and wide viewports and allow content and file access,
        // while file-URL cross access stays off.
        if (mode == 1 || mode == 2) {
            webSettings.setBuiltInZoomControls(true);
            webSettings.setSupportZoom(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);

            webSettings.setAllowContentAccess(true);
            webSettings.setAllowFileAccess(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                webSettings.setAllowFileAccessFromFileURLs(false);
                webSettings.setAllowUniversalAccessFromFileURLs(false);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                webSettings.setMediaPlaybackRequiresUserGesture(false);
            }

            wideViewport = true;
        } else {
            getSettings().setBuiltInZoomControls(false);
            getSettings().setSupportZoom(false);
            this.readerSettings = readerSettings;
            // The text zoom is the stored font size as a percentage, 100 by default.
            getSettings().setTextZoom(readerSettings.fontSize);
            // Sets the initial scale to the display density, so 1 CSS pixel maps to 1 dp.
            int scale = (int) (100f * getResources().getDisplayMetrics().density);
            setInitialScale(scale);

            addJavascriptInterface(new JsBridge(this), "JSInterface");
        }
    }

    /**
     * Loads a single chapter file
     */
    public void loadChapterPaged(File path, int delay, boolean fitToWidth) {
        Context context = getContext();

        SinglePageLoadTask loadBookTask = new SinglePageLoadTask(this, context,
                path,
                fitToWidth,
                delay
        );

        loadTask = loadBookTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Loads epub chapter file
     */
    public void loadContent(File path1, File path2, int delay) {
        if (mode == 1) {
            loadBookPages(path1, path2, delay);
        } else if (mode == 2) {
            // wrapHeight must be set before this call, because it is passed as the fit-to-width
            // flag.
            loadChapterPaged(path1, delay, wrapHeight);
        } else {
            loadChapter(path1, delay);
        }
    }

    /**
     * Run a javascript command.
     */
    @SuppressLint("NewApi")
    public void runJavascript(String command) {
        // KitKat and later evaluate the script directly; older versions run it as a javascript:
        // URL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            evaluateJavascript(command, null);
        } else {
            loadUrl("javascript:" + command);
        }
    }

    /**
     * scrolls to the next page
     */
    public boolean scrollNextPage(boolean showAnimation) {
        // Moves only while there is at least one more width of content to the right.
        if (getScrollX() < computeHorizontalScrollRange() - getMeasuredWidth()) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofInt(this, "scrollX",
                    getScrollX(),
                    getScrollX() + Math.abs((getMeasuredWidth() * (getScrollX() / getMeasuredWidth() + 1)) - getScrollX())
            );
            // Without animation the duration is 0, so the jump happens immediately but still goes
            // through the listener.
            objectAnimator.setDuration(showAnimation ? 100 : 0);
            objectAnimator.addListener(new NextPageAnimatorListener(this));
            objectAnimator.start();

            return true;
        }
        return false;
    }

    /**
     * Converts a progress value to a page index.
     */
    public int progressToPage(float progress) {
        return Math.round(getTotalPages() * progress);
    }

    /**
     * Loads file paths in paged book
     */
    public void loadBookPages(File path1, File path2, int delay) {
        Context context = getContext();

        DualPageLoadTask loadBookTask = new DualPageLoadTask(this, context,
                path1,
                path2,
                delay);

        loadTask = loadBookTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * scrolls to the previous page
     */
    public boolean scrollPreviousPage(boolean showAnimation) {
        if (getScrollX() > 0) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofInt(this, "scrollX",
                    getScrollX(),
                    getScrollX() - Math.abs((getMeasuredWidth() * ((getScrollX() - 1) / getMeasuredWidth())) - getScrollX())
            );
            objectAnimator.setDuration(showAnimation ? 100 : 0);
            objectAnimator.addListener(new PreviousPageAnimatorListener(this));
            objectAnimator.start();
            return true;
        }

        return false;
    }

    /**
     * Returns number of current visible page index.
     */
    public int getCurrentPage() {
        return Math.round(getCurrentProgress() * getTotalPages());
    }

    /**
     * Returns current progress (0-1)
     */
    public float getCurrentProgress() {
        return (float) getScrollX() / (float) computeHorizontalScrollRange();
    }

    /**
     * Returns next progress (0-1)
     */
    public float getNextProgress() {
        int width = getMeasuredWidth();
        // Before layout the measured width is 0, so the display width stands in to avoid a
        // division by zero.
        if (width == 0) {
            Point size = new Point();
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getSize(size);
            width = size.x;
        }

        return ((float) width + (float) getScrollX()) / (float) computeHorizontalScrollRange();
    }

    /**
     * Returns number of pages in the horizontal scroll range.
     */
    public int getTotalPages() {
        int width = getMeasuredWidth();
        if (width == 0) {
            Point size = new Point();
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getSize(size);
            width = size.x;
        }

        // This is integer division: a range of 5400 with a width of 1080 gives 5 pages.
        return computeHorizontalScrollRange() / width;
    }

    /**
     * dispatch touch events and handles page animation
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        MotionEvent original = ev;
        if (mode == 0) {
            // Multi-touch goes only to the gesture detector and bypasses WebView scrolling.
            if (ev.getPointerCount() > 1) {
                return gestureDetector.onTouchEvent(ev);
            }

            if (ev.getAction() == MotionEvent.ACTION_DOWN) {

                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                } else {
                    velocityTracker.clear();
                }
                velocityTracker.addMovement(ev);

                downX = ev.getX();
                downY = ev.getY();
            } else if (ev.getAction() == MotionEvent.ACTION_MOVE || ev.getAction() == MotionEvent.ACTION_CANCEL) {

                // A copy with Y fixed to the down position, so the WebView scrolls only
                // horizontally. It is recycled after dispatch.
                ev = MotionEvent.obtain(ev.getDownTime(), ev.getEventTime(), ev.getAction(), ev.getX(), downY, ev.getMetaState());

                velocityTracker.addMovement(ev);
                // Units of 1 give velocity in pixels per millisecond, as animationDuration
                // expects.
                velocityTracker.computeCurrentVelocity(1);

            } else if (ev.getAction() == MotionEvent.ACTION_UP) {
                float xVelocity = Math.abs(VelocityTrackerCompat.getXVelocity(velocityTracker, ev.getPointerId(ev.getActionIndex())));
                float dist = Math.abs(downX - ev.getX());

                // A left swipe past the threshold advances a page; a shorter one snaps back to the
                // current page at the slowest duration.
                if (downX > ev.getX()) {
                    if (dist > getResources().getDimension(DimenIds.reader_swipe_dist)) {
                        snapForward(xVelocity);
                    } else {
                        snapBackward(1);
                    }
                } else if (downX <= ev.getX()) {
                    // A right swipe past the threshold goes back a page; a shorter one snaps
                    // forward to the page that was showing.
                    if (dist > getResources().getDimension(DimenIds.reader_swipe_dist)) {
                        snapBackward(xVelocity);
                    } else {
                        snapForward(1);
                    }
                }
            }
        }


        // The gesture detector gets the first chance; the WebView only handles the event if the
        // detector did not.
        boolean handled = gestureDetector.onTouchEvent(ev) || super.onTouchEvent(ev);
        // The copy obtained for a move or cancel goes back to the pool.
        if (ev != original) {
            ev.recycle();
        }
        return handled;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (velocityTracker != null) {
            // The tracker is pooled, so it is released when the view leaves the window; a later
            // down event obtains a new one.
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Defines pages listener
     */
    public void setPagesInterface(ReaderListener pagesListener) {
        this.pagesListener = pagesListener;
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        ViewParent parent = getParent();
        if (parent == null) {
            // When the view is detached there is no parent to host the action mode, so none is
            // started.
            return null;
        }

        return parent.startActionModeForChild(this, new FilteredActionModeCallback(callback, wideViewport));
    }

    /**
     * marks whether this page is done loading
     */
    public void setLoadEnd(boolean loadEnd) {
        this.loadEnd = loadEnd;
    }

    public void setWebViewClientManual(WebViewClient webViewClient) {
        // This only stores the client; it does not install it on the WebView.
        this.webViewClient = webViewClient;
    }

    public void setWrapHeight(boolean wrapHeight) {
        this.wrapHeight = wrapHeight;
    }
}
