package com.syvonix.lib.applet.modules.report.model

/**
 * The event-specific part of a reported event; the plain one carries nothing.
 */
open class EventPayload {
    /** The network the event happened on ("wifi", "4g"...), added when it is recorded. */
    var net_name: String? = null
}
