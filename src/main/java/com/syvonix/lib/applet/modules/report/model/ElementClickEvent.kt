/*
 * Describes one element click as a report event, handing each constructor value to the Event base
 * class after two fixed leading strings, the first being "element_click".
 */
package com.syvonix.lib.applet.modules.report.model

/**
 * Being a data class, equality and copy cover all ten properties; the five nullable ones are vars,
 * so they can be set after construction, while the rest stay fixed.
 */
data class ElementClickEvent(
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
        "element_click",
        "\u5c0f\u7a0b\u5e8f\u5143\u7d20\u70b9\u51fb",
        timestamp,
        applet_id,
        applet_ver,
        applet_sequence,
        is_gray,
        basic_pack_version,
        organ_id,
        api_url,
        payload,
        from
)
