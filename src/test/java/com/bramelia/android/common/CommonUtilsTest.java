/*
 * Checks that CommonUtils.unzip extracts an archive and also unpacks any archive found inside it.
 * The zip helper builds both archives in memory, and the test writes the outer one into the rule's
 * temporary folder before extracting it there.
 */
package com.bramelia.android.common;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Archive extraction, as book downloads and quickread files go through it.
 */
public class CommonUtilsTest {

	/**
	 * TemporaryFolder gives each test a fresh root and deletes it afterwards, so files extracted
	 * by one run never satisfy the next.
	 */
	@Rule
	public final TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void aNestedArchiveIsExtractedBesideItselfUnderItsOwnName() throws IOException {
		File outer = folder.newFile("book.zip");
		try (FileOutputStream out = new FileOutputStream(outer)) {
			// The outer archive holds a text entry and, at parts/inner.zip, the raw bytes of a
			// second archive that holds page.txt.
			out.write(zip("text/chapter.txt", "one", "parts/inner.zip", zip("page.txt", "two")));
		}
		File dir = CommonUtils.unzip(outer.getPath(), folder.getRoot() + "/book");
		assertEquals("one", Files.readString(new File(dir, "text/chapter.txt").toPath()));
		// The inner archive's entries land in parts/inner, a folder named after the archive
		// without ".zip" and placed where the archive sat.
		assertEquals("two", Files.readString(new File(dir, "parts/inner/page.txt").toPath()));
	}

	/** A zip of name and content pairs; a content is a String or the bytes of an inner zip. */
	private static byte[] zip(Object... entries) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			// Entries are read in pairs, so an odd count throws at entries[i + 1].
			for (int i = 0; i < entries.length; i += 2) {
				zip.putNextEntry(new ZipEntry((String) entries[i]));
				Object content = entries[i + 1];
				zip.write(content instanceof String ? ((String) content).getBytes(StandardCharsets.UTF_8) : (byte[]) content);
			}
		}
		// The bytes are taken only after the try block closes the stream, because closing writes
		// the archive's central directory; bytes taken earlier would form an incomplete zip.
		return bytes.toByteArray();
	}
}
