/*
 * Keeps the latest AppCreateInfo per applet id in a concurrent map that several threads may use at
 * once.
 */
package com.syvonix.lib.applet.ipc

import java.util.concurrent.ConcurrentHashMap

/** The applets created in this process (onAppCreate), by id. */
object AppletProcessRegistry {

    private val created = ConcurrentHashMap<String, AppCreateInfo>()

    fun put(info: AppCreateInfo) {
        // Null ids share one entry in put, get and remove alike, and a second put for the same id
        // replaces the first.
        created[info.appId.orEmpty()] = info
    }

    fun get(appId: String?): AppCreateInfo? = created[appId.orEmpty()]

    fun remove(appId: String?): AppCreateInfo? = created.remove(appId.orEmpty())
}
