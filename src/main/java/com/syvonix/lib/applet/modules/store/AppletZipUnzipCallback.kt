/*
 * Second stage of offline applet installation, run after miniprogram.zip has been unpacked. It
 * detects ftpkg content by file name; when none is found, the ftpkg URLs and hashes on the applet
 * and its subpackages are cleared. With subpackages, each package file is copied into the archive
 * directory and then either decompressed by the native core or unzipped with the parent's
 * password, while a shared counter tracks completion. Without subpackages, the single app archive
 * is copied and decompressed or unzipped into place, and errors go to the parent's callback with
 * code 13016.
 */
package com.syvonix.lib.applet.modules.store

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.modules.ext.errorMessageOf
import com.syvonix.lib.applet.modules.ext.getLocalResString
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.packages.AppletPackageManager.Companion.getAppServiceAppJSFileName
import com.syvonix.lib.applet.packages.AppletPackageManager.Companion.getSubPackageConfigJsonFileName
import com.syvonix.lib.applet.utils.FileUtil
import com.syvonix.lib.applet.utils.CryptoHelper
import com.syvonix.lib.applet.utils.StorageUtil
import com.syvonix.lib.applet.utils.UnzipCallback
import com.syvonix.lib.applet.utils.ZipUtils
import java.io.File
import kotlin.jvm.internal.Ref

internal class AppletZipUnzipCallback(
    val parent: AppletInfoUnzipCallback,
    val unzipDir: String,
    val applet: FinApplet,
    private val storeName: String,
    private val version: String?,
    private val appletDir: String
) : UnzipCallback {
    /**
     * parent.unzipDir is the outer directory that contains this stage's miniprogram folder, so
     * both stages' files are removed.
     */
    override fun onFailure(info: String) {
        FileUtil.deleteFile(parent.unzipDir)
        parent.callback.onError(
            13016,
            errorMessageOf(
                parent.context.getLocalResString(R.string.fin_applet_offline_app_unzip_failed)
            )
        )
    }

    override fun onSuccess() {
        FLog.d("FinStoreImpl", "unzip appletzip success")
        // listFiles returns null for a missing or unreadable directory, and then no ftpkg file is
        // found.
        val fileList = File(unzipDir).listFiles()
        // Any entry whose name contains "ftpkg", such as app.ftpkg.z or main.ftpkg.z, switches the
        // whole applet to ftpkg handling.
        val ftpkgFile = fileList?.find { it.name.contains("ftpkg") }
        val ftpkgFlag = ftpkgFile != null
        if (!ftpkgFlag) {
            // Without ftpkg files the applet and every subpackage are stripped of ftpkg URL and
            // hash, so their data matches the zip content that was unpacked.
            applet.ftpkgUrl = null
            applet.ftpkgSha256 = null

            for (subPkg in applet.packages.orEmpty()) {
                subPkg.ftpkgUrl = null
                subPkg.ftpkgSha256 = null
            }
        }

        val zipFinishCallback = ZipFinishCallback(this)
        if (!applet.packages.isNullOrEmpty()) {
            // 分包
            val counter = Ref.IntRef()
            counter.element = applet.packages!!.size
            val zipCountingCallback = ZipCountingCallback(this, counter, zipFinishCallback)
            val rootPackageDir = StorageUtil.getMiniAppSourceDir(
                parent.context, storeName, version, parent.appId
            )
            applet.packages!!.forEach { `package` ->
                if (ftpkgFlag) {
                    // An ftpkg subpackage is named <name>.ftpkg.z; for package main it is copied
                    // from unzipDir/main.ftpkg.z to appletDir/main.ftpkg.z and decompressed from
                    // that copy.
                    val fileName = "${appletDir}/${`package`.name}.ftpkg.z"
                    FileUtil.copyFile(
                        "${unzipDir}/${`package`.name}.ftpkg.z", fileName
                    )
                    val outputPackageDir = StorageUtil.getMiniAppPackageDir(
                        parent.context, storeName, version, parent.appId, `package`.name
                    )
                    // 返回 0 表示解压成功
                    if (CryptoHelper.sdkCoreManager.makeDecompress(fileName, outputPackageDir.absolutePath) == 0) {
                        // Success is recorded per package; on failure only the output directory is
                        // deleted, and in both cases the counting callback still runs.
                        StorageUtil.markPackageDecompressed(parent.context, storeName, version, parent.appId, `package`)
                    } else {
                        outputPackageDir.delete()
                    }
                    zipCountingCallback()
                } else {
                    // Zip subpackages are located by the package's filename field rather than its
                    // name.
                    val fileName = "${appletDir}/${`package`.filename}"
                    FileUtil.copyFile(
                        "${unzipDir}/${`package`.filename}", fileName
                    )
                    // Every zip subpackage unpacks into the same root source directory; the map
                    // pairs __subPackageConfig.json and appservice.app.js with names derived from
                    // the package, and PackageUnzipCallback drives the counter.
                    ZipUtils.unzip(
                        fileName,
                        rootPackageDir.absolutePath,
                        parent.password,
                        mapOf(
                            "__subPackageConfig.json" to `package`.getSubPackageConfigJsonFileName(),
                            "appservice.app.js" to `package`.getAppServiceAppJSFileName()
                        ),
                        callback = PackageUnzipCallback(
                            `package`, this, ftpkgFlag, zipCountingCallback, rootPackageDir
                        )
                    )
                }
            }
        } else { // 不分包
            // The archive name depends on ftpkgFlag, so ftpkg and zip content get different
            // archive files.
            val zipFileName = parent.store.finAppDownloader.buildArchivePath(
                appletDir, FileUtil.buildAppletArchiveName(parent.appId, ftpkgFlag)
            )
            // Single-package content is expected as app.ftpkg.z or app.zip directly in the unzip
            // directory.
            FileUtil.copyFile("${File(
                unzipDir, if (ftpkgFlag) "app.ftpkg.z" else "app.zip"
            ).absolutePath}", zipFileName)

           val rootPackageDir = StorageUtil.getMiniAppSourceDir(
               parent.context, storeName, version, parent.appId
           )
            val rootPackageDirPath = rootPackageDir.absolutePath
            // Any existing source directory for this applet is removed before the new content is
            // written.
            FileUtil.deleteFile(rootPackageDirPath)
            if (ftpkgFlag) {
                // ftpkg output goes to the stream package location instead of the source
                // directory.
                val outputPackageDir = StorageUtil.getStreamPackageFile(parent.context, parent.store.finStoreConfig.storeName, version, parent.appId)
                // 返回 0 表示解压成功
                if (CryptoHelper.sdkCoreManager.makeDecompress(zipFileName, outputPackageDir.absolutePath) == 0) {
                    FLog.d("FinStoreImpl", "unzip ftpkg applet onSuccess")
                    // The applet path is set before onFinish(false) runs, and only then is the
                    // caller notified with an empty string.
                    applet.path = zipFileName
                    zipFinishCallback.onFinish(false)
                    parent.callback.onSuccess("")
                } else {
                    FileUtil.deleteFile(parent.unzipDir)
                    parent.callback.onError(
                        13016, parent.context.getString(R.string.fin_applet_unzip_failed)
                    )
                }
            } else {
                // In the zip case ZipExtractCallback finishes the work, using the archive path and
                // the finish callback.
                ZipUtils.unzip(
                    zipFileName, rootPackageDirPath, parent.password, callback = ZipExtractCallback(this, zipFileName, zipFinishCallback)
                )
            }
        }
    }
}
