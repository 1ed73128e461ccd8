/*
 * Ends one package download in a batch counted by a CountDownLatch: each outcome counts the latch
 * down once, and any failure sets the hasError flag the caller passed in.
 */
package com.syvonix.lib.applet.modules.store

import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.rest.model.Package
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.rest.model.FrameworkInfo
import com.syvonix.lib.applet.utils.StorageUtil
import com.syvonix.lib.applet.utils.ZipUtils
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean

/** A main package downloaded by the store's blocking update: unpacked into the applet's source folder. */
internal class PackageDownloadCallback(
    private val pkg: Package,
    private val store: FinStoreImpl,
    private val frameworkInfo: FrameworkInfo,
    private val applet: FinApplet,
    private val appId: String,
    private val appletCallback: AppletUpdateCallback,
    private val countDownLatch: CountDownLatch,
    private val hasError: AtomicBoolean
) : FinCallback<File> {

    override fun onSuccess(result: File?) {
        // The folder is keyed by store name, framework version and appId, so the same applet under
        // another framework version unpacks into a different folder.
        val sourceDir = StorageUtil.getMiniAppSourceDir(store.application, store.finStoreConfig.storeName, frameworkInfo.version, appId)
        // A null file or a failed unzip only sets hasError, and unlike onError, appletCallback is
        // not told.
        if (result != null && ZipUtils.unzip(result.absolutePath, sourceDir.absolutePath)) {
            store.cacheApplet(applet)
        } else {
            hasError.set(true)
        }
        // This runs on both branches, so the latch reaches zero even when this package failed.
        countDownLatch.countDown()
    }

    override fun onError(code: Int, error: String?) {
        appletCallback.onError(code, error)
        hasError.set(true)
        countDownLatch.countDown()
    }

    override fun onProgress(status: Int, info: String?) {
    }
}
