/*
 * Handles the outcome of a location scope request. When the scope is granted, it asks Android for
 * fine and coarse location permissions and passes the granted, denied and disallowed outcomes to
 * handlers built around this object. When the scope is refused, it reports the requested scope as
 * not authorized to the scope manager and fails the JS callback, naming background location when
 * that was asked.
 */
package com.syvonix.lib.applet.api.location

import android.Manifest
import com.syvonix.lib.applet.api.fail
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.modules.applet_scope.ScopeRequest
import com.syvonix.lib.applet.modules.permission.askForPermissions

internal class ScopeAuthCallback(
    val locationModule: LocationModule,
    val request: ScopeRequest,
    val onGranted: () -> Unit,
    val callback: ICallback,
    val event: String,
    val background: Boolean
) {
    fun handleAuthResult(granted: Boolean) {
        if (granted) {
            locationModule
                .activity
                .askForPermissions(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
                .onGranted(ScopeAuthGranted(this))
                .onDenied(ScopeAuthDenied(this))
                .onDisallowByApplet(ScopeAuthDisallowed(this))
                .go()
        } else {
            locationModule.scopeManager?.authResultCallback(
                request.requestScopeList.first().scope,
                false
            )
            callback.fail(
                "unauthorized, The user has not granted " +
                        "${if (background) "background " else ""}location permissions"
            )
        }
    }
}
