package com.syvonix.lib.applet.modules.report.model

/**
 * The event-specific part of a reported event; the plain one carries nothing.
 */
open class EventPayload
