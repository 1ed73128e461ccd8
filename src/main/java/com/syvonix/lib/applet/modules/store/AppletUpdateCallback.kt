package com.syvonix.lib.applet.modules.store

import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.rest.model.FrameworkInfo
import com.syvonix.lib.applet.utils.StorageUtil
import com.syvonix.lib.applet.utils.ZipUtils
import java.io.File

/**
 * The update of one applet by FinStoreImpl: the downloaded archive is unpacked into the applet's
 * source folder (where the loader reads it) and the applet is recorded in the store's cache.
 */
internal class AppletUpdateCallback(
    private val store: FinStoreImpl,
    private val cachedApplet: FinApplet?,
    private val applet: FinApplet,
    private val frameworkInfo: FrameworkInfo?,
    private val appId: String
) : FinCallback<File> {

    /** Starts the download in the background; [callback] is told once the applet is in place. */
    fun start(callback: FinCallback<File>?) {
        store.finAppDownloader.downloadApplet(0, applet, frameworkInfo?.version, callback ?: this)
    }

    override fun onSuccess(result: File?) {
        if (result == null) return
        val sourceDir = StorageUtil.getMiniAppSourceDir(store.application, store.finStoreConfig.storeName, frameworkInfo?.version, appId)
        if (applet.packages.isNullOrEmpty() && ZipUtils.unzip(result.absolutePath, sourceDir.absolutePath)) {
            applet.path = result.absolutePath
        }
        store.cacheApplet(applet)
    }

    override fun onError(code: Int, error: String?) {
        FLog.e("FinStoreImpl", "update $appId failed: $code $error")
    }

    override fun onProgress(status: Int, info: String?) {
    }
}
