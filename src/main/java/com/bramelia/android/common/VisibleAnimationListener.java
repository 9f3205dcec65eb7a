/*
 * Makes a view VISIBLE when its animation ends, so a view that was hidden stays shown after
 * pushDownIn finishes.
 */
package com.bramelia.android.common;

import android.view.View;
import android.view.animation.Animation;

final class VisibleAnimationListener implements Animation.AnimationListener
{
	final View view;
	
	VisibleAnimationListener(View view)
    {
		this.view = view;
	}

	@Override
    public void onAnimationEnd(Animation animation)
    {
		this.view.setVisibility(View.VISIBLE);
	}

	@Override
    public void onAnimationRepeat(Animation animation)
	{

	}

	@Override
    public void onAnimationStart(Animation animation)
	{

	}
}
