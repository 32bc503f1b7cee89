/*
 * Stand-in for the app server, which can't be had: the JDK's HTTP server on 127.0.0.1, its state in
 * memory, seeded from seed.json. It answers the two protocols the app speaks:
 *  - /api.php/App/<Action>, /api.php/Cmd/<Action> and /config.php: {code, msg, data}, code 1 on success;
 *  - /<Controller>/<method>: {errcode, errmsg, data}, errcode 0 on success, data AES-encrypted.
 * Raw routes answer their own text (Qiniu's form upload, the DES-encrypted page reply).
 * Uploaded files are kept and served under /files/, with the seed's pictures (plain placeholders
 * shipped in files/), the seed's pages under /page/.
 * Run alone: java -cp target/classes standin.AppServer [port]
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class AppServer {

	/** Answers one request; returns the reply's data, or a Reply to give a message too. */
	public interface Handler {
		Object handle(Request request) throws Exception;
	}

	/** A refusal: its message goes back as msg / errmsg. */
	public static class ApiError extends RuntimeException {
		public ApiError(String message) {
			super(message);
		}
	}

	public static class Reply {
		final String msg;
		final Object data;

		Reply(String msg, Object data) {
			this.msg = msg;
			this.data = data;
		}
	}

	public static Reply reply(String msg, Object data) {
		return new Reply(msg, data);
	}

	private final HttpServer http;
	private final Map<String, Handler> appRoutes = new HashMap<>();
	private final Map<String, Handler> enRoutes = new HashMap<>();
	private final Map<String, Handler> rawRoutes = new HashMap<>();
	private final Map<String, Handler> pageRoutes = new HashMap<>();
	private final Map<String, byte[]> files = new HashMap<>();
	private final AtomicLong ids = new AtomicLong(1000);
	public final Map<String, Object> seed;
	public final AccountApi accounts;

	@SuppressWarnings("unchecked")
	private AppServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		String text = new String(read(AppServer.class.getResourceAsStream("seed.json")), StandardCharsets.UTF_8);
		seed = (Map<String, Object>) Json.parse(text.replace("{origin}", origin()));
		http.createContext("/", this::serve);
		new NewsApi(this);
		accounts = new AccountApi(this);
		new EnterpriseApi(this);
		new PersonalApi(this);
		new CatalogApi(this);
		new RequireApi(this);
		new OrderApi(this);
		new ProfileApi(this);
		new PromotionApi(this);
		new PublishApi(this);
		new PackageApi(this);
		app("/api.php/App/UploadPic", r -> {
			if (!r.files.containsKey("imageurl")) throw new ApiError("请选择图片");
			return saveFile(r.fileNames.get("imageurl"), r.files.get("imageurl"));
		});
	}

	/** Starts a server on the port (0: a free one). */
	public static AppServer start(int port) throws IOException {
		AppServer server = new AppServer(port);
		server.http.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		AppServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8088);
		System.out.println("stand-in server at " + server.origin() + " (-Dadwlf.server=" + server.origin() + ")");
	}

	public String origin() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	/** A new id, unique in this server. */
	public String newId() {
		return String.valueOf(ids.incrementAndGet());
	}

	/** A seed list, e.g. seed("news"). */
	@SuppressWarnings("unchecked")
	public List<Map<String, Object>> seed(String key) {
		Object list = seed.get(key);
		return list == null ? new ArrayList<>() : (List<Map<String, Object>>) list;
	}

	/**
	 * A route of the {code, msg, data} protocol, e.g. app("/api.php/App/NewsType", h); answers the
	 * route's handler until now, if any, so that a caller can put it back.
	 */
	public Handler app(String path, Handler handler) {
		return appRoutes.put(path, handler);
	}

	/** A route of the {errcode, errmsg, data} protocol, e.g. en("User", "login", h). */
	public void en(String controller, String method, Handler handler) {
		enRoutes.put("/" + controller + "/" + method, handler);
	}

	/**
	 * A route answering its handler's text as it is, with an X-Reqid header as Qiniu's replies have;
	 * an ApiError answers 400 with {"error": message}.
	 */
	public void raw(String path, Handler handler) {
		rawRoutes.put(path, handler);
	}

	/** A page under /page/ that the handler writes from the request (its html). */
	public void page(String name, Handler handler) {
		pageRoutes.put("/page/" + name, handler);
	}

	/** Keeps an uploaded file and answers its url on this server. */
	public String saveFile(String name, byte[] content) {
		String key = newId() + "_" + name.replaceAll("[^A-Za-z0-9._-]", "");
		files.put(key, content);
		return origin() + "/files/" + key;
	}

	/** An uploaded file, else a picture shipped in files/ for the seed; null when neither. */
	private byte[] file(String name) throws IOException {
		if (files.containsKey(name)) return files.get(name);
		try (InputStream in = AppServer.class.getResourceAsStream("files/" + name)) {
			return in == null ? null : in.readAllBytes();
		}
	}

	private synchronized void serve(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		int status = 200;
		byte[] body;
		String type = "application/json; charset=utf-8";
		try {
			Request request = new Request(this, exchange);
			System.out.println("[standin] " + exchange.getRequestMethod() + " " + path + " " + request.params);
			if (appRoutes.containsKey(path)) {
				body = answer(appRoutes.get(path), request, false);
			} else if (enRoutes.containsKey(path)) {
				body = answer(enRoutes.get(path), request, true);
			} else if (rawRoutes.containsKey(path)) {
				exactHeader(exchange.getResponseHeaders(), "X-Reqid", newId());
				try {
					body = String.valueOf(rawRoutes.get(path).handle(request)).getBytes(StandardCharsets.UTF_8);
				} catch (ApiError e) {
					status = 400;
					body = Json.write(java.util.Collections.singletonMap("error", e.getMessage())).getBytes(StandardCharsets.UTF_8);
				}
			} else if (path.startsWith("/files/") && (body = file(path.substring(7))) != null) {
				type = "application/octet-stream";
			} else if (pageRoutes.containsKey(path)) {
				body = String.valueOf(pageRoutes.get(path).handle(request)).getBytes(StandardCharsets.UTF_8);
				type = "text/html; charset=utf-8";
			} else if (path.startsWith("/page/") && page(path) != null) {
				body = page(path).getBytes(StandardCharsets.UTF_8);
				type = "text/html; charset=utf-8";
			} else {
				status = 404;
				body = "not found".getBytes(StandardCharsets.UTF_8);
				type = "text/plain";
			}
		} catch (Exception e) {
			e.printStackTrace();
			status = 500;
			body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
			type = "text/plain";
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/**
	 * Sets a header keeping its name's case: the JDK's Headers would write "X-reqid", and Qiniu's SDK
	 * reads "X-Reqid" only. Its map is reached through sun.misc.Unsafe, as the JDK opens no other way.
	 */
	@SuppressWarnings("unchecked")
	private static void exactHeader(com.sun.net.httpserver.Headers headers, String name, String value) throws Exception {
		Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
		java.lang.reflect.Field theUnsafe = unsafeClass.getDeclaredField("theUnsafe");
		theUnsafe.setAccessible(true);
		Object unsafe = theUnsafe.get(null);
		long offset = (long) unsafeClass.getMethod("objectFieldOffset", java.lang.reflect.Field.class)
				.invoke(unsafe, com.sun.net.httpserver.Headers.class.getDeclaredField("map"));
		((Map<String, List<String>>) unsafeClass.getMethod("getObject", Object.class, long.class).invoke(unsafe, headers, offset))
				.put(name, java.util.Collections.singletonList(value));
	}

	/** A page of the seed's pages, else the page of the seed record whose url it is; null for none. */
	private String page(String path) {
		Object page = ((Map<?, ?>) seed.get("pages")).get(path.substring(6));
		if (page != null) return page.toString();
		for (Object records : seed.values()) {
			if (!(records instanceof List)) continue;
			for (Object record : (List<?>) records) {
				if (record instanceof Map && (origin() + path).equals(((Map<?, ?>) record).get("url"))) {
					Map<?, ?> r = (Map<?, ?>) record;
					return "<html><body><h3>" + r.get("title") + "</h3><p>" + (r.get("time") == null ? "" : r.get("time")) + "</p></body></html>";
				}
			}
		}
		return null;
	}

	private byte[] answer(Handler handler, Request request, boolean en) throws Exception {
		Map<String, Object> reply = new LinkedHashMap<>();
		try {
			Object result = handler.handle(request);
			String msg = "";
			if (result instanceof Reply) {
				msg = ((Reply) result).msg;
				result = ((Reply) result).data;
			}
			if (en) {
				reply.put("errcode", 0);
				reply.put("errmsg", msg);
				reply.put("data", result == null ? "" : Crypto.aes(Json.write(result)));
			} else {
				reply.put("code", 1);
				reply.put("msg", msg);
				reply.put("data", result);
			}
		} catch (ApiError e) {
			reply.put(en ? "errcode" : "code", en ? 1 : 0);
			reply.put(en ? "errmsg" : "msg", e.getMessage());
			reply.put("data", en ? "" : null);
		}
		return Json.write(reply).getBytes(StandardCharsets.UTF_8);
	}

	static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0; ) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	/** One request: its query, form and multipart fields, its files and its signed-in user. */
	public static class Request {
		private final AppServer server;
		public final Map<String, String> params = new LinkedHashMap<>();
		private final List<String[]> pairs = new ArrayList<>();
		public final Map<String, byte[]> files = new LinkedHashMap<>();
		public final Map<String, String> fileNames = new HashMap<>();

		Request(AppServer server, HttpExchange exchange) throws IOException {
			this.server = server;
			String query = exchange.getRequestURI().getRawQuery();
			if (query != null) {
				form(query);
			}
			byte[] body = read(exchange.getRequestBody());
			String type = exchange.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.startsWith("multipart/form-data")) {
				multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
			} else if (body.length > 0) {
				form(new String(body, StandardCharsets.UTF_8));
			}
		}

		private void form(String text) {
			for (String pair : text.split("&")) {
				if (pair.isEmpty()) continue;
				int eq = pair.indexOf('=');
				String name = eq < 0 ? pair : pair.substring(0, eq);
				add(URLDecoder.decode(name, StandardCharsets.UTF_8),
						eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}

		private void multipart(byte[] body, String boundary) {
			String text = new String(body, StandardCharsets.ISO_8859_1);
			for (String part : text.split("--" + boundary)) {
				int headerEnd = part.indexOf("\r\n\r\n");
				if (headerEnd < 0) continue;
				String headers = part.substring(0, headerEnd);
				String content = part.substring(headerEnd + 4, part.length() - (part.endsWith("\r\n") ? 2 : 0));
				String name = attribute(headers, "name");
				String fileName = attribute(headers, "filename");
				if (name == null) continue;
				byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
				if (fileName != null) {
					files.put(name, bytes);
					fileNames.put(name, fileName);
				} else {
					add(name, new String(bytes, StandardCharsets.UTF_8));
				}
			}
		}

		private void add(String name, String value) {
			params.put(name, value);
			pairs.add(new String[]{name, value});
		}

		/** The values sent as name, name[] or name[0], name[1], ... in their order. */
		public List<String> list(String name) {
			List<String> values = new ArrayList<>();
			for (String[] pair : pairs) {
				if (pair[0].equals(name) || pair[0].equals(name + "[]") || pair[0].matches(java.util.regex.Pattern.quote(name) + "\\[\\d+\\]")) {
					values.add(pair[1]);
				}
			}
			return values;
		}

		private static String attribute(String headers, String name) {
			int at = headers.indexOf(" " + name + "=\"");
			if (at < 0) at = headers.indexOf(";" + name + "=\"");
			if (at < 0) return null;
			int start = at + name.length() + 3;
			return headers.substring(start, headers.indexOf('"', start));
		}

		/** The field's value, or "" when absent. */
		public String get(String name) {
			String value = params.get(name);
			return value == null ? "" : value;
		}

		/** The field as a number, or the default when absent or not a number. */
		public int getInt(String name, int defaultValue) {
			try {
				return Integer.parseInt(get(name).trim());
			} catch (NumberFormatException e) {
				return defaultValue;
			}
		}

		/** A required field: refused with the message when empty. */
		public String need(String name, String message) {
			String value = get(name).trim();
			if (value.isEmpty()) throw new ApiError(message);
			return value;
		}

		/** The user the request's token (else its uid) names, or null. */
		public Map<String, Object> user() {
			return server.accounts.find(get("token"), get("uid"));
		}

		/** The signed-in user; refused when there is none. */
		public Map<String, Object> signedIn() {
			Map<String, Object> user = user();
			if (user == null) throw new ApiError("请先登录");
			return user;
		}
	}
}
