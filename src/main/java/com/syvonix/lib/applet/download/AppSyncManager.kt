/*
 * Brings an applet's unpacked package on disk in line with the host's current app info. startSync
 * reads the app fields on a background task and asks isUpdateNeeded whether the saved
 * FinAppUnzippedInfo still matches. If it does not, startSync clears the per-app directory,
 * extracts the package (through the native unzipper or ZipUtils) and saves fresh info through
 * storeUnzippedInfo, so the next sync can skip the work. Pre-downloaded applets take a separate
 * path that only refreshes the saved info or hands off to the package manager. Results reach the
 * caller through one local callback that posts to the UI thread, while extraction progress goes to
 * finCallback directly.
 */
package com.syvonix.lib.applet.download

import android.content.Context
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.model.FinAppUnzippedInfo
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import com.syvonix.lib.applet.modules.ext.formatMessage
import com.syvonix.lib.applet.modules.ext.isFinishingOrDestroyed
import com.syvonix.lib.applet.modules.ext.runAsync
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.monitor.analytics.AppletAnalytics
import com.syvonix.lib.applet.utils.FileConstants
import com.syvonix.lib.applet.utils.FileUtils2
import com.syvonix.lib.applet.utils.HashUtils
import com.syvonix.lib.applet.utils.UnzipCallback
import com.syvonix.lib.applet.utils.ZipUtils
import java.io.File
import java.io.IOException

internal class AppSyncManager {

    /**
     * Writes the record that isUpdateNeeded later compares against. It is keyed by store name,
     * framework version and app id, so changing any of these makes the next check find no record
     * and force an update.
     */
    companion object SyncHelper {
        fun storeUnzippedInfo(context: Context, appId: String, appType: String, appVersion: String, appMd5: String, appFtpkgSha256: String, finAppStoreName: String, frameworkVersion: String, subpackagesLoad: Boolean) {
            FileConstants.saveUnzippedInfo(
                context, finAppStoreName, frameworkVersion, appId, FinAppUnzippedInfo(appId, appType, appVersion, appMd5, appFtpkgSha256, subpackagesLoad)
            )
        }
    }

