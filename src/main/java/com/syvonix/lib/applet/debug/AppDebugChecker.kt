/*
 * Reads one boolean from the SDK's private preferences, using the applet id as the key.
 */
package com.syvonix.lib.applet.debug

import android.content.Context

/**
 * Whether the user turned debugging on for one applet (the more-menu's debug switch keeps it in the
 * SDK's preferences, per applet id).
 */
internal class AppDebugChecker(private val context: Context, private val appId: String) {

    fun check(): Boolean =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(appId, false)

    companion object {
        const val PREFS = "fin_applet_debug"
    }
}
