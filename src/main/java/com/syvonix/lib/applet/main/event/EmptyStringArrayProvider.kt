/*
 * Supplies a fresh, empty String array each time it is invoked as a function.
 */
package com.syvonix.lib.applet.main.event

internal object EmptyStringArrayProvider : () -> Array<String> {
    override fun invoke() = arrayOf<String>()
}
