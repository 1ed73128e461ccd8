/*
 * Adapts the platform render-process-gone detail to the module's type; with no detail, didCrash
 * reports false.
 */
package com.syvonix.lib.applet.webview

import android.os.Build
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.O)
internal class RenderProcessGoneDetailAdapter(private val detail: android.webkit.RenderProcessGoneDetail?) :
    WebViewClient.RenderProcessGoneDetail {

    override fun didCrash(): Boolean {
        return detail?.didCrash() ?: false
    }
}
