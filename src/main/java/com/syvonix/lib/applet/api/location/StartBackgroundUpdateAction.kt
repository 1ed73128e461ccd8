/*
 * Runs a background-location start behind a check: checkBackgroundLocation reports whether any
 * other applet locates in the background, and only a negative answer lets the start go on.
 */
package com.syvonix.lib.applet.api.location

import com.syvonix.lib.applet.api.fail
import com.syvonix.lib.applet.interfaces.ICallback
import org.json.JSONObject

/** Starts background updates once the scope is granted, unless another applet already locates. */
internal class StartBackgroundUpdateAction(
    private val module: LocationModule,
    private val callback: ICallback,
    private val param: JSONObject
) : () -> Unit {
    override fun invoke() {
        module.checkBackgroundLocation { nobodyElse ->
            if (nobodyElse) {
                // Success is sent before the updates start, so it confirms only the check.
                callback.onSuccess(null)
                module.startLocationUpdateBackground(module.parseCoordType(param))
            } else {
                callback.fail("another applet is locating in the background")
            }
        }
    }
}
