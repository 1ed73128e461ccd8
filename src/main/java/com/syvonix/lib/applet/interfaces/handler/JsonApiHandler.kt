/*
 * Parses the raw params into a JSONObject before calling the subclass, whose answer is always
 * non-null text.
 */
package com.syvonix.lib.applet.interfaces.handler

import org.json.JSONObject

/** An [ApiHandler] that takes its parameters as a JSON object (empty when the call sends none). */
abstract class JsonApiHandler : ApiHandler {

    abstract fun handle(event: String, data: JSONObject): String

    override fun handle(event: String, params: String?): String? {
        val data = try {
            // Null, blank and unparsable params all become an empty object; for example "[1]" or
            // "{" reach the subclass as {}.
            if (params.isNullOrBlank()) JSONObject() else JSONObject(params)
        } catch (e: Exception) {
            JSONObject()
        }
        return handle(event, data)
    }
}
