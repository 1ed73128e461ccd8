/*
 * Turns one page API call into an event on the host's queue. Invoking it builds a
 * FinAppletApiEvent from the call name and the page-resolved url, then passes it to the host's
 * dispatchEvent together with ApiResultCallback. The queue runs EventHandler, whose result decides
 * whether it moves on or waits for a signal. ApiResultCallback sends the same name, url, flag and
 * callback to the page manager's handleApiEvent again.
 */
package com.syvonix.lib.applet.main.host

import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.event.ApiEventHandler.ApiEventResult
import com.syvonix.lib.applet.main.event.FinAppletApiEvent
import com.syvonix.lib.applet.modules.ext.getStringValue
import com.syvonix.lib.applet.modules.ext.nullToEmpty

internal class ApiInvokeAction(
    private val host: Host,
    private val name: String,
    private val url: String,
    private val flag: Boolean,
    private val callback: ICallback?
) : () -> Unit {

    override fun invoke() {
        // The url field is the "url" entry read from the url string, with empty as the default. A
        // missing page manager or a null result gives an empty string. Only appLaunch is marked as
        // a key event.
        val event = FinAppletApiEvent(
            nullToEmpty(name),
            nullToEmpty(host.getPageManager()?.resolveUrl(url.getStringValue("url", ""))),
            name == "appLaunch",
            isDiscardedWhenBusy = false,
            handler = EventHandler()
        )
        host.dispatchEvent(event, ApiResultCallback())
    }

    private inner class EventHandler : com.syvonix.lib.applet.main.event.ApiEventHandler {
        override fun handleEvent(finAppletApiEvent: FinAppletApiEvent): ApiEventResult {
            val pageManager = host.getPageManager()
            // If there is no page manager, the call counts as unprocessed.
            val processed = pageManager?.handleApiEvent(finAppletApiEvent.name, url, flag, callback) ?: false
            // A handled navigateBack lets the queue go on; other handled events wait for a signal.
            if (processed) {
                return if (name == "navigateBack") {
                    ApiEventResult.HANDLE_NEXT_EVENT
                } else {
                    ApiEventResult.WAIT_FOR_SIGNAL
                }
            }
            // An unprocessed appLaunch still holds the queue until a signal comes. Any other
            // unprocessed call lets the queue go on.
            return if (name == "appLaunch") {
                ApiEventResult.WAIT_FOR_SIGNAL
            } else {
                ApiEventResult.HANDLE_NEXT_EVENT
            }
        }
    }

    private inner class ApiResultCallback : (Boolean) -> Unit {
        override fun invoke(result: Boolean) {
            // The Boolean result is ignored, so the page manager call happens whatever the
            // dispatch reports.
            host.getPageManager()?.handleApiEvent(name, url, flag, callback)
        }
    }
}
