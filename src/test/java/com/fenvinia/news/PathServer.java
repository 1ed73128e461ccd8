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
 * A local HTTP server for tests of screens that make several calls: each path (without its query)
 * gets the JSON body set for it in answers, any other path an empty "ok" envelope.
 */
public class PathServer {
    public final List<String> paths = new CopyOnWriteArrayList<>();
    public final Map<String, String> answers = new ConcurrentHashMap<>();
    public final String url;
    private final HttpServer server;

    public PathServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            paths.add(exchange.getRequestMethod() + " " + path);
            String answer = answers.getOrDefault(path, "{\"code\":0,\"message\":\"ok\",\"data\":{}}");
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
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

    /** The data of the app's envelope {code:0, message, data}. */
    public void answer(String path, String data) {
        answers.put(path, "{\"code\":0,\"message\":\"ok\",\"data\":" + data + "}");
    }

    public void stop() {
        server.stop(0);
    }
}
