/*
 * Tests background fetch through the dispatcher on one applet. The token starts absent and reads
 * back after setBackgroundFetchToken. getBackgroundFetchData answers a record saved straight into
 * the applet's store, which is keyed by API server, applet id and user id. Callback ids 1 to 5
 * keep each call's answer apart.
 */
package com.syvonix.lib.applet.api.download;

import static org.junit.Assert.assertEquals;

import com.syvonix.lib.applet.api.AppletApiTestSupport;
import com.syvonix.lib.applet.api.ServiceAnswer;
import com.syvonix.lib.applet.cache.StoreManager;
import com.syvonix.lib.applet.db.entity.BackgroundFetchData;
import com.syvonix.lib.applet.main.host.AppHost;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The applet's background fetch token and the data its prefetch stored, through the applet's store. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundFetchApiTest {

    @Test
    public void tokenIsKeptAndPrefetchedDataAnswered() throws Exception {
        AppHost host = AppletApiTestSupport.openApplet("fetchApp");
        // Reading before any set must fail with the exact "token not found" message, so nothing
        // may be preloaded for a fresh applet.
        assertEquals("getBackgroundFetchToken:fail token not found",
                ServiceAnswer.call(host, "getBackgroundFetchToken", "{}", "1").getString("errMsg"));
        ServiceAnswer.call(host, "setBackgroundFetchToken", "{\"token\":\"t-1\"}", "2");
        assertEquals("t-1", ServiceAnswer.call(host, "getBackgroundFetchToken", "{}", "3").getString("token"));

        // what the prefetch stored for this store, applet and user
        StoreManager.Companion.getOrCreateInstance(host.getActivity().getApplication(), true)
                .getStore(host.getFinStoreConfig().getApiServer(), host.getAppId(), host.getFinAppConfig().getUserId())
                .save(new BackgroundFetchData("pre", "{\"n\":1}", 42L, null));
        // The record was saved with fetchType pre, so asking for pre returns its data string and
        // timestamp unchanged.
        JSONObject data = ServiceAnswer.call(host, "getBackgroundFetchData", "{\"fetchType\":\"pre\"}", "4");
        assertEquals("{\"n\":1}", data.getString("fetchedData"));
        assertEquals(42L, data.getLong("timeStamp"));
        // No record exists for fetchType later, and that request fails as an invalid fetchType.
        assertEquals("getBackgroundFetchData:fail invalid fetchType",
                ServiceAnswer.call(host, "getBackgroundFetchData", "{\"fetchType\":\"later\"}", "5").getString("errMsg"));
    }
}
