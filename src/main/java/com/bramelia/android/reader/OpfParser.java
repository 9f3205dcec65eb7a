/*
 * Reads EPUB container, package and display-options XML with an Android pull parser, with
 * namespace processing turned off so prefixed names such as opf:item are compared literally. parse
 * opens the package file and hands it to readPackage, which sends metadata, manifest and spine to
 * their own readers. Each reader loops until its own end tag and passes unknown children to
 * skipElement. While reading, tocId and coverId collect the keys that identify the navigation and
 * cover items, and resolveReferences matches them against the manifest once the whole package is
 * read. The static helpers readRootFilePath and parseDisplayOptions each parse their own file and
 * use neither field.
 */
package com.bramelia.android.reader;

import android.util.Xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class OpfParser {

	/**
	 * Holds a nav item's whole properties value, or else the spine's toc attribute.
	 * resolveReferences compares it with manifest properties or ids. parse does not reset it, so
	 * it carries over to later calls on the same instance.
	 */
	private String tocId;
	/**
	 * Set to the cover-image properties value by a manifest item, or to the content attribute of a
	 * meta carrying a cover value. Whichever of these is read last wins.
	 */
	private String coverId;
	
	/**
	 * Resolves the navigation and cover hrefs: EPUB 3 matches manifest properties,
	 * older versions match manifest ids.
	 */
	private OpfPackage resolveReferences(OpfPackage currentPackage) {

		// Every manifest item is checked, so when several items match, the last one's href is
		// kept. With no match, navHref and coverHref are left untouched. Expects readPackage to
		// have filled manifest; metadata is used only on a cover match.
		ManifestItem currentItem;
		String currentId;
		String currentProperties;
		for (int i = 0; i < currentPackage.manifest.size(); i++) {
			currentItem = currentPackage.manifest.get(i);
			currentId = currentItem.id;
			currentProperties = currentItem.properties;

			// Example: at version 3.0, properties "nav" is compared with tocId "nav". At 2.0, an
			// id such as "ncx" is compared with the spine's toc value. A null tocId or coverId
			// never matches, since equalsIgnoreCase(null) returns false.
			if (currentPackage.version >= 3.0f) {
				if (currentProperties != null) {
					if (currentProperties.equalsIgnoreCase(tocId)) {
						currentPackage.navHref = currentItem.href;
					}
					if (currentProperties.equalsIgnoreCase(coverId)) {
						currentPackage.metadata.coverHref = currentItem.href;
					}
					
				}
			} else {
				if (currentId != null) {
					if (currentId.equalsIgnoreCase(tocId)) {
						currentPackage.navHref = currentItem.href;
					}
					if (currentId.equalsIgnoreCase(coverId)) {
						currentPackage.metadata.coverHref = currentItem.href;
					}
				}
			}
		}
		return currentPackage;
	}

	public static String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
		String result = "";
		// Moves one event forward. On text, it returns that text and advances to the next tag,
		// normally the element's end tag. Otherwise it returns "" and leaves the parser where it
		// landed, e.g. on the END_TAG of an empty <dc:title/>.
		if (parser.next() == XmlPullParser.TEXT) {
			result = parser.getText();
			parser.nextTag();
		}
		return result;
	}

	public static String readTextElement(XmlPullParser parser, String name) throws IOException, XmlPullParserException {
		// Leaves the parser on the element's end tag, so the caller's next() moves past it. An
		// element whose first child is a tag fails the second require.
		parser.require(XmlPullParser.START_TAG, null, name);
		String text = readText(parser);
		parser.require(XmlPullParser.END_TAG, null, name);
		return text;
	}

	public static String readRootFilePath(File container) throws IOException, XmlPullParserException {
		// Returns the full-path of the first rootfile found inside rootfiles, or null if there is
		// none. The early return inside try still runs the finally that closes the stream.
		String rootFilePath = null;
		InputStream in = new FileInputStream(container);
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
			parser.setInput(in, null);
			// Moves past any prolog to the root element, which must be named container.
			parser.nextTag();
			parser.require(XmlPullParser.START_TAG, null, "container");
			while (parser.next() != XmlPullParser.END_TAG) {
				if (parser.getEventType() != XmlPullParser.START_TAG) {
					continue;
				}
				String name = parser.getName();
				if (name.equals("rootfiles")) {
					// Same loop shape one level down, ending at the rootfiles end tag; other
					// elements are skipped whole.
					while (parser.next() != XmlPullParser.END_TAG) {
						if (parser.getEventType() != XmlPullParser.START_TAG) {
							continue;
						}
						name = parser.getName();
						if (name.equals("rootfile")) {
							rootFilePath = parser.getAttributeValue(null, "full-path");
							return rootFilePath;
						} else {
							skipElement(parser);
						}
					}
				} else {
					skipElement(parser);
				}
			}
		} finally {
			in.close();
		}
		return rootFilePath;
	}

	/**
	 * Consumes the current element with all its descendants and stops on its matching end tag.
	 * Example: starting at <a> in <a><b/></a>, depth is 1, becomes 2 at <b>, 1 at </b> and 0 at
	 * </a>, where the loop ends.
	 */
	public static void skipElement(XmlPullParser parser) throws IOException, XmlPullParserException {
		// Must start on a start tag, or the depth count would not pair up with the tags.
		if (parser.getEventType() != XmlPullParser.START_TAG) {
			throw new IllegalStateException();
		}
		int depth = 1;
		while (depth != 0) {
			switch (parser.next()) {
			case XmlPullParser.END_TAG:
				depth--;
				break;
			case XmlPullParser.START_TAG:
				depth++;
				break;
			}
		}
	}

	/**
	 * Never throws. A missing file, malformed XML or any error in readDisplayOptions yields
	 * reflowable, auto, auto, which are also what readDisplayOptions produces when no option is
	 * set.
	 */
	public static DisplayOptions parseDisplayOptions(File displayOptions) {
		DisplayOptions result;
		try {
			final InputStream is = new FileInputStream(displayOptions);
			try {
				final XmlPullParser parser = Xml.newPullParser();
				parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
				parser.setInput(is, null);
				parser.nextTag();
				result = readDisplayOptions(parser);
			} finally {
				is.close();
			}
		} catch (Exception e) {
			result = new DisplayOptions("reflowable", "auto", "auto");
		}
		return result;
	}

	private OpfPackage readPackage(XmlPullParser parser) throws Exception {
		// Accepts the root as package or opf:package. The second require runs only when the first
		// fails, and its exception propagates.
		OpfPackage result = new OpfPackage(this);
		try {
			parser.require(XmlPullParser.START_TAG, null, "package");
		} catch (Exception e) {
			parser.require(XmlPullParser.START_TAG, null, "opf:package");
		}
		
		String version = parser.getAttributeValue(null, "version");
		// Float.parseFloat turns "3.0" into 3.0f for the version test in resolveReferences; a
		// non-numeric value throws NumberFormatException.
		result.version = version != null ? Float.parseFloat(version) : -1;
		if (result.version == -1) {
			throw new Exception("no version found");
		}

		// Each child reader must leave the parser on that child's end tag, so this loop stops only
		// at the package's own end tag. A repeated metadata, manifest or spine element replaces
		// the earlier result.
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			final String name = parser.getName();
			switch (name) {
			case "metadata":
			case "opf:metadata":
				result.metadata = readMetadata(parser);
				break;
			case "manifest":
			case "opf:manifest":
				result.manifest = readManifest(parser);
				break;
			case "spine":
			case "opf:spine":
				result.spine = readSpine(parser);
				break;
			default:
				skipElement(parser);
				break;
			}
		}
		// Runs only after all children are read, because tocId and coverId may be set by any of
		// them.
		return resolveReferences(result);
	}

	private ArrayList<SpineItem> readSpine(XmlPullParser parser) throws IOException, XmlPullParserException {
		try {
			parser.require(XmlPullParser.START_TAG, null, "spine");
		} catch (Exception e) {
			parser.require(XmlPullParser.START_TAG, null, "opf:spine");
		}

		ArrayList<SpineItem> result = new ArrayList<SpineItem>();
		// The spine's toc attribute is used only when tocId is still null, for instance when no
		// nav item appeared in a manifest read earlier.
		if (tocId == null) {
			tocId = parser.getAttributeValue(null, "toc");
		}
		// Only itemref children are kept, in document order, which is the reading order stored in
		// the spine.
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			final String name = parser.getName();
			switch (name) {
			case "itemref":
			case "opf:itemref":
				result.add(readItemRef(parser));
				break;
			default:
				skipElement(parser);
				break;
			}
		}
		return result;
	}

	private SpineItem readItemRef(XmlPullParser parser) throws IOException, XmlPullParserException {
		try {
			parser.require(XmlPullParser.START_TAG, null, "itemref");
		} catch (Exception e) {
			parser.require(XmlPullParser.START_TAG, null, "opf:itemref");
		}

		String idref = null;
		String linear = null;

		final String name = parser.getName();
		// After the require above, the name is itemref or opf:itemref, so this branch runs every
		// time.
		if (name.contains("itemref")) {
			idref = parser.getAttributeValue(null, "idref");
			// linear and idref are null when their attributes are absent.
			linear = parser.getAttributeValue(null, "linear");
			// nextTag expects the itemref to be empty apart from whitespace; text or a child
			// element makes it throw.
			parser.nextTag();
		}

		try {
			parser.require(XmlPullParser.END_TAG, null, "itemref");
		} catch (Exception e) {
			parser.require(XmlPullParser.END_TAG, null, "opf:itemref");
		}
		return new SpineItem(idref, linear);
	}

	private ArrayList<ManifestItem> readManifest(XmlPullParser parser) throws IOException, XmlPullParserException {
		try {
			parser.require(XmlPullParser.START_TAG, null, "manifest");
		} catch (Exception e) {
			parser.require(XmlPullParser.START_TAG, null, "opf:manifest");
		}

		ArrayList<ManifestItem> result = new ArrayList<ManifestItem>();
		// Collects item children in document order and skips anything else until the manifest end
		// tag.
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			final String name = parser.getName();
			switch (name) {
			case "item":
			case "opf:item":
				result.add(readManifestItem(parser));
				break;
			default:
				skipElement(parser);
				break;
			}
		}
		return result;
	}

	private ManifestItem readManifestItem(XmlPullParser parser) throws IOException, XmlPullParserException {
		try {
			parser.require(XmlPullParser.START_TAG, null, "item");
		} catch (Exception e) {
			parser.require(XmlPullParser.START_TAG, null, "opf:item");
		}

		String href = null;
		String id = null;
		String mediaType = null;
		String properties = null;

		final String name = parser.getName();
		if (name.contains("item")) {
			href = parser.getAttributeValue(null, "href");
			id = parser.getAttributeValue(null, "id");
			mediaType = parser.getAttributeValue(null, "media-type");
			// properties is null when the attribute is absent, and then neither tocId nor coverId
			// changes.
			properties = parser.getAttributeValue(null, "properties");
			if (properties != null) {
				// nav may stand with other space-separated properties; the whole value then
				// identifies the nav item in resolveReferences.
				if (properties.matches("(?is)(.*\\s)?nav(\\s.*)?")) {
					tocId = properties;
				}
				// Only a value of exactly cover-image, in any case, sets coverId; a value that
				// lists other properties alongside it leaves coverId unchanged.
				if (properties.equalsIgnoreCase("cover-image")) {
					coverId = properties;
				}
			}
			// As in readItemRef, the item must be empty apart from whitespace for nextTag to land
			// on its end tag.
			parser.nextTag();
		}
		
		try {
			parser.require(XmlPullParser.END_TAG, null, "item");
		} catch (Exception e) {
			parser.require(XmlPullParser.END_TAG, null, "opf:item");
		}
		return new ManifestItem(this, href, id, mediaType, properties);
	}

	private Metadata readMetadata(XmlPullParser parser) throws IOException, XmlPullParserException {
		try {
			parser.require(XmlPullParser.START_TAG, null, "metadata");
		} catch (Exception e) {
			parser.require(XmlPullParser.START_TAG, null, "opf:metadata");
		}

		String title = null;
		String creator = null;
		String publisher = null;
		String language = null;
		String identifier = null;
		String subject = null;
		String description = null;
		String contributor = null;
		String date = null;
		String type = null;
		String format = null;
		String source = null;
		String relation = null;
		String coverage = null;
		String rights = null;
		ArrayList<MetaEntry> metaEntries = new ArrayList<MetaEntry>();

		// Only dc-prefixed names are recognised, and other elements are skipped. A repeated
		// element such as a second dc:creator overwrites the first, while every meta is kept in
		// order.
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			final String name = parser.getName();
			switch (name) {
			case "dc:title":
				// readTextElement returns "" for an empty element, so a present but empty title
				// differs from an absent one, which stays null.
				title = readTextElement(parser, "dc:title");
				break;
			case "dc:creator":
				creator = readTextElement(parser, "dc:creator");
				break;
			case "dc:publisher":
				publisher = readTextElement(parser, "dc:publisher");
				break;
			case "dc:language":
				language = readTextElement(parser, "dc:language");
				break;
			case "dc:identifier":
				identifier = readTextElement(parser, "dc:identifier");
				break;
			case "dc:subject":
				subject = readTextElement(parser, "dc:subject");
				break;
			case "dc:description":
				description = readTextElement(parser, "dc:description");
				break;
			case "dc:contributor":
				contributor = readTextElement(parser, "dc:contributor");
				break;
			case "dc:date":
				date = readTextElement(parser, "dc:date");
				break;
			case "dc:type":
				type = readTextElement(parser, "dc:type");
				break;
			case "dc:format":
				format = readTextElement(parser, "dc:format");
				break;
			case "dc:source":
				source = readTextElement(parser, "dc:source");
				break;
			case "dc:relation":
				relation = readTextElement(parser, "dc:relation");
				break;
			case "dc:coverage":
				coverage = readTextElement(parser, "dc:coverage");
				break;
			case "dc:rights":
				rights = readTextElement(parser, "dc:rights");
				break;
			case "meta":
			case "opf:meta":
				metaEntries.add(readMeta(parser));
				break;
			default:
				skipElement(parser);
				break;
			}
		}

		return new Metadata(this, title, creator, publisher, language, identifier, subject, description, contributor,
				date, type, format, source, relation, coverage, rights, metaEntries);
	}

	private MetaEntry readMeta(XmlPullParser parser) throws IOException, XmlPullParserException {
		try {
			// The prefix fallback here catches only XmlPullParserException.
			parser.require(XmlPullParser.START_TAG, null, "meta");
		} catch (XmlPullParserException e) {
			parser.require(XmlPullParser.START_TAG, null, "opf:meta");
		}

		String text = null;
		String name = parser.getName();
		ArrayList<MetaProperty> properties = new ArrayList<MetaProperty>();
		if (name.contains("meta")) {
			// Every attribute becomes a MetaProperty. An attribute that fails to read is logged
			// and skipped without ending the loop.
			for (int i = 0; i < parser.getAttributeCount(); i++) {
				try {
					String key = parser.getAttributeName(i);
					String value = parser.getAttributeValue(i);
					properties.add(new MetaProperty(key, value));
					// Any attribute whose value is cover counts. Example: name="cover"
					// content="img1" makes coverId img1, which resolveReferences then compares
					// with manifest ids.
					if (value.equalsIgnoreCase("cover")) {
						coverId = parser.getAttributeValue(null, "content");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Picks up text content, as in <meta property="x">text</meta>; an empty meta gives ""
			// and leaves the parser on its end tag.
			text = readText(parser);
		}
		
		try {
			parser.require(XmlPullParser.END_TAG, null, "meta");
		} catch (XmlPullParserException e) {
			parser.require(XmlPullParser.END_TAG, null, "opf:meta");
		}
		
		return new MetaEntry(properties, text);
	}

	private static DisplayOptions readDisplayOptions(XmlPullParser parser) throws IOException, XmlPullParserException {
		ArrayList<ArrayList<DisplayOption>> platforms = new ArrayList<ArrayList<DisplayOption>>();
		parser.require(XmlPullParser.START_TAG, null, "display_options");
		// Collects the options of every platform element; only the first is read further below.
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			String name = parser.getName();
			switch (name) {
			case "platform":
				platforms.add(readPlatform(parser));
				break;
			default:
				skipElement(parser);
				break;
			}
		}

		// Defaults used when the first platform lacks an option; they map to reflowable, auto and
		// auto below.
		String fixedLayout = "false";
		String orientationLock = "none";
		String spread = "auto";
		// only the first platform is taken into account
		for (int i = 0; i < 1; i++) {
			// With no platform element this get throws IndexOutOfBoundsException, which
			// parseDisplayOptions turns into its defaults.
			ArrayList<DisplayOption> options = platforms.get(i);
			for (int j = 0; j < platforms.get(i).size(); j++) {
				DisplayOption option = options.get(j);
				// Names are matched by substring, and the first test that matches wins for each
				// option. When the same option appears twice, the later value is kept.
				if (option.name.contains("fixed-layout")) {
					fixedLayout = option.value;
				} else if (option.name.contains("orientation-lock")) {
					orientationLock = option.value;
				} else if (option.name.contains("spread")) {
					spread = option.value;
				}
			}
		}

		String setFixedLayout;
		// Only "true", in any case, gives pre-paginated; any other value, including a missing
		// option, gives reflowable.
		if (fixedLayout.equalsIgnoreCase("true")) {
			setFixedLayout = "pre-paginated";
		} else {
			setFixedLayout = "reflowable";
		}

		String setOrientationLock;
		// Example: a value containing portrait gives portrait; "none" gives auto.
		if (orientationLock.contains("portrait")) {
			setOrientationLock = "portrait";
		} else if (orientationLock.contains("landscape")) {
			setOrientationLock = "landscape";
		} else {
			setOrientationLock = "auto";
		}
		
		String setSpread;
		// Example: "TRUE" gives both, "false" gives none, and "auto" or any other value gives
		// auto.
		if (spread.equalsIgnoreCase("true")) {
			setSpread = "both";
		} else if (spread.equalsIgnoreCase("false")) {
			setSpread = "none";
		} else {
			setSpread = "auto";
		}

		// Passed in the same layout, orientation, spread order as the fallback in
		// parseDisplayOptions.
		return new DisplayOptions(setFixedLayout, setOrientationLock, setSpread);
	}

	private static ArrayList<DisplayOption> readPlatform(XmlPullParser parser) throws IOException, XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, null, "platform");
		ArrayList<DisplayOption> result = new ArrayList<DisplayOption>();
		// Keeps only option children, in document order, until the platform end tag.
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			String name = parser.getName();
			switch (name) {
			case "option":
				result.add(readOption(parser));
				break;
			default:
				skipElement(parser);
				break;
			}
		}
		return result;
	}

	private static DisplayOption readOption(XmlPullParser parser) throws IOException, XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, null, "option");

		String name = null;
		String value = null;

		String tag = parser.getName();
		if (tag.contains("option")) {
			name = parser.getAttributeValue(null, "name");
			// readTextElement already leaves the parser on the option's end tag, which the require
			// below checks. name is null when the attribute is absent.
			value = readTextElement(parser, "option");
		}

		parser.require(XmlPullParser.END_TAG, null, "option");
		return new DisplayOption(name, value);
	}
	
	/**
	 * Unlike parseDisplayOptions, this lets every error reach the caller, and the stream is closed
	 * either way.
	 */
	public OpfPackage parse(File opfFile) throws Exception {
		InputStream in = new FileInputStream(opfFile);
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
			parser.setInput(in, null);
			// Positions the parser on the root element, which readPackage requires.
			parser.nextTag();
			return readPackage(parser);
		} finally {
			in.close();
		}
	}
}
