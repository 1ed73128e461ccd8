/*
 * allow defaults to true, so a result built without setting it means allowed.
 */
package com.syvonix.lib.applet.modules.applet_scope.chain

/** The end of a scope request chain: allow is false when the user (or a rule) refused. */
class ScopeRequestChainResult {
    var allow: Boolean = true
}
