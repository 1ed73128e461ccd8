package com.syvonix.lib.applet.api.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syvonix.lib.applet.api.AppletApiTestSupport;
import com.syvonix.lib.applet.api.ServiceAnswer;
import com.syvonix.lib.applet.appletdir.AppletTempDirProvider;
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
        // The one queued response; its body "stored" is what the answer's data must carry.
        server.enqueue(new MockResponse().setBody("stored"));
        // Port 0 lets the system choose a free port; server.url then builds URLs on it.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        try {
            AppHost host = AppletApiTestSupport.openApplet("uploadApp");
            // The file goes into the write dir AppletTempDirProvider gives for this applet's
            // config, one of the applet's own folders.
            File photo = new File(AppletTempDirProvider.createByAppConfig(host.getActivity(), host.getAppConfig())
                    .getDirForWrite(), "photo.txt");
            Files.write(photo.toPath(), "picture bytes".getBytes(StandardCharsets.UTF_8));

            // filePath is "file:" plus the absolute path; name "image" becomes the file part's
            // field name and formData adds the field album=trip.
            host.getAppService().getJSEngine().invokeApi("uploadFile", new JSONObject()
                    .put("url", server.url("/upload").toString())
                    .put("filePath", "file:" + photo.getAbsolutePath())
                    .put("name", "image")
                    .put("formData", new JSONObject().put("album", "trip"))
                    .toString(), "6");

            // The answer is read first; takeRequest then gets the request the server already
            // recorded.
            JSONObject result = ServiceAnswer.answer(host, "6");

            RecordedRequest sent = server.takeRequest();
            String body = sent.getBody().readUtf8();
            assertEquals("POST", sent.getMethod());
            // Both the form field and the file part must appear by name with their content in the
            // same multipart body.
            assertTrue(body, body.contains("name=\"album\"") && body.contains("trip"));
            assertTrue(body, body.contains("name=\"image\"") && body.contains("picture bytes"));
            assertEquals(200, result.getInt("statusCode"));
            assertEquals("stored", result.getString("data"));
        } finally {
            server.shutdown();
        }
    }

    @Test
    public void refusesAFileOutsideTheAppletsOwnFolders() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("stored"));
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        try {
            AppHost host = AppletApiTestSupport.openApplet("uploadApp");
            // The host activity's files dir lies outside the applet's folders.
            File notes = new File(host.getActivity().getFilesDir(), "notes.txt");
            Files.write(notes.toPath(), "the host's notes".getBytes(StandardCharsets.UTF_8));

            host.getAppService().getJSEngine().invokeApi("uploadFile", new JSONObject()
                    .put("url", server.url("/upload").toString())
                    .put("filePath", "file:" + notes.getAbsolutePath())
                    .put("name", "file")
                    .toString(), "7");

            assertTrue(ServiceAnswer.answer(host, "7").optString("errMsg").startsWith("uploadFile:fail"));
            // A request count of zero shows the upload was refused before anything was sent.
            assertEquals(0, server.getRequestCount());
        } finally {
            server.shutdown();
        }
    }
}
