/*
 * Holds two process-wide handlers as JvmStatic vars, so Java code reads and writes them as static
 * members. Any code may replace them, and readers have to handle null.
 */
package com.syvonix.lib.applet.modules.applet_scope

import com.syvonix.lib.applet.sdk.api.IAuthRequestHandler
import com.syvonix.lib.applet.sdk.api.IAuthResultHandler

/**
 * The host's handlers of outside authentication that some scopes depend on: asked before the scope
 * request ([iAuthRequestHandler]) and told of the results ([iAuthResultHandler]). None by default.
 */
object SDKInitializer {
    @JvmStatic
    var iAuthRequestHandler: IAuthRequestHandler? = null

    @JvmStatic
    var iAuthResultHandler: IAuthResultHandler? = null
}
