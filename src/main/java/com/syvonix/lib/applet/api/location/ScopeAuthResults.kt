/*
 * Three function objects, one for each outcome of a location permission request, each reading the
 * callback and event from a ScopeAuthCallback. A grant resumes the call through onGranted. A user
 * refusal reports the refused permissions through unauthorized, and permissions the host never
 * declared fail with apiDenied.
 */
package com.syvonix.lib.applet.api.location

import com.syvonix.lib.applet.api.apiDenied
import com.syvonix.lib.applet.api.unauthorized

/** The location permissions were granted: the call goes on. */
internal class ScopeAuthGranted(private val auth: ScopeAuthCallback) : () -> Unit {
    override fun invoke() {
        auth.onGranted()
    }
}

/** The user refused the location permissions. */
internal class ScopeAuthDenied(private val auth: ScopeAuthCallback) : (Array<String>) -> Unit {
    override fun invoke(denied: Array<String>) {
        unauthorized(auth.callback, auth.event, denied)
    }
}

/** The host app does not declare the location permissions. */
internal class ScopeAuthDisallowed(private val auth: ScopeAuthCallback) : (List<String>) -> Unit {
    override fun invoke(undeclared: List<String>) {
        auth.callback.onFail(apiDenied(auth.event, undeclared))
    }
}
