/*
 * Base for page containers shown in a FinAppHomeActivity. Each instance builds its own
 * AppServiceBridge from that activity during construction, so subclasses share one runtime per
 * container.
 */
package com.syvonix.lib.applet.main.container

import android.webkit.ValueCallback

import com.syvonix.lib.applet.main.AppServiceBridge
import com.syvonix.lib.applet.main.FinAppHomeActivity

abstract class BaseContainer(val activity: FinAppHomeActivity) : PageHost {

    val runtime: AppServiceBridge = AppServiceBridge.create(activity)
    
    /**
     * Both JS bridge senders only forward to the PageHost default implementations; a subclass
     * overrides them to change routing.
     */
    override fun sendToPageJSBridge(
        name: String?,
        data: String?,
        id: Int?,
        callback: ValueCallback<String?>?
    ) {
        super.sendToPageJSBridge(name, data, id, callback)
    }

    override fun sendToServiceJSBridge(
        name: String?,
        data: String?,
        id: Int?,
        callback: ValueCallback<String?>?
    ) {
        super.sendToServiceJSBridge(name, data, id, callback)
    }
}
