/*
 * Turns taps on the reader pager into navigation and control toggling. Two dimensions divide the
 * view into regions: side strips reader_sidetouch wide, and top and bottom strips reader_toptouch
 * high. A single tap in a side strip, between the top and bottom strips, pages backward or
 * forward. A confirmed single tap in the centre goes to the navigator, and a double tap in the
 * centre toggles the controls. Fixed-layout books move the pager directly; reflowable books first
 * let the navigator try to move within the current item.
 */
package com.bramelia.android.reader;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.bramelia.android.DimenIds;

public class ReaderGestureListener extends GestureDetector.SimpleOnGestureListener {
    final ReaderActivity activity;

    public ReaderGestureListener(ReaderActivity readerActivity) {
        activity = readerActivity;
    }

    public void toggleControls() {
        // Any open guide tooltip is dismissed along with the toggle.
        activity.immersiveHelper.toggle();
        if (activity.guideTooltip != null) {
            activity.guideTooltip.dismiss();
        }
    }

    public void goPrevious(boolean smooth) {
        if (activity.epubBook.isPrePaginated()) {
            if (activity.viewPager.getCurrentItem() > 0) {
                activity.viewPager.setCurrentItem(activity.viewPager.getCurrentItem() - 1,
                        smooth);
            }
        } else if (activity.navigator != null) {
            // Only when the navigator reports it did not move does the pager step back one item,
            // and never below item 0.
            if (!activity.navigator.tryGoPrevious(smooth)) {
                if (activity.viewPager.getCurrentItem() > 0) {
                    activity.viewPager.setCurrentItem(activity.viewPager
                            .getCurrentItem() - 1, smooth);
                }
            }
        }
    }

    public void goNext(boolean smooth) {
        if (activity.epubBook.isPrePaginated()) {
            if (activity.viewPager.getCurrentItem() < activity.viewPager
                    .getAdapter().getCount() - 1) {
                activity.viewPager.setCurrentItem(activity.viewPager
                        .getCurrentItem() + 1, smooth);
            }
        } else if (activity.navigator != null) {
            // Forward paging is ignored while touch is disabled, which PageChangeListener sets
            // while a reflowable pager is settling.
            if (activity.viewPager.getDisableTouch()) {
                return;
            }

            // As with going back, the pager advances only if the navigator did not move, and never
            // past the last item.
            if (!activity.navigator.tryGoNext(smooth)) {
                if (activity.viewPager.getCurrentItem() < activity.viewPager
                        .getAdapter().getCount() - 1) {
                    activity.viewPager.setCurrentItem(activity.viewPager
                            .getCurrentItem() + 1, smooth);
                }
            }
        }
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        float w = activity.viewPager.getWidth();
        float h = activity.viewPager.getHeight();
        float sideTouch = activity.getResources().getDimension(
                DimenIds.reader_sidetouch);
        float topTouch = activity.getResources().getDimension(
                DimenIds.reader_toptouch);
        float x = e.getX();
        float y = e.getY();
        // Toggles the controls only inside the centre region and never while the toggle is locked.
        if (x > sideTouch && x < w - sideTouch && y > topTouch
                && y < h - topTouch && !activity.toggleLocked) {
            toggleControls();
        }
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        float w = activity.viewPager.getWidth();
        float h = activity.viewPager.getHeight();
        float sideTouch = activity.getResources().getDimension(
                DimenIds.reader_sidetouch);
        float topTouch = activity.getResources().getDimension(
                DimenIds.reader_toptouch);
        float x = e.getX();
        float y = e.getY();
        // Example: width 1080 and a side strip of 100 give a centre from x 100 to 980, both ends
        // excluded.
        if (x > sideTouch && x < w - sideTouch && y > topTouch
                && y < h - topTouch) {
            if (activity.navigator != null) {
                activity.navigator.onTapAt(e.getX(), e.getY());
            }
        }
        return super.onSingleTapConfirmed(e);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        float w = activity.viewPager.getWidth();
        float h = activity.viewPager.getHeight();
        float sideTouch = activity.getResources().getDimension(
                DimenIds.reader_sidetouch);
        float topTouch = activity.getResources().getDimension(
                DimenIds.reader_toptouch);
        float x = e.getX();
        float y = e.getY();
        // Example with width 1080 and side strip 100: a tap at x 50 goes back, at 1000 goes
        // forward, and at 540 does neither here.
        if (x < sideTouch && y > topTouch && y < h - topTouch) {
            goPrevious(true);
            // The event object is rewritten as a cancel after a page turn, so any later reader of
            // this same event sees ACTION_CANCEL.
            e.setAction(MotionEvent.ACTION_CANCEL);
        } else if (x > w - sideTouch && y > topTouch
                && y < h - topTouch) {
            goNext(true);
            e.setAction(MotionEvent.ACTION_CANCEL);
        }
        return super.onSingleTapUp(e);
    }

}
