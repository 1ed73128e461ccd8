/*
 * Bridges the manager's generic unpacking to a callback that wants a folder. The archive is
 * unzipped under rootDir, and on success the callback gets rootDir joined with the package's root.
 * Errors and progress pass through unchanged.
 */
package com.syvonix.lib.applet.packages

import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.rest.model.Package
import java.io.File

/**
 * Unpacks a game's subpackage (a module) into the applet's source folder and hands back the
 * module's folder.
 */
internal class UnzipCallback(
    private val manager: AppletPackageManager,
    private val callback: FinCallback<File>
) {

    fun unzip(pkg: Package, archiveFile: File, rootDir: File) {
        manager.unzipFilePackage(pkg, archiveFile, rootDir, null, null, object : FinCallback<Any?> {
            override fun onSuccess(result: Any?) {
                // The folder is derived here, not returned by the unzip: e.g. rootDir /src with
                // root "sub1" gives /src/sub1.
                callback.onSuccess(File(rootDir, pkg.root.orEmpty()))
            }

            override fun onError(code: Int, error: String?) {
                callback.onError(code, error)
            }

            override fun onProgress(status: Int, info: String?) {
                callback.onProgress(status, info)
            }
        })
    }

    /** The module's archive has been downloaded to [file]. */
    fun onUnzipped(pkg: Package, file: File, rootDir: File) = unzip(pkg, file, rootDir)
}
