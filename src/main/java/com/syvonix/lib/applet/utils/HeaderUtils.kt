/*
 * Turns the applet's JSON header object into a name-to-value text map; LinkedHashMap keeps the
 * JSON key order.
 */
package com.syvonix.lib.applet.utils

import org.json.JSONObject

/** Request headers the applet gives as a JSON object, as a name to value map. */
object HeaderUtils {

    /** Each field of [json] as a header; a value that is not text is sent in its JSON form. */
    @JvmStatic
    fun jsonToMap(json: JSONObject): Map<String, String> {
        val map = LinkedHashMap<String, String>()
        // opt gives JSONObject.NULL for a JSON null, whose text is "null"; numbers and nested
        // objects become their JSON text, so 5 gives "5".
        json.keys().forEach { key -> map[key] = json.opt(key)?.toString().orEmpty() }
        return map
    }

    @JvmStatic
    fun toHeaderMap(json: JSONObject?): Map<String, String> = if (json == null) emptyMap() else jsonToMap(json)

    @JvmStatic
    fun toStringMap(json: JSONObject?): Map<String, String> = toHeaderMap(json)
}
