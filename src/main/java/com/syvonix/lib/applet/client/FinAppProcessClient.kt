/*
 * Keeps the host's applet-process hooks in a process-wide singleton, so they must be set in each
 * process that runs applets. Each handler property's getter gets a different JVM name so that the
 * explicit get method beside it can use the plain Java name. Both return the same stored value.
 */
package com.syvonix.lib.applet.client

import com.syvonix.lib.applet.sdk.api.CapsuleHandler
import com.syvonix.lib.applet.sdk.api.IAppletProcessHandler

/** The handlers the host app sets for the applet process (the capsule's buttons, the more menu). */
object FinAppProcessClient {

    var capsuleHandler: CapsuleHandler? = null
        @JvmName("capsuleHandlerValue") get

    fun getCapsuleHandler(): CapsuleHandler? = capsuleHandler

    var appletProcessHandler: IAppletProcessHandler? = null
        @JvmName("appletProcessHandlerValue") get

    fun getAppletProcessHandler(): IAppletProcessHandler? = appletProcessHandler

    /** Asks the user before an applet's trace is turned on; none: it is turned on at once. */
    var appletTraceHandler: com.syvonix.lib.applet.sdk.api.AppletTraceHandler? = null
        @JvmName("appletTraceHandlerValue") get

    fun getAppletTraceHandler(): com.syvonix.lib.applet.sdk.api.AppletTraceHandler? = appletTraceHandler

    /** The screen of the applet that runs in this process now, if any. */
    val appletProcessActivity: android.app.Activity?
        get() = com.syvonix.lib.applet.main.FinAppEnv.appletActivity

    /** The host app's hook to show content of its own while an applet opens from its cache. */
    var appletLoadingCallback: AppletLoadingCallback? = null

    interface AppletLoadingCallback {
        fun shouldShowCustomContent(appletInfo: FinAppInfo): Boolean
        fun showCustomContent(appletInfo: FinAppInfo, activity: android.app.Activity, handler: AppletCustomContentHandler)
    }

    /** Handed to the host app's custom content. */
    class AppletCustomContentHandler
}
