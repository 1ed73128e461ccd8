package com.syvonix.lib.applet.modules.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The id of this device as the SDK reports it: a random UUID made once and kept in the SDK's
 * preferences.
 */
public class DeviceManager {

    private static final String KEY = "device_id";

    private final SharedPreferences prefs;

    public DeviceManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("fin_applet_device", Context.MODE_PRIVATE);
    }

    public synchronized String getDeviceId() {
        String id = prefs.getString(KEY, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY, id).apply();
        }
        return id;
    }
}
