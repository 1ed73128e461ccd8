package com.syvonix.lib.applet.api.location

import android.content.Context

/** Which location source the applet's location APIs have. */
internal object SdkChecker {

    /** A map SDK's location: none is built into this SDK. */
    fun isMapSdk(context: Context): Boolean = false

    /** The SDK's own location client, on the system LocationManager. */
    fun isExtSdk(): Boolean = true
}
