package com.syvonix.lib.applet.db.entity

/**
 * A recorded event waiting to be reported: its id, the store it belongs to (apiUrl), its type and
 * the event itself as JSON.
 */
data class ReportEvent(
    val id: String,
    val apiUrl: String,
    val eventType: String,
    val content: String,
    val timestamp: Long
)
