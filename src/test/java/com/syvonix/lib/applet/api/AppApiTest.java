/*
 * Tests AppApi's dispatch. An Event with a name, JSON parameters and a callback id goes to the
 * BaseApi registered under that name, and the result comes back to the given callback as the id
 * and a JSON string. EchoApi registers under "echo" and answers with the text it got. A name that
 * no registered API lists gets an errMsg of the name followed by ":fail not supported".
 */
package com.syvonix.lib.applet.api;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.syvonix.lib.applet.interfaces.ICallback;
import com.syvonix.lib.applet.main.host.AppHost;
import com.syvonix.lib.applet.model.Event;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The applet's API calls: each goes to the API registered under its name, and its answer back. */
@RunWith(RobolectricTestRunner.class)
public class AppApiTest {

    /** Answers "echo" with the "text" it was given. */
    static class EchoApi extends BaseApi {
        EchoApi(Context context) {
            super(context);
        }

        @Override
        public String[] apis() {
            // AppApi routes an event to this API by the names listed here.
            return new String[]{"echo"};
        }

        @Override
        public void invoke(String event, JSONObject param, ICallback callback) {
            try {
                // optString gives an empty string when text is missing. A failure while building
                // the answer reports onFail instead.
                callback.onSuccess(new JSONObject().put("errMsg", event + ":ok").put("text", param.optString("text")));
            } catch (Exception e) {
                callback.onFail();
            }
        }
    }

    @Test
    public void aCallReachesItsApiAndTheAnswerGoesBackUnderItsCallbackId() throws Exception {
        AppHost host = AppletApiTestSupport.openApplet("demo");
        AppApi api = new AppApi(host);
        api.register(new EchoApi(host.getActivity()));
        final List<String> answers = new ArrayList<>();

        // The assertions follow invoke with no waiting, so the callback must have run before
        // invoke returns.
        api.invoke(new Event("echo", "{\"text\":\"hi\"}", "7"), (id, result) -> {
            answers.add(id);
            answers.add(result);
            return null;
        });

        assertEquals("7", answers.get(0));
        JSONObject result = new JSONObject(answers.get(1));
        assertEquals("echo:ok", result.getString("errMsg"));
        assertEquals("hi", result.getString("text"));
    }

    @Test
    public void aNameNoApiAnswersFails() throws Exception {
        AppHost host = AppletApiTestSupport.openApplet("demo");
        AppApi api = new AppApi(host);
        api.register(new EchoApi(host.getActivity()));
        final List<String> answers = new ArrayList<>();

        // The parameters are not JSON, yet the unsupported answer still comes back, so an unknown
        // name is answered without the parameters being parsed.
        api.invoke(new Event("vibrate", "not json", "8"), (id, result) -> {
            answers.add(result);
            return null;
        });

        assertEquals("vibrate:fail not supported", new JSONObject(answers.get(0)).getString("errMsg"));
    }
}
