package com.syvonix.lib.applet.modules.report.model

/** The payload of a AppletStartFailEvent. */
data class AppletStartFailEventPayload(val desc: String) : EventPayload()
