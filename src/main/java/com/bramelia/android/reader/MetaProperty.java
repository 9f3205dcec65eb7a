/*
 * One attribute name and value taken from a meta element.
 */
package com.bramelia.android.reader;

public class MetaProperty {
	String name;
	String value;

	public MetaProperty(String name, String value) {
		this.name = name;
		this.value = value;
	}
}
