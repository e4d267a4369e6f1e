/*
 * Stand-in for the teaser server, which can't be had here. It serves the teasers listed in
 * data/teasers.tsv on port 80 of 127.0.0.1 (the hosts file beside it points the app's server
 * names there):
 *   POST /Server/getjson with form field published_date D: the teasers published after D as JSON,
 *        all of them when D is empty;
 *   POST /Server/getcount: how many those are, as plain text;
 *   GET  /public/zipfiles/<zip_file>: that teaser's folder in data/, zipped on request.
 * Start it with: java stubs/server/teaserserver/TeaserServer.java [data folder]
 */
package teaserserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class TeaserServer {
	private static final String[] FIELDS = { "question_id", "question_title", "short_details", "published_date", "zip_file" };
	private static TeaserServer running;
	private volatile File dataDir;

	private TeaserServer(File dataDir) {
		this.dataDir = dataDir;
	}

	public static void main(String[] args) throws IOException {
		start(new File(args.length > 0 ? args[0] : "stubs/server/data"));
		System.out.println("Teaser server listening on 127.0.0.1:80");
	}

	/** Starts the server once per process; later calls point it at their data folder. */
	public static synchronized void start(File dataDir) throws IOException {
		if (running != null) {
			running.dataDir = dataDir;
			return;
		}
		TeaserServer teasers = new TeaserServer(dataDir);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/Server/", teasers::serveList);
		server.createContext("/public/zipfiles/", teasers::serveZip);
		server.start();
		running = teasers;
	}

	private List<String[]> teasersAfter(String date) throws IOException {
		List<String[]> found = new ArrayList<>();
		for (String line : Files.readAllLines(new File(dataDir, "teasers.tsv").toPath())) {
			String[] teaser = line.split("\t");
			if (teaser.length == FIELDS.length && !line.startsWith("question_id") && teaser[3].compareTo(date) > 0) {
				found.add(teaser);
			}
		}
		return found;
	}

	private void serveList(HttpExchange exchange) throws IOException {
		String date = "";
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			if (pair.startsWith("published_date=")) {
				date = URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), StandardCharsets.UTF_8);
			}
		}
		List<String[]> teasers = teasersAfter(date);
		String path = exchange.getRequestURI().getPath();
		if (path.matches("/Server/getcount/?")) {
			send(exchange, 200, "text/plain", String.valueOf(teasers.size()).getBytes(StandardCharsets.UTF_8));
		} else if (path.matches("/Server/getjson/?")) {
			StringBuilder json = new StringBuilder("[");
			for (String[] teaser : teasers) {
				json.append(json.length() > 1 ? "," : "").append("{");
				for (int i = 0; i < FIELDS.length; i++) {
					json.append(i > 0 ? "," : "").append('"').append(FIELDS[i]).append("\":\"")
							.append(teaser[i].replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
				}
				json.append("}");
			}
			send(exchange, 200, "application/json", json.append("]").toString().getBytes(StandardCharsets.UTF_8));
		} else {
			send(exchange, 404, "text/plain", new byte[0]);
		}
	}

	private void serveZip(HttpExchange exchange) throws IOException {
		String name = exchange.getRequestURI().getPath().substring("/public/zipfiles/".length());
		File folder = null;
		for (String[] teaser : teasersAfter("")) {
			if (teaser[4].equals(name)) {
				folder = new File(dataDir, name.replaceAll("\\.zip$", ""));
			}
		}
		if (folder == null || !folder.isDirectory()) {
			send(exchange, 404, "text/plain", new byte[0]);
			return;
		}
		ByteArrayOutputStream zipped = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(zipped)) {
			for (File file : folder.listFiles()) {
				zip.putNextEntry(new ZipEntry(file.getName()));
				zip.write(Files.readAllBytes(file.toPath()));
				zip.closeEntry();
			}
		}
		send(exchange, 200, "application/zip", zipped.toByteArray());
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
