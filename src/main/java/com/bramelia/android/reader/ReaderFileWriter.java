/*
 * Decrypts a chapter file and the stylesheets and images it references into the app's files
 * directory. decryptChapter first recovers the content key with unwrapKey, then decrypts the
 * chapter with decryptToCache. Only then does it parse that decrypted copy with Jsoup to find
 * linked stylesheets and images. Their paths are resolved against the encrypted chapter's folder,
 * and each is decrypted with the same key. Each output is named after its input file, and an
 * output that already exists is returned without decrypting again.
 */
package com.bramelia.android.reader;

import android.content.Context;
import android.util.Base64;
import android.util.Base64InputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import com.bramelia.android.common.CommonUtils;

public class ReaderFileWriter {

	/**
	 * A key failure aborts with "Error Decrypting Key", and an exception from decryptToCache
	 * aborts with "Error Decrypting HTML". Stylesheet and image failures are only logged, and the
	 * chapter file is still returned.
	 */
	public static File decryptChapter(Context context, File input,
			String contentKey, String wrappingKey) throws Exception {
		byte[] decryptKey = null;
		try {
			decryptKey = unwrapKey(contentKey, wrappingKey);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception("Error Decrypting Key");
		}

		File output;
		try {
			output = decryptToCache(context, input, decryptKey);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception("Error Decrypting HTML");
		}
		try {
			// Must come after decryptToCache: links are read from the decrypted copy, while their
			// paths are resolved against the encrypted chapter's folder.
			decryptStylesheets(context, output, input.getParentFile(), decryptKey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			decryptImages(context, output, input.getParentFile(), decryptKey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return output;
		
	}

	/**
	 * Decrypts a Base64 encoded, AES/CBC encrypted file into the app's files directory.
	 * If decryption fails the original file is copied instead. An already existing
	 * output file is reused.
	 */
	private static File decryptToCache(final Context context, final File input, byte[] key) {
		// Output is written under a temp name and moved onto base only after the whole stream has
		// been read.
		File out = new File(context.getFilesDir(), "temp" + input.getName());
		File base = new File(context.getFilesDir(), input.getName());
		// An existing base, left by an earlier call with an input of the same name, is returned
		// without decrypting.
		if (!base.exists()) {
			try (FileInputStream in = new FileInputStream(input);
					Base64InputStream bais = new Base64InputStream(in, Base64.DEFAULT);
					FileOutputStream fos = new FileOutputStream(out)) {

				byte[] iv = hexToBytes("00000000000000000000000000000000");

				// the AES key is the unwrapped key followed by the IV bytes
				byte[] finalKey = new byte[key.length + iv.length];
				// Example: a 16-byte key gives a 32-byte finalKey, with the key bytes first and
				// the IV bytes after them.
				System.arraycopy(key, 0, finalKey, 0, key.length);
				System.arraycopy(iv, 0, finalKey, key.length, iv.length);

				SecretKeySpec keyspec = new SecretKeySpec(finalKey, "AES");

				Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
				IvParameterSpec ivspec = new IvParameterSpec(iv);

				cipher.init(Cipher.DECRYPT_MODE, keyspec, ivspec);

				// Reads through the Base64 decoder, so each chunk of the file is Base64 decoded
				// before it is decrypted.
				CipherInputStream cis = new CipherInputStream(bais, cipher);

				// Copies in reads of up to 8 bytes until end of stream; the cipher strips the
				// PKCS7 padding when the stream ends.
				byte[] b = new byte[8];
				int i = cis.read(b);
				while (i != -1) {
					fos.write(b, 0, i);
					i = cis.read(b);
				}
				fos.flush();
				fos.close();
				cis.close();
				out.renameTo(base);
			} catch (Exception e) {
				// On any failure the input is copied unchanged to base, so the caller still gets a
				// file at the expected path.
				CommonUtils.copyFile(input, base);
				e.printStackTrace();
			}
		}
		return base;
	}
	
	private static void decryptStylesheets(final Context context, File output, File folder, byte[] key) throws IOException {
		final String DEFAULT_CHARSET = "UTF-8";
		
		final Document document = Jsoup.parse(output, DEFAULT_CHARSET);
		final Elements styles = document.select("link");

		Element element;
		String cssPath;
		for (int i = 0; i < styles.size(); i++) {
			element = styles.get(i);
			// Only link elements with both rel stylesheet and type text/css, in any case, are
			// followed.
			if (element.attr("rel").equalsIgnoreCase("stylesheet") && element.attr("type").equalsIgnoreCase("text/css")) {
				cssPath = element.attr("href");
				File cssFolder = folder;
				final String moveUp = "../";
				int y = 0;
				// Each "../" anywhere in the href moves one folder up. Example: "../../css/a.css"
				// from folder a/b/c climbs twice to a, and the rest resolves to a/css/a.css.
				while (y != -1) {
					y = cssPath.indexOf(moveUp, y);
					if (y != -1) {
						y += moveUp.length();
						cssFolder = cssFolder.getParentFile();
					}
				}
				try {
					// All "../" are removed before percent-decoding. If decoding still yields a ..
					// segment, as "..%2Fx" becomes "../x", the link is skipped.
					final String relativePath = URLDecoder.decode(cssPath.replace(moveUp, ""), "utf-8");
					if (hasParentSegment(relativePath)) {
						continue;
					}
					decryptToCache(context, new File(cssFolder, relativePath), key);
				} catch (Exception e) {
					e.printStackTrace();
					// Rethrowing stops the remaining stylesheets; decryptChapter logs the
					// exception and still goes on to the images.
					throw e;
				}
			}
		}
	}

	private static boolean hasParentSegment(String path) {
		// Splits on both slash kinds and is true only for a segment that is exactly "..", so
		// "a..b" passes.
		for (String segment : path.split("[/\\\\]")) {
			if (segment.equals("..")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Expects an even length, and an odd length makes charAt throw. Each pair of hex digits
	 * becomes one byte; e.g. "0a1F" gives 0x0A, 0x1F.
	 */
	private static byte[] hexToBytes(String hexString) {
		int len = hexString.length();
		byte[] data = new byte[len / 2];
		for (int i = 0; i < len; i += 2) {
			data[i / 2] = (byte) ((Character.digit(hexString.charAt(i), 16) << 4) + Character.digit(
					hexString.charAt(i + 1), 16));
		}
		return data;
	}

	/**
	 * Decrypts the hex encoded content key with the doubly Base64 encoded wrapping key.
	 */
	private static byte[] unwrapKey(String contentKey, String wrappingKey)
			throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		byte[] wrappingKeyBytes = wrappingKey.getBytes();
		byte[] contentKeyBytes = hexToBytes(contentKey);

		byte[] wrappingKeyDecoded = Base64.decode(wrappingKeyBytes, Base64.DEFAULT);
		// Decoded twice: the first decode yields Base64 text, the second the raw AES key bytes,
		// which must be 16, 24 or 32 bytes or init throws.
		wrappingKeyDecoded = Base64.decode(wrappingKeyDecoded, Base64.DEFAULT);
		SecretKeySpec keyspec = new SecretKeySpec(wrappingKeyDecoded, "AES");
		// NoPadding needs the content key to be whole 16-byte blocks, that is, a multiple of 32
		// hex characters.
		Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
		cipher.init(Cipher.DECRYPT_MODE, keyspec);
		byte[] decryptedKey = cipher.doFinal(contentKeyBytes);
		return decryptedKey;
	}
	
	private static void decryptImages(final Context context, File output, File folder, byte[] key) throws IOException {
		String DEFAULT_CHARSET = "UTF-8";
		
		final Document document = Jsoup.parse(output, DEFAULT_CHARSET);
		// Both HTML img and SVG image elements are handled. src is used when present, else
		// xlink:href.
		final Elements imgs = document.select("img , image");
		String imgPath;
		for (int i = 0; i < imgs.size(); i++) {
			final Element element = imgs.get(i);
			imgPath = element.attr("src");
			if (imgPath == null || imgPath.isEmpty()) {
				imgPath = element.attr("xlink:href");
			}
			// Uses the same "../" climbing and .. check as decryptStylesheets; a failure here
			// stops the remaining images.
			File imgFolder = folder;
			final String moveUp = "../";
			int y = 0;
			while (y != -1) {
				y = imgPath.indexOf(moveUp, y);
				if (y != -1) {
					y += moveUp.length();
					imgFolder = imgFolder.getParentFile();
				}
			}
			try {
				final String relativePath = URLDecoder.decode(imgPath.replace(moveUp, ""), "utf-8");
				if (hasParentSegment(relativePath)) {
					continue;
				}
				decryptToCache(context, new File(imgFolder, relativePath), key);
			} catch (Exception e) {
				e.printStackTrace();
				throw e;
			}
		}
	}
}
