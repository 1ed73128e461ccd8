/*
 * Passes Android storage-quota updates through to the wrapped X5 QuotaUpdater unchanged.
 */
package com.syvonix.lib.applet.webview

internal class QuotaUpdaterForwarder(
        private val updater: com.tencent.smtt.sdk.WebStorage.QuotaUpdater
): android.webkit.WebStorage.QuotaUpdater {

    override fun updateQuota(quota: Long) {
        updater.updateQuota(quota)
    }
}
