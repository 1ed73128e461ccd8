/*
 * Builds the launch options for a start page whose query is "id=7&data=YQ==" and parses the JSON
 * result. It checks that each pair is split only at its first '=', so the trailing "==" stays in
 * the value.
 */
package com.syvonix.lib.applet.service;

import static org.junit.Assert.assertEquals;

import com.syvonix.lib.applet.client.FinAppConfig;
import com.syvonix.lib.applet.client.FinAppInfo;
import com.syvonix.lib.applet.client.FinStoreConfig;
import com.syvonix.lib.applet.config.AppConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The launch options the service page gets: the start page and its query, as the start params name them. */
@RunWith(RobolectricTestRunner.class)
public class InjectedScriptsTest {

    @Test
    public void aLaunchParamWhoseValueHoldsEqualsSignsReachesTheAppletWhole() throws Exception {
        FinStoreConfig store = new FinStoreConfig();
        store.setStoreName("local");
        // A minimal AppConfig: app "demo" in store "local", with the remaining app info fields
        // null.
        AppConfig appConfig = new AppConfig(new FinAppInfo("demo", "release", null, null, null, 1, store), new FinAppConfig());

        String options = InjectedScripts.buildLaunchOptions(
                new FinAppInfo.StartParams("pages/index/index", "id=7&data=YQ=="), appConfig);

        JSONObject query = new JSONObject(options).getJSONObject("query");
        assertEquals("7", query.getString("id"));
        // Splitting at every '=' would leave data as "YQ" or empty instead of "YQ==".
        assertEquals("YQ==", query.getString("data"));
    }
}
