/*
 * Describes one queued API event: its registry name, a key used for cancelling it, whether it
 * jumps the queue, whether it may be dropped when the queue is busy, and the handler that
 * processes it. Equality and hash code compare all five fields, including the handler.
 */
package com.syvonix.lib.applet.main.event

class FinAppletApiEvent(
    val name: String,
    val key: String,
    val isKeyEvent: Boolean,
    val isDiscardedWhenBusy: Boolean,
    private val handler: ApiEventHandler
) {
    /**
     * Passes this event itself to the handler. Returning null makes the queue treat the event as
     * finished.
     */
    fun invokeHandler(): ApiEventHandler.ApiEventResult? {
        return handler.handleEvent(this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FinAppletApiEvent

        if (name != other.name) return false
        if (key != other.key) return false
        if (isKeyEvent != other.isKeyEvent) return false
        if (isDiscardedWhenBusy != other.isDiscardedWhenBusy) return false
        if (handler != other.handler) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + key.hashCode()
        result = 31 * result + (if (isKeyEvent) 1 else 0)
        result = 31 * result + (if (isDiscardedWhenBusy) 1 else 0)
        result = 31 * result + handler.hashCode()
        return result
    }

    override fun toString(): String {
        return "FinAppletApiEvent(name=$name, key=$key, isKeyEvent=$isKeyEvent, isDiscardedWhenBusy=$isDiscardedWhenBusy, handler=$handler)"
    }

}
