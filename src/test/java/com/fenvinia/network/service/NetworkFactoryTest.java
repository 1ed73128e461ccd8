/*
 * Runs NetworkFactory calls against a loopback server that records the request path and the
 * Authorization and appID headers in seen, then replies with the JSON in answer. startServer
 * points both ServiceConfig and NetworkConfig at the server and clears the cached user, so
 * requests go out without a token unless a test sets one. stopServer clears the user again for
 * later tests. The tests cover envelope unwrapping, columns kept after the server stops, the token
 * header, path building, error codes, and the logout an expired-token code triggers.
 */
package com.fenvinia.network.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fenvinia.common.base.ServiceConfig;
import com.fenvinia.common.base.UserInfoModel;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.network.entity.ColumnModel;
import com.fenvinia.network.util.NetworkConfig;
import com.fenvinia.network.util.ThrowableExpandKt;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The news API as NetworkFactory builds its requests, against a local server. */
@RunWith(RobolectricTestRunner.class)
public class NetworkFactoryTest {
    private HttpServer server;
    /**
     * Written on the server thread and read on the test thread; each request overwrites the
     * previous entries, so checks see the latest call.
     */
    private final Map<String, String> seen = new ConcurrentHashMap<>();
    /**
     * volatile because the test sets it before a call and the handler thread reads it.
     */
    private volatile String answer;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            seen.put("path", exchange.getRequestURI().toString());
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            // A missing Authorization header is stored as "", which the no-login check compares
            // against.
            seen.put("auth", auth == null ? "" : auth);
            // String.valueOf turns a missing header into "null", so the appID check tells an
            // absent header from "0".
            seen.put("appID", String.valueOf(exchange.getRequestHeaders().getFirst("appID")));
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        ServiceConfig.setBaseUrl(url);
        // NetworkConfig takes the address with a trailing slash, ServiceConfig without one.
        NetworkConfig.baseUrl = url + "/";
        ResourcePreloadUtil.getPreload().setUserInfoModel(null);
    }

    @After
    public void stopServer() {
        server.stop(0);
        ResourcePreloadUtil.getPreload().setUserInfoModel(null);
    }

    @Test
    public void columnsComeOutOfTheBaseRespEnvelope() {
        answer = "{\"code\":0,\"message\":\"ok\",\"data\":[{\"id\":\"a\"},{\"id\":\"b\"}]}";
        // blockingFirst waits for the first emission; the list inside data comes back unwrapped,
        // two columns for the two ids.
        List<ColumnModel> columns = NetworkFactory.INSTANCE.getAllColumn().blockingFirst();
        assertEquals(2, columns.size());
        assertEquals("/columns.json", seen.get("path"));
        assertEquals("0", seen.get("appID"));
        assertEquals("", seen.get("auth"));
    }

    @Test
    public void columnsStayAvailableWhenTheServerIsGone() {
        answer = "{\"code\":0,\"message\":\"ok\",\"data\":[{\"id\":\"a\"}]}";
        assertEquals(1, NetworkFactory.INSTANCE.getAllColumn().blockingFirst().size());
        server.stop(0);
        // With the server stopped the call still emits the one column, so the columns come from
        // what the first call kept.
        assertEquals(1, NetworkFactory.INSTANCE.getAllColumn().blockingFirst().size());
    }

    @Test
    public void loggedInRequestsCarryTheToken() {
        UserInfoModel user = new UserInfoModel();
        user.setToken("bearer t-1");
        ResourcePreloadUtil.getPreload().setUserInfoModel(user);
        answer = "{\"code\":0,\"message\":\"ok\",\"data\":\"done\"}";
        // The token set on the cached user must arrive unchanged as the Authorization header.
        NetworkFactory.INSTANCE.userDestroy().blockingFirst();
        assertEquals("bearer t-1", seen.get("auth"));
        assertEquals("/account/api/v1/account/members/cancel", seen.get("path"));
    }

    @Test
    public void deletingADynamicNamesItInThePath() {
        answer = "{\"code\":0,\"message\":\"ok\",\"data\":\"done\"}";
        NetworkFactory.INSTANCE.deleteFriendDetail("d-7").blockingFirst();
        // The dynamic's id becomes the last path segment of the delete request.
        assertEquals("/circle/api/v1/private/circles/default/dynamics/d-7", seen.get("path"));
    }

    @Test
    public void aServerErrorCodeFailsWithItsMessage() {
        answer = "{\"code\":5001,\"message\":\"验证码错误\",\"data\":null}";
        Throwable error = null;
        try {
            NetworkFactory.INSTANCE.getAllColumn().blockingFirst();
        } catch (RuntimeException e) {
            // A failure from blockingFirst may arrive wrapped; the cause, when present, is the
            // error carrying the server's code and message.
            error = e.getCause() != null ? e.getCause() : e;
        }
        assertEquals("验证码错误", ThrowableExpandKt.getMsg(error));
        // The envelope's code 5001 decides the failure even though the HTTP status is 200.
        assertEquals(5001, ThrowableExpandKt.getCode(error));
    }

    @Test
    public void anExpiredTokenLogsTheUserOut() {
        answer = "{\"code\":400100059,\"message\":\"token expired\"}";
        UserInfoModel user = new UserInfoModel();
        user.setToken("bearer old");
        ResourcePreloadUtil.getPreload().setUserInfoModel(user);
        // test() subscribes without blocking; awaitDone waits up to 10 s for the terminal event,
        // which must be a ParseException.
        NetworkFactory.INSTANCE.getAllColumn().test().awaitDone(10, java.util.concurrent.TimeUnit.SECONDS)
                .assertError(rxhttp.wrapper.exception.ParseException.class);
        // The expired-token code also clears the cached user, which is the logout being checked.
        assertNull(ResourcePreloadUtil.getPreload().getUserInfoModel());
    }
}
