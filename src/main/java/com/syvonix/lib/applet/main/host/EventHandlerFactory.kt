/*
 * Creates a new EventQueueManager on each call and hands it out only as an EventQueue.
 */
package com.syvonix.lib.applet.main.host

import com.syvonix.lib.applet.main.event.EventQueue
import com.syvonix.lib.applet.main.event.EventQueueManager

internal object EventHandlerFactory : () -> EventQueue {
    override fun invoke(): EventQueue {
        return EventQueueManager()
    }
}
