package com.syvonix.lib.applet.modules.report.model

import com.google.gson.JsonObject

/**
 * A reported applet event: what happened (type, name), when, to which applet and version, on which
 * store (api_url), with its payload. Gson serializes the fields by their snake_case names.
 */
open class Event<Payload>(
    open val type: String,
    open val name: String,
    open val timestamp: Long,
    open val applet_id: String,
    open var applet_ver: String?,
    open var applet_sequence: Int?,
    open var is_gray: Boolean?,
    open var basic_pack_version: String?,
    open var organ_id: String?,
    open val api_url: String,
    open val payload: Payload,
    open val from: Int,
    open val custom_data: JsonObject? = null
) {
    /** The user the event is reported for (a token made from the user id when one is set). */
    var userId: String? = null

    val apiUrl: String
        get() = api_url
}
