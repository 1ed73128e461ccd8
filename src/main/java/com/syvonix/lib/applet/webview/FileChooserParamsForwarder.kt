/*
 * Presents X5 file-chooser parameters as Android WebChromeClient.FileChooserParams for handlers
 * typed against the platform. Each getter and createIntent reads from the wrapped object at call
 * time, so nothing is cached and later changes on the X5 side show through.
 */
package com.syvonix.lib.applet.webview

import android.content.Intent

internal class FileChooserParamsForwarder(
        private val params: com.tencent.smtt.sdk.WebChromeClient.FileChooserParams
): android.webkit.WebChromeClient.FileChooserParams() {

    override fun createIntent(): Intent {
        return params.createIntent()
    }

    override fun getAcceptTypes(): Array<String> {
        return params.acceptTypes;
    }

    override fun getFilenameHint(): String? {
        return params.filenameHint
    }

    override fun getMode(): Int {
        return params.mode
    }

    override fun getTitle(): CharSequence? {
        return params.title
    }

    override fun isCaptureEnabled(): Boolean {
        return params.isCaptureEnabled
    }
}
