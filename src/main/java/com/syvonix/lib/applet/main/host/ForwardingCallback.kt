/*
 * Wraps a function that takes a Host.Entry and passes each entry to it unchanged.
 */
package com.syvonix.lib.applet.main.host

internal class ForwardingCallback(private val function: (Host.Entry) -> Unit) :
    (Host.Entry) -> Unit {
    override fun invoke(it: Host.Entry) {
        function.invoke(it)
    }
}
