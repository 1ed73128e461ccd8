/*
 * Receives the downloaded archive of a game's entry package and unpacks it, then reports the entry
 * package as a one-element list to the outer callback. The package comes from the shared mainPkg
 * reference, which the zip path also hands to GameUnzipCallback. Errors and progress pass straight
 * through.
 */
package com.syvonix.lib.applet.packages

import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.modules.ext.isNotNullOrEmpty
import com.syvonix.lib.applet.rest.model.Package
import java.io.File
import java.util.concurrent.atomic.AtomicReference

/** A game's entry package has been downloaded: it is unpacked (ftpkg or zip) into [rootDir]. */
internal class GameDownloadCallback(
    private val manager: AppletPackageManager,
    private val mainPkg: AtomicReference<Package?>,
    private val callback: FinCallback<List<Package>>,
    private val rootDir: File
) : FinCallback<File> {

    override fun onSuccess(result: File?) {
        val pkg = mainPkg.get()
        // Unpacking needs both the package and the file, so if either is missing the flow ends
        // with code -3 and no message.
        if (pkg == null || result == null) {
            callback.onError(-3, null)
            return
        }
        // A non-empty ftpkgUrl selects the ftpkg unpacker; otherwise the file is unzipped under
        // rootDir.
        if (pkg.ftpkgUrl.isNotNullOrEmpty()) {
            manager.unzipFtpkgPackage(pkg, result, object : FinCallback<Package> {
                override fun onSuccess(result: Package?) {
                    // The list is built from pkg as read at the start, not from the unpacker's
                    // result.
                    callback.onSuccess(listOf(pkg))
                }

                override fun onError(code: Int, error: String?) {
                    callback.onError(code, error)
                }

                override fun onProgress(status: Int, info: String?) {
                    callback.onProgress(status, info)
                }
            })
        } else {
            manager.unzipFilePackage(pkg, result, rootDir, null, null, GameUnzipCallback(callback, mainPkg))
        }
    }

    override fun onError(code: Int, error: String?) {
        callback.onError(code, error)
    }

    override fun onProgress(status: Int, info: String?) {
        callback.onProgress(status, info)
    }
}
