/*
 * Describes an applet moving to the background, passing its applet fields, payload and from value
 * up to Event with this class's fixed TYPE and NAME.
 */
package com.syvonix.lib.applet.modules.report.model

/**
 * 小程序切入后台
 */
data class AppletHideEvent(
    override val timestamp: Long,
    override val applet_id: String,
    override var applet_ver: String?,
    override var applet_sequence: Int?,
    override var is_gray: Boolean?,
    override var basic_pack_version: String?,
    override var organ_id: String?,
    override val api_url: String,
    override val payload: AppletHideEventPayload,
    override val from: Int
) : Event<EventPayload>(TYPE, NAME, timestamp, applet_id, applet_ver, applet_sequence, is_gray, basic_pack_version, organ_id, api_url, payload, from) {
    companion object {
        const val TYPE = "applet_hide"
        const val NAME = "小程序切入后台"
    }
}
