/*
 * Stand-in for the hotel's server, which commands the rooms' devices: not the real one. A plain HTTP server on
 * 127.0.0.1:82 that answers the app's form and multipart posts to /index.php?m=...&a=..., routed by m and a (the
 * actions answered here are all m=Orange), in the reply shape the app reads: {"code":"1","message":...}. Its state lives in memory (each area's
 * class keeps its own); what the front desk and the hotel would know comes from hotel-data.json beside it, and the
 * hotels' pictures from the images folder (GET /images/<name>).
 */
package cn.com.solroro.stub;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class HotelServer {

	/** One action: the posted form fields (and files, by field name) in, the reply out. */
	public interface Action {
		Object answer(Map<String, String> form, Map<String, Upload> files) throws Exception;
	}

	/** A file part of a multipart post. */
	public static class Upload {
		public final String filename;
		public final byte[] bytes;

		Upload(String filename, byte[] bytes) {
			this.filename = filename;
			this.bytes = bytes;
		}
	}

	public static final Gson GSON = new Gson();
	static final Map<String, Action> ACTIONS = new HashMap<String, Action>();
	/** The hotel's own data: cities, hotels, rooms, the music list, check-ins by ID card number. */
	public static JsonObject data;
	private static HttpServer server;

	public static void on(String action, Action handler) {
		ACTIONS.put(action, handler);
	}

	/** {"code":code,"message":message}; message a string, an object or a list. */
	public static Map<String, Object> reply(String code, Object message) {
		Map<String, Object> reply = new LinkedHashMap<String, Object>();
		reply.put("code", code);
		reply.put("message", message);
		return reply;
	}

	/** Starts the stand-in once, with a fresh state; later calls only reset the state. */
	public static synchronized void start() throws IOException {
		data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/hotel-data.json")),
				StandardCharsets.UTF_8)).getAsJsonObject();
		ACTIONS.clear();
		Members.open();
		Rooms.open();
		Media.open();
		Booking.open();
		if (server != null) {
			return;
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 82), 0);
		server.createContext("/", HotelServer::handle);
		server.createContext("/images/", HotelServer::image);
		server.start();
	}

	private static void handle(HttpExchange exchange) throws IOException {
		Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
		Map<String, String> form = new HashMap<String, String>();
		Map<String, Upload> files = new HashMap<String, Upload>();
		byte[] body = read(exchange.getRequestBody());
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("multipart/form-data")) {
			multipart(body, type.substring(type.indexOf("boundary=") + 9), form, files);
		} else {
			form.putAll(form(new String(body, StandardCharsets.UTF_8)));
		}
		Action action = "Orange".equals(query.get("m")) ? ACTIONS.get(query.get("a")) : null;
		String answer;
		int status = 200;
		String contentType = "application/json; charset=utf-8";
		try {
			Object out = action == null ? reply("0", "no such action: " + query.get("a")) : action.answer(form, files);
			answer = out instanceof String ? (String) out : GSON.toJson(out);
			if (out instanceof String && ((String) out).startsWith("<")) {
				contentType = "text/html; charset=utf-8";
			}
		} catch (Exception e) {
			status = 500;
			answer = String.valueOf(e);
		}
		byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	/** The hotels' pictures (hotel-data.json's ImgPath and ImgList), from the images folder beside the data file. */
	private static void image(HttpExchange exchange) throws IOException {
		Path file = Paths.get("stubs/server/images").resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName().toString());
		byte[] bytes = Files.isRegularFile(file) ? Files.readAllBytes(file) : new byte[0];
		exchange.getResponseHeaders().set("Content-Type", "image/png");
		exchange.sendResponseHeaders(bytes.length > 0 ? 200 : 404, bytes.length > 0 ? bytes.length : -1);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}

	static Map<String, String> form(String text) throws IOException {
		Map<String, String> fields = new HashMap<String, String>();
		if (text == null || text.isEmpty()) {
			return fields;
		}
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			fields.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
		}
		return fields;
	}

	private static void multipart(byte[] body, String boundary, Map<String, String> form, Map<String, Upload> files) {
		String text = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : text.split("--" + boundary)) {
			int head = part.indexOf("\r\n\r\n");
			if (head < 0) {
				continue;
			}
			String headers = part.substring(0, head);
			String content = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
			String name = attribute(headers, "name");
			String filename = attribute(headers, "filename");
			if (filename != null) {
				files.put(name, new Upload(new String(filename.getBytes(StandardCharsets.ISO_8859_1),
						StandardCharsets.UTF_8), content.getBytes(StandardCharsets.ISO_8859_1)));
			} else if (name != null) {
				form.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
			}
		}
	}

	private static String attribute(String headers, String name) {
		int at = headers.indexOf(" " + name + "=\"");
		if (at < 0) {
			at = headers.indexOf(";" + name + "=\"");
		}
		if (at < 0) {
			return null;
		}
		int start = at + name.length() + 3;
		return headers.substring(start, headers.indexOf('"', start));
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			bytes.write(buffer, 0, n);
		}
		return bytes.toByteArray();
	}
}
