package com.syvonix.lib.applet.modules.report.model

/** The payload of a PageShowEvent. */
data class PageShowEventPayload(val pageId: String, val pagePath: String) : EventPayload()
