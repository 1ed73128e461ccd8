package com.syvonix.lib.applet.modules.report.model

import com.google.gson.JsonObject

/**
 * A reported applet event: what happened (type, name), when, to which applet and version, on which
 * store (api_url), with its payload. Gson serializes the fields by their snake_case names. The event
 * classes hold the fields they pass here themselves (they override them), so the base keeps only
 * the type, the name and the user.
 */
abstract class Event<Payload>(
    val type: String,
    val name: String,
    timestamp: Long,
    applet_id: String,
    applet_ver: String?,
    applet_sequence: Int?,
    is_gray: Boolean?,
    basic_pack_version: String?,
    organ_id: String?,
    api_url: String,
    payload: Payload,
    from: Int,
    custom_data: JsonObject? = null
) {
    abstract val timestamp: Long
    abstract val applet_id: String
    abstract var applet_ver: String?
    abstract var applet_sequence: Int?
    abstract var is_gray: Boolean?
    abstract var basic_pack_version: String?
    abstract var organ_id: String?
    abstract val api_url: String
    abstract val payload: Payload
    abstract val from: Int

    /** Extra fields of a custom event. */
    open val custom_data: JsonObject?
        get() = null

    /** The user the event is reported for (a token made from the user id when one is set). */
    var userId: String? = null

    val apiUrl: String
        get() = api_url
}
