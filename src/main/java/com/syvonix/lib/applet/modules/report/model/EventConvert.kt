package com.syvonix.lib.applet.modules.report.model

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.syvonix.lib.applet.db.entity.ReportEvent
import com.syvonix.lib.applet.modules.common.gSon
import java.util.UUID

/** The stored form of an event. */
fun Event<*>.toReportEvent(): ReportEvent =
    ReportEvent(UUID.randomUUID().toString(), api_url, type, gSon.toJson(this), timestamp)

/** The event a stored one holds (its payload as plain JSON values). */
fun <T> ReportEvent.toEvent(): Event<T> =
    gSon.fromJson(content, object : TypeToken<StoredEvent<T>>() {}.type)

/** An event read back from its stored JSON. */
class StoredEvent<T>(
    type: String,
    name: String,
    override val timestamp: Long,
    override val applet_id: String,
    override var applet_ver: String?,
    override var applet_sequence: Int?,
    override var is_gray: Boolean?,
    override var basic_pack_version: String?,
    override var organ_id: String?,
    override val api_url: String,
    override val payload: T,
    override val from: Int,
    override val custom_data: JsonObject?
) : Event<T>(type, name, timestamp, applet_id, applet_ver, applet_sequence, is_gray, basic_pack_version, organ_id, api_url, payload, from, custom_data)
