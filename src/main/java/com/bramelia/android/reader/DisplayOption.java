/*
 * Name and text of one display option read by OpfParser.
 */
package com.bramelia.android.reader;

public class DisplayOption {
	String name;
	String value;

	public DisplayOption(String name, String value) {
		this.name = name;
		this.value = value;
	}
}
