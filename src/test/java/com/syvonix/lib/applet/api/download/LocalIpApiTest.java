package com.syvonix.lib.applet.api.download;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.syvonix.lib.applet.interfaces.ICallback;
import com.syvonix.lib.applet.model.Event;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;

/** getLocalIPAddress: the Wi-Fi address, whose int form keeps the first octet in its lowest byte. */
@RunWith(RobolectricTestRunner.class)
public class LocalIpApiTest {

    @Test
    public void reportsTheWifiAddressInDottedForm() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName("192.168.0.7"));
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        // A one-element array lets the anonymous callback store the answer, since a local variable
        // it captures must be effectively final.
        JSONObject[] result = new JSONObject[1];

        // If onSuccess is never called, result[0] stays null, and the first assertion below throws
        // instead of passing.
        new LocalIpApi(app).invoke("getLocalIPAddress", new JSONObject(), new ICallback() {
            @Override public Event getEvent() { return null; }
            @Override public void onSuccess(JSONObject r) { result[0] = r; }
            @Override public void onFail() { }
            @Override public void onFail(JSONObject r) { }
            @Override public void onCancel() { }
            @Override public void onCancel(JSONObject r) { }
            @Override public void startActivity(Intent intent) { }
            @Override public void startActivityForResult(Intent intent, int requestCode) { }
            // The no-argument success forwards null, which would also leave result[0] null and
            // fail the check.
            @Override public void onSuccess() { onSuccess(null); }
        });

        assertEquals("getLocalIPAddress:ok", result[0].getString("errMsg"));
        assertEquals("192.168.0.7", result[0].getString("localip"));
    }
}
