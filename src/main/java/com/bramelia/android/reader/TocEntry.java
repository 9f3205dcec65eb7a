/*
 * One node of a table-of-contents tree: its id, play order, title and file, with child entries
 * nested below it.
 */
package com.bramelia.android.reader;

import java.io.File;
import java.util.ArrayList;

public class TocEntry {
	final EpubTocReader owner;
	String id;
	String playOrder;
	String title;
	File file;
	/**
	 * Nested entries, stored by reference as passed.
	 */
	ArrayList<TocEntry> children;

	public TocEntry(final EpubTocReader owner, String id, String playOrder, String title, File file,
			ArrayList<TocEntry> children) {
		this.owner = owner;
		this.id = id;
		this.playOrder = playOrder;
		this.title = title;
		this.file = file;
		this.children = children;
	}
}
