/*
 * Subclasses implement process and call nextNode to pass the request on. The processor sets
 * nextNode when it appends the following node, and a null nextNode marks the last node.
 */
package com.syvonix.lib.applet.modules.applet_scope.chain.node

import com.syvonix.lib.applet.modules.applet_scope.chain.ScopeRequestChainParam

/** One step of a scope request: it ends the request or calls [nextNode]. */
abstract class AbsScopeChainNode {
    var nextNode: AbsScopeChainNode? = null

    abstract fun process(param: ScopeRequestChainParam)
}
