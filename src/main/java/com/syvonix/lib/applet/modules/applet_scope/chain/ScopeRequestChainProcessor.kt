/*
 * Builds a singly linked list of nodes by setting each tail's nextNode, then starts the request at
 * the head. After start hands the request to the first node, the nodes drive everything, including
 * ending the request.
 */
package com.syvonix.lib.applet.modules.applet_scope.chain

import com.syvonix.lib.applet.modules.applet_scope.chain.node.AbsScopeChainNode

/**
 * Runs a scope request through its nodes in the order they were added: each node either ends the
 * request through the chain callback or hands it to the next one.
 */
class ScopeRequestChainProcessor {

    /**
     * first and last are both null until the first node is added; after that, last always points
     * to the node most recently added.
     */
    private var first: AbsScopeChainNode? = null
    private var last: AbsScopeChainNode? = null

    fun addNode(node: AbsScopeChainNode) {
        val tail = last
        // Appending takes constant time: the new node becomes the old tail's nextNode and then
        // becomes the tail itself.
        if (tail == null) first = node else tail.nextNode = node
        last = node
    }

    /** With no nodes there is nothing to ask, so the request is allowed at once. */
    fun start(param: ScopeRequestChainParam) {
        val head = first
        if (head == null) {
            // A fresh result has allow set to true by default; if no chain callback is set, nobody
            // is told.
            param.chainCallback?.onRequestDone(ScopeRequestChainResult())
        } else {
            head.process(param)
        }
    }
}
