// Stand-in replacement for the book store's API server, for tests and local runs.
// Store: the in-memory state (catalogue, accounts, devices, libraries, beacons), loaded fresh from
// the data files at each start.
package bookstore.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ArrayList;
import java.util.Map;

final class Store {
	/** Expiry text the client reads as "never expires" (owned books). */
	static final String NEVER = "null";
	static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	static final class Entry {
		String expiry = NEVER;
		String beaconId = NEVER;
	}

	static final class User {
		String id, username, password, fullname, email, contactNo, fbId, encryptKey;
		int maxDevices;
		final Map<String, String> devices = new LinkedHashMap<>(); // device_id -> login_key
		final Map<String, Entry> library = new LinkedHashMap<>(); // book id -> entry
	}

	final Map<String, JsonObject> books = new LinkedHashMap<>(); // id -> catalogue record
	final Map<String, String> epubOf = new HashMap<>(); // id -> epub folder under /epubs/
	final Map<String, byte[]> contentKeys = new HashMap<>(); // id -> 16-byte AES content key
	final List<String> bestsellers = new ArrayList<>();
	final Map<String, List<String>> beacons = new LinkedHashMap<>(); // lower-case beacon id -> book ids
	final Map<String, User> users = new LinkedHashMap<>(); // lower-case username -> user
	final Map<String, User> sessions = new HashMap<>(); // login_key -> user
	final SecureRandom random = new SecureRandom();
	int borrowDays = 14;
	int nextId = 1;

	Store() throws IOException {
		JsonObject b = load("/books.json");
		for (JsonElement e : b.getAsJsonArray("books")) {
			JsonObject book = e.getAsJsonObject();
			String id = book.get("id").getAsString();
			epubOf.put(id, book.remove("epub").getAsString());
			books.put(id, book);
			contentKeys.put(id, randomBytes(16));
		}
		for (JsonElement e : b.getAsJsonArray("bestseller")) bestsellers.add(known(e.getAsString()));

		for (JsonElement e : load("/beacons.json").getAsJsonArray("beacons")) {
			JsonObject beacon = e.getAsJsonObject();
			List<String> ids = new ArrayList<>();
			for (JsonElement id : beacon.getAsJsonArray("books")) ids.add(known(id.getAsString()));
			beacons.put(beacon.get("id").getAsString().toLowerCase(), ids);
		}

		JsonObject u = load("/users.json");
		if (u.has("borrow_days")) borrowDays = u.get("borrow_days").getAsInt();
		for (JsonElement e : u.getAsJsonArray("users")) {
			JsonObject o = e.getAsJsonObject();
			User user = new User();
			user.id = o.get("id").getAsString();
			user.username = o.get("username").getAsString();
			user.password = o.get("password").getAsString();
			user.fullname = o.get("fullname").getAsString();
			user.email = o.get("email").getAsString();
			user.contactNo = o.get("contact_no").getAsString();
			user.fbId = o.get("fbid").getAsString();
			user.encryptKey = o.get("encrypt_key").getAsString();
			user.maxDevices = o.get("max_devices").getAsInt();
			for (JsonElement l : o.getAsJsonArray("library")) {
				JsonObject item = l.getAsJsonObject();
				Entry entry = new Entry();
				if (item.has("days")) entry.expiry = DATE.format(now().plusDays(item.get("days").getAsInt()));
				if (item.has("expiry")) entry.expiry = item.get("expiry").getAsString();
				if (item.has("beacon_id")) entry.beaconId = item.get("beacon_id").getAsString();
				user.library.put(known(item.get("book").getAsString()), entry);
			}
			users.put(user.username.toLowerCase(), user);
			nextId = Math.max(nextId, Integer.parseInt(user.id) + 1);
		}
	}

	String known(String bookId) throws IOException {
		if (!books.containsKey(bookId)) throw new IOException("unknown book id in data: " + bookId);
		return bookId;
	}

