/*
 * Sets a per-process data directory suffix on whichever WebView class will be used. TBS is used
 * when it is not disabled and is available; otherwise the platform WebView is used. This must
 * happen before the first web view is created.
 */
package com.syvonix.lib.applet.main

import android.content.Context
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.webview.TbsChecker

/**
 * Gives the web views of an applet process their own data folder (a suffix per store and applet),
 * before the first web view is made.
 */
internal object WebViewDataHelper {

    /**
     * The same suffix decision as disableTbs must guide the later WebView choice, or the suffix
     * goes to the other class.
     */
    fun setDataDirectorySuffix(context: Context, suffix: String?, disableTbs: Boolean) {
        // A null or empty suffix leaves the data directory unchanged.
        if (suffix.isNullOrEmpty()) {
            return
        }
        try {
            if (!disableTbs && TbsChecker.isTbsAvailable()) {
                com.tencent.smtt.sdk.WebView.setDataDirectorySuffix(suffix)
            } else {
                android.webkit.WebView.setDataDirectorySuffix(suffix)
            }
        } catch (e: Throwable) {
            // A web view of this process already runs: the suffix can no longer change.
            FLog.w("WebViewDataHelper", "setDataDirectorySuffix $suffix", e)
        }
    }
}
