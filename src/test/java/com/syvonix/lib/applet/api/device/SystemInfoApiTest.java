/*
 * Calls SystemInfoApi directly with the synchronous getSystemInfoSync event and parses its string
 * answer as JSON. The screen fields are compared against the activity's own display metrics, so
 * the test holds for whatever density the runner sets.
 */
package com.syvonix.lib.applet.api.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.DisplayMetrics;

import com.syvonix.lib.applet.api.AppletApiTestSupport;
import com.syvonix.lib.applet.main.host.AppHost;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** getSystemInfoSync as an applet calls it: the device and its screen in CSS pixels. */
@RunWith(RobolectricTestRunner.class)
public class SystemInfoApiTest {

    @Test
    public void answersTheDeviceAndScreenInCssPixels() throws Exception {
        AppHost host = AppletApiTestSupport.openApplet("demo");
        DisplayMetrics metrics = host.getActivity().getResources().getDisplayMetrics();

        JSONObject info = new JSONObject(new SystemInfoApi(host).invoke("getSystemInfoSync", new JSONObject()));

        assertEquals("getSystemInfoSync:ok", info.getString("errMsg"));
        assertEquals("android", info.getString("platform"));
        assertTrue(info.getString("system").startsWith("Android "));
        // screenWidth is the pixel width divided by density and rounded. For example, 480 pixels
        // at density 1.5 gives 320.
        assertEquals(Math.round(metrics.widthPixels / metrics.density), info.getInt("screenWidth"));
        assertEquals(metrics.density, info.getDouble("pixelRatio"), 0.001);
        // Only the presence of these keys is checked, since their values depend on the runtime.
        assertTrue(info.has("windowHeight") && info.has("SDKVersion") && info.has("wifiEnabled"));
    }
}
