/*
 * Returns the first package named "__APP__" in list order; a null list, null entries or no match
 * give null.
 */
package com.syvonix.lib.applet.main.state2

import com.syvonix.lib.applet.rest.model.Package

/** Finds the applet's main package ("__APP__") among its subpackages. */
internal class PackageResolver(private val packages: List<Package?>?) : () -> Package? {
    override fun invoke(): Package? = packages?.firstOrNull { it?.name == "__APP__" }
}
