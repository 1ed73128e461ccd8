/*
 * Checks two JSON helpers: a key mapped to JSON null counts as missing for the non-null check, and
 * a null string parses to the fallback array.
 */
package com.syvonix.lib.applet.modules.ext;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The SDK's JSON helpers. */
@RunWith(RobolectricTestRunner.class)
public class JsonKtTest {

    @Test
    public void aKeyHoldingJsonNullHasNoNonNullValue() throws Exception {
        JSONObject json = new JSONObject("{\"id\":\"a1\",\"name\":null}");
        assertTrue(JsonKtKt.hasNonNullValueKeys(json, "id"));
        // The present "id" does not save the call, because one JSON-null key among those given
        // makes it false.
        assertFalse(JsonKtKt.hasNonNullValueKeys(json, "id", "name"));
    }

    @Test
    public void aNullStringParsesToTheFallbackArray() {
        assertArrayEquals(new int[] {0}, JsonKtKt.parseToIntArray(null));
    }
}
