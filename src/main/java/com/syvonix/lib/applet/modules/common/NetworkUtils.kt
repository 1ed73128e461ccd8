package com.syvonix.lib.applet.modules.common

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.json.JSONObject

/**
 * The device's network as the SDK reports it: whether it is connected, and its type
 * ("wifi", "cellular", "none"...).
 */
object NetworkUtils {

    private fun capabilities(context: Context): NetworkCapabilities? {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return null
        val network = cm.activeNetwork ?: return null
        return cm.getNetworkCapabilities(network)
    }

    @JvmStatic
    fun isConnected(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        @Suppress("DEPRECATION")
        return cm.activeNetworkInfo?.isConnected == true
    }

    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean = isConnected(context)

    @JvmStatic
    fun isNetworkConnected(context: Context): Boolean = isConnected(context)

    @JvmStatic
    fun isWifi(context: Context): Boolean =
        capabilities(context)?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true

    /** "wifi", "cellular", "ethernet", "unknown", or "none" when not connected. */
    @JvmStatic
    fun getNetworkType(context: Context): String {
        if (!isConnected(context)) return "none"
        val caps = capabilities(context) ?: return "unknown"
        return when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
            else -> "unknown"
        }
    }

    @JvmStatic
    fun getNetType(context: Context): String = getNetworkType(context)

    @JvmStatic
    fun getNetworkTypeName(context: Context): String = getNetworkType(context)

    /** The network type, or null when not connected. */
    @JvmStatic
    fun getNetworkName(context: Context): String? = getNetworkType(context).takeIf { it != "none" }

    /** Whether the device is connected, and on which network. */
    @JvmStatic
    fun getNetworkStatus(context: Context): Pair<Boolean, String> = isConnected(context) to getNetworkType(context)

    /** The network status as the applet sees it: {"isConnected": ..., "networkType": ...}. */
    @JvmStatic
    fun getWeakNetworkInfo(status: Pair<Boolean, String>): JSONObject =
        JSONObject().put("isConnected", status.first).put("networkType", status.second)
}
