/*
 * Each outcome has its own method. The first three are given the scopes involved, while
 * onLocalDisallowed is given none.
 */
package com.syvonix.lib.applet.modules.applet_scope

/**
 * The answer to a scope request made for an API that needs the scopes now (the camera of
 * chooseImage...): all granted, refused by the user, not allowed for the applet, or not allowed by
 * the host's local settings.
 */
interface AppletScopeRequestCallback {
    fun onAuthorized(scopes: List<String?>)

    fun onDenied(scopes: List<String?>)

    fun onDisallowed(scopes: List<String?>)

    fun onLocalDisallowed()
}
