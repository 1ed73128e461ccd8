/*
 * A callback added during the loop is not called this round, and a removed one is still called if
 * it was in the snapshot taken on entry.
 */
package com.syvonix.lib.applet.modules.ext

/**
 * Calls [action] on each callback of a list, over a copy, so a callback may add or remove callbacks
 * while it runs.
 */
object CallbackDispatcher {
    @JvmStatic
    fun <T> dispatch(callbacks: Collection<T>, action: (T) -> Unit) {
        for (callback in callbacks.toList()) {
            action(callback)
        }
    }
}
