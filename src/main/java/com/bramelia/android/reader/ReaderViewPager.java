/*
 * A ViewPager that clamps each touch into a rectangle inset by reader_swipe_edge on every side,
 * then hands it to the normal pager handling. Touches can be switched off through setDisableTouch.
 * Both touch callbacks clamp the same way, so interception and dragging see the same positions.
 */
package com.bramelia.android.reader;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.bramelia.android.R;

/**
 * This class is a ViewPager that you can disable while it is being used.
 */
public class ReaderViewPager extends ViewPager {
	
	// touch handling
	private boolean touchDisabled;

	public ReaderViewPager(Context c) {
		super(c);
	}

	public ReaderViewPager(Context c, AttributeSet as) {
		super(c, as);
	}

	public boolean getDisableTouch() {
		return touchDisabled;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Example with an edge of 20px, width 1080 and height 1920: x 5 becomes 20, x 1075 becomes
		// 1060, and y 1915 becomes 1900.
		float x = event.getX();
		float y = event.getY();

		// check if x is in the margin
		if (event.getX() < getResources().getDimension(
				R.dimen.reader_swipe_edge)) {
			x = getResources().getDimension(R.dimen.reader_swipe_edge);
		} else if (event.getX() > getWidth()
				- getResources().getDimension(R.dimen.reader_swipe_edge)) {
			x = getWidth()
					- getResources().getDimension(R.dimen.reader_swipe_edge);
		}

		// check if y is in the margin
		if (event.getY() < getResources().getDimension(
				R.dimen.reader_swipe_edge)) {
			y = getResources().getDimension(R.dimen.reader_swipe_edge);
		} else if (event.getY() > getHeight()
				- getResources().getDimension(R.dimen.reader_swipe_edge)) {
			y = getHeight()
					- getResources().getDimension(R.dimen.reader_swipe_edge);
		}
		// setLocation changes this MotionEvent object itself, not a copy.
		event.setLocation(x, y);
		
		// Clamping is done before the flag is checked, so it happens even while disabled;
		// returning false then keeps the pager from taking the gesture away from its children.
		return !touchDisabled && super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();

		// check if x is in the margin
		if (event.getX() < getResources().getDimension(
				R.dimen.reader_swipe_edge)) {
			x = getResources().getDimension(R.dimen.reader_swipe_edge);
		} else if (event.getX() > getWidth()
				- getResources().getDimension(R.dimen.reader_swipe_edge)) {
			x = getWidth()
					- getResources().getDimension(R.dimen.reader_swipe_edge);
		}

		// check if y is in the margin
		if (event.getY() < getResources().getDimension(
				R.dimen.reader_swipe_edge)) {
			y = getResources().getDimension(R.dimen.reader_swipe_edge);
		} else if (event.getY() > getHeight()
				- getResources().getDimension(R.dimen.reader_swipe_edge)) {
			y = getHeight()
					- getResources().getDimension(R.dimen.reader_swipe_edge);
		}
		event.setLocation(x, y);
		
		// While disabled, super.onTouchEvent is never called, so no drag or page swipe begins.
		return !touchDisabled && super.onTouchEvent(event);
	}

	public void setDisableTouch(boolean disable) {
		touchDisabled = disable;
	}
}
