/*
 * One manifest entry's href, id, media type and properties, which resolveReferences matches to
 * find the navigation and cover hrefs.
 */
package com.bramelia.android.reader;

public class ManifestItem {
	final OpfParser owner;
	String href;
	String id;
	String mediaType;
	String properties;

	public ManifestItem(final OpfParser owner, String href, String id, String mediaType,
			String properties) {
		this.owner = owner;
		this.href = href;
		this.id = id;
		this.mediaType = mediaType;
		this.properties = properties;
	}
}
