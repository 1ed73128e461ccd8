package com.syvonix.lib.applet.modules.report.model

import com.google.gson.JsonObject

/**
 * An APM (performance) event: its own type and name, with the raw payload the applet gave.
 */
data class ApmMonitorEvent(
    val eventType: String,
    val eventName: String,
    override val timestamp: Long,
    override val applet_id: String,
    override var applet_ver: String?,
    override var applet_sequence: Int?,
    override var is_gray: Boolean?,
    override var basic_pack_version: String?,
    override var organ_id: String?,
    override val api_url: String,
    override val payload: JsonObject,
    override val from: Int
) : Event<JsonObject>(
    eventType, eventName, timestamp,
    applet_id, applet_ver,
    applet_sequence, is_gray, basic_pack_version, organ_id,
    api_url,
    payload, from
)
