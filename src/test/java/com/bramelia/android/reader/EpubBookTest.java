/*
 * Each test unzips one of the stub server's EPUBs ("reflow3", "ncx2" or "fixed3") into a cache
 * folder of the same name. It then builds an EpubBook on that folder, or reads one of its files
 * directly, and checks the result. Some tests first edit or delete a file so that only one rule
 * decides the outcome. The settings test stores values through the application context under user
 * ids. The decryption test calls ReaderFileWriter on a chapter file.
 */
package com.bramelia.android.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bramelia.android.common.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/**
 * The rules the reader's jobs rest on, on the stub server's EPUBs: OPF, nav and NCX parsing, page
 * estimates, layout metadata, the settings saved per user and book, and the decryption fallback.
 */
@RunWith(RobolectricTestRunner.class)
public class EpubBookTest {

	/**
	 * unzip returns the extraction directory, cacheDir/folder, which the tests pass to EpubBook or
	 * resolve files against.
	 */
	private static File unzipped(String folder) throws Exception {
		File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), folder);
		return CommonUtils.unzip(ReaderBooks.plainEpub(folder).getAbsolutePath(), dir.getAbsolutePath());
	}

	@Test
	public void anEpub3IsReadThroughContainerOpfAndNavWithNestedEntriesAndPageEstimates() throws Exception {
		EpubBook book = new EpubBook(unzipped("reflow3").getPath(), null);
		assertEquals("urn:uuid:0b4e7a52-3c1d-4f7e-9a55-1d2f3e4a5b01", book.getBookId());
		assertFalse(book.isPrePaginated());
		// Chapters are zero-based spine positions, so index 1 is ch2.xhtml.
		assertEquals(3, book.getChapterCount());
		assertTrue(book.getChapterFile(1).getPath().endsWith("OEBPS/text/ch2.xhtml"));
		assertEquals(3, book.getTocEntries().size());
		// Index 1 is the second top-level entry. Its first child points into ch2.xhtml, so
		// chapterIndexForHref maps that child's file name to spine index 1.
		TocEntry storm = book.getTocEntries().get(1);
		assertEquals("2. The Storm", storm.title);
		assertEquals("The Night", storm.children.get(0).title);
		assertEquals(1, book.chapterIndexForHref(storm.children.get(0).file.getName()));
		assertTrue(book.getCoverFile().getPath().endsWith("OEBPS/images/cover.png"));
		// one estimated page per started 2048 bytes of each chapter
		int pages = 0;
		// For example, a 5000-byte chapter gives ceil(2.44) = 3 pages, a 2048-byte one gives 1,
		// and an empty one gives 0.
		for (int i = 0; i < 3; i++) pages += (int) Math.ceil(book.getChapterFile(i).length() / 2048f);
		assertEquals(pages, book.getPages().size());
		// Chapter index 2 starts at page 2, so the two chapters before it take two page slots
		// between them.
		assertEquals(2, book.firstPageOfChapter(2));
	}

	@Test
	public void anEpub2TocIsReadFromItsNcx() throws Exception {
		EpubBook book = new EpubBook(unzipped("ncx2").getPath(), null);
		assertEquals(2, book.getTocEntries().size());
		assertEquals("Water and Light", book.getTocEntries().get(1).title);
		assertEquals(1, book.chapterIndexForHref(book.getTocEntries().get(1).file.getName()));
		assertTrue(book.getCoverFile().getPath().endsWith("OPS/images/cover.png"));
	}

	@Test
	public void oneTocReaderReadsANavAndThenAnNcx() throws Exception {
		EpubTocReader reader = new EpubTocReader();
		// One reader instance parses a nav document and then an NCX. The counts match the
		// top-level entries that EpubBook reports for each book.
		assertEquals(3, reader.readToc(new File(unzipped("reflow3"), "OEBPS/nav.xhtml"), 3f).size());
		assertEquals(2, reader.readToc(new File(unzipped("ncx2"), "OPS/toc.ncx"), 2f).size());
	}

	@Test
	public void aNavItemWithFurtherPropertiesIsStillTheToc() throws Exception {
		File dir = unzipped("reflow3");
		java.nio.file.Path opf = new File(dir, "OEBPS/package.opf").toPath();
		// The OPF is rewritten as UTF-8 so that the nav item's properties read "scripted nav". The
		// TOC still having 3 entries shows that nav is matched as one of several properties, not
		// as the whole value.
		Files.write(opf, new String(Files.readAllBytes(opf), "UTF-8").replace("properties=\"nav\"", "properties=\"scripted nav\"").getBytes("UTF-8"));
		assertEquals(3, new EpubBook(dir.getPath(), null).getTocEntries().size());
	}

	@Test
	public void aLinkToAManifestItemOutsideTheSpineIsNoChapter() throws Exception {
		EpubBook book = new EpubBook(unzipped("reflow3").getPath(), null);
		try {
			// figure.png is not in the spine, so the lookup throws instead of returning an index.
			book.chapterIndexForHref("images/figure.png");
			org.junit.Assert.fail();
		} catch (Exception expected) {
			assertEquals("chapter not found", expected.getMessage());
		}
	}

	@Test
	public void epub3RenditionMetadataAloneMakesAFixedLayoutWithLandscapeSpreads() throws Exception {
		File dir = unzipped("fixed3");
		// Deleting the display-options file leaves only the OPF's rendition metadata to decide the
		// layout. assertTrue also proves that the file was there.
		assertTrue(new File(dir, "META-INF/com.apple.ibooks.display-options.xml").delete());
		EpubBook book = new EpubBook(dir.getPath(), null);
		assertTrue(book.isPrePaginated());
		assertEquals(1, book.getSpreadMode());
		assertEquals(0, book.getOrientation());
		// A pre-paginated book gets no estimated pages.
		assertEquals(0, book.getPages().size());
	}

	@Test
	public void textSettingsAreSavedPerUserAndBook() throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		EpubBook book = new EpubBook(unzipped("reflow3").getPath(), null);
		// A user with nothing saved gets font size 100 and line spacing 0.5.
		ReaderSettings defaults = book.getFontSettings(ctx, "501");
		assertEquals(100, defaults.fontSize);
		assertEquals(0.5f, defaults.lineSpacing, 0f);
		book.saveFontSize(ctx, "501", 150);
		book.saveFontTheme(ctx, "501", 1);
		book.saveFontSpacing(ctx, "501", 2f);
		ReaderSettings saved = book.getFontSettings(ctx, "501");
		assertEquals(150, saved.fontSize);
		assertEquals(1, saved.theme);
		// The saved spacing of 2f comes back as the CSS value "2.0".
		assertEquals("2.0", saved.lineHeightCss());
		// Settings saved for "501" do not reach user "502".
		assertEquals(100, book.getFontSettings(ctx, "502").fontSize);
	}

	@Test
	public void aChapterThatDoesNotDecryptIsServedAsItIs() throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		File chapter = new File(unzipped("reflow3"), "OEBPS/text/ch1.xhtml");
		// any well-formed key pair: a 16-byte content key under a 16-byte wrapping key
		File out = ReaderFileWriter.decryptChapter(ctx, chapter, "00112233445566778899aabbccddeeff", "TURFeU16UTFOamM0T1RBeE1qTTBOUT09");
		// Decryption does not succeed on this plain chapter, so the output file's text equals the
		// input's.
		assertEquals(new String(Files.readAllBytes(chapter.toPath()), "UTF-8"), new String(Files.readAllBytes(out.toPath()), "UTF-8"));
	}
}
