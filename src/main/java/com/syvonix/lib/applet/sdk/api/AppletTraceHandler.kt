/*
 * Lets the host decide, asynchronously, whether an applet's trace may be enabled.
 */
package com.syvonix.lib.applet.sdk.api

import android.app.Activity

/** The host app's say on an applet's trace (setTraceEnable): it asks the user and answers [Callback]. */
interface AppletTraceHandler {

    /**
     * The answer comes later through callback, not as a return value.
     */
    fun requestUserAuthorization(activity: Activity, appId: String, callback: Callback)

    interface Callback {
        fun allowAuthorization(z: Boolean)
    }
}
