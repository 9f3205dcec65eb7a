/*
 * Opens an EPUB from a folder or a zipped file and exposes its package data, its display options
 * and an estimated page layout. The constructor unzips a file into the app's external storage
 * once, reusing the folder if it already exists. It then follows META-INF/container.xml to the
 * OPF, parses it, reads the rendition options and the table of contents, and for reflowable books
 * estimates pages from chapter file sizes. The remaining methods map spine positions to files and
 * pages and read or write per-book reader preferences. Each preference is keyed by a tag plus the
 * caller's type string joined to the book id.
 */
package com.bramelia.android.reader;

import android.content.Context;
import android.os.Environment;

import com.bramelia.android.booklist.Book;
import com.bramelia.android.common.CommonUtils;
import com.bramelia.android.common.PreferenceStore;
import com.bramelia.android.login.Account;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;

/**
 * holds epub book information
 */

public class EpubBook {
    /**
     * May be null; getBookId, getCoverFile and isDigiMag then fall back to OPF data or defaults.
     */
    public final Book bookInfo;

    public final File opfFile;
    public final OpfPackage opf;
    public final DisplayOptions displayOptions;
    public final ArrayList<TocEntry> tocEntries;

    /**
     * Flattened estimated pages over all spine chapters; it stays empty for pre-paginated books.
     */
    private final ArrayList<PageLayout> pages = new ArrayList<>();

    public EpubBook(String path, Book bookInfo) throws Exception {
        this.bookInfo = bookInfo;
        File f = new File(path);
        if (!f.exists()) throw new Exception("Error 101: file not found.");

        if (f.isFile()) {
            // A zipped book is extracted to a folder named after the file, so later opens of the
            // same file name skip unzipping.
            File epubFolder = new File(Environment.getExternalStorageDirectory()
                    + File.separator + "Android"
                    + File.separator + "data"
                    + File.separator + "com.bramelia.reader"
                    + File.separator + "files"
                    + File.separator + "epubs"
                    + File.separator + f.getName());

            if (!epubFolder.exists()) {
                try {
                    epubFolder = CommonUtils.unzip(f.getAbsolutePath(), epubFolder.getAbsolutePath());
                } catch (IOException ignored) {
                    throw new Exception("Error 102: failed to unzip.");
                }
            }
            // From here on f is always the extracted book folder.
            f = epubFolder;
        }

        File containerFile = new File(f.getAbsolutePath() + File.separator + "META-INF", "container.xml");
        if (!containerFile.exists()) {
            throw new Exception("Error 103: not an epub format. container.xml is missing");
        }

        // The root file path in container.xml is taken relative to the book folder.
        String opfHref = OpfParser.readRootFilePath(containerFile);

        opfFile = new File(f.getAbsolutePath() + File.separator + opfHref);
        if (!opfFile.exists()) {
            throw new Exception("Error 104: opf is missing");
        }

        this.opf = (new OpfParser()).parse(opfFile);

        // This must run after the OPF is parsed, because it reads the rendition properties from
        // opf.metadata.
        displayOptions = parseDisplayOptions(f);

        // The navigation href is resolved against the OPF's own folder, not the book root.
        File tocFile = new File(opfFile.getParentFile(), opf.navHref);
        if (tocFile.exists()) {
            tocEntries = (new EpubTocReader()).readToc(tocFile, opf.version);
        } else tocEntries = new ArrayList<>();

        // Pages depend on displayOptions, so this must stay after parseDisplayOptions.
        if (!isPrePaginated()) {
            buildPages();
        }
    }

