package com.bramelia.CLJreader;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bramelia.android.BaseApplication;
import com.bramelia.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void launcherShowsTheLoginScreen() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertNotNull(activity.findViewById(R.id.login_button_signin));
		assertNotNull(activity.findViewById(R.id.login_edittext_username));
	}
}
