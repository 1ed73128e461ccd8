/*
 * Lists the routing API names that go through the host's event queue.
 */
package com.syvonix.lib.applet.main.event

/**
 * The names of the page-routing APIs whose calls go through the host's event queue.
 */
object ApiEventRegistry {
    /**
     * A fixed set; names outside it do not go through the queue.
     */
    private val eventNames = setOf(
        "appLaunch", "navigateTo", "navigateBack", "redirectTo", "reLaunch", "switchTab"
    )

    fun getEventNames(): Set<String> = eventNames
}