    /**
     * reads rendition properties from the opf metadata, falling back to the iBooks display options file.
     */
    private DisplayOptions parseDisplayOptions(File f) {
        String layout = "reflowable";
        String orientation = "auto";
        String spread = "auto";
        boolean hasExtra = false;
        // Every attribute of every meta entry is checked, so a later matching entry overrides an
        // earlier one.
        for (int i = 0; i < opf.metadata.entries.size(); i++) {
            MetaEntry entry = opf.metadata.entries.get(i);
            for (int j = 0; j < entry.attributes.size(); j++) {
                MetaProperty prop = entry.attributes.get(j);
                if (prop.value.equalsIgnoreCase("rendition:layout")) {
                    layout = entry.text;
                    hasExtra = true;
                }
                if (prop.value.equalsIgnoreCase("rendition:orientation")) {
                    orientation = entry.text;
                    hasExtra = true;
                }
                if (prop.value.equalsIgnoreCase("rendition:spread")) {
                    spread = entry.text;
                    hasExtra = true;
                }
            }
        }

        // The defaults are used only when at least one rendition property was found; otherwise
        // everything comes from the iBooks display options file.
        if (hasExtra) {
            return new DisplayOptions(layout, orientation, spread);
        } else {
            File displayOptionsFile = new File(f.getAbsolutePath()
                    + File.separator + "META-INF", "com.apple.ibooks.display-options.xml");

            return OpfParser.parseDisplayOptions(displayOptionsFile);
        }
    }

    private int pageCountOfFile(File f) {
        // Estimates one page per 2048 bytes, rounded up: a 5000-byte file gives ceil(2.44) = 3
        // pages, and an empty file gives 0.
        return (int) Math.ceil(f.length() / 2048f);
    }

    private void buildPages() throws Exception {
        int chapterCount = getChapterCount();
        for (int chapter = 0; chapter < chapterCount; chapter++) {
            File chapterFile = getChapterFile(chapter);
            double pageCount = pageCountOfFile(chapterFile);
            for (int page = 0; page < pageCount; page++) {
                // Page progress is page / count, so a 3-page chapter gets 0, 0.333 and 0.667, with
                // one-based page numbers 1 to 3.
                PageLayout pageLayout = new PageLayout(page / (float) pageCount, chapter, page + 1, (int) pageCount, chapterCount);
                pages.add(pageLayout);
            }
        }
    }

    /**
     * Returns the first page index of a specific chapter
     */
    public int firstPageOfChapter(int chapterIndex) throws Exception {
        // This is a linear scan that returns the flat index of the chapter's first page. A chapter
        // whose file estimated 0 pages is never found here.
        for (int i = 0; i < pages.size(); i++) {
            PageLayout page = pages.get(i);
            if (page.chapterIndex == chapterIndex) return i;
        }

        throw new Exception("chapter not found");
    }

    /**
     * returns last visited page
     */
    public int getLastVisitedPage(Context context, String type) {
        return PreferenceStore.readInt(context, "TAG_LASTVISTEDPAGE", type + getBookId());
    }

    /**
     * get the chapter index of a given href
     */
    public int chapterIndexForHref(String href) throws Exception {
        // Drops any fragment: "text/ch3.xhtml#sec2" becomes "text/ch3.xhtml".
        String fileName = href.split("#")[0];
        for (int i = 0; i < opf.manifest.size(); i++) {
            ManifestItem item = opf.manifest.get(i);
            // Matches by substring in either direction, so relative and fuller paths still match.
            // The first manifest item that is also in the spine decides the result.
            if (item.href.contains(fileName) || fileName.contains(item.href)) {
                for (int spineIndex = 0; spineIndex < opf.spine.size(); spineIndex++) {
                    if (item.id.equalsIgnoreCase(opf.spine.get(spineIndex).idRef)) {
                        return spineIndex;
                    }
                }
            }
        }

        throw new Exception("chapter not found");
    }

    /**
     * reads the string stored under the book id for this account
     */
    public String getUserPrefKey(Context context, Account account) {
        // The preference file is named by the book id, and the key is the username followed by the
        // book id.
        return PreferenceStore.readString(context, getBookId(), account.username + getBookId());
    }

