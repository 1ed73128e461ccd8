/*
 * Reacts to a finished package download: game applets go through a further ftpkg unzip step before
 * the caller gets the package directory, while other applets are handed to the unzip callback with
 * the downloaded file and the target zip file. Errors and progress pass straight to the caller's
 * callback.
 */
package com.syvonix.lib.applet.packages

import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.monitor.analytics.AppletAnalytics
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.rest.model.Package
import java.io.File
import java.util.concurrent.atomic.AtomicReference

class PackageDownloadCallback internal constructor(
        private val pkg: Package,
        private val zipFile: File,
        private val manager: AppletPackageManager,
        s: String,
        private val callback: FinCallback<File>,
        ref: AtomicReference<*>,
        private val unzipCallback: UnzipCallback
) : FinCallback<File> {
    override fun onSuccess(file: File?) {
        // Both branches require a non-null downloaded file.
        if (AppletAnalytics.isGameApp(manager.appInfo.appId)) {
            // 若是小游戏则处理ftpkg.z文件
            manager.unzipFtpkgPackage(pkg, file!!, object : FinCallback<Package> {
                override fun onSuccess(result: Package?) {
                    FLog.d("PackageManager", "getGameEntryPackage download & unzip ftpkg.z onSuccess result=$result")
                    // The caller receives the package's directory, not the downloaded file.
                    callback.onSuccess(manager.getPackageDir(pkg.name))
                }

                override fun onError(code: Int, info: String?) {
                    FLog.e("PackageManager", "getGameEntryPackage download & unzip ftpkg.z onError($code, $info)")
                    callback.onError(code, info)
                }

                override fun onProgress(code: Int, info: String?) {
                    callback.onProgress(code, info)
                }
            })
        } else {
            // The caller's callback is not invoked in this branch; completion is left to the unzip
            // callback.
            unzipCallback.onUnzipped(pkg, file!!, zipFile)
        }
    }

    override fun onError(code: Int, info: String?) {
        callback.onError(code, info)
    }

    override fun onProgress(code: Int, info: String?) {
        callback.onProgress(code, info)
    }
}
