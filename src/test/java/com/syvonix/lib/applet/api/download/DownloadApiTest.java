/*
 * Drives downloadFile through the service's JS engine, as the applet's script would. The answer is
 * read from the last JavaScript the service web view evaluated, which wraps the result in
 * ServiceJSBridge.invokeCallbackHandler with the callback id. The first test downloads from a
 * local MockWebServer and reads the saved file back through the applet's path mapping. The second
 * asks to save outside the applet and expects a permission failure naming that path.
 */
package com.syvonix.lib.applet.api.download;

import static com.syvonix.lib.applet.api.AppletApiTestSupport.webViewIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syvonix.lib.applet.api.AppletApiTestSupport;
import com.syvonix.lib.applet.appletdir.AbsAppletDirProvider;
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

/** The applet's service downloads a file from a local server into the applet's temp dir. */
@RunWith(RobolectricTestRunner.class)
public class DownloadApiTest {

    @Test
    public void downloadsTheBodyToATempFileAndAnswersItsPath() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setHeader("Content-Type", "text/plain").setBody("hello applet"));
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        try {
            AppHost host = AppletApiTestSupport.openApplet("downloadApp");
            host.getAppService().getJSEngine().invokeApi("downloadFile",
                    new JSONObject().put("url", server.url("/notes.txt").toString()).toString(), "5");

            String prefix = "javascript:ServiceJSBridge.invokeCallbackHandler(5,";
            String script = null;
            // The answer arrives asynchronously, so the loop idles the main looper and checks for
            // the id 5 callback every 20 ms. It gives up after 10 seconds, and the assertion below
            // then fails with whatever script was last seen.
            long end = System.currentTimeMillis() + 10_000;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                script = shadowOf(webViewIn(host.getAppService())).getLastEvaluatedJavascript();
                if (script != null && script.startsWith(prefix)) break;
                Thread.sleep(20);
            }
            assertTrue(String.valueOf(script), script != null && script.startsWith(prefix));
            // Cutting the prefix and the final closing parenthesis leaves just the JSON result
            // object.
            JSONObject result = new JSONObject(script.substring(prefix.length(), script.length() - 1));

            assertEquals(200, result.getInt("statusCode"));
            // tempFilePath is an applet path, so convertFinFilePath maps it to a real file before
            // its bytes are read.
            File file = new File(AbsAppletDirProvider.convertFinFilePath(host.getActivity(), host.getAppConfig(),
                    result.getString("tempFilePath")));
            assertEquals("hello applet", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } finally {
            server.shutdown();
        }
    }

    @Test
    public void refusesToSaveOutsideTheApplet() throws Exception {
        AppHost host = AppletApiTestSupport.openApplet("downloadApp");
        host.getAppService().getJSEngine().invokeApi("downloadFile", new JSONObject()
                .put("url", "http://127.0.0.1:1/a.txt").put("filePath", "/sdcard/a.txt").toString(), "7");
        // A single idle is enough here, unlike the polling above, because the refusal is expected
        // as soon as the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();

        String script = shadowOf(webViewIn(host.getAppService())).getLastEvaluatedJavascript();
        String prefix = "javascript:ServiceJSBridge.invokeCallbackHandler(7,";
        assertTrue(String.valueOf(script), script != null && script.startsWith(prefix));
        assertEquals("downloadFile:fail permission denied, open /sdcard/a.txt",
                new JSONObject(script.substring(prefix.length(), script.length() - 1)).getString("errMsg"));
    }
}
