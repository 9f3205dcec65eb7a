/*
 * Slide, push and shrink animations for a view, selected by the DIRECTION_* constants. Slides
 * animate the translation on the axis of the direction, and resetPosition animates it back to 0.
 * Push animations load XML resources and set the view's visibility when they finish.
 */
package com.bramelia.android.common;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class SlideAnimations
{
    public static final int DIRECTION_LEFT = 0;
    public static final int DIRECTION_UP = 1;
    public static final int DIRECTION_RIGHT = 2;
    public static final int DIRECTION_DOWN = 3;
	
	/**
	 * Uses the view's own size on the direction's axis, negative for left and up. An unknown
	 * direction returns -1.
	 */
	private static int getOffscreenDistance(View view, int direction) {
		int size = -1;
		
		switch (direction) {
		case DIRECTION_LEFT:
			size = -view.getWidth();
			break;
		case DIRECTION_UP:
			size = -view.getHeight();
			break;
		case DIRECTION_RIGHT:
			size = view.getWidth();
			break;
		case DIRECTION_DOWN:
			size = view.getHeight();
			break;
		}
		
		return size;
	}

    /**
     * Up and down reset Y, left and right reset X, and any other value does nothing.
     */
    public static void resetPosition(View view, int slideDirection, int durationMS) {
        if (slideDirection == DIRECTION_UP || slideDirection == DIRECTION_DOWN) {
            view.animate().translationY(0).setDuration(durationMS);
        }
        if (slideDirection == DIRECTION_LEFT || slideDirection == DIRECTION_RIGHT) {
            view.animate().translationX(0).setDuration(durationMS);
        }
    }

	/**
	 * The view stays where it was moved after sliding, until resetPosition is called.
	 */
	public static void slideOut(View view, int slideDirection, int durationMS, boolean withNavBar) {
		int distance;
		if (withNavBar) {
			distance = getOffscreenDistanceWithNavBar(view, slideDirection);
		}
		else {
			distance = getOffscreenDistance(view, slideDirection);
		}

        if (slideDirection == DIRECTION_UP || slideDirection == DIRECTION_DOWN) {
            view.animate().translationY(distance).setDuration(durationMS);
        }
        if (slideDirection == DIRECTION_LEFT || slideDirection == DIRECTION_RIGHT) {
            view.animate().translationX(distance).setDuration(durationMS);
        }
	}
	
	public static void pushUpOut(Context context, View view, int durationMS)
    {
		Animation pushUpOutAnimation = AnimationUtils.loadAnimation(context, com.bramelia.android.R.anim.push_up_out);
		pushUpOutAnimation.setDuration(durationMS);
		
		// A view animation does not change visibility by itself, so the listener hides the view
		// when the animation ends.
		pushUpOutAnimation.setAnimationListener(new HideAnimationListener(view));
		
		view.startAnimation(pushUpOutAnimation);
	}
	
	public static void pushDownIn(Context context, View view, int durationMS)
    {
		Animation pushDownInAnimation = AnimationUtils.loadAnimation(context, com.bramelia.android.R.anim.push_down_in);
		pushDownInAnimation.setDuration(durationMS);
		
		pushDownInAnimation.setAnimationListener(new VisibleAnimationListener(view));
		
		view.startAnimation(pushDownInAnimation);
	}
	
	/**
	 * Scales toward zero around the pivot but leaves visibility and layout space unchanged.
	 */
	public static void shrink(View view, int durationMS) {
        view.animate()
        .scaleX(0)
        .scaleY(0)
        .setDuration(durationMS);
	}
	
	/**
	 * Uses the larger of width and height plus the navigation bar height for every direction. For
	 * example, a 1080×300 view with a 126 px bar moves 1206 px.
	 */
	private static int getOffscreenDistanceWithNavBar (View view, int direction) {
		int size = -1;
		
		int viewSize;
		
		if (view.getWidth() > view.getHeight()) {
			viewSize = view.getWidth();
		}
		else {
			viewSize = view.getHeight();
		}
		
		int navBarSize = CommonUtils.getNavigationBarHeight(view.getContext());
		
		switch (direction) {
		case DIRECTION_LEFT:
			size = -(viewSize + navBarSize);
			break;
		case DIRECTION_UP:
			size = -(viewSize + navBarSize);
			break;
		case DIRECTION_RIGHT:
			size = viewSize + navBarSize;
			break;
		case DIRECTION_DOWN:
			size = viewSize + navBarSize;
			break;
		}
		
		return size;
	}
}
