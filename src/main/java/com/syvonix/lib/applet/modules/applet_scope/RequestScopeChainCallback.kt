/*
 * Adapts a Kotlin lambda to IScopeRequestChainCallback and passes on only the result's allow flag,
 * so callers don't have to implement the interface themselves.
 */
package com.syvonix.lib.applet.modules.applet_scope

import com.syvonix.lib.applet.modules.applet_scope.chain.IScopeRequestChainCallback
import com.syvonix.lib.applet.modules.applet_scope.chain.ScopeRequestChainResult

/** Hands the end of a scope request chain to the caller's callback: whether the call may go on. */
internal class RequestScopeChainCallback(private val requestCallback: (Boolean) -> Unit) : IScopeRequestChainCallback {
    override fun onRequestDone(result: ScopeRequestChainResult) {
        requestCallback(result.allow)
    }
}
