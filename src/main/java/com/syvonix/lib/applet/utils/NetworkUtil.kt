/*
 * Checks and obtains the cellular network through ConnectivityManager. The two checks read network
 * capabilities and return false when the service or the capabilities are missing.
 * requestCellularNetwork registers a request for an internet-capable cellular network and answers
 * its callback once: with the network, or with null on unavailability, timeout or a failed
 * registration.
 */
package com.syvonix.lib.applet.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

/** The cellular network, for applet requests that must not go over Wi-Fi. */
object NetworkUtil {

    private fun connectivity(context: Context): ConnectivityManager? =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

    /** Whether the active network is cellular. */
    @JvmStatic
    fun isActiveNetworkCellular(context: Context): Boolean {
        // A null activeNetwork gives null capabilities, so having no active network reads as not
        // cellular.
        val cm = connectivity(context) ?: return false
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
        return caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
    }

    /** Whether any connected network is cellular. */
    @JvmStatic
    fun isCellularAvailable(context: Context): Boolean {
        val cm = connectivity(context) ?: return false
        // Scans every network the manager knows, not just the active one, so an active Wi-Fi
        // network does not hide a connected cellular one.
        return cm.allNetworks.any {
            cm.getNetworkCapabilities(it)?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true
        }
    }

    /** Asks for the cellular network; [callback] gets it once, or null when it can't be had. */
    @JvmStatic
    fun requestCellularNetwork(context: Context, callback: (Network?) -> Unit) {
        // Without the service the callback still runs, with null, before returning.
        val cm = connectivity(context) ?: return callback(null)
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .build()
        try {
            // The 10000 ms timeout makes the system call onUnavailable if no cellular network
            // appears within ten seconds.
            cm.requestNetwork(request, object : ConnectivityManager.NetworkCallback() {
                // Guards against a second answer, such as onUnavailable after onAvailable, so the
                // callback fires only once.
                private var answered = false

                override fun onAvailable(network: Network) {
                    if (answered) return
                    answered = true
                    try {
                        callback(network)
                    } finally {
                        // This is in finally, so the request is released even when the callback
                        // throws; a registered callback keeps the network request active.
                        cm.unregisterNetworkCallback(this)
                    }
                }

                override fun onUnavailable() {
                    if (answered) return
                    answered = true
                    callback(null)
                }
            }, 10_000)
        } catch (e: Exception) {
            // requestNetwork can throw, for example without the network-state permission, and the
            // caller still gets null.
            callback(null)
        }
    }
}
