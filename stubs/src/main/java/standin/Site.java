// Stand-in for the update and statistics sites (see the README): lists and serves the plug-in
// jars of one folder, and prints what plug-ins post to it.
package standin;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class Site {
	private final HttpServer server;
	private final List<String> posts = Collections.synchronizedList(new ArrayList<String>());

	/** Port 0 takes any free port. */
	public Site(int port, File folder) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		// Unlike the real update site's file list, this ignores the projectIds query and lists
		// every jar, and each entry holds only name and downloadUrl, without fileName, releaseType
		// or gameVersion.
		server.createContext("/servermods/files", exchange -> {
			String[] jars = folder.list((dir, name) -> name.endsWith(".jar"));
			Arrays.sort(jars);
			List<Map<String, String>> files = new ArrayList<Map<String, String>>();
			for (String jar : jars) {
				Map<String, String> file = new LinkedHashMap<String, String>();
				file.put("name", jar.substring(0, jar.length() - 4));
				file.put("downloadUrl", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/files/" + jar);
				files.add(file);
			}
			send(exchange, 200, new Gson().toJson(files).getBytes(StandardCharsets.UTF_8));
		});
		server.createContext("/files/", exchange -> {
			File file = new File(folder, new File(exchange.getRequestURI().getPath()).getName());
			if (file.isFile()) {
				send(exchange, 200, Files.readAllBytes(file.toPath()));
			} else {
				send(exchange, 404, new byte[0]);
			}
		});
		server.createContext("/plugin/", exchange -> {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).replace('\n', ' ');
			posts.add(body);
			System.out.println(exchange.getRequestURI().getPath() + " " + body);
			send(exchange, 200, new byte[0]);
		});
		server.start();
	}

	private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	/** The bodies posted so far, oldest first. */
	public List<String> posts() {
		return posts;
	}

	public void stop() {
		server.stop(0);
	}

	/** Arguments: the port, and the folder of plug-in jars. */
	public static void main(String[] args) throws IOException {
		new Site(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("Site on port " + args[0]);
	}
}
