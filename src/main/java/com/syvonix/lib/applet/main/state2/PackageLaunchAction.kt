/*
 * Chains two package loads: it serves as the callback of the main package's load, and on success
 * starts the launch package's load with the caller's callback.
 */
package com.syvonix.lib.applet.main.state2

import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.rest.model.Package
import java.io.File

/** With the main package loaded, loads the package of the launch page; a failure goes to [callback]. */
internal class PackageLaunchAction(
    private val loadPackage: (Boolean, String, FinApplet, Package, FinCallback<File>) -> Unit,
    private val firstPage: Boolean,
    private val frameworkVersion: String,
    private val finApplet: FinApplet,
    private val launchPack: Package,
    private val callback: FinCallback<File>
) : FinCallback<File> {

    override fun onSuccess(result: File) {
        // The main package's file is not passed on; the caller's callback hears only the launch
        // package's result.
        loadPackage(firstPage, frameworkVersion, finApplet, launchPack, callback)
    }

    override fun onError(code: Int, error: String?) {
        // Errors and progress of the main load pass straight through, so the caller sees one
        // stream for both loads.
        callback.onError(code, error)
    }

    override fun onProgress(status: Int, info: String?) {
        callback.onProgress(status, info)
    }
}
