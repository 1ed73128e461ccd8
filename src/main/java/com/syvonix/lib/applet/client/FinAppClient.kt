/*
 * Holds the SDK's process-wide state in one singleton, and init must run first. Init stores the
 * application and config, passes the config to FinAppEnv.setup and rebuilds one FinStoreImpl per
 * store config. Until both values are stored, isInitialized is false and finAppConfig reads null,
 * so AppletHandler then finds no user id. The handler and manager objects are created once with
 * the singleton and shared by every caller. isFinAppProcess does not depend on init.
 */
package com.syvonix.lib.applet.client

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process
import com.syvonix.lib.applet.modules.store.FinStore
import com.syvonix.lib.applet.modules.store.FinStoreImpl

/**
 * The SDK's entry for the host app: init sets the application and the config the SDK runs with.
 */
object FinAppClient {

    @JvmStatic
    var application: Application? = null
        private set

    var finAppConfig: FinAppConfig? = null
        /**
         * The getter gets a different JVM name so it does not clash with the explicit
         * getFinAppConfig below, which Java callers use.
         */
        @JvmName("finAppConfigValue") get
        private set

    @JvmStatic
    fun getFinAppConfig(): FinAppConfig? = finAppConfig

    /** The host's handler for gray-release key/values, if it set one. */
    @JvmStatic
    var grayVersionHandler: com.syvonix.lib.applet.sdk.api.AppletGrayVersionHandler? = null

    /** The SDK's default handler of the host's applet hooks. */
    @JvmStatic
    val appletHandler: AppletHandler = AppletHandler()

    /** The developer tool's side (a host service): it takes the applet's internal events. */
    @JvmStatic
    val appletToolManager: AppletToolManager = AppletToolManager()

    @JvmStatic
    val appletApiManager: AppletApiManager = AppletApiManager()

    @JvmStatic
    val isInitialized: Boolean
        get() = application != null && finAppConfig != null

    /** Sets up the SDK with the host's config. */
    @JvmStatic
    fun init(application: Application, finAppConfig: FinAppConfig) {
        this.application = application
        this.finAppConfig = finAppConfig
        com.syvonix.lib.applet.main.FinAppEnv.setup(finAppConfig)
        // Clearing first lets a repeated init replace the stores instead of adding to the previous
        // config's; the new list keeps the config's order.
        finStores.clear()
        finAppConfig.finStoreConfigs.mapTo(finStores) { FinStoreImpl(application, finAppConfig, it) }
    }

    /** The SDK's stores, one per store config of the host's config (each with its reporter). */
    @get:JvmName("getFinStores")
    internal val finStores: MutableList<FinStore> = mutableListOf()

    /** Whether [context] runs in an applet process (a process named "<package>:finapp..."). */
    @JvmStatic
    fun isFinAppProcess(context: Context): Boolean {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
        // Finds this process among the running ones by pid. A null list, or one that lacks this
        // pid, gives false.
        val name = am.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }?.processName ?: return false
        return name.contains(":finapp")
    }
}
