/*
 * Drives the applet's socket APIs against an okhttp MockWebServer on 127.0.0.1. Before each test
 * the shared server starts with one upgrade queued, whose listener echoes each text as "echo "
 * plus the text and answers a close with the same code and reason. Tests call APIs through call,
 * which reads the answer right after invokeApi. They wait for page events through pollEvent and
 * awaitEvent, which loop idling the main looper and checking the last script the service WebView
 * evaluated. Every wait sees only the most recent script, so events are awaited one at a time in
 * order.
 */
package com.syvonix.lib.applet.api.websocket;

import static com.syvonix.lib.applet.api.AppletApiTestSupport.webViewIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syvonix.lib.applet.api.AppletApiTestSupport;
import com.syvonix.lib.applet.main.host.AppHost;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The applet's socket task against a local echo server: opened, two messages echoed, closed with the applet's code; one without url fails. */
@RunWith(RobolectricTestRunner.class)
public class WebSocketApiTest {

    private MockWebServer server;

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        // Queued responses are served in order, so the first connection to this server gets this
        // echoing upgrade.
        server.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                // The echo lets a test tell the answered message apart from what it sent: "one"
                // comes back as "echo one".
                webSocket.send("echo " + text);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                // Closing back with the received code and reason completes the close, so the
                // page's onSocketClose carries the applet's own code.
                webSocket.close(code, reason);
            }
        }));
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void aSocketTaskEchoesTwoMessagesAndClosesWithTheAppletsCode() throws Exception {
        AppHost host = AppletApiTestSupport.openApplet("socketApp");
        String url = "ws://127.0.0.1:" + server.getPort() + "/chat";

        // createSocketTask answers ok at once; the connection itself is awaited separately as the
        // onSocketOpen event.
        assertEquals("createSocketTask:ok", call(host, "createSocketTask", "{\"socketId\":\"s1\",\"url\":\"" + url + "\"}", "1"));
        awaitEvent(host, "onSocketOpen");
        assertEquals("sendSocketMessage:ok", call(host, "sendSocketMessage", "{\"socketId\":\"s1\",\"data\":\"one\"}", "2"));
        assertEquals("echo one", awaitEvent(host, "onSocketMessage").getString("data"));
        assertEquals("sendSocketMessage:ok", call(host, "sendSocketMessage", "{\"socketId\":\"s1\",\"data\":\"two\"}", "3"));
        assertEquals("echo two", awaitEvent(host, "onSocketMessage").getString("data"));

        assertEquals("closeSocket:ok", call(host, "closeSocket", "{\"socketId\":\"s1\",\"code\":4001,\"reason\":\"done\"}", "4"));
        JSONObject closed = awaitEvent(host, "onSocketClose");
        // 4001 and "done" come back because the server repeated the applet's close.
        assertEquals(4001, closed.getInt("code"));
        assertEquals("done", closed.getString("reason"));
        // a closed socket takes no more messages
        assertEquals("sendSocketMessage:fail WebSocket with socketId s1 does not exist",
                call(host, "sendSocketMessage", "{\"socketId\":\"s1\",\"data\":\"three\"}", "5"));
        // a socket without url is refused as a missing parameter
        assertEquals("connectSocket:fail url is empty", call(host, "connectSocket", "{\"socketId\":\"s2\"}", "6"));
    }

    @Test
    public void aSocketOpenedAgainUnderTheSameIdReportsItsOwnClose() throws Exception {
        // the second connection: the server closes it when told "bye"
        server.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                // Closing with 1001 on any message makes the expected close differ from the first
                // socket's 4001, so it belongs to the new connection.
                webSocket.close(1001, "going away");
            }
        }));
        // The first connection takes the echo upgrade from startServer, the second the one queued
        // just above.
        AppHost host = AppletApiTestSupport.openApplet("socketApp");
        String url = "ws://127.0.0.1:" + server.getPort() + "/chat";

        assertEquals("createSocketTask:ok", call(host, "createSocketTask", "{\"socketId\":\"s1\",\"url\":\"" + url + "\"}", "1"));
        awaitEvent(host, "onSocketOpen");
        assertEquals("closeSocket:ok", call(host, "closeSocket", "{\"socketId\":\"s1\",\"code\":4001,\"reason\":\"done\"}", "2"));
        // The first socket's close is consumed here, so the later onSocketClose can only come from
        // the second connection.
        assertEquals(4001, awaitEvent(host, "onSocketClose").getInt("code"));

        assertEquals("createSocketTask:ok", call(host, "createSocketTask", "{\"socketId\":\"s1\",\"url\":\"" + url + "\"}", "3"));
        awaitEvent(host, "onSocketOpen");
        assertEquals("sendSocketMessage:ok", call(host, "sendSocketMessage", "{\"socketId\":\"s1\",\"data\":\"bye\"}", "4"));
        JSONObject closed = awaitEvent(host, "onSocketClose");
        assertEquals(1001, closed.getInt("code"));
        assertEquals("going away", closed.getString("reason"));
    }

    @Test
    public void aSocketOpenedAgainWhileOpenIsNotToldTheOldOnesClose() throws Exception {
        // the first connection's server answers the applet's close only when let, after the second one is open
        CountDownLatch answerClose = new CountDownLatch(1);
        // A separate server for the first connection, whose close answer is held back by the latch
        // for up to 10 seconds.
        MockWebServer first = new MockWebServer();
        first.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                try {
                    answerClose.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag, since the close must still be answered below.
                    Thread.currentThread().interrupt();
                }
                webSocket.close(code, reason);
            }
        }));
        first.start(InetAddress.getByName("127.0.0.1"), 0);
        try {
            AppHost host = AppletApiTestSupport.openApplet("socketApp");
            assertEquals("createSocketTask:ok", call(host, "createSocketTask",
                    "{\"socketId\":\"s1\",\"url\":\"ws://127.0.0.1:" + first.getPort() + "/chat\"}", "1"));
            awaitEvent(host, "onSocketOpen");
            // Opens s1 again on the shared echo server while the first connection is still waiting
            // to answer its close.
            assertEquals("createSocketTask:ok", call(host, "createSocketTask",
                    "{\"socketId\":\"s1\",\"url\":\"ws://127.0.0.1:" + server.getPort() + "/chat\"}", "2"));
            awaitEvent(host, "onSocketOpen");

            // Lets the first server finish its close now that the second socket is open.
            answerClose.countDown();
            // For 2 seconds no onSocketClose may be seen; the message is shown if one is.
            assertNull("the page is told s1 closed", pollEvent(host, "onSocketClose", 2_000));
            // s1 now names the second socket, which still takes messages and echoes them.
            assertEquals("sendSocketMessage:ok", call(host, "sendSocketMessage", "{\"socketId\":\"s1\",\"data\":\"one\"}", "3"));
            assertEquals("echo one", awaitEvent(host, "onSocketMessage").getString("data"));
        } finally {
            first.shutdown();
        }
    }

    /** Calls [api] as the service does; the answer is given at once (the call runs on the main thread). */
    private static String call(AppHost host, String api, String params, String id) throws Exception {
        // No idle follows invokeApi, so the answer must already be the last evaluated script; the
        // prefix check and the substring drop the wrapper and the closing ")".
        host.getAppService().getJSEngine().invokeApi(api, params, id);
        String script = shadowOf(webViewIn(host.getAppService())).getLastEvaluatedJavascript();
        String prefix = "javascript:ServiceJSBridge.invokeCallbackHandler(" + id + ",";
        assertEquals(prefix, script.substring(0, prefix.length()));
        return new JSONObject(script.substring(prefix.length(), script.length() - 1)).getString("errMsg");
    }

    /** Waits (up to 10 s) for the service to be told [event]; gives its data. */
    private static JSONObject awaitEvent(AppHost host, String event) throws Exception {
        // A missing event becomes an assertion failure naming the event, rather than a null
        // further on.
        JSONObject data = pollEvent(host, event, 10_000);
        if (data == null) {
            throw new AssertionError("no " + event);
        }
        return data;
    }

    /** Waits (up to [millis]) for the service to be told [event]; gives its data, or null if it is not told. */
    private static JSONObject pollEvent(AppHost host, String event, long millis) throws Exception {
        String prefix = "javascript:ServiceJSBridge.subscribeHandler('" + event + "',";
        // Deadline loop: idle, check the latest script, sleep 20 ms, until the time is up.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            String script = shadowOf(webViewIn(host.getAppService())).getLastEvaluatedJavascript();
            if (script != null && script.startsWith(prefix)) {
                // The data runs from the prefix to the last comma, dropping the argument after it;
                // this relies on that argument holding no comma.
                return new JSONObject(script.substring(prefix.length(), script.lastIndexOf(',')));
            }
            Thread.sleep(20);
        }
        return null;
    }
}
