/*
 * Builds a tree of TocEntry objects from an EPUB table-of-contents file. readToc records the file
 * and picks the parser by version: 3 and above read the XHTML nav document with Jsoup and recurse
 * through nested ol/li lists, while lower versions stream the NCX file with an XmlPullParser,
 * descending ncx, navMap, then navPoint, where navPoints nest recursively. Both paths resolve each
 * link against the directory holding the TOC file, so tocFile must be set by readToc before any
 * parse method runs. Each pull-parser method starts on its own start tag, passes unknown children
 * to OpfParser.skipElement, and leaves the parser on its own end tag.
 */
package com.bramelia.android.reader;

import android.util.Xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class EpubTocReader
{
    /**
     * Set by readToc from the version passed in, true for 3 and above.
     */
    private boolean      isEpub3;
    /**
     * TOC file given to the latest readToc call; its parent directory is the base for every
     * relative href or src. It stays null until readToc runs.
     */
    private File tocFile;

    public EpubTocReader()
    {
    }

    /**
     * The list starts empty and is replaced only when parsing succeeds. Any exception, such as a
     * missing toc element making get(0) throw, is printed and the empty list is returned.
     */
    private ArrayList< TocEntry > parseEpub3Toc( File file )
    {
        ArrayList< TocEntry > tocList = new ArrayList< TocEntry >();
        Document doc;
        Element navTocElement;
        try
        {
            doc = Jsoup.parse( file, "UTF-8" );
            // Matches the literal attribute name "epub:type", as written in the nav document.
            Elements els = doc.getElementsByAttributeValue( "epub:type",
                    "toc" );
            navTocElement = els.get( 0 );// first element marked as the toc
            Elements ols = navTocElement.getElementsByTag( "ol" );

            // getElementsByTag returns descendants in document order, so index 0 is the outermost
            // ol inside the nav.
            Element olElement = ols.get( 0 );// top-level ol holds the entries
            tocList = parseNavList( olElement );
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
        return tocList;
    }

    /**
     * For each li child, the first child is taken as the link and an optional second child as a
     * nested list, parsed recursively into children. Any further children are ignored. An li with
     * no children throws, and parseEpub3Toc then discards the whole list.
     */
    private ArrayList< TocEntry > parseNavList( Element olElement )
    {

        ArrayList< TocEntry > tocList = new ArrayList< TocEntry >();

        Elements liElements = olElement.children();

        for ( int i = 0; i < liElements.size(); i++ )
        {
            Element li = liElements.get( i );
            String id = li.attr( "id" );
            Elements anchorElements = li.children();

            Element anchor = anchorElements.get( 0 );
            // A fragment stays part of the name, so "ch1.xhtml#s2" gives a file named
            // "ch1.xhtml#s2" beside the TOC file.
            File src = new File( tocFile.getParentFile(),
                    anchor.attr( "href" ) );
            String label = anchor.text();

            ArrayList< TocEntry > children = new ArrayList< TocEntry >();
            if ( anchorElements.size() > 1 )
            {
                children = parseNavList( anchorElements.get( 1 ) );
            }
            // The nav format has no play order, so it is passed as null.
            TocEntry tocEntry = new TocEntry( this, id, null, label, src,
                    children );
            tocList.add( tocEntry );
        }

        return tocList;
    }

    /**
     * Returns null when the ncx element has no navMap child. If there are several, the last one
     * wins.
     */
    private ArrayList< TocEntry > parseNcx( XmlPullParser parser )
            throws IOException, XmlPullParserException
    {
        parser.require( XmlPullParser.START_TAG, null, "ncx" );
        ArrayList< TocEntry > tocList = null;
        // next() reports END_TAG only for this element's own end tag, because each child handler
        // consumes through the child's end tag. Text and whitespace events fall to the continue.
        while ( parser.next() != XmlPullParser.END_TAG )
        {
            if ( parser.getEventType() != XmlPullParser.START_TAG )
            {
                continue;
            }
            String name = parser.getName();
            switch ( name )
            {
            case "navMap":
                tocList = parseNavMap( parser );
                break;
            default:
                OpfParser.skipElement( parser );
            }
        }
        return tocList;
    }

    /**
     * Collects the top-level navPoints in document order. Siblings such as navInfo or navLabel are
     * skipped.
     */
    private ArrayList< TocEntry > parseNavMap( XmlPullParser parser )
            throws IOException, XmlPullParserException
    {
        parser.require( XmlPullParser.START_TAG, null, "navMap" );
        ArrayList< TocEntry > tocList = new ArrayList< TocEntry >();
        while ( parser.next() != XmlPullParser.END_TAG )
        {
            if ( parser.getEventType() != XmlPullParser.START_TAG )
            {
                continue;
            }
            String name = parser.getName();
            switch ( name )
            {
            case "navPoint":
                tocList.add( parseNavPoint( parser ) );
                break;
            default:
                OpfParser.skipElement( parser );
            }
        }
        return tocList;
    }

    private TocEntry parseNavPoint( XmlPullParser parser )
            throws IOException, XmlPullParserException
    {
        parser.require( XmlPullParser.START_TAG, null, "navPoint" );
        // Attributes are read here because they are only available while the parser sits on the
        // start tag.
        String id = parser.getAttributeValue( null, "id" );
        String playOrder = parser.getAttributeValue( null, "playOrder" );

        // Both stay null if the navPoint has no content or navLabel. If either appears more than
        // once, the last one wins.
        File src = null;
        String label = null;
        ArrayList< TocEntry > children = new ArrayList< TocEntry >();
        while ( parser.next() != XmlPullParser.END_TAG )
        {
            if ( parser.getEventType() != XmlPullParser.START_TAG )
            {
                continue;
            }
            String name = parser.getName();
            switch ( name )
            {
            case "navLabel":
                label = parseNavLabelText( parser );
                break;
            case "content":
                // A content element without src yields a null child name, which the File
                // constructor rejects with a NullPointerException.
                src = new File( tocFile.getParentFile(),
                        parseContentSrc( parser ) );
                break;
            case "navPoint":
                // Nested navPoints recurse, so the depth of the entry tree follows the NCX
                // nesting.
                children.add( parseNavPoint( parser ) );
                break;
            default:
                OpfParser.skipElement( parser );
            }
        }

        TocEntry tocEntry = new TocEntry( this, id, playOrder, label, src,
                children );
        return tocEntry;
    }

    /**
     * Returns the text of the last text child, or null if there is none.
     */
    private String parseNavLabelText( XmlPullParser parser )
            throws IOException, XmlPullParserException
    {
        parser.require( XmlPullParser.START_TAG, null, "navLabel" );
        String label = null;
        while ( parser.next() != XmlPullParser.END_TAG )
        {
            if ( parser.getEventType() != XmlPullParser.START_TAG )
            {
                continue;
            }
            String name = parser.getName();
            switch ( name )
            {
            case ( "text" ):
                label = OpfParser.readTextElement( parser, "text" );
                break;
            default:
                OpfParser.skipElement( parser );
                break;
            }
        }

        return label;
    }

    /**
     * Returns the src attribute of an element that must be empty. Text or child elements inside
     * content make the parser throw.
     */
    private String parseContentSrc( XmlPullParser parser )
            throws IOException, XmlPullParserException
    {
        parser.require( XmlPullParser.START_TAG, null, "content" );
        String src = null;
        String tag = parser.getName();
        if ( tag.equals( "content" ) )
        {
            src = parser.getAttributeValue( null, "src" );
            // nextTag skips whitespace and throws on text or a start tag, so for an empty element
            // it lands on the end tag that the next require checks.
            parser.nextTag();
        }
        parser.require( XmlPullParser.END_TAG, null, "content" );
        return src;
    }

    /**
     * For example, version 3.0 takes the Jsoup path and 2.0 the NCX path. Errors on the Jsoup path
     * are swallowed and give an empty list, while NCX errors reach the caller, and that path can
     * return null.
     */
    public ArrayList< TocEntry > readToc( File file, float version )
            throws IOException, XmlPullParserException
    {
        this.tocFile = file;
        isEpub3 = version >= 3;
        // EPUB 3 uses an XHTML nav document, older versions an NCX file
        if ( isEpub3 )
        {
            return parseEpub3Toc( file );
        }
        else
        {
            // The stream is closed in the finally block whether parsing returns or throws.
            InputStream in = new FileInputStream( file );
            try
            {
                XmlPullParser parser = Xml.newPullParser();
                // With namespaces off, getName returns names as written, and the require calls
                // with a null namespace match them regardless of the NCX default namespace.
                parser.setFeature( XmlPullParser.FEATURE_PROCESS_NAMESPACES,
                        false );
                // A null encoding lets the parser detect it from the document itself.
                parser.setInput( in, null );
                // Moves past the prolog to the root start tag, which parseNcx requires to be ncx.
                parser.nextTag();
                return parseNcx( parser );
            }
            finally
            {
                in.close();
            }
        }
    }
}
