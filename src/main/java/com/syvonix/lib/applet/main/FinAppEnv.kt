/*
 * Holds process-wide applet state: the SDK config set by setup and the currently open applet
 * activity. Applet info and runtime context are derived from that activity's AppHost each time
 * they are read. The explicit getters exist alongside the properties; @JvmName gives each property
 * getter a different JVM name so the two do not clash.
 */
package com.syvonix.lib.applet.main

import android.app.Activity
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo

/**
 * The state of the applet process: the SDK config it runs with, and the applet activity that is open
 * now (set by the applet's activity as it starts and cleared as it ends). Callers read each value as
 * a property or through its getter, so both forms are here.
 */
internal object FinAppEnv {

    /**
     * Null until setup runs; every config read before that throws.
     */
    private var config: FinAppConfig? = null

    val finAppConfig: FinAppConfig
        /**
         * Throws until setup has been called.
         */
        @JvmName("finAppConfigValue") get() = config ?: throw IllegalStateException("FinAppEnv is not set up")

    fun getFinAppConfig(): FinAppConfig = finAppConfig

    val isInit: Boolean
        get() = config != null

    /** The open applet activity. */
    var appletActivity: Activity? = null
        /**
         * Renamed so it does not clash with the explicit getAppletActivity().
         */
        @JvmName("appletActivityValue") get

    /**
     * Null when no applet activity is open.
     */
    fun getAppletActivity(): Activity? = appletActivity

    /** The open applet screen if it runs the applet [appId]. */
    fun getAppletActivity(appId: String?): Activity? =
        (appletActivity as? FinAppHomeActivity)?.takeIf { it.appId == appId }

    /** The info of the applet that is open now (asked only while one is). */
    val finAppInfo: FinAppInfo
        get() = (appletActivity as? FinAppHomeActivity)?.getAppHost()?.finAppInfo
            ?: throw IllegalStateException("no applet is open")

    /** Sets the config of this process (called when the SDK or an applet activity starts). */
    @JvmOverloads
    fun setup(config: FinAppConfig, isNew: Boolean = false) {
        // Replaces any earlier config; the latest call wins.
        this.config = config
    }

    /** Whether this process runs applets (it has been set up with a config). */
    fun isAppletProcess(): Boolean = isInit

    /** The runtime state of the applet open now, if one is. */
    val finContext: FinContext?
        @JvmName("finContextValue") get() = (appletActivity as? FinAppHomeActivity)?.getAppHost()?.finContext

    /**
     * Null when no applet screen is open or it has no host yet.
     */
    fun getFinContext(): FinContext? = finContext

    /** The runtime state of the open applet if it runs [appId]. */
    fun getFinContext(appId: String?): FinContext? =
        (getAppletActivity(appId) as? FinAppHomeActivity)?.getAppHost()?.finContext
}
