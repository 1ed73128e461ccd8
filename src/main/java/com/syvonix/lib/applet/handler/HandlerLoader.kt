/*
 * Creates a local-interface handler by reflection from a class name and caches it for later calls.
 */
package com.syvonix.lib.applet.handler

import com.syvonix.lib.applet.sdk.api.ILocalInterfaceAppletHandler

object HandlerLoader {
    private var cachedHandler: ILocalInterfaceAppletHandler? = null

    fun loadHandler(className: String): ILocalInterfaceAppletHandler? {
        var handler = cachedHandler
        // A cached handler is returned whatever className is given; a failed load caches null, so
        // the next call retries.
        if (handler != null) return handler

        handler = try {
            val clazz = Class.forName(className)
            clazz.newInstance() as ILocalInterfaceAppletHandler
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        cachedHandler = handler
        return handler
    }
}
