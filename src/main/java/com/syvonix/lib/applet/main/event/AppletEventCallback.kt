/*
 * Lets launch steps report progress events with optional parameters, and names the same type
 * FinAppletEventCallback.
 */
package com.syvonix.lib.applet.main.event

/**
 * Where the launch steps report their progress ("get_applet_info_start", "download_applet_done"
 * with the package size...). [changeState] is true for the steps of the launch itself, which move
 * the launch state on, and false for a background update.
 */
interface AppletEventCallback {
    /**
     * params defaults to null for events with no extra data.
     */
    fun onEvent(event: String, changeState: Boolean, params: Map<String, Any>? = null)
}

/** The launch's event callback under the name the launchers give it. */
typealias FinAppletEventCallback = AppletEventCallback
