/*
 * Starts a loopback HTTP server on a free port when constructed and points ServiceConfig and
 * NetworkConfig at it, so the calling test's app requests reach it. Before the app sends a
 * request, tests register replies: answer wraps data in the success envelope, and reply stores a
 * raw body. Afterwards they read paths, bodies and requests to check what was sent, and they call
 * stop at the end. await lets a test wait while callbacks move from the server's threads onto
 * Robolectric's main looper.
 */
package com.fenvinia.news;

import com.fenvinia.common.base.ServiceConfig;
import com.fenvinia.network.util.NetworkConfig;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A local HTTP server for the tests: a path (without its query), or else its last segment, set in
 * answers gets its own body, any other path the one in answer. paths records each request as
 * "METHOD /path?query", requests the same with its body after a space.
 */
public class LocalServer {
    /**
     * Copy-on-write lists let the server thread append while a test iterates over them.
     */
    public final List<String> paths = new CopyOnWriteArrayList<>();
    /** The body of each request, in order. */
    public final List<String> bodies = new CopyOnWriteArrayList<>();
    public final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * Keys are either full paths or last path segments; the full path is tried first.
     */
    public final Map<String, String> answers = new ConcurrentHashMap<>();
    /**
     * Body for any path without an entry: a success envelope with empty data.
     */
    public volatile String answer = "{\"code\":0,\"message\":\"ok\",\"data\":{}}";
    public final String url;
    private final HttpServer server;

    public LocalServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String request = exchange.getRequestMethod() + " " + exchange.getRequestURI();
            // The body is read before answering so it is recorded whole; a request without a body
            // records "".
            String sent = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            paths.add(request);
            bodies.add(sent);
            requests.add(sent.isEmpty() ? request : request + " " + sent);
            String path = exchange.getRequestURI().getPath();
            // Example: for /news/list?page=1 the path is /news/list; the lookup tries
            // "/news/list", then "list", then falls back to answer. A path ending in / gives an
            // empty last segment.
            byte[] body = answers.getOrDefault(path, answers.getOrDefault(path.substring(path.lastIndexOf('/') + 1), answer))
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort();
        ServiceConfig.setBaseUrl(url);
        NetworkConfig.baseUrl = url + "/";
    }

    /** The data of the app's envelope {code:0, message, data} for one path. */
    public void answer(String path, String data) {
        // data goes in unquoted, so it must already be JSON, such as an array, an object or a
        // quoted string.
        answers.put(path, "{\"code\":0,\"message\":\"ok\",\"data\":" + data + "}");
    }

    /** The body for requests whose path ends in name. */
    public LocalServer reply(String name, String body) {
        // Replaces any earlier body under the same key and returns this so calls can be chained.
        answers.put(name, body);
        return this;
    }

    /** The server's address with a trailing slash (the older screens' server settings). */
    public String base() {
        return url + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Runs the main looper until check holds (requests answer on an IO thread). */
    public static void await(java.util.function.BooleanSupplier check) throws InterruptedException {
        // At most 1000 rounds of 20 ms, about 20 s; it returns without failing on timeout, so the
        // caller asserts the condition itself.
        for (int i = 0; i < 1000 && !check.getAsBoolean(); i++) {
            Thread.sleep(20);
            // Idling after each sleep runs the callbacks the IO threads posted to the main looper.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }
    }
}
