/*
 * Makes a view INVISIBLE when its animation ends, so it stays hidden once the animation stops
 * drawing it. Unlike GONE, it keeps its layout space.
 */
package com.bramelia.android.common;

import android.view.View;
import android.view.animation.Animation;

final class HideAnimationListener implements Animation.AnimationListener
{
	final View view;
	
	HideAnimationListener(View view) {
		this.view = view;
	}

	@Override
    public void onAnimationEnd(Animation animation)
	{
		this.view.setVisibility(View.INVISIBLE);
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
