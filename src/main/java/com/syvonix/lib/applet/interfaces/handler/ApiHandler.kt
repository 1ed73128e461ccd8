/*
 * params is the raw JSON text, or null when absent, and the answer may be null.
 */
package com.syvonix.lib.applet.interfaces.handler

/** One synchronous API of an API module: runs the call [event] and gives its answer (JSON text). */
interface ApiHandler {
    fun handle(event: String, params: String?): String?
}
