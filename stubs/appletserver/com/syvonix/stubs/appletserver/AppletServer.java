package com.syvonix.stubs.appletserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the mini-program store server (not served by any registry): a small working store on
 * this machine, started by the tests. It holds applets (their info as the store describes them) and
 * package files, and answers the SDK's store API under /api/v1/mop/:
 * <ul>
 * <li>GET  runtime/app/{appId}/{sequence}      the applet's info</li>
 * <li>POST runtime/build/app-info              the applet named by codeId in the body</li>
 * <li>POST runtime/gray-release/app            the applet named by appId in the body</li>
 * <li>GET  /packages/{name}                    a package file</li>
 * <li>GET  runtime/latest-basic-pack           the base library (framework) a test set</li>
 * <li>GET  runtime/data-report/config, POST runtime/data-report/apm/private   the report config</li>
 * <li>POST mop-feedback-svr/data                a feedback report (taken, no data)</li>
 * <li>POST runtime/app/file/upload             a net-disk upload: data {"url": "/files/{24-hex id}"}</li>
 * <li>POST open-api/app/short-chain/generate   a short link to the body's originLink: data {"sUrl": "/s/{n}"}</li>
 * <li>POST runtime/crypto/get-latest-user-key  the user key of the body's appId and userId (or encryptUserId):
 *      data {"key": 32 hex, "expireTime": ms}; one key per user and applet, a new one once it expired</li>
 * </ul>
 * Replies are {"errcode":"OK","error":"","data":...}; an unknown applet is HTTP 404 with errcode
 * "APP_NOT_FOUND". Every request is kept (method, path, headers, body) for the tests to look at.
 */
public class AppletServer {

    /** One request the server received. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, List<String>> headers;
        public final String body;

        Request(String method, String path, Map<String, List<String>> headers, String body) {
            this.method = method;
            this.path = path;
            this.headers = headers;
            this.body = body;
        }
    }

    private static final String PREFIX = "/api/v1/mop/";

    private final Gson gson = new Gson();
    private final Map<String, JsonObject> applets = new ConcurrentHashMap<>();
    private final Map<String, byte[]> packages = new ConcurrentHashMap<>();
    private final List<Request> requests = new ArrayList<>();
    private final Map<String, JsonObject> userKeys = new ConcurrentHashMap<>();
    private final java.security.SecureRandom random = new java.security.SecureRandom();
    private HttpServer server;

    /** Adds an applet; [info] is its description as the store gives it (appId, name, version...). */
    private int uploads;
    private final List<String> shortLinks = new ArrayList<>();

    public void putApplet(JsonObject info) {
        applets.put(info.get("appId").getAsString(), info);
    }

    /** Adds a package file, served at /packages/{name}. */
    public void putPackage(String name, byte[] bytes) {
        packages.put(name, bytes);
    }

    private volatile JsonObject reportConfig = new JsonObject();

    /** Sets the report config (thresholds, interval, event types) that the report APIs answer with. */
    public void setReportConfig(JsonObject config) {
        reportConfig = config;
    }

    private volatile JsonObject framework;

    /** Sets the base library (framework) the store gives as its latest: version, downUrl... */
    public void setFramework(JsonObject info) {
        framework = info;
    }

