/*
 * Subclasses supply the numeric code and the readable description of one failed load.
 */
package com.syvonix.lib.applet.webview

/**
 * A load error of a web resource, over the system or the TBS error.
 */
abstract class WebResourceError {
    abstract fun getDescription(): CharSequence?
    abstract fun getErrorCode(): Int
}
