/*
 * RequestScopeChainCallback implements this and passes on only the result's allow flag.
 */
package com.syvonix.lib.applet.modules.applet_scope.chain

/** Told once when a scope request chain ends, with whether the call may go on. */
interface IScopeRequestChainCallback {
    fun onRequestDone(result: ScopeRequestChainResult)
}
