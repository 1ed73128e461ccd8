/*
 * Both checks always return false, whatever the page or host, so a same-layer map and its
 * controller are reported as unavailable.
 */
package com.syvonix.lib.applet.page.components.map

/**
 * Stand-in (maps are a host service): whether the host app provides a map and a map controller
 * for the page's same-layer map. This build has no map SDK, so neither is supported.
 */
object MapContainerHelper {
    fun isMapSupported(): Boolean = false

    fun isMapControllerSupported(): Boolean = false
}
