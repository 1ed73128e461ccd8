/*
 * Drives uploadFile through the service's JS engine with a file from the app's cache dir, a field
 * name and form data. It polls the service web view for the callback with id 6. Then it checks
 * both sides: the multipart body the local MockWebServer received, and the status and text the
 * applet was answered with.
 */
package com.syvonix.lib.applet.api.download;

import static com.syvonix.lib.applet.api.AppletApiTestSupport.webViewIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syvonix.lib.applet.api.AppletApiTestSupport;
import com.syvonix.lib.applet.main.host.AppHost;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The applet's service uploads a local file with its form fields to a local server. */
@RunWith(RobolectricTestRunner.class)
public class UploadApiTest {

    @Test
    public void sendsTheFileAndFormAsMultipartAndAnswersTheServersBody() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("stored"));
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        try {
            AppHost host = AppletApiTestSupport.openApplet("uploadApp");
            File photo = new File(host.getActivity().getCacheDir(), "photo.txt");
            // The content is plain text so the multipart body can be searched for it as a string
            // below.
            Files.write(photo.toPath(), "picture bytes".getBytes(StandardCharsets.UTF_8));

            host.getAppService().getJSEngine().invokeApi("uploadFile", new JSONObject()
                    .put("url", server.url("/upload").toString())
                    .put("filePath", "file:" + photo.getAbsolutePath())
                    .put("name", "image")
                    .put("formData", new JSONObject().put("album", "trip"))
                    .toString(), "6");

            String prefix = "javascript:ServiceJSBridge.invokeCallbackHandler(6,";
            String script = null;
            long end = System.currentTimeMillis() + 10_000;
            // As with downloads, the answer comes asynchronously. The loop idles the main looper
            // and checks for the id 6 callback every 20 ms for up to 10 seconds.
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                script = shadowOf(webViewIn(host.getAppService())).getLastEvaluatedJavascript();
                if (script != null && script.startsWith(prefix)) break;
                Thread.sleep(20);
            }
            assertTrue(String.valueOf(script), script != null && script.startsWith(prefix));
            JSONObject result = new JSONObject(script.substring(prefix.length(), script.length() - 1));

            // By the time the callback has arrived the request has been sent, so takeRequest
            // returns it at once.
            RecordedRequest sent = server.takeRequest();
            String body = sent.getBody().readUtf8();
            assertEquals("POST", sent.getMethod());
            // Each part is named by its key: album comes from formData, and image comes from the
            // name param that labels the file.
            assertTrue(body, body.contains("name=\"album\"") && body.contains("trip"));
            assertTrue(body, body.contains("name=\"image\"") && body.contains("picture bytes"));
            assertEquals(200, result.getInt("statusCode"));
            // The body "stored" is plain text and comes back unchanged as the data string.
            assertEquals("stored", result.getString("data"));
        } finally {
            server.shutdown();
        }
    }
}
