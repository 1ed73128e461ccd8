/*
 * Opens an applet on a single page and sends buttonOpenTypeEvent through the service with a method
 * of share or feedback. A share is turned into an onShareAppMessage event evaluated in the
 * service's web view, whose JSON carries from "button" and the current page path. A feedback
 * starts the feedback activity with the applet id as an extra. Both results are read from
 * Robolectric shadows after the main looper has been idled.
 */
package com.syvonix.lib.applet.api.ui;

import static com.syvonix.lib.applet.api.AppletApiTestSupport.webViewIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.syvonix.lib.applet.api.AppletApiTestSupport;
import com.syvonix.lib.applet.client.FinAppInfo;
import com.syvonix.lib.applet.main.FinAppHomeActivity;
import com.syvonix.lib.applet.main.host.AppHost;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The page's buttons with an open-type (share, feedback) as the service hands them over. */
@RunWith(RobolectricTestRunner.class)
public class ButtonApiTest {

    private static AppHost openApplet() {
        AppHost host = AppletApiTestSupport.openApplet("buttonApp");
        host.getAppConfig().initConfig(host.getActivity(), host, "{\"pages\":[\"pages/a/a\"]}");
        host.getFinAppInfo().setStartParams(new FinAppInfo.StartParams("pages/a/a"));
        host.onAppletReady();
        // Idling after onAppletReady opens the first page before any button event is sent.
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    @Test
    public void aShareButtonAsksTheServiceForTheShareOfTheCurrentPage() throws Exception {
        AppHost host = openApplet();

        host.getAppService().getJSEngine().invokeApi("buttonOpenTypeEvent", "{\"method\":\"share\"}", "1");
        shadowOf(Looper.getMainLooper()).idle();

        // This is the last script the service's web view evaluated, so it must be read before any
        // other call overwrites it.
        String script = shadowOf(webViewIn(host.getAppService())).getLastEvaluatedJavascript();
        String prefix = "javascript:ServiceJSBridge.subscribeHandler('onShareAppMessage',";
        assertTrue(script, script.startsWith(prefix));
        // The script is the prefix, the params JSON, a comma and one more argument; cutting at the
        // last comma leaves only the JSON even though the JSON holds commas of its own.
        JSONObject params = new JSONObject(script.substring(prefix.length(), script.lastIndexOf(',')));
        assertEquals("button", params.getString("from"));
        assertEquals(host.getCurrentPage().getPagePath(), params.getString("path"));
    }

    @Test
    public void aFeedbackButtonOpensTheFeedbackScreenOfTheApplet() throws Exception {
        AppHost host = openApplet();

        host.getAppService().getJSEngine().invokeApi("buttonOpenTypeEvent", "{\"method\":\"feedback\"}", "2");
        shadowOf(Looper.getMainLooper()).idle();

        // Robolectric returns the first intent the activity started and removes it from its queue.
        Intent started = shadowOf(host.getActivity()).getNextStartedActivity();
        // The activity is compared by class name string only.
        assertEquals("com.syvonix.lib.applet.modules.feedback.FeedBackAppletActivity", started.getComponent().getClassName());
        assertEquals("buttonApp", started.getStringExtra(FinAppHomeActivity.EXTRA_APP_ID));
    }
}
