/*
 * Calls FinstoreConfigApi directly with an Answer that collects the result, bypassing the JS
 * engine. It checks the apiServer and storeName of the store config the open applet carries.
 */
package com.syvonix.lib.applet.api.share;

import static org.junit.Assert.assertEquals;

import com.syvonix.lib.applet.api.AppletApiTestSupport;
import com.syvonix.lib.applet.api.AppletApiTestSupport.Answer;
import com.syvonix.lib.applet.main.host.AppHost;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** getFinstoreConfig: the applet reads the store it was opened from. */
@RunWith(RobolectricTestRunner.class)
public class FinstoreConfigApiTest {

    @Test
    public void answersTheStoreOfTheOpenApplet() throws Exception {
        AppHost host = AppletApiTestSupport.openApplet("demo");
        Answer answer = new Answer("getFinstoreConfig");

        // The JSON options are empty: the answer depends only on the host's applet info.
        new FinstoreConfigApi(host).invoke("getFinstoreConfig", new JSONObject(), answer);

        // The Answer object keeps the success payload, and both fields come straight from the open
        // applet's store config.
        assertEquals("http://127.0.0.1:1", answer.success.getString("apiServer"));
        assertEquals("local", answer.success.getString("storeName"));
    }
}
