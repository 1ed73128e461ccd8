/*
 * Holds per-host registries of custom-event handlers and routes events through them. dispatchEvent
 * goes straight to the one handler it is given. dispatchCustomEvent fans out to every handler
 * registered under that host and event name. The registry holds hosts as weak keys, and its
 * changes and reads share this object's lock.
 */
package com.syvonix.lib.applet.sdk.event.helper

import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.sdk.event.handler.FinEventHandler
import java.util.WeakHashMap

/**
 * The host's custom-event helpers: a page component's event goes to its handler with the payload
 * built for it; handlers registered for a custom event get it when it is dispatched.
 */
object EventHelper {

    /** The handlers registered per applet host, by custom event name. */
    private val handlers = WeakHashMap<Host, MutableMap<String, MutableList<FinEventHandler>>>()

    fun dispatchEvent(host: Host, event: String, params: String?, callbackId: String?, handler: FinEventHandler, payload: Any?) {
        handler.invoke(event, callbackId, payload)
    }

    @Synchronized
    fun registerEventHandler(host: Host, event: String, params: String?, handler: FinEventHandler, payload: Any?) {
        // Creates the host's map and the event's list on first use; a handler registered twice is
        // called twice.
        handlers.getOrPut(host) { HashMap() }.getOrPut(event) { ArrayList() }.add(handler)
    }

    fun dispatchCustomEvent(host: Host, event: String, param: Any?, callbackId: String?, payload: Any?) {
        // Copies the list under the lock and runs the handlers outside it, so a handler may
        // register others without deadlock or concurrent modification. An unknown host or event
        // returns without doing anything.
        val registered = synchronized(this) { handlers[host]?.get(event)?.toList() } ?: return
        registered.forEach { it.customInvoke(event, payload) }
    }
}
