package com.syvonix.lib.applet.modules.report.model

/** The payload of a AccessExceptionEvent. */
data class AccessExceptionEventPayload(val url: String, val desc: String) : EventPayload()
