// Stand-in for the SDK's own servers (accounts, orders, MyCard/LanreVan/Facebook endpoints):
// one small in-memory HTTP server on 127.0.0.1, on the port of the setting AK_URL.
// Each area adds its endpoints with route(); requests are form posts, replies are JSON.
// file() adds a route whose reply is a file's bytes (the resource zip of the test download).
package sdkserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class SdkServer {

	public interface Api {
		JSONObject handle(Map<String, String> form) throws Exception;
	}

	static HttpServer server;
	private static final Map<String, Api> apis = new HashMap<>();
	/** Paths requested since the last start(), in order */
	public static final List<String> requests = new CopyOnWriteArrayList<>();
	private static final Map<String, byte[]> files = new HashMap<>();

	public static synchronized void start() throws Exception {
		requests.clear();
		if (server != null) {
			return;
		}
		Properties config = new Properties();
		try (InputStream in = new FileInputStream("src/main/assets/platform_config.properties")) {
			config.load(in);
		}
		int port = URI.create(config.getProperty("AK_URL")).getPort();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", SdkServer::serve);
		Accounts.routes();
		GooglePlayOrders.routes();
		MyCard.routes();
		FacebookRewards.routes();
		LanreVanPay.routes();
		server.start();
	}

	public static void route(String path, Api api) {
		apis.put(path, api);
	}

	public static void file(String path, byte[] content) {
		files.put(path, content);
	}

	public static JSONObject reply(int code, Object data) throws Exception {
		JSONObject reply = new JSONObject().put("code", code);
		return data == null ? reply : reply.put("data", data);
	}

	private static void serve(HttpExchange exchange) {
		try {
			Map<String, String> form = new HashMap<>();
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			String query = exchange.getRequestURI().getRawQuery();
			for (String pair : (body + "&" + (query == null ? "" : query)).split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
							URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
			String path = exchange.getRequestURI().getPath();
			requests.add(path);
			Api api = apis.get(path);
			if (api == null && !files.containsKey(path)) {
				exchange.sendResponseHeaders(404, -1);
				exchange.close();
				return;
			}
			byte[] out = files.containsKey(path) ? files.get(path) : api.handle(form).toString().getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", files.containsKey(path) ? "application/octet-stream" : "application/json");
			exchange.sendResponseHeaders(200, out.length);
			try (OutputStream os = exchange.getResponseBody()) {
				os.write(out);
			}
		} catch (Exception e) {
			e.printStackTrace();
			exchange.close();
		}
	}
}
