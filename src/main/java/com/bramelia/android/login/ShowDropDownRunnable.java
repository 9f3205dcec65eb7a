/*
 * Opens the username field's suggestion list. ClearFieldClickListener posts it with a 100 ms
 * delay.
 */
package com.bramelia.android.login;

class ShowDropDownRunnable implements Runnable
{
	final ClearFieldClickListener parent;
	
	ShowDropDownRunnable(ClearFieldClickListener parent)
	{
		this.parent = parent;
	}

	@Override
	public void run()
	{
		parent.usernameView.showDropDown();
	}
}
