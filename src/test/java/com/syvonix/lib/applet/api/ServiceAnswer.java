/*
 * Calls an applet API through the service's JS engine, then polls the service web view until it
 * evaluates the callback script for the given id, and parses that script's JSON argument. Use call
 * when nothing must happen in between; use invokeApi followed by answer when a dialog must be
 * clicked first.
 */
package com.syvonix.lib.applet.api;

import static com.syvonix.lib.applet.api.AppletApiTestSupport.webViewIn;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syvonix.lib.applet.main.host.AppHost;

import org.json.JSONObject;

/** What the applet's service web view was last told of an API call: the answer of callback [id]. */
public final class ServiceAnswer {

    private ServiceAnswer() {
    }

    /** Calls [api] as the applet's service does and waits (up to 10 s) for its answer. */
    public static JSONObject call(AppHost host, String api, String params, String id) throws Exception {
        host.getAppService().getJSEngine().invokeApi(api, params, id);
        return answer(host, id);
    }

    /** Waits (up to 10 s) for the service's answer to callback [id]. */
    public static JSONObject answer(AppHost host, String id) throws Exception {
        String prefix = "javascript:ServiceJSBridge.invokeCallbackHandler(" + id + ",";
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            // Idling the main looper each pass runs the posted work that produces the answer, and
            // the short sleep leaves time for work off the main thread.
            shadowOf(Looper.getMainLooper()).idle();
            String script = shadowOf(webViewIn(host.getAppService())).getLastEvaluatedJavascript();
            if (script != null && script.startsWith(prefix)) {
                // Cuts off the prefix and the closing parenthesis: for id 5,
                // "...invokeCallbackHandler(5,{"errMsg":"ok"})" yields {"errMsg":"ok"}.
                return new JSONObject(script.substring(prefix.length(), script.length() - 1));
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no answer to callback " + id);
    }
}
