/*
 * A stand-in for YiXin's API servers (the open API, the service platform and the intranet API),
 * not YiXin's code: written from the calls that BaseMenuRequest and BaseAdvancedApiHelper make.
 * Its data sits in memory, seeded from stubs/yixin-data.json, and every answer is computed from it.
 */
package yixin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;

public class YiXinApiStub implements HttpHandler {
	private static final List<String> MEDIA_TYPES = Arrays.asList("voice", "image", "video");

	private final JSONObject account;
	private final Map<String, JSONObject> users = new LinkedHashMap<String, JSONObject>();
	private final Map<String, byte[]> media = new HashMap<String, byte[]>();
	private JSONObject menu;
	private HttpServer server;

	public YiXinApiStub(String dataFile) throws IOException {
		JSONObject data = JSONObject.fromObject(new String(Files.readAllBytes(Paths.get(dataFile)),
				StandardCharsets.UTF_8));
		account = data.getJSONObject("account");
		for (Object user : data.getJSONArray("users")) {
			users.put(((JSONObject) user).getString("openid"), (JSONObject) user);
		}
	}

	/**
	 * Starts a stand-in seeded from stubs/yixin-data.json on localhost; port 0 takes a free one.
	 */
	public static YiXinApiStub start(int port) throws IOException {
		YiXinApiStub stub = new YiXinApiStub("stubs/yixin-data.json");
		stub.server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		stub.server.createContext("/", stub);
		stub.server.start();
		return stub;
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		YiXinApiStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
		System.out.println("YiXin API stand-in on http://localhost:" + stub.getPort()
				+ ", access_token " + stub.account.getString("access_token"));
	}

	@Override
	public synchronized void handle(HttpExchange exchange) throws IOException {
		Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
		byte[] body = readAll(exchange.getRequestBody());
		String contentType = StringUtils.defaultString(exchange.getRequestHeaders().getFirst("Content-Type"));
		if (contentType.startsWith("application/x-www-form-urlencoded")) {
			params.putAll(parse(new String(body, StandardCharsets.UTF_8)));
		}
		byte[] out = answer(exchange.getRequestURI().getPath(), params, body, contentType)
				.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(200, out.length);
		try (OutputStream os = exchange.getResponseBody()) {
			os.write(out);
		}
	}

	private String answer(String path, Map<String, String> params, byte[] body, String contentType) {
		String text = new String(body, StandardCharsets.UTF_8);
		if ((path.startsWith("/cgi-bin/")
				|| path.startsWith("/private/user/") && !path.equals("/private/user/valid")
				|| path.equals("/private/games/friend/verify")) && !validToken(params.get("access_token"))) {
			return error(40001, "invalid access_token");
		}
		switch (path) {
		case "/private/user/valid":
		case "/cgi-bin/user/valid":
			JSONObject user = byMobile(params.get("mobile"));
			return user == null ? error(46004, "user not exist") : pick(user, "openid").toString();
		case "/private/pa/openid":
			user = byMobile(params.get("mobile"));
			boolean found = user != null && account.getString("pid").equals(params.get("pid"));
			return new JSONObject().element("code", found ? 200 : 404)
					.element("result", found ? user.getString("openid") : "no such user").toString();
		case "/cgi-bin/user/info":
			return userInfo(params.get("openid"), "nickname", "openid", "language");
		case "/cgi-bin/user/uinfo":
			return userInfo(params.get("openid"), "nickname", "openid", "sex", "city", "headimgurl",
					"subscribe_time", "bkImage", "language");
		case "/private/user/info":
			return userInfo(params.get("openid"), "nickname", "openid", "sex", "city", "language", "mobile");
		case "/cgi-bin/user/friends":
			user = users.get(params.get("openid"));
			return user == null ? error(40003, "invalid openid") : new JSONObject().element("openids",
					StringUtils.join(user.getJSONArray("friends").iterator(), ",")).toString();
		case "/private/isYxFriend":
			user = users.get(params.get("openid1"));
			if (user == null || !users.containsKey(params.get("openid2"))) {
				return error(40003, "invalid openid");
			}
			return new JSONObject().element("isFriend", user.getJSONArray("friends").contains(params.get("openid2")))
					.toString();
		case "/private/games/friend/verify":
			user = users.get(params.get("friendopenid"));
			if (user == null || !users.containsKey(params.get("owneropenid"))) {
				return error(40003, "invalid openid");
			}
			user.accumulate("requests", new JSONObject().element("from", params.get("owneropenid"))
					.element("msg", params.get("msg")));
			return ok().toString();
		case "/cgi-bin/follow/add":
			return follow(JSONObject.fromObject(text));
		case "/cgi-bin/message/group/send":
			return groupSend(JSONObject.fromObject(text));
		case "/cgi-bin/media/upload":
			if (!MEDIA_TYPES.contains(params.get("type"))) {
				return error(40004, "invalid media type");
			}
			byte[] file = part(body, contentType, "media");
			if (file == null || file.length == 0) {
				return error(41005, "missing media data");
			}
			String mediaId = params.get("type") + "-" + (media.size() + 1);
			media.put(mediaId, file);
			return new JSONObject().element("type", params.get("type")).element("media_id", mediaId).toString();
		case "/private/develop":
		case "/private/devcloseif":
			return develop(params, path.equals("/private/devcloseif"));
		case "/private/getDeveloperInfo":
			if (!account.getString("appid").equals(params.get("appId"))
					|| !account.getString("secret").equals(params.get("secret"))) {
				return error(40013, "invalid appid or secret");
			}
			JSONObject info = new JSONObject().element("isDeveloper", account.getBoolean("developer"));
			if (account.getBoolean("developer")) {
				info.element("pid", account.get("pid")).element("token", account.get("token"))
						.element("url", account.get("url"));
			}
			return info.toString();
		case "/private/user/getUserInfoByAccesstoken":
			return pick(account, "rights", "icon", "email", "mobile", "nick", "yid").toString();
		case "/cgi-bin/menu/create":
			JSONObject created = JSONObject.fromObject(text);
			if (!created.containsKey("button")) {
				return error(44002, "empty post data");
			}
			menu = created;
			return ok().toString();
		case "/cgi-bin/menu/get":
			return menu == null ? error(46003, "menu not exist") : new JSONObject().element("menu", menu).toString();
		case "/cgi-bin/menu/delete":
			if (menu == null) {
				return error(46003, "menu not exist");
			}
			menu = null;
			return ok().toString();
		default:
			return error(-1, "no such api: " + path);
		}
	}

