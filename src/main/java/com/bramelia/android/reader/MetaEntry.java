/*
 * One meta element from the metadata: every attribute in document order, plus its text.
 */
package com.bramelia.android.reader;

import java.util.ArrayList;

public class MetaEntry {
	ArrayList<MetaProperty> attributes;
	String text;

	public MetaEntry(ArrayList<MetaProperty> attributes, String text) {
		this.attributes = attributes;
		this.text = text;
	}
}
