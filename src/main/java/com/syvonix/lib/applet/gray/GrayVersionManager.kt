/*
 * Builds the list of key-value gray-release conditions for an applet: device facts gathered into a
 * shared map, followed by whatever configs the host's handler supplies. The map keeps insertion
 * order and persists across calls, so collectSystemInfo should run before getGrayVersionConfigs
 * for the model and OS entries to appear.
 */
package com.syvonix.lib.applet.gray

import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.modules.common.NetworkUtils
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.rest.model.GrayAppletVersionConfig
import com.syvonix.lib.applet.sdk.api.AppletGrayVersionHandler
import com.syvonix.lib.applet.utils.ReflectUtils

object GrayVersionManager {

    private val systemInfo = LinkedHashMap<String, Any>()

    private fun collectNetType() {
        // Needs FinAppClient.application to be set. A null or "unknown" type leaves any earlier
        // netType entry in place.
        val netType = NetworkUtils.getNetType(FinAppClient.application!!)
        if (netType != null && netType != "unknown") {
            systemInfo["netType"] = netType
        }
    }

    fun collectSystemInfo() {
        systemInfo["phoneModels"] = android.os.Build.MODEL
        systemInfo["aSysVer"] = android.os.Build.VERSION.RELEASE
        systemInfo["aRunTimeVer"] = "2.49.1"
        collectNetType()
    }

    fun getGrayVersionConfigs(appId: String): List<GrayAppletVersionConfig> {
        // The network type is refreshed on each call, since it can change between requests.
        collectNetType()

        val grayAppletVersionConfigs = systemInfo.map { GrayAppletVersionConfig(it.key, it.value) }
                .toMutableList()

        // The custom handler is used only when it actually implements the method
        val grayVersionHandler: AppletGrayVersionHandler? = FinAppClient.grayVersionHandler
        val hasMethod = ReflectUtils.hasMethod(grayVersionHandler, "getGrayAppletVersionConfigs")
        // Handler configs are appended after the system entries; a null result adds nothing.
        grayAppletVersionConfigs.addAll(
                if (grayVersionHandler != null && hasMethod) {
                    grayVersionHandler.getGrayAppletVersionConfigs(appId) ?: emptyList()
                } else {
                    FinAppClient.appletHandler.getGrayAppletVersionConfigs(appId) ?: emptyList()
                }
        )

        FLog.d("GrayVersionManager", "grayAppletVersionConfigs : $grayAppletVersionConfigs")
        return grayAppletVersionConfigs
    }
}
