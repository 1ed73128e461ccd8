/*
 * The listener answers each page API call through the given ICallback and receives the params as
 * raw text.
 */
package com.syvonix.lib.applet.jsbridge

import com.syvonix.lib.applet.interfaces.ICallback

/** Takes the service's page API calls (routes, toasts, the navigation bar...) for the pages it shows. */
interface JsEventListener {
    fun dispatchEvent(event: String, params: String, callback: ICallback)
}