	private String userInfo(String openid, String... fields) {
		JSONObject user = users.get(openid);
		if (user == null) {
			return error(40003, "invalid openid");
		}
		if (!user.getBoolean("subscribe")) {
			return new JSONObject().element("subscribe", 0).toString();
		}
		return pick(user, fields).element("subscribe", 1).toString();
	}

	private String follow(JSONObject request) {
		JSONObject user = StringUtils.isNotBlank(request.optString("openid")) ? users.get(request
				.getString("openid")) : byMobile(request.optString("mobile"));
		if (user == null) {
			return error(46004, "user not exist");
		}
		if (!user.getBoolean("subscribe")) {
			user.element("subscribe", true).element("subscribe_time", System.currentTimeMillis());
		}
		return ok().toString();
	}

	private String groupSend(JSONObject message) {
		String msgtype = message.optString("msgtype");
		JSONObject content = message.optJSONObject(msgtype);
		if (content == null || StringUtils.isBlank(StringUtils.join(content.values(), ""))) {
			return error(44002, "empty post data");
		}
		int sent = 0;
		for (JSONObject user : users.values()) {
			if (user.getBoolean("subscribe")) {
				user.accumulate("messages", message);
				sent++;
			}
		}
		return ok().element("sent", sent).toString();
	}

	private String develop(Map<String, String> params, boolean force) {
		if (!account.getString("account").equals(params.get("account"))
				|| !account.getString("password").equals(params.get("password"))) {
			return error(40002, "invalid account or password");
		}
		if (account.getBoolean("developer") && !force) {
			return error(48002, "already a developer");
		}
		account.element("developer", true).element("url", params.get("url")).element("token", params.get("token"));
		return pick(account, "appid", "secret").toString();
	}

	private boolean validToken(String token) {
		return account.getString("access_token").equals(token);
	}

	private JSONObject byMobile(String mobile) {
		for (JSONObject user : users.values()) {
			if (user.getString("mobile").equals(mobile)) {
				return user;
			}
		}
		return null;
	}

	private static JSONObject pick(JSONObject from, String... fields) {
		JSONObject picked = new JSONObject();
		for (String field : fields) {
			picked.element(field, from.get(field));
		}
		return picked;
	}

	private static JSONObject ok() {
		return new JSONObject().element("errcode", 0).element("errmsg", "ok");
	}

	private static String error(int code, String msg) {
		return new JSONObject().element("errcode", code).element("errmsg", msg).toString();
	}

	/**
	 * The bytes of the multipart part with the given name, or null.
	 */
	private static byte[] part(byte[] body, String contentType, String name) {
		String boundary = StringUtils.substringAfter(contentType, "boundary=");
		if (boundary.isEmpty()) {
			return null;
		}
		// ISO-8859-1 keeps one char a byte, so the file's bytes come back unchanged
		for (String part : new String(body, StandardCharsets.ISO_8859_1).split("--" + boundary)) {
			int start = part.indexOf("\r\n\r\n");
			if (start >= 0 && part.substring(0, start).contains("name=\"" + name + "\"")) {
				return StringUtils.removeEnd(part.substring(start + 4), "\r\n").getBytes(StandardCharsets.ISO_8859_1);
			}
		}
		return null;
	}

	private static Map<String, String> parse(String query) {
		Map<String, String> params = new HashMap<String, String>();
		if (query != null) {
			for (String pair : query.split("&")) {
				String[] kv = pair.split("=", 2);
				try {
					params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
				} catch (IOException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		return params;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}
}
