package com.syvonix.lib.applet.modules.report.model

/** The payload of a PageHideEvent. */
data class PageHideEventPayload(val pageId: String, val duration: Long, val pagePath: String) : EventPayload()
