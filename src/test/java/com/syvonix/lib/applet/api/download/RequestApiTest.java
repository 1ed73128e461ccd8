package com.syvonix.lib.applet.api.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import com.syvonix.lib.applet.api.AppletApiTestSupport;
import com.syvonix.lib.applet.api.AppletApiTestSupport.Answer;
import com.syvonix.lib.applet.main.host.AppHost;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The applet's request call against a local server. */
@RunWith(RobolectricTestRunner.class)
public class RequestApiTest {

    @Test
    public void postsTheDataAndAnswersWithTheParsedJsonBody() throws Exception {
        MockWebServer server = new MockWebServer();
        // A 201 with a JSON content type and a Set-Cookie header lets one answer show the status
        // code, the parsed body and the cookie list together.
        server.enqueue(new MockResponse().setResponseCode(201)
                .setHeader("Content-Type", "application/json")
                .addHeader("Set-Cookie", "sid=1")
                .setBody("{\"id\":7}"));
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        try {
            AppHost host = AppletApiTestSupport.openApplet("demo");
            JSONObject param = new JSONObject()
                    .put("url", server.url("/items").toString())
                    .put("method", "post")
                    .put("header", new JSONObject().put("X-Token", "t1"))
                    .put("data", new JSONObject().put("name", "a"));

            Answer answer = new Answer("request");
            new RequestApi(host).invoke("request", param, answer);
            answer.await();

            RecordedRequest sent = server.takeRequest();
            assertEquals("POST", sent.getMethod());
            assertEquals("t1", sent.getHeader("X-Token"));
            // The data object goes out as its JSON text, so the body equals that text exactly.
            assertEquals("{\"name\":\"a\"}", sent.getBody().readUtf8());
            assertNull(answer.failure);
            assertNotNull(answer.success);
            assertEquals(201, answer.success.getInt("statusCode"));
            assertEquals(7, answer.success.getJSONObject("data").getInt("id"));
            assertEquals("sid=1", answer.success.getJSONArray("cookies").getString(0));
        } finally {
            server.shutdown();
        }
    }

    @Test
    public void aCancelledTaskFailsWithAbort() throws Exception {
        MockWebServer server = new MockWebServer();
        // Delaying the headers by 5 seconds keeps the call in flight long enough to cancel it.
        server.enqueue(new MockResponse().setBody("late").setHeadersDelay(5, java.util.concurrent.TimeUnit.SECONDS));
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        try {
            AppHost host = AppletApiTestSupport.openApplet("demo");
            RequestApi api = new RequestApi(host);
            Answer answer = new Answer("request");
            api.invoke("request", new JSONObject().put("url", server.url("/slow").toString()).put("taskId", "t7"), answer);
            // takeRequest blocks until the server has received the request, so the cancel below
            // hits a call that has already started.
            server.takeRequest();
            // The taskId t7 given in the params is what cancelRequest looks the call up by. The
            // pending call must then fail with abort instead of succeeding after the delay.
            api.cancelRequest("t7");
            answer.await();

            assertNull(answer.success);
            assertEquals("request:fail abort", answer.failure.getString("errMsg"));
        } finally {
            server.shutdown();
        }
    }

    @Test
    public void failsWithTheCauseWhenTheServerIsUnreachable() throws Exception {
        AppHost host = AppletApiTestSupport.openApplet("demo");
        JSONObject param = new JSONObject()
                .put("url", "http://127.0.0.1:1/x");

        Answer answer = new Answer("request");
        new RequestApi(host).invoke("request", param, answer);
        answer.await();

        assertNull(answer.success);
        assertNotNull(answer.failure);
        assertEquals(true, answer.failure.getString("errMsg").startsWith("request:fail"));
    }

    @Test
    public void aCellularRequestGivesItsNetworkRequestBackOnceTheNetworkCame() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("ok"));
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        try {
            AppHost host = AppletApiTestSupport.openApplet("demo");
            ConnectivityManager cm = (ConnectivityManager) host.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            ShadowConnectivityManager connectivity = shadowOf(cm);
            // Each network is given capabilities matching its type: cellular for the mobile one
            // and Wi-Fi for the rest. The mobile one is kept so it can be delivered by hand later.
            Network cellular = null;
            for (Network network : cm.getAllNetworks()) {
                boolean mobile = cm.getNetworkInfo(network).getType() == ConnectivityManager.TYPE_MOBILE;
                NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
                shadowOf(caps).addTransportType(mobile ? NetworkCapabilities.TRANSPORT_CELLULAR : NetworkCapabilities.TRANSPORT_WIFI);
                connectivity.setNetworkCapabilities(network, caps);
                if (mobile) cellular = network;
            }
            // Making Wi-Fi the active network means the cellular request cannot be met by the
            // default network.
            connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

            Answer answer = new Answer("request");
            new RequestApi(host).invoke("request", new JSONObject()
                    .put("url", server.url("/items").toString()).put("forceCellularNetwork", true), answer);
            // Exactly one network callback must be registered while the request waits for
            // cellular.
            assertEquals(1, connectivity.getNetworkCallbacks().size());
            // Calling onAvailable with the cellular network lets the request go on, so
            // answer.await can return only after this.
            connectivity.getNetworkCallbacks().iterator().next().onAvailable(cellular);
            answer.await();

            // After the answer the callback list is empty again, which shows the network request
            // was given back once it was used.
            assertEquals(0, connectivity.getNetworkCallbacks().size());
        } finally {
            server.shutdown();
        }
    }
}
