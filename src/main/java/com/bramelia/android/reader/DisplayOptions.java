/*
 * Holds three strings, layout, orientation and spread, exactly as passed, with no checks.
 */
package com.bramelia.android.reader;

public class DisplayOptions {
	String layout;
	String orientation;
	String spread;

	public DisplayOptions(String layout, String orientation, String spread) {
		this.layout = layout;
		this.orientation = orientation;
		this.spread = spread;
	}
}
