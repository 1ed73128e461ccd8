/*
 * Adapts an untyped unzip completion to a Package callback: the unzip's success value is dropped
 * and the package given at construction is delivered instead, while errors and progress pass
 * through unchanged.
 */
package com.syvonix.lib.applet.packages

import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.rest.model.Package
import java.io.File

/** Ends a package's unzip into the applet's source folder: the package is ready. */
internal class LocalUnzipCallback(
    private val callback: FinCallback<Package>,
    private val pack: Package,
    private val archiveFile: File
) : FinCallback<Any?> {

    override fun onSuccess(result: Any?) {
        callback.onSuccess(pack)
    }

    override fun onError(code: Int, error: String?) {
        callback.onError(code, error)
    }

    override fun onProgress(status: Int, info: String?) {
        callback.onProgress(status, info)
    }
}