	static JsonObject load(String name) throws IOException {
		InputStream in = Store.class.getResourceAsStream(name);
		if (in == null) throw new IOException("missing data file " + name);
		try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
			return JsonParser.parseReader(r).getAsJsonObject();
		}
	}

	static LocalDateTime now() {
		return LocalDateTime.now(ZoneOffset.UTC).withNano(0);
	}

	static boolean isExpired(String expiry) {
		if (expiry.equals(NEVER)) return false;
		return LocalDateTime.parse(expiry, DATE).isBefore(now());
	}

	byte[] randomBytes(int n) {
		byte[] b = new byte[n];
		random.nextBytes(b);
		return b;
	}

	String hex(byte[] b) {
		StringBuilder s = new StringBuilder();
		for (byte x : b) s.append(String.format("%02x", x));
		return s.toString();
	}

	/** Logs a device in: "full login" when the account has no free device slot. */
	synchronized String login(User user, String deviceId) {
		if (!user.devices.containsKey(deviceId) && user.devices.size() >= user.maxDevices) return "full login";
		String old = user.devices.get(deviceId);
		if (old != null) sessions.remove(old);
		String key = hex(randomBytes(20));
		user.devices.put(deviceId, key);
		sessions.put(key, user);
		JsonObject o = new JsonObject();
		o.addProperty("id", user.id);
		o.addProperty("username", user.username);
		o.addProperty("login_key", key);
		o.addProperty("encrypt_key", user.encryptKey);
		o.addProperty("fullname", user.fullname);
		o.addProperty("email", user.email);
		o.addProperty("contact_no", user.contactNo);
		return o.toString();
	}

	synchronized String passwordLogin(String username, String password, String deviceId) {
		User user = users.get(username.toLowerCase());
		if (user == null || !user.password.equals(password)) return "failed";
		return login(user, deviceId);
	}

	synchronized String facebookLogin(String fbId, String deviceId) {
		if (fbId.isEmpty()) return "failed";
		for (User user : users.values()) {
			if (fbId.equals(user.fbId)) return login(user, deviceId);
		}
		return "failed";
	}

	synchronized String logout(String loginKey) {
		User user = sessions.remove(loginKey);
		if (user == null) return "failed";
		user.devices.values().remove(loginKey);
		return "OK";
	}

	synchronized String register(String username, String email, String password, String fullname, String contactNo) {
		if (username.length() < 4 || username.length() > 20) return error("Username must be 4 to 20 characters.");
		if (password.length() < 4 || password.length() > 20) return error("Password must be 4 to 20 characters.");
		if (!email.contains("@")) return error("Invalid e-mail address.");
		if (users.containsKey(username.toLowerCase())) return error("Username is already taken.");
		for (User other : users.values()) {
			if (other.email.equalsIgnoreCase(email)) return error("E-mail address is already registered.");
		}
		User user = new User();
		user.id = String.valueOf(nextId++);
		user.username = username;
		user.password = password;
		user.email = email;
		user.fullname = fullname;
		user.contactNo = contactNo;
		user.fbId = "";
		Base64.Encoder b64 = Base64.getEncoder();
		user.encryptKey = b64.encodeToString(b64.encode(randomBytes(16)));
		user.maxDevices = 2;
		users.put(username.toLowerCase(), user);
		return "OK";
	}

	static String error(String message) {
		JsonObject o = new JsonObject();
		o.addProperty("error", message);
		return o.toString();
	}

	/** The user that owns this login_key, or null; the name must match when one is given. */
	synchronized User session(String username, String loginKey) {
		User user = sessions.get(loginKey);
		if (user == null || (username != null && !user.username.equalsIgnoreCase(username))) return null;
		return user;
	}

	/** coverBase, when given, makes the cover a full URL, as the library lists carry it. */
	JsonObject bookJson(String id, Entry entry, String coverBase) {
		JsonObject o = books.get(id).deepCopy();
		if (coverBase != null) o.addProperty("cover", coverBase + o.get("cover").getAsString() + "-medium.jpg");
		o.addProperty("expiry", entry == null ? NEVER : entry.expiry);
		o.addProperty("beaconId", entry == null ? NEVER : entry.beaconId);
		return o;
	}

	synchronized String library(String username, String loginKey, String coverBase) {
		User user = session(username, loginKey);
		if (user == null) return "failed";
		JsonArray a = new JsonArray();
		for (Map.Entry<String, Entry> e : user.library.entrySet()) a.add(bookJson(e.getKey(), e.getValue(), coverBase));
		return a.toString();
	}

	synchronized String bestsellers() {
		JsonArray a = new JsonArray();
		for (String id : bestsellers) a.add(bookJson(id, null, null));
		JsonObject o = new JsonObject();
		o.add("bestseller", a);
		return o.toString();
	}

	/** The beacon's books; each carries the beacon id, and the user's expiry if it is in their library. */
	synchronized String beaconLibrary(String beaconId, String userId, String coverBase) {
		JsonArray a = new JsonArray();
		List<String> ids = beacons.get(beaconId.toLowerCase());
		if (ids == null) return a.toString();
		User user = null;
		for (User u : users.values()) if (u.id.equals(userId)) user = u;
		for (String id : ids) {
			Entry entry = new Entry();
			Entry own = user == null ? null : user.library.get(id);
			if (own != null) entry.expiry = own.expiry;
			entry.beaconId = beaconId.toLowerCase();
			a.add(bookJson(id, entry, coverBase));
		}
		return a.toString();
	}

	/** Borrows a beacon book for borrowDays; an owned book stays owned, a borrowed one is renewed. */
	synchronized String borrow(String username, String loginKey, String bookId, String beaconId) {
		User user = session(username, loginKey);
		List<String> ids = beacons.get(beaconId.toLowerCase());
		if (user == null || ids == null || !ids.contains(bookId)) return "failed";
		Entry entry = user.library.get(bookId);
		if (entry != null && entry.expiry.equals(NEVER)) return "OK";
		if (entry == null) entry = new Entry();
		entry.expiry = DATE.format(now().plusDays(borrowDays));
		entry.beaconId = beaconId.toLowerCase();
		user.library.put(bookId, entry);
		return "OK";
	}

	/** The user whose library holds this unexpired book under a valid login_key, or null. */
	synchronized User mayDownload(String username, String loginKey, String bookId) {
		User user = session(username, loginKey);
		if (user == null) return null;
		Entry entry = user.library.get(bookId);
		if (entry == null || isExpired(entry.expiry)) return null;
		return user;
	}

	synchronized User facebookUser(String fbId) {
		for (User user : users.values()) {
			if (fbId.equals(user.fbId)) return user;
		}
		return null;
	}

	synchronized boolean hasCover(String cover) {
		for (JsonObject book : books.values()) {
			if (book.get("cover").getAsString().equals(cover)) return true;
		}
		return false;
	}
}
