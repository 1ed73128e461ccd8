/*
 * Finishes an asynchronous framework install once unpacking reports its result, then tells the
 * optional caller callback.
 */
package com.syvonix.lib.applet.framework

import android.content.Context
import com.syvonix.lib.applet.rest.model.FrameworkInfo
import com.syvonix.lib.applet.utils.UnzipCallback
import java.io.File

/** Ends [FrameworkManager.installFrameworkAsync] as installFramework ends, then tells [callback]. */
internal class FrameworkInstallCallback(
    private val context: Context,
    private val storeName: String,
    private val frameworkVersion: String,
    private val dir: String,
    private val frameworkInfo: FrameworkInfo,
    private val callback: FrameworkManager.InstallCallback?,
    private val archiveFile: File
) : UnzipCallback {

    override fun onSuccess() {
        // The version is marked ready and its info saved before the callback runs, so a caller
        // reacting to success finds both already recorded.
        FrameworkManager.markFrameworkReady(context, storeName, frameworkVersion, dir)
        FrameworkManager.saveFrameworkInfo(context, storeName, frameworkInfo)
        callback?.onSuccess()
    }

    override fun onFailure(info: String) {
        // On failure the downloaded archive is deleted, and the callback gets no reason because
        // info is not passed on.
        archiveFile.delete()
        callback?.onFailure()
    }
}
