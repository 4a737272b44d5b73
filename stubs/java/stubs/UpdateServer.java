package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the game's update server, which is not part of this project. It answers every
 * request on localhost:PORT with the latest version code given on its command line:
 * java stubs/java/stubs/UpdateServer.java 2
 */
public class UpdateServer {
	public static final int PORT = 47381;

	public static HttpServer start(String version) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
		final byte[] body = version.getBytes(StandardCharsets.UTF_8);
		server.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		start(args[0]);
		System.out.println("Update server stand-in answers " + args[0] + " on port " + PORT);
	}
}
