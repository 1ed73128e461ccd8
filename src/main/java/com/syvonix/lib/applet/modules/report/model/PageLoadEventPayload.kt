/*
 * Holds a loaded page's id, its load time and its path.
 */
package com.syvonix.lib.applet.modules.report.model

data class PageLoadEventPayload(
        val page_id: String,
        val load_time: Long,
        val path: String
) : EventPayload()
