// Stand-in for the school portal server (not the real portal): it answers the com_schools tasks
// that the app calls, computing each answer from the request and from portal-data.json. It serves
// http on 127.0.0.1:80 (portal.example, app-server.example) and https on 127.0.0.1:443
// (transport-info.example, with the key pair that make-keystores.sh makes). The tests start it in
// the test JVM; the hosts file beside it points the names here.
package portal;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class PortalServer {
	/** Every request's task and form values, and the contact messages taken, in memory. */
	public static final List<Map<String, String>> REQUESTS = new ArrayList<Map<String, String>>();
	public static final List<Map<String, String>> MESSAGES = new ArrayList<Map<String, String>>();
	private static boolean started;
	private static JSONObject data;

	public static synchronized void start() throws Exception {
		if (started) {
			return;
		}
		data = new JSONObject(read(PortalServer.class.getResourceAsStream("/portal-data.json")));
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		http.createContext("/", new Handler(false));
		http.setExecutor(Executors.newCachedThreadPool());
		http.start();

		char[] password = "changeit".toCharArray();
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		keyStore.load(new FileInputStream(System.getProperty("portal.keystore")), password);
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(keyStore, password);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(keys.getKeyManagers(), null, null);
		HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(ssl));
		https.createContext("/", new Handler(true));
		https.setExecutor(Executors.newCachedThreadPool());
		https.start();
		started = true;
	}

	static class Handler implements HttpHandler {
		private final boolean secure;

		Handler(boolean secure) {
			this.secure = secure;
		}

		@Override
		public void handle(HttpExchange exchange) {
			try {
				Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
				Map<String, String> body = form(read(exchange.getRequestBody()));
				Map<String, String> request = new HashMap<String, String>(body);
				request.put("task", query.get("task"));
				synchronized (REQUESTS) {
					REQUESTS.add(request);
				}
				JSONObject reply = answer(query.get("task"), body);
				send(exchange, reply == null ? 404 : 200,
						reply == null ? fail("Unknown task") : reply);
			} catch (Exception e) {
				try {
					send(exchange, 500, fail(String.valueOf(e)));
				} catch (Exception ignored) {
				}
			}
		}

		private JSONObject answer(String task, Map<String, String> in) throws JSONException {
			if ("getblocks".equals(task)) {
				JSONArray out = new JSONArray();
				for (JSONObject block : list("blocks")) {
					out.put(new JSONObject().put("id", block.getString("id"))
							.put("block_name", block.getString("block_name")));
				}
				return ok(out);
			}
			if ("villagesbyblock".equals(task)) {
				JSONArray out = new JSONArray();
				for (JSONObject village : list("villages")) {
					if (village.getString("block_id").equals(value(in, "filter_block"))) {
						out.put(new JSONObject().put("id", village.getString("id"))
								.put("village", village.getString("village")));
					}
				}
				return ok(out);
			}
			if ("search".equals(task)) {
				return search(value(in, "filter_search").toLowerCase(), value(in, "filter_block"),
						value(in, "filter_village"));
			}
			if ("viewcommittees".equals(task) || "viewbuses".equals(task)) {
				boolean buses = "viewbuses".equals(task);
				JSONObject school = find("schools", "id", value(in, "id"));
				JSONArray out = new JSONArray();
				for (JSONObject row : list(buses ? "buses" : "committee")) {
					if (row.getString("school_id").equals(value(in, "id"))) {
						if (buses && school != null) {
							row = new JSONObject(row.toString()).put("schl_name", school.getString("schl_name"))
									.put("schl_code", school.getString("schl_code"));
						}
						out.put(row);
					}
				}
				return ok(out);
			}
			if ("contact".equals(task)) {
				if (!secure) {
					return fail("The contact form is taken over https only");
				}
				for (String field : new String[] { "name", "email", "message" }) {
					if (value(in, field).trim().isEmpty()) {
						return fail("Please enter your " + field);
					}
				}
				synchronized (MESSAGES) {
					MESSAGES.add(in);
				}
				return new JSONObject().put("status", "true")
						.put("data", "Thank you " + in.get("name") + ", your message has been sent");
			}
			return null;
		}

		private JSONObject search(String name, String block, String village) throws JSONException {
			JSONArray out = new JSONArray();
			for (JSONObject school : list("schools")) {
				JSONObject place = find("villages", "id", school.getString("village_id"));
				String blockId = place.getString("block_id");
				if (school.getString("schl_name").toLowerCase().contains(name)
						&& (block.isEmpty() || block.equals(blockId))
						&& (village.isEmpty() || village.equals(place.getString("id")))) {
					out.put(record(school, place, blockId));
				}
			}
			return out.length() > 0 ? ok(out) : fail("No school found for this search");
		}

		/** A school as the app reads it: the stored values, its places' names and its counts. */
		private JSONObject record(JSONObject school, JSONObject place, String blockId) throws JSONException {
			JSONObject out = new JSONObject(school.toString());
			out.remove("village_id");
			int girls = school.getInt("stud_girls"), boys = school.getInt("stud_boys");
			int men = school.getInt("teacher_male"), women = school.getInt("teacher_female");
			out.put("village", place.getString("village"))
					.put("block", find("blocks", "id", blockId).getString("block_name"))
					.put("state", data.getString("state")).put("district", data.getString("district"))
					.put("student_total", String.valueOf(girls + boys))
					.put("teacher_total", String.valueOf(men + women))
					.put("totalCommittee", String.valueOf(count("committee", school.getString("id"))))
					.put("totalBuses", String.valueOf(count("buses", school.getString("id"))));
			return out;
		}

		private int count(String table, String schoolId) throws JSONException {
			int count = 0;
			for (JSONObject row : list(table)) {
				if (row.getString("school_id").equals(schoolId)) {
					count++;
				}
			}
			return count;
		}
	}

	private static List<JSONObject> list(String table) throws JSONException {
		JSONArray rows = data.getJSONArray(table);
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (int i = 0; i < rows.length(); i++) {
			out.add(rows.getJSONObject(i));
		}
		return out;
	}

	private static JSONObject find(String table, String key, String value) throws JSONException {
		for (JSONObject row : list(table)) {
			if (row.getString(key).equals(value)) {
				return row;
			}
		}
		return null;
	}

	private static String value(Map<String, String> in, String key) {
		String value = in.get(key);
		return value == null ? "" : value;
	}

	private static JSONObject ok(JSONArray rows) throws JSONException {
		return new JSONObject().put("status", "true").put("data", rows);
	}

	private static JSONObject fail(String message) throws JSONException {
		return new JSONObject().put("status", "false").put("data", message);
	}

	/** Decodes a form body or query; a name with no '=' gets an empty value. */
	private static Map<String, String> form(String text) throws Exception {
		Map<String, String> out = new HashMap<String, String>();
		if (text == null || text.isEmpty()) {
			return out;
		}
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			out.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
		}
		return out;
	}

	private static void send(HttpExchange exchange, int code, JSONObject reply) throws Exception {
		byte[] body = reply.toString().getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(code, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private static String read(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int count;
		while ((count = in.read(buffer)) != -1) {
			out.write(buffer, 0, count);
		}
		in.close();
		return out.toString("UTF-8");
	}
}
