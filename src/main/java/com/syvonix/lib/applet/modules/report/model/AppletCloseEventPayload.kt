package com.syvonix.lib.applet.modules.report.model

/** The payload of a AppletCloseEvent. */
data class AppletCloseEventPayload(val lifetime: Long, val duration: Long, val path: String) : EventPayload()
