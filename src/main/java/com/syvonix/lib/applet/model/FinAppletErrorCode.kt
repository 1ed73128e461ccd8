/*
 * Holds a single entry, DEFAULT_ERROR, with code -1 and a fixed message.
 */
package com.syvonix.lib.applet.model

/** The SDK's error codes of an API call, with their messages. */
enum class FinAppletErrorCode(val code: Int, val msg: String) {
    DEFAULT_ERROR(-1, "unknown error")
}
