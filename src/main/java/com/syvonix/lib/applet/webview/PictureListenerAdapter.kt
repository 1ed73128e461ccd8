/*
 * Forwards new-picture callbacks to an optional listener, always passing null in place of the
 * WebView that drew it.
 */
package com.syvonix.lib.applet.webview

import android.graphics.Picture
import android.webkit.WebView

internal class PictureListenerAdapter(private val listener: WebView.PictureListener?): WebView.PictureListener {
    override fun onNewPicture(view: WebView?, picture: Picture?) {
        listener?.onNewPicture(null, picture)
    }
}
