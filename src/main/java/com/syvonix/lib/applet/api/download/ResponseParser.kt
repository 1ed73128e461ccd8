/*
 * Wraps HeaderParser's result in a ResponseHeaders holder. headersToMap turns OkHttp Headers into
 * the multimap that parse takes, with names lower-cased and repeated values kept.
 */
package com.syvonix.lib.applet.api.download

import okhttp3.Headers
import org.json.JSONArray
import org.json.JSONObject

/** A response's headers as the applet reads them: the headers, and the Set-Cookie values apart. */
internal class ResponseHeaders(private val headers: JSONObject, private val cookies: JSONArray) {
    fun headers(): JSONObject = headers
    fun cookies(): JSONArray = cookies
}

internal object ResponseParser {

    fun headersToMap(headers: Headers): Map<String, List<String>> = headers.toMultimap()

    fun parse(headers: Map<String, List<String>>): ResponseHeaders {
        val parsed = HeaderParser.parseHeaders(headers)
        return ResponseHeaders(parsed.headers, parsed.cookies)
    }
}
