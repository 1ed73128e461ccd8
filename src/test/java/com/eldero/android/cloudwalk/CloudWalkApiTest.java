/*
 * Checks that the face status query reports exactly one failure when the gateway answers with a
 * body whose data is not JSON. The query goes through the shared NewHttpUtils client to a local
 * MockWebServer. The test points the client's base URL at that server and records every callback
 * in a list. It then pumps the main looper for a fixed time before checking the request path and
 * the recorded outcomes.
 */
package com.eldero.android.cloudwalk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.eldero.android.utils.http.callback.RequestCallBack;
import com.eldero.android.utils.request.NewHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The face status query against a local gateway. */
@RunWith(RobolectricTestRunner.class)
public class CloudWalkApiTest {

    @Test
    public void anAnswerThatIsNotJsonFailsTheQueryOnce() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"success\":true,\"data\":\"busy\"}"));
        // Port 0 lets the system pick a free port, and binding to the loopback address keeps the
        // server local to the test.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        try {
            NewHttpUtils.getInstance().setBaseUrl(server.url("/jpaas/").toString());
            // Callbacks may be added from a thread other than the test's, so the list is
            // synchronized.
            List<String> got = Collections.synchronizedList(new ArrayList<>());
            new CloudWalkApi().queryFaceStatus("app", "token", new RequestCallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    got.add("success " + result);
                }

                @Override
                public void onFail(int errorNo, String errorMsg) {
                    got.add("fail " + errorMsg);
                }
            });
            // The wait does not stop at the first callback: it runs the full three seconds so that
            // a second, later callback would also land in the list and break the single-element
            // check below.
            long end = System.currentTimeMillis() + 3_000;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            // takeRequest blocks until the server has received a request; the path shows the query
            // was sent to gateway under the base URL.
            assertEquals("/jpaas/gateway", server.takeRequest().getPath());
            assertEquals(Collections.singletonList("fail 校验失败"), got);
        } finally {
            server.shutdown();
        }
    }
}
