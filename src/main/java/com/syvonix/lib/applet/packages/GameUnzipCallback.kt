/*
 * Completes the zip path of a game download: the unzip's own result is ignored, and whatever
 * mainPkg holds at that moment is reported as the package list.
 */
package com.syvonix.lib.applet.packages

import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.rest.model.Package
import java.util.concurrent.atomic.AtomicReference

/** Ends the unzip of a game's entry package: the entry package is the result. */
internal class GameUnzipCallback(
    private val callback: FinCallback<List<Package>>,
    private val mainPkg: AtomicReference<Package?>
) : FinCallback<Any?> {

    override fun onSuccess(result: Any?) {
        // mainPkg is read again here, so a null reference yields an empty list rather than an
        // error.
        callback.onSuccess(listOfNotNull(mainPkg.get()))
    }

    override fun onError(code: Int, error: String?) {
        callback.onError(code, error)
    }

    override fun onProgress(status: Int, info: String?) {
        callback.onProgress(status, info)
    }
}
