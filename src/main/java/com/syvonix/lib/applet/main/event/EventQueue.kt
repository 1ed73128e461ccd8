/*
 * Queues routing events for the host to run one at a time.
 */
package com.syvonix.lib.applet.main.event

/**
 * The host's queue of page-routing events, run one at a time.
 */
interface EventQueue {
    fun postEvent(event: FinAppletApiEvent, callback: ((Boolean) -> Unit)?)

    /**
     * Releases a waiting event by its key so the next one can run.
     */
    fun cancelEvent(key: String)

    fun hasPendingEvents(): Boolean
}
