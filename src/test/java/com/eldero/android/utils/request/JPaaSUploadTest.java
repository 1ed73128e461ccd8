/*
 * Checks how JPaaSUpload turns a gateway answer into a callback. The upload helper serves one
 * canned body from its own local MockWebServer and runs the upload against it. It waits for the
 * first callback while pumping the main looper, confirms that the request went to gateway.do under
 * the base URL, and returns what was recorded. The test then checks one success answer and one
 * failure answer.
 */
package com.eldero.android.utils.request;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.eldero.android.utils.http.callback.RequestCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The gateway upload against a local server: what its answer gives the caller. */
@RunWith(RobolectricTestRunner.class)
public class JPaaSUploadTest {

    /**
     * Each call starts and shuts down its own server, so the two uploads in the test never share
     * queued answers.
     */
    private static List<String> upload(String answer) throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody(answer));
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        try {
            List<String> got = Collections.synchronizedList(new ArrayList<>());
            new JPaaSUpload(server.url("/jpaas/").toString(), "app", "upload").execute(new RequestCallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    got.add("success " + result);
                }

                @Override
                public void onFail(int errorNo, String errorMsg) {
                    got.add("fail " + errorMsg);
                }
            });
            long end = System.currentTimeMillis() + 10_000;
            // This stops as soon as one callback is recorded, bounded by ten seconds; an empty
            // list after that time fails the caller's equality check.
            while (got.isEmpty() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertEquals("/jpaas/gateway.do", server.takeRequest().getPath());
            return got;
        } finally {
            server.shutdown();
        }
    }

    @Test
    public void aCode200GivesItsDataAndAnyOtherCodeFailsWithTheMessage() throws Exception {
        assertEquals(Collections.singletonList("success {\"url\":\"a.jpg\"}"),
                upload("{\"code\":\"200\",\"msg\":\"ok\",\"data\":\"{\\\"url\\\":\\\"a.jpg\\\"}\"}"));
        // Any other code, here "500", fails with the msg field as the error message.
        assertEquals(Collections.singletonList("fail busy"), upload("{\"code\":\"500\",\"msg\":\"busy\"}"));
    }
}
