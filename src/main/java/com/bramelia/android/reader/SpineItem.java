/*
 * One spine itemref, keeping its idref and linear attributes, null when absent.
 */
package com.bramelia.android.reader;

public class SpineItem {
	String idRef;
	String linear;

	public SpineItem(String idRef, String linear) {
		this.idRef = idRef;
		this.linear = linear;
	}
}
