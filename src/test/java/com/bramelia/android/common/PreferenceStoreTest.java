/*
 * Checks PreferenceStore's static accessors, each of which takes a context, a key and a scope,
 * where null means unscoped. The tests write through one name and read back through another
 * (getBoolean, getFlag, isFlagSet; readInt, getInt; loadList, readList; readString, getString), so
 * each group must reach the same stored value. List values go through Gson with a TypeToken.
 */
package com.bramelia.android.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The show-once guides rest on unset flags reading true, per-user values on scopes, and the saved
 * lists on the Gson round trip.
 */
@RunWith(RobolectricTestRunner.class)
public class PreferenceStoreTest {

	/**
	 * Every accessor goes through this application context.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void unsetFlagReadsTrueAndScopesKeepValuesApart() {
		// Nothing has been written under this key and scope yet.
		assertTrue(PreferenceStore.getBoolean(context, "BOOKLIST_TAG_GUIDE_HOME", "501"));
		PreferenceStore.putBoolean(context, false, "BOOKLIST_TAG_GUIDE_HOME", "501");
		assertFalse(PreferenceStore.getFlag(context, "BOOKLIST_TAG_GUIDE_HOME", "501"));
		// After false was stored under scope "501", scope "502" and the unscoped key (next line)
		// still read true, because the scope is part of the stored key.
		assertTrue(PreferenceStore.isFlagSet(context, "BOOKLIST_TAG_GUIDE_HOME", "502"));
		assertTrue(PreferenceStore.getBoolean(context, "BOOKLIST_TAG_GUIDE_HOME", null));

		PreferenceStore.putInt(context, 2, "1001", "reader1");
		assertEquals(2, PreferenceStore.readInt(context, "1001", "reader1"));
		// An int never written for "reader2" reads 0.
		assertEquals(0, PreferenceStore.getInt(context, "1001", "reader2"));
	}

	@Test
	public void listRoundTripsThroughTheTypeToken() {
		// A list that was never saved reads as null, not as an empty list.
		assertNull(PreferenceStore.loadList(context, new TypeToken<ArrayList<String>>() {}, "BOOKLIST_TAG_TABS", "501"));
		ArrayList<String> tabs = new ArrayList<>(Arrays.asList("Purchased", "Borrowed", "Holiday"));
		PreferenceStore.saveList(context, tabs, "BOOKLIST_TAG_TABS", "501");
		// The anonymous TypeToken subclass keeps the ArrayList<String> element type, which Gson
		// needs to rebuild the list.
		ArrayList<String> read = PreferenceStore.readList(context, new TypeToken<ArrayList<String>>() {}, "BOOKLIST_TAG_TABS", "501");
		assertEquals(tabs, read);
	}

	@Test
	public void removeDropsOneKeyAndClearScopeAWholeScope() {
		// The download service keeps a book's key under key = book id, scope = username + book id.
		PreferenceStore.putString(context, "wrapped", "1001", "reader11001");
		PreferenceStore.putString(context, "reader1", "LOGIN_TAG_SIGNEDIN", null);
		// clearScope drops every key stored under "reader11001" but leaves the unscoped signed-in
		// name below untouched.
		PreferenceStore.clearScope(context, "reader11001");
		assertNull(PreferenceStore.readString(context, "1001", "reader11001"));
		assertEquals("reader1", PreferenceStore.getString(context, "LOGIN_TAG_SIGNEDIN", null));

		// removeValue deletes one key, here an unscoped one.
		PreferenceStore.removeValue(context, "LOGIN_TAG_SIGNEDIN", null);
		assertNull(PreferenceStore.getString(context, "LOGIN_TAG_SIGNEDIN", null));
	}
}
