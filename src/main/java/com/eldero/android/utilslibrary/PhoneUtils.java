/*
 * Reads telephony identifiers from the Application's TelephonyManager. Both methods answer an
 * empty string, never null, when nothing is available.
 */
package com.eldero.android.utilslibrary;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

public class PhoneUtils {
    /** The device id, or "" where the system refuses it (no permission, Android 10 and later). */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getPhoneIMEI() {
        // The catch turns a refused permission or any other failure into an empty string.
        try {
            TelephonyManager tm = (TelephonyManager) UtilsInit.getApp().getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm == null ? null : tm.getDeviceId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getSimOperatorCode() {
        // Unlike getPhoneIMEI this method has no catch. Only a missing Application or telephony
        // service gives an empty string here.
        TelephonyManager tm = UtilsInit.getApp() == null ? null
                : (TelephonyManager) UtilsInit.getApp().getSystemService(Context.TELEPHONY_SERVICE);
        String code = tm == null ? null : tm.getSimOperator();
        return code == null ? "" : code;
    }
}
