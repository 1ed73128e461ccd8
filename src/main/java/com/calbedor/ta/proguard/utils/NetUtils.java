/*
 * Reads network facts for event data: a label for the connection type, the first IPv4 address and
 * the carrier name. Each method returns a string and never throws. Any failure is logged as a
 * warning and the empty string is returned, so callers can put the result straight into a payload.
 */
package com.calbedor.ta.proguard.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 网络信息相关的工具类
 */
public class NetUtils {

    /**
     * 获取当前网络类型（WIFI、2G、3G、4G、5G、MOBILE），无网络或获取失败时返回空串
     */
    public static String getNetworkType(Context context) {
        String result = "";
        try {
            // Without ACCESS_NETWORK_STATE the connectivity query cannot be made, so the empty
            // string is returned early.
            if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED) {
                return result;
            }
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            // No active network, or one that is not yet connected, also gives the empty string.
            if (info == null || !info.isConnected()) {
                return result;
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return "WIFI";
            }
            // Transports other than Wi-Fi and cellular, such as Ethernet or Bluetooth, get no
            // label.
            if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
                return result;
            }
            // Maps the cellular radio subtype to a generation; for example HSPAP falls in the 3G
            // group and LTE gives 4G.
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return "2G";
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    return "3G";
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return "4G";
                case TelephonyManager.NETWORK_TYPE_NR:
                    return "5G";
                // A cellular link with an unlisted subtype, including an unknown one, is still
                // reported as MOBILE.
                default:
                    return "MOBILE";
            }
        } catch (Exception e) {
            Logger.w("an exception threw when get network type.", e);
        }
        return result;
    }

    /**
     * 获取设备的IPv4地址（非回环地址）
     */
    public static String getIp(Context context) {
        String result = "";
        try {
            // Returns the first match in interface enumeration order, and that order decides the
            // result when several networks are up.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            Logger.w("an exception threw when get ip.", e);
        }
        return result;
    }

    /**
     * 获取运营商名称
     */
    public static String getCarrier(Context context) {
        String result = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Stays empty when the telephony service is unavailable or reports no operator name.
            if (tm != null && tm.getNetworkOperatorName() != null) {
                result = tm.getNetworkOperatorName();
            }
        } catch (Exception e) {
            Logger.w("an exception threw when get carrier.", e);
        }
        return result;
    }
}
