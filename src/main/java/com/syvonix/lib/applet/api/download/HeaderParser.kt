/*
 * Walks a header multimap once, building the JSON object and the cookie array together.
 */
package com.syvonix.lib.applet.api.download

import org.json.JSONArray
import org.json.JSONObject

/**
 * Response headers as the applet reads them: one JSON object of the headers (repeated names joined
 * with ", ") and the Set-Cookie values apart as an array.
 */
internal object HeaderParser {

    class ParsedHeaders(val headers: JSONObject, val cookies: JSONArray)

    fun parseHeaders(headers: Map<String, List<String>>): ParsedHeaders {
        val json = JSONObject()
        val cookies = JSONArray()
        for ((name, values) in headers) {
            // Set-Cookie matches in any letter case, and its values also stay in the object:
            // cookies "a=1" and "b=2" give the array ["a=1","b=2"] and the header "a=1, b=2".
            if (name.equals("Set-Cookie", ignoreCase = true)) {
                values.forEach { cookies.put(it) }
            }
            json.put(name, values.joinToString(", "))
        }
        return ParsedHeaders(json, cookies)
    }
}
