package com.syvonix.lib.applet.webview

import android.content.Context
import com.syvonix.lib.applet.modules.log.FLog
import com.tencent.smtt.sdk.QbSdk

/**
 * Decides whether the X5 WebView may be used; every failed check falls back to false.
 */
object TbsChecker {

    // Checks whether the TBS (X5) SDK is present on the classpath.
    fun isTbsAvailable(): Boolean {
        var result = false
        try {
            // Looking the class up by name avoids a hard failure when the X5 library is absent;
            // any exception counts as unavailable.
            Class.forName("com.tencent.smtt.sdk.WebView")
            result = true
        } catch (e: Exception) {

        }
        return result
    }

    /**
     * Returns false when either config flag is true, when the TBS SDK is missing,
     * or when no TBS core version is installed.
     */
    fun canUseTbsWithX5(
        context: Context,
        fcsConfig: Boolean?,
        devConfig: Boolean?
    ): Boolean {
        // Either config flag set to true disables X5; null is treated the same as false.
        if (devConfig == true) return false
        if (fcsConfig == true) return false
        // Checked before QbSdk is called, so the SDK class is never touched when it is missing.
        if (!isTbsAvailable()) return false
        val tbsVersion = QbSdk.getTbsVersion(context)
        // Zero or negative means no X5 core is installed on the device, so X5 cannot be used.
        if (tbsVersion <= 0) {
            FLog.d(
                "TbsChecker",
                "canUseTbsWithX5:false tbsVersion:$tbsVersion"
            )
            return false
        }
        return true
    }
}
