/*
 * Describes a page-load report event: the data class passes every field to the Event base, fixes
 * its type to "page_load" with a display name, and carries a PageLoadEventPayload.
 */
package com.syvonix.lib.applet.modules.report.model

/**
 * The nullable vars, such as applet_ver, can be set after construction, while the other fields
 * stay fixed.
 */
data class PageLoadEvent(
        override val timestamp: Long,
        override val applet_id: String,
        override var applet_ver: String?,
        override var applet_sequence: Int?,
        override var is_gray: Boolean?,
        override var basic_pack_version: String?,
        override var organ_id: String?,
        override val api_url: String,
        override val payload: PageLoadEventPayload,
        override val from: Int
) : Event<EventPayload>(
        type = "page_load",
        name = "页面加载",
        timestamp = timestamp,
        applet_id = applet_id,
        applet_ver = applet_ver,
        applet_sequence = applet_sequence,
        is_gray = is_gray,
        basic_pack_version = basic_pack_version,
        organ_id = organ_id,
        api_url = api_url,
        payload = payload,
        from = from
)
