/*
 * Creates one IAppletNetWorkRequestHandler by reflection from a class name and returns the cached
 * instance after that.
 */
package com.syvonix.lib.applet.api.download

import com.syvonix.lib.applet.sdk.api.IAppletNetWorkRequestHandler

object NetworkRequestHandlerHolder {
    private var handler: IAppletNetWorkRequestHandler? = null

    fun loadRequestHandler(className: String?): IAppletNetWorkRequestHandler? {
        // Any cached handler wins, whatever className is passed.
        return handler ?: kotlin.run {
            var loadHandler: IAppletNetWorkRequestHandler? = null
            try {
                if (!className.isNullOrEmpty())
                    // Any failure, such as a missing class, no public no-arg constructor or a
                    // wrong type, is printed and leaves null.
                    loadHandler = Class.forName(className!!).newInstance() as IAppletNetWorkRequestHandler
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Null is cached as well, so a later call tries loading again.
            handler = loadHandler
            loadHandler
        }
    }
}
