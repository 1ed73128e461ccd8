/*
 * Runs applet API events through a queue so that only one is handled at a time. postEvent checks
 * each event against ApiEventRegistry. A valid event is either placed at the front (key events,
 * which also start processing), appended to the end, or dropped when something is busy and the
 * event is discardable. handleEvents makes the head of the queue currentEvent and runs its
 * handler. A HANDLE_NEXT_EVENT result clears currentEvent and moves on; any other result keeps the
 * event current until cancelEvent is called with its key.
 */
package com.syvonix.lib.applet.main.event

import android.os.Looper
import com.syvonix.lib.applet.modules.log.FLog
import java.util.LinkedList

class EventQueueManager : EventQueue {
    companion object {
        private const val TAG = "EventQueueManager"
    }

    val events: LinkedList<FinAppletApiEvent> by lazy {
        LinkedList<FinAppletApiEvent>()
    }

    private var currentEvent: FinAppletApiEvent? = null
    /**
     * Set by the first key event and never cleared here. After that, events posted into an empty
     * queue start processing at once.
     */
    private var hasPriorityEvent = false

    override fun postEvent(event: FinAppletApiEvent, callback: ((Boolean) -> Unit)?) {
        addEvent(event, callback)
    }

    private fun isValidEvent(event: FinAppletApiEvent): Boolean {
        return event.name.isNotBlank() && ApiEventRegistry.getEventNames().contains(event.name)
    }

    override fun cancelEvent(key: String) {
        val event = currentEvent
        // Only the event being handled can be cancelled. Queued events with the same key stay in
        // the queue, and a matching cancel starts the next one.
        if (event != null && event.key == key) {
            handleNextEvent()
        }
    }

    override fun hasPendingEvents(): Boolean {
        return currentEvent != null || events.isNotEmpty()
    }

    /**
     * The callback gets false for an event that is not registered and true when a discardable
     * event is dropped. It is not invoked at all when the event is queued.
     */
    private fun addEvent(event: FinAppletApiEvent, callback: ((Boolean) -> Unit)?) {
        FLog.d(TAG, "addEvent $event")
        if (!isValidEvent(event)) {
            callback?.invoke(false)
            return
        }
        assertMainThread()
        if (event.isKeyEvent) {
            // key events go to the front of the queue
            events.addFirst(event)
            hasPriorityEvent = true
            handleEvents()
        } else if (events.isEmpty()) {
            // The queue is empty but another event may still be in progress, so a discardable
            // event is dropped in that case.
            if (event.isDiscardedWhenBusy && currentEvent != null) {
                callback?.invoke(true)
            } else {
                events.addLast(event)
                if (hasPriorityEvent) {
                    handleEvents()
                }
            }
        } else if (event.isDiscardedWhenBusy) {
            callback?.invoke(true)
        } else {
            // A plain append does not trigger handleEvents. The event waits until the current
            // chain of handling reaches it.
            events.addLast(event)
        }
    }

    private fun handleEvents() {
        assertMainThread()
        if (events.isEmpty()) {
            FLog.d(TAG, "handleEvents queue is empty")
            return
        }
        if (currentEvent != null) {
            FLog.d(TAG, "handleEvents handlingEvent is $currentEvent")
            return
        }
        currentEvent = events.removeFirst()
        FLog.d(TAG, "handleEvents ${currentEvent?.name}")
        // A null handler result counts as HANDLE_NEXT_EVENT. Only a non-null result other than
        // that keeps this event current and blocks the queue.
        val result = currentEvent?.invokeHandler()
            ?: ApiEventHandler.ApiEventResult.HANDLE_NEXT_EVENT
        FLog.d(TAG, "handleEvents handle result $result")
        if (result == ApiEventHandler.ApiEventResult.HANDLE_NEXT_EVENT) {
            handleNextEvent()
        }
    }

    private fun assertMainThread(): Boolean {
        return Thread.currentThread() == Looper.getMainLooper().thread
    }

    /**
     * handleEvents calls back into this, so each event that finishes synchronously adds one level
     * to the call stack.
     */
    private fun handleNextEvent() {
        currentEvent = null
        handleEvents()
    }
}
