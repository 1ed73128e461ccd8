/*
 * Defines the callback through which NetworkReceiver reports each distinct connectivity state.
 */
package com.syvonix.lib.applet.utils

/** Told when the device's network changes: whether it is connected, and its type ("wifi", "4g"...). */
interface NetworkChangeListener {
    fun onNetworkChanged(connected: Boolean, networkType: String)
}
