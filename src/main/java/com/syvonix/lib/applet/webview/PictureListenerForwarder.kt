/*
 * Forwards X5 new-picture notifications to an optional Android PictureListener.
 */
package com.syvonix.lib.applet.webview

import android.graphics.Picture

internal class PictureListenerForwarder(
        private val listener: android.webkit.WebView.PictureListener?
): com.tencent.smtt.sdk.WebView.PictureListener {

    override fun onNewPicture(view: com.tencent.smtt.sdk.WebView?, picture: Picture?) {
        // The X5 view is not an android.webkit.WebView, so the listener receives null in that
        // position.
        listener?.onNewPicture(null, picture)
    }
}
