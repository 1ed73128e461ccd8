/*
 * Runs RedirectInterceptor against a local MockWebServer on a client with OkHttp's own redirect
 * following off, so 3xx responses reach the interceptor; setUp builds a fresh server and client
 * for each test and tearDown shuts the server down.
 */
package com.syvonix.lib.applet.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ProtocolException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The SDK's own redirect following, on a client that leaves redirects to it. */
@RunWith(RobolectricTestRunner.class)
public class RedirectInterceptorTest {

    private MockWebServer server;
    private OkHttpClient client;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        // Port 0 lets the system pick a free loopback port.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        // The call timeout keeps an unbroken redirect loop from hanging the test; the test would
        // then fail with a timeout instead.
        client = new OkHttpClient.Builder()
                .followRedirects(false)
                .addInterceptor(new RedirectInterceptor())
                .callTimeout(10, TimeUnit.SECONDS)
                .build();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void aRedirectBackToTheSameUrlEndsTheCall() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Every request, including each follow-up, gets a 302 back to the same path it
                // asked for.
                return new MockResponse().setResponseCode(302).setHeader("Location", "/loop");
            }
        });
        try {
            client.newCall(new Request.Builder().url(server.url("/loop")).build()).execute().close();
            fail("a redirect cycle gave a response");
        } catch (ProtocolException e) {
            // The exact message, naming 21 follow-up requests, must match.
            assertEquals("Too many follow-up requests: 21", e.getMessage());
        }
    }

    @Test
    public void aRedirectWithABodyIsFollowed() throws Exception {
        // Responses are served in queue order, the 302 first and then the target, so reading
        // "here" shows the redirect's own body "moved" was not returned.
        server.enqueue(new MockResponse().setResponseCode(302).setHeader("Location", "/new").setBody("moved"));
        server.enqueue(new MockResponse().setBody("here"));
        try (Response response = client.newCall(new Request.Builder().url(server.url("/old")).build()).execute()) {
            assertEquals("here", response.body().string());
        }
    }
}
