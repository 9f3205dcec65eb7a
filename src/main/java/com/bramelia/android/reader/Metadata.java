/*
 * Plain holder for a book's descriptive fields, as handed over by an OpfParser, plus a list of
 * meta entries. Nothing is checked or copied.
 */
package com.bramelia.android.reader;

import java.util.ArrayList;

public class Metadata {
	/**
	 * The parser that built this object, kept as given.
	 */
	final OpfParser owner;
	String title;
	String creator;
	String publisher;
	String language;
	String identifier;
	String subject;
	String description;
	String contributor;
	String date;
	String type;
	String format;
	String source;
	String relation;
	String coverage;
	String rights;
	/**
	 * Stored by reference, so the list is shared with the caller.
	 */
	ArrayList<MetaEntry> entries;
	/**
	 * Not set by the constructor, so it stays null until other code assigns it.
	 */
	String coverHref;

	public Metadata(final OpfParser owner, String title, String creator, String publisher, String language,
			String identifier, String subject, String description, String contributor, String date, String type,
			String format, String source, String relation, String coverage, String rights,
			ArrayList<MetaEntry> entries) {
		this.owner = owner;
		this.title = title;
		this.creator = creator;
		this.publisher = publisher;
		this.language = language;
		this.identifier = identifier;
		this.subject = subject;
		this.description = description;
		this.contributor = contributor;
		this.date = date;
		this.type = type;
		this.format = format;
		this.source = source;
		this.relation = relation;
		this.coverage = coverage;
		this.rights = rights;
		this.entries = entries;
	}
}