    fun startSync(host: Host, finCallback: FinSimpleCallback<Any?>) {
        val context = host.activity
        // Moves every result onto the UI thread and drops it if the activity is finishing or
        // destroyed, so finCallback is not invoked for a dead screen. A failure that lacks either
        // a code or a message is reported with code -1.
        val callback: (Boolean, Int?, String?) -> (Unit) = { success, code, message ->
            context.runOnUiThread {
                if (isFinishingOrDestroyed(context)) {
                    return@runOnUiThread
                }
                if (success) {
                    finCallback.onSuccess(null)
                } else {
                    if (code != null && message != null) {
                        finCallback.onError(code, message)
                    } else {
                        finCallback.onError(-1, "")
                    }
                }
            }
        }
        runAsync {
            with(host.finAppInfo) {
                // Missing fields become empty strings, so neither the comparison in isUpdateNeeded
                // nor the saved record holds nulls.
                val appId = this.appId ?: ""
                val appType = this.appType ?: ""
                val appVersion = this.appVersion ?: ""
                val appMd5 = this.md5 ?: ""
                val appFtpkgSha256 = this.ftpkgSha256 ?: ""
                var filePath: String? = appPath
                val finAppStoreName = finStoreConfig.storeName
                val localAssetsApplet = isLocalAssetsApplet
                val frameworkVersion = this.frameworkVersion ?: ""
                val packagesJsonStr = packages

                val packageManager = host.appletContext.packageManager

                // The per-app directory that is deleted before a fresh extraction and that
                // ZipUtils extracts into.
                val oldAppPath = FileConstants.getMiniAppSoDir(
                    context, finAppStoreName, frameworkVersion, appId
                ).absolutePath

                //预下载小程序
                val packagesJson = packagesJsonStr
                if (packageManager.isPreDownloadEnabled()) {
                    // Pre-download requires the packages JSON; without it the sync fails with
                    // 13017 before any file is touched.
                    if (packagesJson.isNullOrEmpty()) {
                        callback(false, 13017, formatMessage(context.getString(R.string.fin_applet_package_json_null)))
                        return@runAsync
                    }
                    // 该小程序是预下载小程序
                    if (localAssetsApplet) {
                        packageManager.getLocalAssetsPackages(packagesJson, callback)
                    } else {
                        // Non-asset pre-downloads are not extracted here. A stale record only
                        // leads to clearing the old directory and saving info flagged as
                        // subpackages-loaded, and success is reported in both cases.
                        if (isUpdateNeeded(context, appId, appType, appVersion, appMd5, appFtpkgSha256, finAppStoreName, frameworkVersion, true)) {
                            FileUtils2.delete(oldAppPath)
                            SyncHelper.storeUnzippedInfo(context, appId, appType, appVersion, appMd5, appFtpkgSha256, finAppStoreName, frameworkVersion, true)
                            callback(true, null, null)
                        } else {
                            callback(true, null, null)
                        }
                    }
                } else {
                    // The false flag means a record written by the pre-download path (flag true)
                    // never matches here, so a switch between the two modes forces a fresh
                    // extraction.
                    if (!isUpdateNeeded(context, appId, appType, appVersion, appMd5, appFtpkgSha256, finAppStoreName, frameworkVersion, false)) {
                        callback(true, null, null)
                        return@runAsync
                    }
                    if (localAssetsApplet) {
                        // 如果应用是本地托管资源，从assets下拷贝资源到应用文件目录中
                        filePath = try {
                            val zipPathInAssets = appId + ".zip"
                            val input = context.assets.open(zipPathInAssets)
                            val pathInCache = "${FileConstants.getAppFileDir(context, this)}$zipPathInAssets"
                            FileUtils2.writeStream(input, pathInCache)
                            pathInCache
                        } catch (e: IOException) {
                            e.printStackTrace()
                            null
                        }
                    }

                    // Reached both when appPath was null or blank and when the asset copy failed.
                    if (filePath.isNullOrBlank()) {
                        callback(false, 13015, formatMessage(context.getString(R.string.fin_applet_path_null)))
                        return@runAsync
                    }

                    val tempSoDir = packageManager.getStreamLoadDir()

                    // unzip
                    if (AppletAnalytics.isNativeUnzipEnabled(appId)) {
                        FileUtils2.delete(oldAppPath)
                        finCallback.onProgress(103, null)
                        val imageUrl = FileConstants.getUnzipDirPrefix(
                            context, finAppStoreName, appId, appType, appVersion, appMd5
                        ) + FileUtils2.fileNameOf(appId, true)
                        val sourceFile = File(imageUrl)
                        // The native unzipper signals success by returning 0. It reads the file
                        // named for appId under the unzip-dir prefix and writes into the
                        // stream-load directory rather than oldAppPath.
                        if (AppletAnalytics.getNativeUnzipper().makeDecompress(
                                sourceFile.absolutePath, tempSoDir.absolutePath
                            ) == 0
                        ) {
                            finCallback.onProgress(
                                104,
                                File(filePath).length().toString()
                            )
                            callback(true, null, null)
                            SyncHelper.storeUnzippedInfo(
                                context, appId, appType, appVersion, appMd5,
                                appFtpkgSha256, finAppStoreName, frameworkVersion, false
                            )
                        } else {
                            callback(false, 13004, context.getString(R.string.fin_applet_unzip_failed))
                        }
                    } else {
                        FileUtils2.delete(oldAppPath)
                        // The stream-load directory is cleared as well, so no output of an earlier
                        // native extraction stays beside the ZipUtils result.
                        if (tempSoDir.exists()) {
                            FileUtils2.delete(tempSoDir.absolutePath)
                        }
                        finCallback.onProgress(103, null)

                        // The third argument is the MD5 of a fixed prefix plus appId, so it
                        // differs per app. Both UnzipCallback outcomes go through callback, which
                        // reposts them to the UI thread.
                        ZipUtils.unzip(filePath, oldAppPath, HashUtils.md5("miniprogram$appId"), null, null, object : UnzipCallback {
                            override fun onFailure(s: String) {
                                FLog.d("FinAppSyncManager", "onFailure : $s")
                                callback(false, 13004, context.getString(R.string.fin_applet_unzip_failed))
                            }

                            override fun onSuccess() {
                                FLog.d("FinAppSyncManager", "onSuccess")
                                finCallback.onProgress(104, File(filePath).length().toString())
                                callback(true, null, null)
                                SyncHelper.storeUnzippedInfo(
                                    context, appId, appType, appVersion, appMd5,
                                    appFtpkgSha256, finAppStoreName, frameworkVersion, false
                                )
                            }
                        })
                    }
                }
            }
        }
    }

    /**
     * Returns false only when a saved record exists, matches version, type and subpackages flag,
     * and has either an equal MD5 or an equal non-empty SHA-256. Example: saved sha256 "abc" and
     * new "abc" with differing MD5s skips the update. When both SHA-256 values are empty,
     * isSha256Equals is false and the MD5s must match. No saved record always means an update.
     */
    private fun isUpdateNeeded(context: Context, appId: String, appType: String, appVersion: String, appMd5: String, appFtpkgSha256: String, finAppStoreName: String, frameworkVersion: String, subpackagesLoad: Boolean): Boolean {
        var result = true
        with(FileConstants.getUnzippedInfo(context, finAppStoreName, frameworkVersion, appId)) {
            this?.run {
                val isSha256Equals =
                    if (this.appFtpkgSha256.isNullOrEmpty() && appFtpkgSha256.isNullOrEmpty()) {
                        false
                    } else {
                        this.appFtpkgSha256 == appFtpkgSha256
                    }
                if (this.appVersion == appVersion && this.appType == appType && (this.appMd5 == appMd5 || isSha256Equals) && this.isSubpackagesLoad == subpackagesLoad) {
                    result = false
                }
            }
        }
        return result
    }

}
