/*
 * Opens an applet page and creates an EchoHandler through the page's XComponentManager by class
 * name. It gives the handler params with id x1 and component id comp1 and registers it under x1,
 * as a page widget would. XComponentEventApi is then called directly with an Answer collector. An
 * event for x1 reaches EchoHandler, and its JSON comes back with the ok errMsg; an event for x9
 * fails with a not-found message and no success.
 */
package com.syvonix.lib.applet.page.components.embed.xcomponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.syvonix.lib.applet.api.AppletApiTestSupport;
import com.syvonix.lib.applet.api.audio.XComponentEventApi;
import com.syvonix.lib.applet.client.FinAppInfo;
import com.syvonix.lib.applet.main.host.AppHost;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The service's invokeXComponentEvent goes to the host app's x-component of the current page, and its answer back. */
@RunWith(RobolectricTestRunner.class)
public class XComponentEventTest {

    /** A host app's x-component: it answers each event with its name, its component id and the data's v. */
    public static class EchoHandler extends AppletXComponentHandler {
        /**
         * Any plain view is enough, since this test never displays it.
         */
        @Override public View createXComponent(XComponentParams xParams, Activity activity) { return new View(activity); }

        /**
         * The answer is passed to the callback inside this call. put declares JSONException, so
         * rethrowing it as AssertionError fails the test instead of dropping the callback.
         */
        @Override public void receiveXComponentEvent(String eventName, JSONObject data, String id, Function1<? super JSONObject, Unit> callback) {
            try {
                callback.invoke(new JSONObject().put("echo", eventName + ":" + id + ":" + data.optString("v")));
            } catch (JSONException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void anEventReachesThePagesXComponentAndAnUnknownIdFails() throws Exception {
        AppHost host = AppletApiTestSupport.openApplet("xComponentApp");
        host.getFinAppInfo().setStartParams(new FinAppInfo.StartParams("pages/index/index"));
        host.onAppletReady();
        XComponentManager manager = host.getCurrentPage().getPageCore().getAppletXComponentManager();
        // as the page's x-component widget registers the handler the host app configured
        AppletXComponentHandler handler = manager.createHandler(EchoHandler.class.getName());
        // x1 is the id that events address, and comp1 is the id the handler receives and echoes.
        handler.setXParams$xhbycm(new XComponentParams("x1", "comp1", new XComponentParams.Style()));
        manager.addHandler("x1", handler);

        AppletApiTestSupport.Answer answer = new AppletApiTestSupport.Answer("invokeXComponentEvent");
        new XComponentEventApi(host).invoke("invokeXComponentEvent",
                new JSONObject("{\"xComponentId\":\"x1\",\"eventName\":\"tap\",\"data\":{\"v\":\"3\"}}"), answer);
        // Trace: the eventName tap, the handler's id comp1 and the data's v of 3 give
        // "tap:comp1:3".
        assertEquals("tap:comp1:3", answer.success.getString("echo"));
        assertEquals("invokeXComponentEvent:ok", answer.success.getString("errMsg"));

        AppletApiTestSupport.Answer unknown = new AppletApiTestSupport.Answer("invokeXComponentEvent");
        new XComponentEventApi(host).invoke("invokeXComponentEvent", new JSONObject("{\"xComponentId\":\"x9\",\"eventName\":\"tap\"}"), unknown);
        // x9 was never added, so no success arrives. The failure's own text serves as the
        // assertion message.
        assertNull(unknown.success);
        assertTrue(unknown.failure.toString(), unknown.failure.getString("errMsg").contains("can not find any XComponent"));
    }
}
