/*
 * Lets the host replace the permission settings page. getInstance builds the handler by reflection
 * from a class name. customizeSettingPageOnAppletInfo is asked per applet, and
 * openCustomizeSettingPage opens the host's page for the applets it accepts.
 */
package com.syvonix.lib.applet.sdk.api

import android.content.Context
import com.syvonix.lib.applet.db.entity.FinApplet

/**
 * The host app's own page of an applet's permission settings (its class is named in the SDK
 * config's scopeSettingHandlerClass and needs a public no-argument constructor). For the applets
 * it accepts, the more menu opens the host's page instead of the SDK's.
 */
interface IScopeSettingHandler {

    /** Whether the host shows the settings of [applet] itself. */
    fun customizeSettingPageOnAppletInfo(applet: FinApplet): Boolean

    fun openCustomizeSettingPage(context: Context, applet: FinApplet)

    companion object {
        /** The handler of class [className]; null when none is named or it cannot be made. */
        @JvmStatic
        fun getInstance(className: String?): IScopeSettingHandler? {
            if (className == null) {
                return null
            }
            return try {
                // Needs a public no-argument constructor. A missing class, a failing constructor
                // or a class that is not an IScopeSettingHandler throws and lands in the catch.
                Class.forName(className).newInstance() as IScopeSettingHandler
            } catch (e: Exception) {
                e.printStackTrace()
                // Failures are only printed, so the caller gets null, just as when no class is
                // named.
                null
            }
        }
    }
}
