/*
 * Wraps the callback for loading an offline applet's package so that each success or failure is
 * first written to the offline-package log, then forwarded unchanged; progress is forwarded
 * without logging.
 */
package com.syvonix.lib.applet.packages

import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.modules.log.logOfflinePackage
import com.syvonix.lib.applet.rest.model.Package

/** The result of loading an offline applet's package from the host app, logged and passed on. */
internal class OfflineLoadCallback(
    private val manager: AppletPackageManager,
    private val callback: FinCallback<Package>
) : FinCallback<Package> {

    override fun onSuccess(result: Package?) {
        // A null result is still forwarded, and its name is logged as null.
        logOfflinePackage("分包加载成功：${result?.name}")
        callback.onSuccess(result)
    }

    override fun onError(code: Int, error: String?) {
        logOfflinePackage("分包加载失败：$code, $error")
        callback.onError(code, error)
    }

    override fun onProgress(status: Int, info: String?) {
        callback.onProgress(status, info)
    }
}