    public ArrayList<PageLayout> getPages() {
        return pages;
    }

    /**
     * sets progress in chapter
     */
    public void saveProgressInChapter(Context context, String type, float progress) {
        PreferenceStore.writeFloat(context, progress, "TAG_LASTVISTEDPAGE_INCHAPTER", type + getBookId());
    }

    /**
     * saves last visited page
     */
    public void saveLastVisitedPage(Context context, String type, int pageIndex) {
        PreferenceStore.writeInt(context, pageIndex, "TAG_LASTVISTEDPAGE", type + getBookId());
    }

    /**
     * saves bookmarks of specific type
     */
    public void saveBookmarks(Context context, String type, ArrayList<ChapterMarker> bookmarks) {
        PreferenceStore.writeList(context, bookmarks, "TAG_BOOKMARKS", type + getBookId());
    }

    /**
     * gets last visited progress in chapter
     */
    public float getLastProgressInChapter(Context context, String type) {
        return PreferenceStore.readFloat(context, "TAG_LASTVISTEDPAGE_INCHAPTER", type + getBookId());
    }

    /**
     * Returns number of pages in specific chapter
     */
    public int pageCountOfChapter(int chapterIndex) {
        // Any lookup or file failure gives 1 page, so callers always get a positive count.
        try {
            File chapterFile = getChapterFile(chapterIndex);
            return pageCountOfFile(chapterFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1;
    }

    public ArrayList<TocEntry> getTocEntries() {
        return tocEntries;
    }

    /**
     * saves font spacing
     */
    public void saveFontSpacing(Context context, String type, float fontSpacing) {
        PreferenceStore.writeFloat(context, fontSpacing, "TAG_FONTSETTING_SPACE", type + getBookId());
    }

    /**
     * saves font face of specific type
     */
    public void saveFontFace(Context context, String type, int fontFace) {
        PreferenceStore.writeInt(context, fontFace, "TAG_FONTSETTING_FACE", type + getBookId());
    }

    /**
     * gets font face
     */
    public int getFontFace(Context context, String type) {
        int fontFace = PreferenceStore.readInt(context, "TAG_FONTSETTING_FACE", type + getBookId());
        if (fontFace == 0) {
            fontFace = 0;
        }

        return fontFace;
    }

    /**
     * cover image of this epub book
     */
    public File getCoverFile() {
        try {
            // A null coverHref makes the File constructor throw NullPointerException, which falls
            // through to the Book's cover.
            return new File(opfFile.getParentFile(), opf.metadata.coverHref);
        } catch (Exception e) {
            // ignored
        }

        return bookInfo != null ? bookInfo.coverFile : null;
    }

    /**
     * Returns the file path of a chapter in epub
     */
    public File getChapterFile(int index) throws Exception {
        for (int i = 0; i < opf.manifest.size(); i++) {
            ManifestItem manifestItem = opf.manifest.get(i);
            // Maps the spine position to its idref, then to the manifest item with that id,
            // ignoring case.
            if (manifestItem.id.equalsIgnoreCase(opf.spine.get(index).idRef)) {
                // Manifest hrefs are URL-encoded, so for example "%20" is decoded to a space
                // before the file is built.
                String href = URLDecoder.decode(manifestItem.href, "UTF-8");
                return new File(opfFile.getParentFile(), href);
            }
        }

        throw new Exception("chapter not found");
    }

    /**
     * saves align
     */
    public void saveFontAlign(Context context, String type, int align) {
        PreferenceStore.writeInt(context, align, "TAG_FONTSETTING_ALIGN", type + getBookId());
    }

    /**
     * gets align
     */
    public int getFontAlign(Context context, String type) {
        int align = PreferenceStore.readInt(context, "TAG_FONTSETTING_ALIGN", type + getBookId());
        if (align == 0) {
            align = 0;
        }
        return align;
    }

    /**
     * saves theme
     */
    public void saveFontTheme(Context context, String type, int fontTheme) {
        PreferenceStore.writeInt(context, fontTheme, "TAG_FONTSETTING_THEME", type + getBookId());
    }

    /**
     * returns whether this book is in digimag format
     */
    public boolean isDigiMag() {
        return bookInfo != null && bookInfo.type.equalsIgnoreCase("digimag");
    }

    /**
     * get theme
     */
    public int getFontTheme(Context context, String type) {
        int theme = PreferenceStore.readInt(context, "TAG_FONTSETTING_THEME", type + getBookId());
        if (theme == 0) {
            theme = 0;
        }
        return theme;
    }

    /**
     * the book id
     */
    public String getBookId() {
        // The catalogue id wins over the OPF identifier, so preferences follow bookInfo when it is
        // present.
        return bookInfo != null ? bookInfo.id : opf.metadata.identifier;
    }

    /**
     * saves font size
     */
    public void saveFontSize(Context context, String type, int fontSize) {
        PreferenceStore.writeInt(context, fontSize, "TAG_FONTSETTING_SIZE", type + getBookId());
    }

    /**
     * gets font size
     */
    public int getFontSize(Context context, String type) {
        int size = PreferenceStore.readInt(context, "TAG_FONTSETTING_SIZE", type + getBookId());
        if (size == 0) {
            // A stored 0 is treated as unset and gives a 100 text zoom.
            size = 100;
        }
        return size;
    }

    /**
     * whether the layout is prePaginated
     */
    public boolean isPrePaginated() {
        return displayOptions.layout.equalsIgnoreCase("pre-paginated");
    }

    /**
     * gets font spacing
     */
    public float getFontSpacing(Context context, String type) {
        float spacing = PreferenceStore.readFloat(context, "TAG_FONTSETTING_SPACE", type + getBookId());
        if (spacing == 0.0f) {
            // A stored 0 is treated as unset and gives a spacing of 0.5.
            spacing = 0.5f;
        }
        return spacing;
    }

    /**
     * orientation code
     */
    public int getOrientation() {
        // Gives 2 for landscape and 1 for portrait; any other value, including "auto", gives 0.
        if (displayOptions.orientation.equalsIgnoreCase("landscape")) {
            return 2;
        } else if (displayOptions.orientation.equalsIgnoreCase("portrait")) {
            return 1;
        }

        return 0;
    }

    /**
     * spread mode int
     *
     */
    public int getSpreadMode() {
        // Maps none, landscape, portrait and both to 0 to 3; any other value, such as "auto",
        // gives 4.
        if (displayOptions.spread.equalsIgnoreCase("none")) {
            return 0;
        } else if (displayOptions.spread.equalsIgnoreCase("landscape")) {
            return 1;
        } else if (displayOptions.spread.equalsIgnoreCase("portrait")) {
            return 2;
        } else if (displayOptions.spread.equalsIgnoreCase("both")) {
            return 3;
        }

        return 4;
    }

    /**
     * returns bookmarks of specific type
     */
    public ArrayList<ChapterMarker> getBookmarks(Context context, String type) {
        ArrayList<ChapterMarker> bookmarks = PreferenceStore.readList(context,
                new ChapterListTypeToken(this),
                "TAG_BOOKMARKS",
                type + getBookId());

        // When nothing is stored, callers get an empty list, which they can add to and pass to
        // saveBookmarks.
        if (bookmarks == null) bookmarks = new ArrayList<>();

        return bookmarks;
    }

    public int getChapterCount() {
        return opf.spine.size();
    }

    /**
     * gets all font settings
     */
    public ReaderSettings getFontSettings(Context context, String type) {
        // Gathers the five font preferences, with the same defaults as the single getters.
        return new ReaderSettings(getFontFace(context, type),
                getFontAlign(context, type),
                getFontSize(context, type),
                getFontTheme(context, type),
                getFontSpacing(context, type));
    }
}
