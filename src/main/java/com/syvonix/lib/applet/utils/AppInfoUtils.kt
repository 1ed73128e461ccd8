/*
 * Builds the Referer for the open applet from its store's API server, its id and its version.
 */
package com.syvonix.lib.applet.utils

import com.syvonix.lib.applet.client.FinAppInfo

/** Facts of the open applet that its requests carry. */
object AppInfoUtils {

    /**
     * The Referer of the applet's requests: its store's server, its id and version
     * ("<apiServer>/<appId>/<version>/page-frame.html"); "" when the applet has no id.
     */
    @JvmStatic
    fun getReferer(info: FinAppInfo): String {
        val appId = info.appId
        if (appId.isNullOrEmpty()) return ""
        // For example, server "S/", id "a1" and no version: the trailing slash is trimmed and "0"
        // is used, giving "S/a1/0/page-frame.html".
        val server = info.finStoreConfig.apiServer.trimEnd('/')
        val version = info.appVersion.takeUnless { it.isNullOrEmpty() } ?: "0"
        return "$server/$appId/$version/page-frame.html"
    }
}
