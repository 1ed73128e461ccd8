/*
 * Sorts the active connection into a short label using the NetworkInfo API. No connection or no
 * Application gives none, Wi-Fi gives wifi, any other non-mobile transport gives unknown, and
 * mobile is split by radio subtype.
 */
package com.eldero.android.utilslibrary;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetworkUtils {
    /** "wifi", "2g", "3g", "4g", "5g", "none" or "unknown". */
    @SuppressWarnings("deprecation")
    public static String getNetworkType() {
        // Before UtilsInit.init the Application is null, and the method reports none instead of
        // throwing.
        ConnectivityManager cm = UtilsInit.getApp() == null ? null
                : (ConnectivityManager) UtilsInit.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return "unknown";
        }
        // Only the listed subtypes get a name. Every other mobile subtype, including UMTS, HSPA
        // and unknown values, falls through to 3g.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4g";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5g";
            default:
                return "3g";
        }
    }
}
