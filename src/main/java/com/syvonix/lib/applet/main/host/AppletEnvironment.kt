/*
 * Gives the applet's loading a downloader, built lazily from the application, the SDK config and
 * the applet's store config, plus a debug log of its loading steps tagged with the applet's id.
 */
package com.syvonix.lib.applet.main.host

import com.syvonix.lib.applet.download.FinAppDownloader
import com.syvonix.lib.applet.modules.log.FLog

/** What the open applet's loading works with: the downloader of its store, and its event log. */
internal class AppletEnvironment(private val host: Host) {

    val networkManager: FinAppDownloader by lazy {
        FinAppDownloader(host.activity.application, host.finAppConfig, host.finStoreConfig)
    }

    /** A step of loading the applet (a package downloaded, unzipped...). */
    fun trackEvent(event: String, name: String, success: Boolean, params: Map<String, Any?> = emptyMap()) {
        FLog.d("AppletEnvironment", "${host.appId} $event $name success:$success $params")
    }
}
