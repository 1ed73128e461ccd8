/*
 * Handles the result of unpacking an offline applet archive whose top level holds
 * miniprogram.json, describing the applet, and miniprogram.zip, holding its code. On success the
 * JSON becomes a FinApplet, the archive directory for that exact applet build is created, and
 * miniprogram.zip is unpacked into a miniprogram subfolder. That inner step is handled by
 * AppletZipUnzipCallback, which takes this object as parent and reads its store, context, appId,
 * password and callback. Failures here delete the whole unzip directory and report error 13016
 * with a localised unzip-failed message.
 */
package com.syvonix.lib.applet.modules.store

import android.content.Context
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.ext.errorMessageOf
import com.syvonix.lib.applet.modules.ext.getLocalResString
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.rest.model.ApiResponse
import com.syvonix.lib.applet.rest.model.FinStoreApp
import com.syvonix.lib.applet.rest.model.FrameworkInfo
import com.syvonix.lib.applet.utils.FileUtil
import com.syvonix.lib.applet.utils.StorageUtil
import com.syvonix.lib.applet.utils.UnzipCallback
import com.syvonix.lib.applet.utils.ZipUtils
import com.google.gson.reflect.TypeToken
import java.io.File

/**
 * password is not used in this class; the nested callbacks read it from here to open the inner
 * package archives.
 */
internal class AppletInfoUnzipCallback(
    val store: FinStoreImpl,
    val unzipDir: String,
    private val frameworkInfo: FrameworkInfo,
    private val appVersion: String,
    val appId: String,
    val context: Context,
    val callback: FinCallback<String>,
    val password: String
) :
    UnzipCallback {
    /**
     * The info text is dropped; the caller always receives the same localised unzip-failed
     * message.
     */
    override fun onFailure(info: String) {
        FileUtil.deleteFile(unzipDir)
        callback.onError(
            13016,
            errorMessageOf(
                context.getLocalResString(R.string.fin_applet_offline_app_unzip_failed)
            )
        )
    }

    override fun onSuccess() {
        FLog.d("FinStoreImpl", "unzip success")
        val miniprogram = File(unzipDir, "miniprogram.json")
        val miniprogramZip = File(unzipDir, "miniprogram.zip")
        val appletInfo = try {
            // The anonymous TypeToken keeps the full generic type, so Gson fills data with a
            // FinStoreApp; any read or parse exception is logged and yields null.
            gSon.fromJson<ApiResponse<FinStoreApp?>>(
                FileUtil.readText(miniprogram), object : TypeToken<ApiResponse<FinStoreApp?>>() {}.type
            )
        } catch (e: Exception) {
            FLog.e("FinStoreImpl", "parse miniprogram.json failed: ${e.message}")
            null
        }
        // A missing file, unparsable content or missing data field is reported through onFailure.
        if (appletInfo?.data == null) {
            onFailure("miniprogram.json invalid")
            return
        }
        FLog.d("FinStoreImpl", "appletInfo:${appletInfo.data!!.appId}")
        // The response hashcode is passed into the conversion and then also assigned to the
        // result, so finApp carries it either way.
        val finApp = appletInfo.data!!.toFinApplet(
            null,
            frameworkInfo.version,
            store.reporter.appletStore,
            appVersion,
            store.finStoreConfig.apiServer,
            null,
            appletInfo.hashcode
        )
        finApp.hashcode = appletInfo.hashcode

        val storeName = store.finStoreConfig.storeName
        val version = frameworkInfo.version

        // The path is built from store name, appId, app version, applet version and file MD5, so
        // each build of an applet gets its own archive directory.
        val finAppletChangedFilesPath = StorageUtil.getArchivePath(
            store.application,
            storeName,
            appId,
            appVersion,
            finApp.version, finApp.fileMd5
        )
        val finAppletChangedFilesDir = File(finAppletChangedFilesPath)
        // A mkdirs failure is only logged; the later copies into this directory happen in
        // AppletZipUnzipCallback.
        if (!finAppletChangedFilesDir.exists()) {
            try {
                finAppletChangedFilesDir.mkdirs()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Control moves to AppletZipUnzipCallback, which receives the created archive path and
        // uses this object to report its errors and success.
        ZipUtils.unzip(
            miniprogramZip.path,
            "$unzipDir/miniprogram",
            callback = AppletZipUnzipCallback(
                this,
                "$unzipDir/miniprogram",
                finApp,
                storeName,
                version,
                finAppletChangedFilesPath
            )
        )
    }
}
