/*
 * Every method defaults to doing nothing and answering null, so an implementer overrides only the
 * calls it handles.
 */
package com.syvonix.lib.applet.sdk.event.handler

/**
 * The side of a page component that takes the answers of the host's custom-event helpers
 * ([com.syvonix.lib.applet.sdk.event.helper.EventHelper]): an event of the page with the payload
 * built for it, or a custom event of the host (a map SDK telling its map type...).
 */
interface FinEventHandler {

    fun invoke(event: String, callbackId: String?, param: Any?): Any? = null

    fun publish(event: String, callbackId: String?, param: Any?): Any? = null

    /**
     * Custom events carry no callback id, unlike invoke and publish.
     */
    fun customInvoke(event: String, param: Any?): Any? = null
}
