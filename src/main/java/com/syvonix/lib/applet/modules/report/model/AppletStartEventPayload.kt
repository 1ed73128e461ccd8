package com.syvonix.lib.applet.modules.report.model

/** The payload of a AppletStartEvent. */
data class AppletStartEventPayload(val desc: String, val time: Long, val startType: String, val path: String) : EventPayload()
