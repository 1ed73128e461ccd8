/*
 * Exercises the applet's key/value storage through the service's JS engine. An asynchronous
 * setStorage is followed by synchronous get and remove calls, whose JSON answers carry errMsg and
 * data. The first test reads right after setStorage with no looper idling in between, so it needs
 * the stored value to be readable at once. The second test checks the size limit with a value of
 * about one megabyte.
 */
package com.syvonix.lib.applet.api.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syvonix.lib.applet.api.AppletApiTestSupport;
import com.syvonix.lib.applet.main.host.AppHost;
import com.syvonix.lib.applet.service.IJSEngine;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The applet's key/value storage as the applet's service calls it: set, read back, remove. */
@RunWith(RobolectricTestRunner.class)
public class StorageModuleTest {

    @Test
    public void storesReadsAndRemovesAValue() throws Exception {
        AppHost host = AppletApiTestSupport.openApplet("demo");
        IJSEngine service = host.getAppService().getJSEngine();

        service.invokeApi("setStorage", "{\"key\":\"token\",\"data\":\"abc\"}", "1");
        JSONObject read = new JSONObject(service.invokeSyncApi("getStorageSync", "{\"key\":\"token\"}"));
        // removeStorageSync answers with the value it removed, so its data equals what was stored,
        // and the read after it gets the not-found error.
        JSONObject removed = new JSONObject(service.invokeSyncApi("removeStorageSync", "{\"key\":\"token\"}"));
        JSONObject gone = new JSONObject(service.invokeSyncApi("getStorageSync", "{\"key\":\"token\"}"));

        assertEquals("getStorageSync:ok", read.getString("errMsg"));
        assertEquals("abc", read.getString("data"));
        assertEquals("abc", removed.getString("data"));
        assertEquals("getStorageSync:fail data not found", gone.getString("errMsg"));
    }

    @Test
    public void refusesAPairOverOneMegabyte() throws Exception {
        AppHost host = AppletApiTestSupport.openApplet("demo");
        StringBuilder big = new StringBuilder();
        // 1024 * 1024 = 1,048,576 characters of data plus the one-character key put the pair just
        // over one megabyte.
        for (int i = 0; i < 1024 * 1024; i++) big.append('x');

        String answer = host.getAppService().getJSEngine().invokeSyncApi("setStorageSync",
                new JSONObject().put("key", "k").put("data", big.toString()).toString());

        // Only the "setStorageSync:fail" prefix is checked, so the reason text after it may change
        // without breaking the test.
        assertTrue(new JSONObject(answer).getString("errMsg").startsWith("setStorageSync:fail"));
    }
}
