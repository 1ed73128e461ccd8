/*
 * Wraps a store reply whose errcode decides success.
 */
package com.syvonix.lib.applet.rest.model

/**
 * The store server's reply: errcode "OK" (or empty) with data, else an error code and message.
 */
open class ApiResponse<T>(
    val data: T? = null,
    var errcode: String? = null,
    var error: String? = null,
    var hashcode: String? = null,
    var traceid: String? = null
) {
    /**
     * Null, empty or exactly "OK" count as success; the match is case-sensitive, so "ok" is
     * treated as an error.
     */
    val isOk: Boolean
        get() = errcode.isNullOrEmpty() || errcode == "OK"

    override fun toString(): String =
        "ApiResponse(errcode=$errcode, error=$error, hashcode=$hashcode, data=$data)"
}
