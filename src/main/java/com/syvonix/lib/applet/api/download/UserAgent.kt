/*
 * Falls back to "Dalvik" when the http.agent property is missing or empty.
 */
package com.syvonix.lib.applet.api.download

/** The User-Agent of the applet's downloads and uploads: the system's HTTP agent. */
internal object UserAgent {
    fun get(): String = System.getProperty("http.agent").orEmpty().ifEmpty { "Dalvik" }
}
