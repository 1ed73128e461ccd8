/*
 * Returns a new, empty LinkedList of Host.Request on each call.
 */
package com.syvonix.lib.applet.main.host

import java.util.LinkedList

internal object LinkedListFactory : () -> LinkedList<Host.Request> {
    override fun invoke(): LinkedList<Host.Request> {
        return LinkedList()
    }
}
