/*
 * Checks HDTService and WeiMobService requests by rerouting them to a loopback server. setUp
 * installs an OkHttpClient in RxHttpPlugins whose interceptor rewrites each request's scheme, host
 * and port while keeping its path and query. The server records path, raw query and body, and
 * always answers with the same token JSON, which both services read. The first test recomputes the
 * HDT signature from the query that arrived. The second logs into the mall and checks the ticket
 * request's query token and JSON body.
 */
package com.fenvinia.network.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenvinia.common.base.UserInfoModel;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.network.entity.WeiMobTokenInfo;
import com.fenvinia.network.util.HdtSignUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import rxhttp.RxHttpPlugins;

/**
 * HDTService (signed activity list) and WeiMobService (mall login) name their partners' hosts; the
 * client here sends every request to a local server instead.
 */
@RunWith(RobolectricTestRunner.class)
public class PartnerServicesTest {
    private HttpServer server;
    private final Map<String, String> seen = new ConcurrentHashMap<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The path is stored decoded while the query stays raw, so query() can split on & and
            // = before decoding each value.
            seen.put("path", exchange.getRequestURI().getPath());
            // String.valueOf records a request without a query as "null".
            seen.put("query", String.valueOf(exchange.getRequestURI().getRawQuery()));
            seen.put("body", new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = "{\"access_token\":\"wm-token\",\"expires_in\":\"7200\"}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        int port = server.getAddress().getPort();
        RxHttpPlugins.init(new OkHttpClient.Builder().addInterceptor(chain -> {
            // Only scheme, host and port change, so the path and query the service built reach the
            // server as sent.
            HttpUrl local = chain.request().url().newBuilder().scheme("http").host("127.0.0.1").port(port).build();
            return chain.proceed(chain.request().newBuilder().url(local).build());
        }).build());
    }

    @After
    public void stopServer() {
        server.stop(0);
        ResourcePreloadUtil.getPreload().setUserInfoModel(null);
    }

    /**
     * Each pair must contain =; splitting at the first = only keeps later ones in the value, e.g.
     * "a=1&s=x%3D" gives a=1 and s=x=.
     */
    private static Map<String, String> query(String raw) throws Exception {
        Map<String, String> map = new HashMap<>();
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            map.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
        }
        return map;
    }

    @Test
    public void activityListIsSignedOverItsQuery() throws Exception {
        UserInfoModel user = new UserInfoModel();
        user.setId("u-7");
        ResourcePreloadUtil.getPreload().setUserInfoModel(user);
        HDTService.INSTANCE.getMyActivityList(2).blockingFirst();

        Map<String, String> q = query(seen.get("query"));
        assertEquals("/gain/platform/user_participate_log", seen.get("path"));
        assertEquals("u-7", q.get("accountId"));
        // sign and token are taken out because the sign is computed over the remaining parameters,
        // which the recomputation below must match.
        String sign = q.remove("sign");
        q.remove("token");
        Map<String, Object> signed = new HashMap<>(q);
        // page goes back in as the Integer 2 passed to getMyActivityList, replacing the decoded
        // string "2".
        signed.put("page", 2);
        // getSign over the remaining parameters with the same key must reproduce the sign that was
        // sent.
        assertEquals(HdtSignUtil.getSign("YOUR_HDT_TOKEN", signed), sign);
    }

    @Test
    public void mallLoginSendsTheUserAsJson() throws Exception {
        // Every path gets the same token body, so access_token reads wm-token here.
        WeiMobTokenInfo token = WeiMobService.INSTANCE.getWeiMobAccessToken("client_credentials", "cid", "secret").blockingFirst();
        assertEquals("wm-token", token.access_token);
        assertEquals("/fuwu/b/oauth2/token", seen.get("path"));

        // One field is passed as null; only openUserId and telephone are checked in the JSON body.
        WeiMobService.INSTANCE.weiMobAppTicket(token.access_token, "open-1", "Nick", null, "13800000001").blockingFirst();
        // The access token travels in the accesstoken query parameter, while the user's details go
        // in the body.
        assertEquals("wm-token", query(seen.get("query")).get("accesstoken"));
        assertTrue(seen.get("body"), seen.get("body").contains("\"openUserId\":\"open-1\""));
        assertTrue(seen.get("body").contains("\"telephone\":\"13800000001\""));
    }
}
