/*
 * Parsed package document. Version starts at -1, and navHref stays null unless resolveReferences
 * finds a match.
 */
package com.bramelia.android.reader;

import java.util.ArrayList;

public class OpfPackage {
	final OpfParser owner;
	Metadata metadata;
	ArrayList<ManifestItem> manifest;
	ArrayList<SpineItem> spine;
	String navHref;
	float version;

	public OpfPackage(final OpfParser owner) {
		this.owner = owner;
		this.version = -1;
	}
}
