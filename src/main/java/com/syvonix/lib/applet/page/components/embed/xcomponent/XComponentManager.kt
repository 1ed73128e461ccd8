/*
 * Keeps a page's xcomponent handlers keyed by component id. createHandler instantiates the
 * configured class by reflection and addHandler registers it. removeHandler and clearAll
 * unregister handlers and call destroyXComponent on each one with its stored params, activity and
 * view.
 */
package com.syvonix.lib.applet.page.components.embed.xcomponent

class XComponentManager {

    private val handlers: MutableMap<String, AppletXComponentHandler> = mutableMapOf()

    fun createHandler(className: String?): AppletXComponentHandler? {
        try {
            return className?.let {
                // The class needs a public no-argument constructor; a missing class or wrong type
                // is printed and null is returned.
                Class.forName(className).newInstance() as AppletXComponentHandler
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun getHandler(key: String): AppletXComponentHandler? {
        return handlers[key]
    }

    fun removeHandler(key: String) {
        // Unknown keys are ignored, and a removed handler must already have its host, xParams and
        // xComponentView set.
        val handler = handlers.remove(key)
        if (handler != null) {
            handler.destroyXComponent(handler.xParams, handler.host.activity, handler.xComponentView)
        }
    }

    fun addHandler(key: String, handler: AppletXComponentHandler) {
        handlers[key] = handler
    }

    fun clearAll() {
        // The keys are copied first because removeHandler changes the map during the loop.
        handlers.keys.toList().forEach {
            removeHandler(it)
        }
        handlers.clear()
    }
}
