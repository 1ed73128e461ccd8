/*
 * Follows the same queued dispatch path as ApiInvokeAction, but for calls that carry a non-null
 * callback and no flag. It uses the callback-first handleApiEvent overload. The event is never a
 * key event. The queue is held only when the page manager processes the call and the name is not
 * navigateBack.
 */
package com.syvonix.lib.applet.main.host

import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.event.ApiEventHandler.ApiEventResult
import com.syvonix.lib.applet.main.event.FinAppletApiEvent
import com.syvonix.lib.applet.modules.ext.getStringValue
import com.syvonix.lib.applet.modules.ext.nullToEmpty

internal class ApiInvokeWithoutCallbackAction(
    private val host: Host,
    private val name: String,
    private val url: String,
    private val callback: ICallback
) : () -> Unit {

    override fun invoke() {
        val event = FinAppletApiEvent(
            nullToEmpty(name),
            nullToEmpty(host.getPageManager()?.resolveUrl(url.getStringValue("url", ""))),
            isKeyEvent = false,
            isDiscardedWhenBusy = false,
            handler = EventHandler()
        )
        host.dispatchEvent(event, ApiResultCallback())
    }

    private inner class EventHandler : com.syvonix.lib.applet.main.event.ApiEventHandler {
        override fun handleEvent(finAppletApiEvent: FinAppletApiEvent): ApiEventResult {
            // If there is no page manager, the call counts as unprocessed.
            val processed = host.getPageManager()?.handleApiEvent(callback, finAppletApiEvent.name, url) ?: false
            // A handled navigateBack lets the queue go on; other handled events wait for a signal.
            if (processed) {
                return if (name == "navigateBack") {
                    ApiEventResult.HANDLE_NEXT_EVENT
                } else {
                    ApiEventResult.WAIT_FOR_SIGNAL
                }
            }
            // Unlike ApiInvokeAction, appLaunch gets no special case here, so every unprocessed
            // call lets the queue continue.
            return ApiEventResult.HANDLE_NEXT_EVENT
        }
    }

    private inner class ApiResultCallback : (Boolean) -> Unit {
        override fun invoke(result: Boolean) {
            // Ignores the dispatch result and sends the call to the page manager again.
            host.getPageManager()?.handleApiEvent(callback, name, url)
        }
    }

}
