/*
 * Creates one IAppletNetWorkConfigHandler by reflection from a class name and keeps it for later
 * calls.
 */
package com.syvonix.lib.applet.api.download

import com.syvonix.lib.applet.sdk.api.IAppletNetWorkConfigHandler

object NetworkConfigHandlerHolder {
    private var handler: IAppletNetWorkConfigHandler? = null

    fun loadConfigHandler(className: String?): IAppletNetWorkConfigHandler? {
        // Once a handler is cached, className is ignored on every later call.
        return handler ?: kotlin.run {
            var loadHandler: IAppletNetWorkConfigHandler? = null
            try {
                if (!className.isNullOrEmpty())
                    // Needs a public no-argument constructor; a missing class, a failed
                    // construction or a failed cast is printed and leaves the result null.
                    loadHandler = Class.forName(className!!).newInstance() as IAppletNetWorkConfigHandler
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // A null result is stored too, so a later call tries loading again.
            handler = loadHandler
            loadHandler
        }
    }
}
