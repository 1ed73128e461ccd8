package com.syvonix.lib.applet.modules.report.model

/**
 * page_show event (页面显示).
 */
data class PageShowEvent(
    override val timestamp: Long,
    override val applet_id: String,
    override var applet_ver: String?,
    override var applet_sequence: Int?,
    override var is_gray: Boolean?,
    override var basic_pack_version: String?,
    override var organ_id: String?,
    override val api_url: String,
    override val payload: EventPayload,
    override val from: Int
) : Event<EventPayload>(
    TYPE, TYPE_CH, timestamp,
    applet_id, applet_ver,
    applet_sequence, is_gray, basic_pack_version, organ_id,
    api_url,
    payload, from
) {
    companion object {
        private const val TYPE = "page_show"
        private const val TYPE_CH = "页面显示"
    }
}
