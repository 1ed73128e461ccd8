/*
 * Holds a custom event record: applet identity and version details, the API URL, a payload and a
 * free-form JSON object, all passed up to Event with this class's fixed TYPE and NAME.
 */
package com.syvonix.lib.applet.modules.report.model

import com.google.gson.JsonObject

data class AppletCustomEvent(
    override val timestamp: Long,
    override val applet_id: String,
    override var applet_ver: String?,
    override var applet_sequence: Int?,
    override var is_gray: Boolean?,
    override var basic_pack_version: String?,
    override var organ_id: String?,
    override val api_url: String,
    override val payload: EventPayload,
    override val from: Int,
    override val custom_data: JsonObject
) : Event<EventPayload>(TYPE, NAME, timestamp, applet_id, applet_ver, applet_sequence, is_gray, basic_pack_version, organ_id, api_url, payload, 0, custom_data) {
    /**
     * Every instance hands the same TYPE and NAME constants to the Event constructor.
     */
    companion object {
        const val TYPE = "custom_event"
        const val NAME = "自定义事件"

    }
}
