/*
 * Builds a snapshot map of network, OS, screen, locale and app details once, at construction, for
 * merging into request parameters. The values are not refreshed afterwards.
 */
package com.calbedor.ta.proguard;

import android.content.Context;
import android.os.Build;

import com.calbedor.ta.proguard.utils.AndroidSDKVersionMap;
import com.calbedor.ta.proguard.utils.AppUtils;
import com.calbedor.ta.proguard.utils.DeviceUtils;
import com.calbedor.ta.proguard.utils.NetUtils;

import java.util.HashMap;
import java.util.Locale;

/**
 * Information about the device and the application.
 */
public class DeviceAbout extends HashMap<String, Object> implements IDataContract{
    DeviceAbout(Context context, boolean obtainIpEnabled) {
        super();

        // A null context leaves the map empty, so callers that merge it add no device keys.
        if (context == null) {
            return;
        }
        put("nt", NetUtils.getNetworkType(context));
        // When IP collection is off, the key is still present with an empty string.
        put("ip", obtainIpEnabled? NetUtils.getIp(context) : "");
        put("carrier", NetUtils.getCarrier(context));
        put("os", "Android");
        put("ov", AndroidSDKVersionMap.getInstance().get(Build.VERSION.SDK_INT));
        put("sv", "2.1.3");
        put("sw", DeviceUtils.getDisplayWidth());
        put("sh", DeviceUtils.getDisplayHeight());
        // Language and country are split into separate keys from one locale lookup.
        Locale curLocale = DeviceUtils.getCurrentLocale(context);
        put("lang", curLocale.getLanguage());
        put("country", curLocale.getCountry());
        put("an", AppUtils.getApplicationName(context));
        put("av", AppUtils.getVersionName(context));
        put("bid", AppUtils.getAppPackageName(context));
        put("tz", AppUtils.getTimeZone());
        put("jb", DeviceUtils.isRooted());
        put("dm", Build.MODEL);
    }
}
