/*
 * Forwards an event to the service of the applet in the current applet activity. It does so only
 * when that activity is a FinAppHomeActivity whose host has the target's appId.
 */
package com.syvonix.lib.applet.ipc

import android.webkit.ValueCallback
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.main.FinAppHomeActivity

/** The host app's side's way to a running applet's service (the applet runs in this process). */
object IpcBridge {

    val jsBridge = JsBridge()

    class JsBridge {
        /** Sends [event] to the service of the running applet [info], if its screen is open. */
        fun sendToServiceJSBridge(info: AppCreateInfo, event: String, params: String, webViewId: Int, callback: ValueCallback<String>?) {
            // With no applet activity, another activity type or no host, the event is dropped and
            // callback is never invoked.
            val host = (FinAppEnv.appletActivity as? FinAppHomeActivity)?.getAppHost() ?: return
            if (host.appId == info.appId) {
                host.sendToServiceJSBridge(event, params, webViewId, callback)
            }
        }
    }
}
