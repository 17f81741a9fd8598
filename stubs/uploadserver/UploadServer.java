// Small working replacement for the app's upload server (203.0.113.10:3390), which can't be had here. It takes
// POST /uploadAudio3/<id>/<user> and /uploadAudio4/<id>/<user>, stores the body as <folder>/<uploadAudioN>/<id>/<user>.amr
// and answers JSON: "OK" with what it stored, or "ERR" when it stored nothing (an empty body).
// The app reaches it through the JVM settings http.proxyHost=127.0.0.1 and http.proxyPort=<port>.
// Start: java -cp target/classes uploadserver.UploadServer [port] [folder]   (defaults: 3390, uploads)
package uploadserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class UploadServer {
	public static HttpServer start(int port, final File folder) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		for (final String kind : new String[] { "uploadAudio3", "uploadAudio4" })
			server.createContext("/" + kind + "/", exchange -> {
				String[] parts = exchange.getRequestURI().getPath().split("/");
				if (!"POST".equals(exchange.getRequestMethod()) || parts.length != 4) {
					answer(exchange, 404, "{\"result\":\"ERR\",\"error\":\"not found\"}");
					return;
				}
				byte[] body = exchange.getRequestBody().readAllBytes();
				if (body.length == 0) {
					answer(exchange, 200, "{\"result\":\"ERR\",\"error\":\"empty file\"}");
					return;
				}
				File file = new File(folder, kind + "/" + parts[2] + "/" + parts[3] + ".amr");
				file.getParentFile().mkdirs();
				Files.write(file.toPath(), body);
				answer(exchange, 200, "{\"result\":\"OK\",\"stored\":\"" + kind + "/" + parts[2] + "/" + parts[3] + ".amr\",\"bytes\":" + body.length + "}");
			});
		server.start();
		return server;
	}

	private static void answer(HttpExchange exchange, int status, String json) throws IOException {
		byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 3390;
		File folder = new File(args.length > 1 ? args[1] : "uploads");
		start(port, folder);
		System.out.println("Upload server on 127.0.0.1:" + port + ", storing in " + folder.getAbsolutePath());
	}
}
