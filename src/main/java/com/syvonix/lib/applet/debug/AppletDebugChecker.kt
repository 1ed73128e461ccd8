/*
 * Decides whether applet debugging is allowed. The enable and forbidden modes give fixed answers,
 * the release-forbidding mode refuses "release" applets, and every other case falls through to
 * AppDebugChecker for the applet id.
 */
package com.syvonix.lib.applet.debug

import android.content.Context
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo

internal object AppletDebugChecker {

    @JvmStatic
    fun isDebugEnabled(context: Context, finAppConfig: FinAppConfig, appInfo: FinAppInfo): Boolean {
        val appletDebugMode = finAppConfig.appletDebugMode
        when (appletDebugMode) {
            FinAppConfig.AppletDebugMode.appletDebugModeEnable -> return true
            FinAppConfig.AppletDebugMode.appletDebugModeForbidden -> return false
            FinAppConfig.AppletDebugMode.appletDebugModeForbiddenRelease -> {
                if (appInfo.appType == "release") return false
            }
            else -> {
                /* default use debugChecker */
            }
        }
        return checkAppDebug(context, appInfo.appId)
    }

    /**
     * A null appId gives false without running AppDebugChecker.
     */
    private fun checkAppDebug(context: Context, appId: String?): Boolean =
            appId?.let { AppDebugChecker(context, it).check() } ?: false
}
