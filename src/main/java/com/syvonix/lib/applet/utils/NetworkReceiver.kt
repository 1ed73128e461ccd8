/*
 * Turns connectivity broadcasts into listener calls, reading the current state itself instead of
 * from the intent and dropping repeats.
 */
package com.syvonix.lib.applet.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.syvonix.lib.applet.modules.common.NetworkUtils
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The applet screen's receiver of connectivity changes: each change is passed on to the listeners
 * with the network's state then (a change to the same state is not passed on twice).
 */
class NetworkReceiver(private val context: Context) : BroadcastReceiver() {

    private val listeners = CopyOnWriteArrayList<NetworkChangeListener>()
    /**
     * The last state passed on. It is null before the first broadcast, so the first one always
     * reaches the listeners.
     */
    private var last: Pair<Boolean, String>? = null

    fun addListener(listener: NetworkChangeListener) {
        listeners.addIfAbsent(listener)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // The constructor's context is used, so the context argument, which may be null, is never
        // read.
        val status = NetworkUtils.getNetworkStatus(this.context)
        if (status == last) {
            return
        }
        last = status
        // Iterates a snapshot of the copy-on-write list, so a listener added during the loop is
        // not called this time.
        listeners.forEach { it.onNetworkChanged(status.first, status.second) }
    }
}
