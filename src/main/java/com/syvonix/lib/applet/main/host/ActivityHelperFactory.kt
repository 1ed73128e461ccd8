/*
 * Creates a new NetworkReceiver bound to the given activity on every call, so each caller gets a
 * fresh instance.
 */
package com.syvonix.lib.applet.main.host

import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.utils.NetworkReceiver

internal class ActivityHelperFactory(private val activity: FragmentActivity) :
    () -> NetworkReceiver {

    override fun invoke(): NetworkReceiver {
        return NetworkReceiver(activity)
    }
}
