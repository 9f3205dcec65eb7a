/*
 * Switches the banner pager between pages 0 and 1, then reposts itself on the activity handler 15
 * seconds later.
 */
package com.bramelia.android.login;

class BannerRotateTask implements Runnable
{
	final LoginActivity activity;
	
	BannerRotateTask(LoginActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		int item = activity.viewPager.getCurrentItem();
		
		if (item >= 1)
		{
			item = 0;
		}
		else
		{
			item++;
		}
		
		activity.viewPager.setCurrentItem(item, true);
		
		activity.handler.postDelayed(activity.bannerRotateTask, 15000L);
	}
}
