/*
 * Forwards an event from the applet's service to chosen page web views through the screen's page
 * manager. When the host has no page manager the event is dropped. A null event name becomes empty
 * and null params become "{}".
 */
package com.syvonix.lib.applet.jsbridge.page

import com.syvonix.lib.applet.main.loader.IAppletLoader

/** Carries the service's events to the page web views they name. */
internal object PageBridge {

    /** A custom event of the service to the pages [webViewIds]. */
    fun sendCustomEvent(loader: IAppletLoader, event: String?, params: String?, webViewIds: IntArray) {
        // The web view ids pass through unchanged, and PageManager hands them to every open page
        // to filter.
        loader.host.getPageManager()?.publishToPages(event.orEmpty(), params ?: "{}", webViewIds)
    }

    /** An event of the service to the pages [webViewIds], which answer through their own bridge. */
    fun sendWithCallback(loader: IAppletLoader, event: String?, params: String?, webViewIds: IntArray) {
        // This takes the same path as sendCustomEvent; any answer comes from the pages.
        sendCustomEvent(loader, event, params, webViewIds)
    }
}