    /** Starts on 127.0.0.1 at a free port. */
    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    /** The address the SDK's store config points at ("http://127.0.0.1:port"). */
    public String getAddress() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public synchronized List<Request> getRequests() {
        return new ArrayList<>(requests);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        synchronized (this) {
            requests.add(new Request(method, path, exchange.getRequestHeaders(), body));
        }
        try {
            if (path.startsWith("/packages/")) {
                byte[] bytes = packages.get(path.substring("/packages/".length()));
                if (bytes == null) {
                    send(exchange, 404, "application/octet-stream", new byte[0]);
                } else {
                    send(exchange, 200, "application/octet-stream", bytes);
                }
                return;
            }
            if (!path.startsWith(PREFIX)) {
                sendError(exchange, 404, "NOT_FOUND", "no such path");
                return;
            }
            String api = path.substring(PREFIX.length());
            if (api.startsWith("runtime/data-report/")) {
                sendOk(exchange, reportConfig);
                return;
            }
            if ("GET".equals(method) && api.equals("runtime/latest-basic-pack")) {
                if (framework == null) {
                    sendError(exchange, 404, "FRAMEWORK_NOT_FOUND", "no framework");
                } else {
                    sendOk(exchange, framework);
                }
                return;
            }
            if ("POST".equals(method) && api.equals("mop-feedback-svr/data")) {
                sendOk(exchange, null);
                return;
            }
            if ("POST".equals(method) && api.equals("runtime/gray-release/batch/app")) {
                // the batch lookup: the stored description of each asked applet the server has
                com.google.gson.JsonArray list = new com.google.gson.JsonArray();
                for (com.google.gson.JsonElement item : JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("appList")) {
                    JsonObject found = applets.get(item.getAsJsonObject().get("appId").getAsString());
                    if (found != null) list.add(found);
                }
                JsonObject data = new JsonObject();
                data.add("succDataList", list);
                sendOk(exchange, data);
                return;
            }
            if ("POST".equals(method) && api.equals("runtime/app/file/upload")) {
                JsonObject data = new JsonObject();
                data.addProperty("url", "/files/" + String.format("%024x", ++uploads));
                sendOk(exchange, data);
                return;
            }
            if ("POST".equals(method) && api.equals("open-api/app/short-chain/generate")) {
                JsonObject data = new JsonObject();
                synchronized (this) {
                    shortLinks.add(field(body, "originLink"));
                    data.addProperty("sUrl", "/s/" + shortLinks.size());
                }
                sendOk(exchange, data);
                return;
            }
            if ("POST".equals(method) && api.equals("runtime/crypto/get-latest-user-key")) {
                String app = field(body, "appId");
                String user = field(body, "encryptUserId");
                if (user == null) user = field(body, "userId");
                if (app == null || app.isEmpty() || user == null || user.isEmpty() || field(body, "sign") == null) {
                    sendError(exchange, 400, "PARAM_ERROR", "appId, user and sign are needed");
                    return;
                }
                String owner = app + "\n" + user;
                JsonObject key = userKeys.get(owner);
                if (key == null || key.get("expireTime").getAsLong() <= System.currentTimeMillis()) {
                    byte[] bytes = new byte[16];
                    random.nextBytes(bytes);
                    StringBuilder hex = new StringBuilder();
                    for (byte b : bytes) hex.append(String.format("%02x", b));
                    key = new JsonObject();
                    key.addProperty("key", hex.toString());
                    key.addProperty("expireTime", System.currentTimeMillis() + 2 * 60 * 60 * 1000L);
                    userKeys.put(owner, key);
                }
                sendOk(exchange, key);
                return;
            }
            String appId = null;
            if ("GET".equals(method) && api.startsWith("runtime/app/")) {
                appId = api.substring("runtime/app/".length()).split("/")[0];
            } else if ("POST".equals(method) && api.equals("runtime/build/app-info")) {
                appId = field(body, "codeId");
            } else if ("POST".equals(method) && api.equals("runtime/gray-release/app")) {
                appId = field(body, "appId");
            } else {
                sendError(exchange, 404, "NOT_FOUND", "no such api");
                return;
            }
            JsonObject info = appId == null ? null : applets.get(appId);
            if (info == null) {
                sendError(exchange, 404, "APP_NOT_FOUND", "applet " + appId + " not found");
                return;
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("errcode", "OK");
            reply.addProperty("error", "");
            reply.addProperty("hashcode", Integer.toHexString(info.toString().hashCode()));
            reply.add("data", info);
            send(exchange, 200, "application/json", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            sendError(exchange, 500, "SERVER_ERROR", String.valueOf(e.getMessage()));
        }
    }

    private static String field(String json, String name) {
        try {
            JsonObject o = JsonParser.parseString(json).getAsJsonObject();
            return o.has(name) ? o.get(name).getAsString() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** An answer {"errcode":"OK","error":"","data":[data]} (no data field when it is null). */
    private void sendOk(HttpExchange exchange, JsonObject data) throws IOException {
        JsonObject reply = new JsonObject();
        reply.addProperty("errcode", "OK");
        reply.addProperty("error", "");
        if (data != null) reply.add("data", data);
        send(exchange, 200, "application/json", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private void sendError(HttpExchange exchange, int status, String errcode, String error) throws IOException {
        JsonObject reply = new JsonObject();
        reply.addProperty("errcode", errcode);
        reply.addProperty("error", error);
        send(exchange, status, "application/json", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(bytes);
            }
        }
        exchange.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
