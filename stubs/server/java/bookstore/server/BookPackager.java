// Stand-in replacement for the book store's API server, for tests and local runs.
// BookPackager: builds a book's download zip from an EPUB source folder on the class path,
// encrypting the chapters and the stylesheets and images they link, as the app's reader decrypts them.
package bookstore.server;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Base64;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.xml.sax.InputSource;

final class BookPackager {
	static final String DISPLAY_OPTIONS = "META-INF/com.apple.ibooks.display-options.xml";

	/** Zips the EPUB under /epubs/<folder>/ with its files at the zip root. */
	static byte[] build(String folder, byte[] contentKey) throws Exception {
		String root = "/epubs/" + folder + "/";
		String container = new String(read(root + "META-INF/container.xml"), StandardCharsets.UTF_8);
		Matcher m = Pattern.compile("full-path\\s*=\\s*\"([^\"]+)\"").matcher(container);
		if (!m.find()) throw new IOException("no rootfile in " + root);
		String opfPath = m.group(1);
		String opfDir = parent(opfPath);

		Document opf = parse(read(root + opfPath));
		Map<String, String> hrefs = new HashMap<>(); // manifest id -> path in the book
		Set<String> files = new LinkedHashSet<>();
		files.add("META-INF/container.xml");
		if (exists(root + DISPLAY_OPTIONS)) files.add(DISPLAY_OPTIONS);
		files.add(opfPath);
		NodeList items = opf.getElementsByTagName("item");
		for (int i = 0; i < items.getLength(); i++) {
			Element item = (Element) items.item(i);
			String path = resolve(opfDir, item.getAttribute("href"));
			hrefs.put(item.getAttribute("id"), path);
			files.add(path);
		}

		// the spine files, plus the stylesheets and images they link, are encrypted
		Set<String> encrypted = new LinkedHashSet<>();
		NodeList refs = opf.getElementsByTagName("itemref");
		for (int i = 0; i < refs.getLength(); i++) {
			String chapter = hrefs.get(((Element) refs.item(i)).getAttribute("idref"));
			if (chapter == null) continue;
			encrypted.add(chapter);
			Document doc = parse(read(root + chapter));
			String dir = parent(chapter);
			NodeList links = doc.getElementsByTagName("link");
			for (int j = 0; j < links.getLength(); j++) {
				Element link = (Element) links.item(j);
				if (link.getAttribute("rel").equalsIgnoreCase("stylesheet") && link.getAttribute("type").equalsIgnoreCase("text/css")) {
					encrypted.add(resolve(dir, link.getAttribute("href")));
				}
			}
			for (String tag : new String[] {"img", "image"}) {
				NodeList images = doc.getElementsByTagName(tag);
				for (int j = 0; j < images.getLength(); j++) {
					Element image = (Element) images.item(j);
					String src = image.getAttribute("src");
					if (src.isEmpty()) src = image.getAttribute("xlink:href");
					if (!src.isEmpty()) encrypted.add(resolve(dir, src));
				}
			}
		}

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(out)) {
			byte[] mimetype = read(root + "mimetype");
			ZipEntry first = new ZipEntry("mimetype");
			first.setMethod(ZipEntry.STORED);
			first.setSize(mimetype.length);
			CRC32 crc = new CRC32();
			crc.update(mimetype);
			first.setCrc(crc.getValue());
			zip.putNextEntry(first);
			zip.write(mimetype);
			zip.closeEntry();
			for (String path : files) {
				byte[] data = read(root + path);
				zip.putNextEntry(new ZipEntry(path));
				zip.write(encrypted.contains(path) ? encrypt(data, contentKey) : data);
				zip.closeEntry();
			}
		}
		return out.toByteArray();
	}

	/**
	 * Base64 (with line breaks) of AES/CBC/PKCS5 under a zero IV; the AES-256 key is the content
	 * key followed by the 16 zero IV bytes, as the reader builds it.
	 */
	static byte[] encrypt(byte[] plain, byte[] contentKey) throws Exception {
		byte[] iv = new byte[16];
		byte[] key = new byte[contentKey.length + iv.length];
		System.arraycopy(contentKey, 0, key, 0, contentKey.length);
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
		byte[] text = Base64.getMimeEncoder(76, new byte[] {'\n'}).encode(cipher.doFinal(plain));
		byte[] withNewline = new byte[text.length + 1];
		System.arraycopy(text, 0, withNewline, 0, text.length);
		withNewline[text.length] = '\n';
		return withNewline;
	}

	/** Hex of AES/ECB/NoPadding of the content key under the account key, Base64-decoded twice. */
	static String wrapKey(byte[] contentKey, String encryptKey) throws Exception {
		Base64.Decoder b64 = Base64.getMimeDecoder();
		byte[] wrapping = b64.decode(b64.decode(encryptKey));
		Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(wrapping, "AES"));
		StringBuilder s = new StringBuilder();
		for (byte b : cipher.doFinal(contentKey)) s.append(String.format("%02x", b));
		return s.toString();
	}

	static String parent(String path) {
		int i = path.lastIndexOf('/');
		return i < 0 ? "" : path.substring(0, i + 1);
	}

	/** A link relative to dir, URL-decoded, without fragment, "." and ".." resolved. */
	static String resolve(String dir, String href) throws IOException {
		String path = URLDecoder.decode(href.split("#")[0], "UTF-8");
		Deque<String> parts = new ArrayDeque<>();
		for (String part : (dir + path).split("/")) {
			if (part.isEmpty() || part.equals(".")) continue;
			if (part.equals("..")) {
				if (parts.isEmpty()) throw new IOException("link leaves the book: " + href);
				parts.removeLast();
			} else parts.addLast(part);
		}
		return String.join("/", parts);
	}

	static boolean exists(String name) {
		return BookPackager.class.getResource(name) != null;
	}

	static byte[] read(String name) throws IOException {
		InputStream in = BookPackager.class.getResourceAsStream(name);
		if (in == null) throw new IOException("missing data file " + name);
		try (in) {
			return in.readAllBytes();
		}
	}

	static Document parse(byte[] xml) throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(false);
		f.setValidating(false);
		DocumentBuilder builder = f.newDocumentBuilder();
		// external DTDs are not fetched
		builder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
		return builder.parse(new ByteArrayInputStream(xml));
	}
}
