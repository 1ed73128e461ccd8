/*
 * Installs, tracks and looks up the shared framework that applets run on, per store and framework
 * version. An install extracts a password-protected archive into that version's directory, then
 * creates a ready marker file and writes the framework info as JSON for the store; the sync and
 * async paths prepare the same inputs. Later lookups read that JSON back to pick a version, and
 * checks consult the cache before asking for an install.
 */
package com.syvonix.lib.applet.framework

import android.content.Context
import com.syvonix.lib.applet.client.FinStoreConfig
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.ext.StringUtils2
import com.syvonix.lib.applet.rest.model.FrameworkInfo
import com.syvonix.lib.applet.utils.MD5Utils
import com.syvonix.lib.applet.utils.StorageUtil
import com.syvonix.lib.applet.utils.ZipUtils
import java.io.File

object FrameworkManager {

    /** For callers that reach the object as a singleton instance. */
    @JvmStatic
    val instance: FrameworkManager
        get() = this

    fun installFramework(
            context: Context,
            finStoreConfig: FinStoreConfig,
            archiveFile: File,
            frameworkInfo: FrameworkInfo
    ): Boolean {
        val storeName = finStoreConfig.storeName
        val frameworkVersion = frameworkInfo.version.orEmpty()
        // Clears the stored version file for this store and version first, whether or not the
        // extraction below succeeds.
        deleteFramework(context, storeName, frameworkVersion)
        val frameworkDir = StorageUtil.getFrameworkDir(context, storeName, frameworkVersion)
        val dir = frameworkDir.absolutePath
        val input = archiveFile.absolutePath
        val password = frameworkInfo.password
        // The unzip key is built from the framework's own password and an MD5 of the
        // version-prefixed literal; the async path builds it the same way.
        val mixedPassword = StringUtils2.mixPassword(
                password, MD5Utils.getMD5String("miniprogram$frameworkVersion")
        )
        val success = ZipUtils.unzip(input, dir, mixedPassword, null, null)
        // On success the ready marker is written before the info JSON; on failure the archive is
        // deleted and the saved framework info is left as it was.
        if (success) {
            markFrameworkReady(context, storeName, frameworkVersion, dir)
            saveFrameworkInfo(context, storeName, frameworkInfo)
        } else {
            archiveFile.delete()
        }
        return success
    }

    fun installFrameworkAsync(
            context: Context,
            finStoreConfig: FinStoreConfig,
            archiveFile: File,
            frameworkInfo: FrameworkInfo,
            callback: InstallCallback?
    ) {
        val storeName = finStoreConfig.storeName
        val frameworkVersion = frameworkInfo.version.orEmpty()
        FrameworkManager.deleteFramework(context, storeName, frameworkVersion)
        val frameworkDir = StorageUtil.getFrameworkDir(context, storeName, frameworkVersion)
        val dir = frameworkDir.absolutePath
        val input = archiveFile.absolutePath
        val password = frameworkInfo.password
        val mixedPassword = StringUtils2.mixPassword(
                password, MD5Utils.getMD5String("miniprogram$frameworkVersion")
        )
        // Returns at once; the outcome goes to FrameworkInstallCallback, which is given everything
        // the sync path uses afterwards: store, version, directory, info, the caller's callback
        // and the archive.
        ZipUtils.unzip(
                input, dir, mixedPassword, null, null,
                FrameworkInstallCallback(context, storeName, frameworkVersion, dir, frameworkInfo, callback, archiveFile)
        )
    }

    /**
     * Only the version file is removed; the extracted directory and the store's info JSON are
     * untouched.
     */
    fun deleteFramework(context: Context, finAppletStoreName: String, frameworkVersion: String) {
        StorageUtil.getFrameworkVersionFile(context, finAppletStoreName, frameworkVersion)
                .also {
                    if (it.exists()) {
                        it.delete()
                    }
                }
    }

    fun markFrameworkReady(context: Context, storeName: String, frameworkVersion: String?, dir: String?) {
        // A null dir falls back to the standard framework directory for the store and version;
        // createNewFile leaves an existing marker as it is.
        val frameworkDir = dir ?: StorageUtil.getFrameworkDir(context, storeName, frameworkVersion).absolutePath
        File(frameworkDir, StorageUtil.getReadyFileName()).createNewFile()
    }

    fun saveFrameworkInfo(context: Context, storeName: String, frameworkInfo: FrameworkInfo) {
        // There is one info file per store, overwritten on each save, so it holds the info of the
        // most recently saved framework.
        val file = File(StorageUtil.getFrameworkInfoPath(context, storeName))
        file.writeText(gSon.toJson(frameworkInfo))
    }

    fun loadFrameworkInfo(context: Context, storeName: String): FrameworkInfo? {
        val file = StorageUtil.getFrameworkInfoFile(context, storeName)
        // Returns null both when the file is missing and when its contents fail to parse, so
        // callers treat the two cases alike.
        return if (file.exists()) {
            try {
                gSon.fromJson(file.readText(), FrameworkInfo::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            null
        }
    }

    fun resolveFrameworkVersion(
            finApplet: FinApplet, context: Context, storeName: String
    ) = when {
        // Offline web applets always resolve to "0.0.0". Otherwise the applet's own version wins
        // and the stored info is read only when that is null; an empty result becomes "0.0.0",
        // e.g. frameworkVersion "" gives "0.0.0" without reading the stored info.
        finApplet.isOfflineWeb -> "0.0.0"
        else -> (finApplet.frameworkVersion ?: loadFrameworkInfo(context, storeName)?.version)
                ?.takeIf { it.isNotEmpty() } ?: "0.0.0"
    }

    fun isFrameworkArchive(fileName: String, frameworkVersion: String): Boolean {
        // Example for version 1.2.3: "framework-1.2.3.zip" matches directly,
        // "framework-1.2.3-x.zip" matches after its last dash-suffix is dropped, and
        // "framework-1.2.3.tar" fails this extension check.
        if (!fileName.endsWith(".zip")) {
            return false
        }
        val frameworkFileName = "framework-$frameworkVersion.zip"
        return fileName == frameworkFileName
                || fileName.substringBeforeLast("-") + ".zip" == frameworkFileName
    }

    /** Whether [frameworkInfo] is already installed for the store; [callback] says which. */
    fun checkFramework(
            finStoreConfig: FinStoreConfig,
            frameworkInfo: FrameworkInfo,
            ftpkg: Boolean,
            force: Boolean,
            callback: CheckCallback
    ) {
        // Without an application context nothing can be checked, so an install is requested; force
        // likewise skips the cache lookup. Exactly one callback method is called.
        val context = com.syvonix.lib.applet.client.FinAppClient.application ?: return callback.onNeedInstall()
        if (!force && com.syvonix.lib.applet.utils.FileConstants.isFrameworkCached(context, finStoreConfig.storeName, frameworkInfo.version)) {
            callback.onInstalled()
        } else {
            callback.onNeedInstall()
        }
    }

    interface CheckCallback {
        fun onInstalled()
        fun onNeedInstall()
    }

    interface InstallCallback {
        fun onSuccess()
        fun onFailure()
    }
}
