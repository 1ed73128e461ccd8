/*
 * Logs each preload-rule message and sends it through the service JS bridge as JSON {"message":
 * "preloadSubpackages: ..."}, so the service side learns how the subpackage preload went.
 */
package com.syvonix.lib.applet.packages

import com.syvonix.lib.applet.modules.log.FLog

/** Reports the steps of a page's preload rule to the applet's service ("onPreloadSubpackages"). */
internal class PreloadReporter(private val manager: AppletPackageManager) {

    fun report(message: String) {
        FLog.d("PackageManager", "preloadRule: $message")
        manager.host.sendToServiceJSBridge(
            "onPreloadSubpackages",
            org.json.JSONObject().put("message", "preloadSubpackages: $message").toString()
        )
    }
}
