/*
 * Checks that each constant in the app's id tables resolves, in the Robolectric resources, to the
 * type and entry name it is named after. Layout ids, strings, colours, dimensions, booleans,
 * menus, xml and drawables are each checked once.
 */
package com.bramelia.android;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The code reads resources through id tables; each table number must resolve to the resource of
 * the same name.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

	@Test
	public void tableIdsResolveToTheirNames() {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		assertEquals("id/login_button_signin", name(res, ResourceIds.login_button_signin));
		assertEquals("id/fragment_base_toolbar", name(res, com.cyrorel.android.templates.ViewIds.fragment_base_toolbar));
		assertEquals("string/common_ok", name(res, ResourceIds2.common_ok));
		assertEquals("color/primary_dark", name(res, ColorRes.primary_dark));
		assertEquals("dimen/reader_margin", name(res, DimenIds.reader_margin));
		assertEquals("bool/portrait_only", name(res, BoolRes.portrait_only));
		assertEquals("menu/scanner_menu", name(res, MenuIds.scanner_menu));
		assertEquals("xml/analytics", name(res, AnalyticsIds.analytics));
		assertEquals("drawable/drawer_shadow", name(res, com.cyrorel.android.templates.DrawableIds.drawer_shadow));
	}

	/**
	 * Builds the name in R's "type/entry" form. An id that no resource holds makes Resources throw
	 * here, so a stale table number fails before the assert does.
	 */
	private static String name(Resources res, int id) {
		return res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id);
	}
}
