/*
 * Stand-in for the game's server (not rebuilt): one small HTTP server on 127.0.0.1 answering the
 * login check (GET LOGIN_PATH), the order post (POST ORDER_PATH) and the message server's events
 * (any other path). Each request is written to android.util.Log under the tag "GameServer" with
 * its method, path and parameters and the reply, so that a run can read what the app sent.
 */
package gameserver;

import android.util.Log;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class GameServer {
	public static final String TAG = "GameServer";
	public static final String LOGIN_PATH = "/login/";
	public static final String ORDER_PATH = "/make/order";
	private HttpServer server;

	/** Starts on a free port and returns the address, such as http://127.0.0.1:41234 */
	public String start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				Map<String, String> params = new LinkedHashMap<String, String>();
				String query = exchange.getRequestURI().getRawQuery();
				String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
				for (String form : new String[] { query, body }) {
					for (NameValuePair pair : URLEncodedUtils.parse(form == null ? "" : form, StandardCharsets.UTF_8)) {
						params.put(pair.getName(), pair.getValue());
					}
				}
				String path = exchange.getRequestURI().getPath();
				String answer;
				try {
					answer = answer(path, params).toString();
				} catch (JSONException e) {
					throw new IOException(e);
				}
				Log.i(TAG, exchange.getRequestMethod() + " " + path + " " + params + " -> " + answer);
				byte[] reply = answer.getBytes(StandardCharsets.UTF_8);
				exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
				exchange.sendResponseHeaders(200, reply.length);
				OutputStream out = exchange.getResponseBody();
				out.write(reply);
				out.close();
			}
		});
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private JSONObject answer(String path, Map<String, String> params) throws JSONException {
		JSONObject reply = new JSONObject();
		JSONObject content = new JSONObject();
		if (path.equals(LOGIN_PATH)) {
			String sid = params.get("sid");
			if (sid == null || sid.isEmpty()) {
				return reply.put("rc", 1).put("msg", "no session id");
			}
			String uid = Integer.toString(sid.hashCode() & 0x7fffffff);
			content.put("uid", uid).put("nickname", "player" + uid);
		} else if (path.equals(ORDER_PATH)) {
			String productId = params.get("productId");
			if (productId == null || productId.isEmpty()) {
				return reply.put("rc", 2).put("msg", "no product");
			}
			content.put("oid", UUID.randomUUID().toString().replace("-", ""))
					.put("amount", params.get("cpmoney"));
		}
		return reply.put("rc", 0).put("content", content);
	}
}
