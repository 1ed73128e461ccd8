/*
 * Shares its name with the applet_scope interface but sits in another package and has a single
 * boolean answer.
 */
package com.syvonix.lib.applet.modules.applet_scope.callback

/** Waits on a scope dialog: told once whether the user allowed the scope it asks for. */
interface AppletScopeRequestCallback {
    fun allow(allow: Boolean)
}
