/*
 * Each call gives a new empty mutable list, so no list is shared.
 */
package com.syvonix.lib.applet.api.location

/** The list of answered background-location checks of [LocationModule]. */
internal object TimesListFactory {
    val factory: () -> MutableList<Int> = { ArrayList() }
}
