// Stand-in replacement for the book store's API server, for tests and local runs.
// BookStoreServer: the HTTP front (JDK com.sun.net.httpserver), routing by path only, on 127.0.0.1.
package bookstore.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BookStoreServer {
	static final Pattern ZIP = Pattern.compile(".*/books/(\\d+)\\.zip");
	static final Pattern PICTURE = Pattern.compile(".*/(\\d+)/picture");
	static final Pattern FB_COVER = Pattern.compile(".*/fbcover/(\\d+)\\.jpg");

	private final HttpServer server;
	private final ExecutorService executor;
	private final Store store;
	private final Map<String, byte[]> zips = new HashMap<>();
	private final byte[] coverImage, profileImage, fbCoverImage;
	static boolean verbose;

	private BookStoreServer(int port) throws Exception {
		store = new Store();
		for (Map.Entry<String, String> e : store.epubOf.entrySet()) {
			zips.put(e.getKey(), BookPackager.build(e.getValue(), store.contentKeys.get(e.getKey())));
		}
		coverImage = BookPackager.read("/images/cover.jpg");
		profileImage = BookPackager.read("/images/profile.jpg");
		fbCoverImage = BookPackager.read("/images/fbcover.jpg");
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		executor = Executors.newFixedThreadPool(8, r -> {
			Thread t = new Thread(r, "bookstore-server");
			t.setDaemon(true);
			return t;
		});
		server.setExecutor(executor);
		server.createContext("/", this::handle);
		server.start();
	}

	/** Starts a fresh server on 127.0.0.1; port 0 picks a free port. */
	public static BookStoreServer start(int port) {
		try {
			return new BookStoreServer(port);
		} catch (Exception e) {
			throw new IllegalStateException("cannot start the book store server", e);
		}
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
		executor.shutdownNow();
	}

	public static void main(String[] args) {
		verbose = true;
		BookStoreServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println(s.baseUrl());
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
			Map<String, String> q = params(ex);
			Matcher m;
			if (path.endsWith("/index.php/devlogin/login")) {
				text(ex, store.passwordLogin(p(q, "username"), p(q, "password"), p(q, "device_id")));
			} else if (path.endsWith("/index.php/devlogin/find_fb_user")) {
				text(ex, store.facebookLogin(p(q, "user_fbid"), p(q, "device_id")));
			} else if (path.endsWith("/index.php/api/logout")) {
				text(ex, store.logout(p(q, "login_key")));
			} else if (path.endsWith("/index.php/api/register")) {
				text(ex, store.register(p(q, "username"), p(q, "email"), p(q, "password"), p(q, "fullname"), p(q, "contact_no")));
			} else if (path.endsWith("/index.php/library")) {
				text(ex, store.library(user(q), p(q, "login_key"), origin(ex) + "/covers/"));
			} else if (path.endsWith("/index.php/tabdata")) {
				text(ex, store.bestsellers());
			} else if (path.endsWith("/index.php/beacon/library")) {
				text(ex, store.beaconLibrary(p(q, "beacon_id"), p(q, "user_id"), origin(ex) + "/covers/"));
			} else if (path.endsWith("/index.php/beacon/borrow")) {
				text(ex, store.borrow(user(q), p(q, "login_key"), p(q, "book_id"), p(q, "beacon_id")));
			} else if (path.endsWith("/index.php/api/getbookb")) {
				getBook(ex, user(q), p(q, "login_key"), p(q, "book_id"));
			} else if ((m = ZIP.matcher(path)).matches() && zips.containsKey(m.group(1))) {
				send(ex, 200, "application/zip", zips.get(m.group(1)));
			} else if (path.endsWith("-medium.jpg") && store.hasCover(path.substring(path.lastIndexOf('/') + 1, path.length() - 11))) {
				send(ex, 200, "image/jpeg", coverImage);
			} else if ((m = PICTURE.matcher(path)).matches() && store.facebookUser(m.group(1)) != null) {
				send(ex, 200, "image/jpeg", profileImage);
			} else if ((m = FB_COVER.matcher(path)).matches() && store.facebookUser(m.group(1)) != null) {
				send(ex, 200, "image/jpeg", fbCoverImage);
			} else {
				send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	/** Body = absolute URL of the zip on this server; header Book-Key = the wrapped content key. */
	private void getBook(HttpExchange ex, String username, String loginKey, String bookId) throws Exception {
		Store.User user = store.mayDownload(username, loginKey, bookId);
		if (user == null) {
			text(ex, "failed");
			return;
		}
		ex.getResponseHeaders().set("Book-Key", BookPackager.wrapKey(store.contentKeys.get(bookId), user.encryptKey));
		text(ex, origin(ex) + "/books/" + bookId + ".zip");
	}

	/** This server as the client reached it. */
	private String origin(HttpExchange ex) {
		String host = ex.getRequestHeaders().getFirst("Host");
		return host == null || host.isEmpty() ? baseUrl() : "http://" + host;
	}

	/** The login name: "username", or "user_id" as the beacon list sends it; null when absent. */
	private static String user(Map<String, String> q) {
		String name = q.get("username");
		return name != null ? name : q.get("user_id");
	}

	private static String p(Map<String, String> q, String name) {
		String value = q.get(name);
		return value == null ? "" : value;
	}

	/** Query string parameters, then form-encoded body parameters (the body wins). */
	private static Map<String, String> params(HttpExchange ex) throws IOException {
		Map<String, String> q = new LinkedHashMap<>();
		parseForm(ex.getRequestURI().getRawQuery(), q);
		parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), q);
		return q;
	}

	private static void parseForm(String form, Map<String, String> into) {
		if (form == null || form.isEmpty()) return;
		for (String pair : form.split("&")) {
			if (pair.isEmpty()) continue;
			int i = pair.indexOf('=');
			String name = i < 0 ? pair : pair.substring(0, i);
			String value = i < 0 ? "" : pair.substring(i + 1);
			into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
	}

	private static void text(HttpExchange ex, String body) throws IOException {
		boolean json = body.startsWith("{") || body.startsWith("[");
		send(ex, 200, json ? "application/json; charset=utf-8" : "text/plain; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		if (verbose) System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
		ex.getResponseHeaders().set("Content-Type", type);
		if (ex.getRequestMethod().equalsIgnoreCase("HEAD")) {
			ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
			ex.sendResponseHeaders(status, -1);
		} else {
			ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(body);
			}
		}
		ex.close();
	}
}
