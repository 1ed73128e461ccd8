/*
 * A ValueCallback for a JavaScript evaluation result. On receipt it logs the value, marks the
 * PageCore's package JS as loaded, and then fires onPackageJsLoaded.
 */
package com.syvonix.lib.applet.apppage

import android.webkit.ValueCallback
import com.syvonix.lib.applet.modules.log.FLog

internal class PackageJsCallback<T>(
    private val pageCore: PageCore
) : ValueCallback<String?> {
    override fun onReceiveValue(value: String?) {
        FLog.d("PageCore", "notifyServiceLoadPackageJs, $value")
        pageCore.setPackageJsLoaded(true)
        pageCore.onPackageJsLoaded()
    }
}
