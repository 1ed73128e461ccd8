/*
 * Checks that setTraceEnable acts as a strict toggle: enabling while on, or disabling while off,
 * fails with a fixed message. Each call goes through ServiceAnswer.call, and only the errMsg of
 * the parsed answer is compared. The trace handler lives on the process-wide FinAppProcessClient
 * singleton, so it is cleared after every test.
 */
package com.syvonix.lib.applet.api.trace;

import static org.junit.Assert.assertEquals;

import com.syvonix.lib.applet.api.AppletApiTestSupport;
import com.syvonix.lib.applet.api.ServiceAnswer;
import com.syvonix.lib.applet.client.FinAppProcessClient;
import com.syvonix.lib.applet.main.host.AppHost;
import com.syvonix.lib.applet.sdk.api.AppletTraceHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** setTraceEnable: each call must change the trace state; the host's trace handler may refuse it. */
@RunWith(RobolectricTestRunner.class)
public class TraceApiTest {

    @After
    public void tearDown() {
        // The singleton outlives a test, so without this reset the declining handler from
        // staysOffWhenTheUserDeclines would reach later tests run in the same process.
        FinAppProcessClient.INSTANCE.setAppletTraceHandler(null);
    }

    private static String errMsg(AppHost host, boolean enable, String id) throws Exception {
        // The boolean is inserted as a JSON literal, giving {"enable":true} or {"enable":false}.
        return ServiceAnswer.call(host, "setTraceEnable", "{\"enable\":" + enable + "}", id).getString("errMsg");
    }

    @Test
    public void turnsOnOnceAndOffOnce() throws Exception {
        AppHost host = AppletApiTestSupport.openApplet("traceApp");
        assertEquals("setTraceEnable:ok", errMsg(host, true, "1"));
        // A second enable while already on fails instead of answering ok again.
        assertEquals("setTraceEnable:fail Already enabled, failed to enable again.", errMsg(host, true, "2"));
        assertEquals("setTraceEnable:ok", errMsg(host, false, "3"));
        assertEquals("setTraceEnable:fail Not yet enabled, failed to close.", errMsg(host, false, "4"));
    }

    @Test
    public void staysOffWhenTheUserDeclines() throws Exception {
        // The handler answers at once with allowAuthorization(false), so the enable call fails
        // with the user-declined message; it is installed before the applet is opened.
        FinAppProcessClient.INSTANCE.setAppletTraceHandler((activity, appId, callback) -> callback.allowAuthorization(false));
        AppHost host = AppletApiTestSupport.openApplet("traceApp");
        assertEquals("setTraceEnable:fail The user declined to enable the backtracking feature.", errMsg(host, true, "1"));
        // A declined enable leaves tracing off, so the disable that follows fails as if tracing
        // had never been enabled.
        assertEquals("setTraceEnable:fail Not yet enabled, failed to close.", errMsg(host, false, "2"));
    }
}
