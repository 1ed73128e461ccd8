/*
 * Logs the service's reply at debug level and does nothing else with it.
 */
package com.syvonix.lib.applet.background

import android.webkit.ValueCallback
import com.syvonix.lib.applet.modules.log.FLog

/** The service's answer to the fetched data it was sent. */
class ServiceCallback : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        FLog.d("BackgroundFetch", "service answered $value")
    }
}
