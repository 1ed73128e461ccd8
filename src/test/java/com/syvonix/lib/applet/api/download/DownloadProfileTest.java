/*
 * Calls downloadFile through the dispatcher against a local MockWebServer. It then inspects the
 * profile object of the answer: peer address, port, protocol, received byte count and timing.
 */
package com.syvonix.lib.applet.api.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syvonix.lib.applet.api.AppletApiTestSupport;
import com.syvonix.lib.applet.api.ServiceAnswer;
import com.syvonix.lib.applet.main.host.AppHost;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** A download's "profile" (enableProfile, on by default) is what NetworkMetricsListener saw of the call. */
@RunWith(RobolectricTestRunner.class)
public class DownloadProfileTest {

    @Test
    public void profileTellsPeerProtocolAndBytes() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("hello applet"));
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        try {
            AppHost host = AppletApiTestSupport.openApplet("profileApp");
            JSONObject profile = ServiceAnswer.call(host, "downloadFile",
                    new JSONObject().put("url", server.url("/a.txt").toString()).toString(), "1").getJSONObject("profile");
            assertEquals("127.0.0.1", profile.getString("peerIP"));
            // The port is the one the system assigned at start, read back from the server.
            assertEquals(server.getPort(), profile.getInt("port"));
            assertEquals("http/1.1", profile.getString("protocol"));
            // "hello applet" is 12 characters, so at least 12 bytes must be counted. The check
            // allows more than the body alone.
            assertTrue(profile.getLong("receivedBytedCount") >= "hello applet".length());
            // Timings only need to be in order, not exact values, so the test stays stable across
            // runs.
            assertTrue(profile.getLong("responseEnd") >= profile.getLong("fetchStart"));
        } finally {
            server.shutdown();
        }
    }
}
