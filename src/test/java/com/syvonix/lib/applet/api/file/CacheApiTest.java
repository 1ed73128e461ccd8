/*
 * Stores two entries with CacheApi.setCache. One is created now with a 60-second maxAge, and one
 * was created 2 seconds ago with a 1-second maxAge. Both are then read with getCache, whose answer
 * is a JSON string parsed here.
 */
package com.syvonix.lib.applet.api.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syvonix.lib.applet.api.AppletApiTestSupport;
import com.syvonix.lib.applet.api.AppletApiTestSupport.Answer;
import com.syvonix.lib.applet.main.host.AppHost;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The applet's request cache: an entry past its maxAge keeps its record but loses its data. */
@RunWith(RobolectricTestRunner.class)
public class CacheApiTest {

    @Test
    public void aFreshEntryGivesItsDataAndAnExpiredOneOnlyItsRecord() throws Exception {
        AppHost host = AppletApiTestSupport.openApplet("demo");
        CacheApi api = new CacheApi(host);
        long now = System.currentTimeMillis();
        Answer fresh = new Answer("setCache");
        api.setCache("setCache", new JSONObject().put("cacheId", "a").put("data", "{\"n\":1}")
                .put("createTime", now).put("maxAge", 60_000).put("ruleId", "r1"), fresh);
        Answer old = new Answer("setCache");
        // Entry b's age is 2000 ms against a maxAge of 1000 ms, so it is already expired when
        // read.
        api.setCache("setCache", new JSONObject().put("cacheId", "b").put("data", "x")
                .put("createTime", now - 2_000).put("maxAge", 1_000), old);
        // setCache accepts the expired entry too, so expiry is only applied when the entry is
        // read.
        assertTrue(fresh.answered && fresh.failure == null && old.answered && old.failure == null);

        JSONObject a = new JSONObject(api.getCache("getCache", new JSONObject().put("cacheId", "a")));
        JSONObject b = new JSONObject(api.getCache("getCache", new JSONObject().put("cacheId", "b")));

        assertEquals("getCache:ok", a.getString("errMsg"));
        // The stored data comes back as the same string it was given, inside the data object of
        // the answer, together with its ruleId.
        assertEquals("{\"n\":1}", a.getJSONObject("data").getString("data"));
        assertEquals("r1", a.getJSONObject("data").getString("ruleId"));
        assertEquals("b", b.getJSONObject("data").getString("cacheId"));
        // The expired entry still answers its record, with cacheId b, but without the data field.
        assertFalse(b.getJSONObject("data").has("data"));
    }
}
