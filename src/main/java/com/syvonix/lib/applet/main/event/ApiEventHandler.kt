/*
 * Lets a handler run one queued routing event and tell the queue whether to continue or wait.
 */
package com.syvonix.lib.applet.main.event

/**
 * Runs one queued page-routing event; the result tells the queue whether to go on at once or to
 * wait until the event is cancelled by its key.
 */
interface ApiEventHandler {
    /**
     * Called once per event, in queue order.
     */
    fun handleEvent(finAppletApiEvent: FinAppletApiEvent): ApiEventResult

    enum class ApiEventResult {
        /**
         * HANDLE_NEXT_EVENT means the queue moves on immediately; WAIT_FOR_SIGNAL holds it until
         * cancelEvent is called with the event's key.
         */
        HANDLE_NEXT_EVENT,
        WAIT_FOR_SIGNAL
    }
}
