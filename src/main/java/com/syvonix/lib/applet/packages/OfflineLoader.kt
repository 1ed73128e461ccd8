/*
 * Loads an applet subpackage without downloading it. The host's package factory supplies the
 * archive as a stream, which is written to archiveDir. The manager then unpacks it synchronously
 * and reports success or errors to loaderCallback.
 */
package com.syvonix.lib.applet.packages

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.modules.log.logOfflinePackage
import com.syvonix.lib.applet.rest.model.Package
import com.syvonix.lib.applet.utils.FileUtils2
import java.io.File

/**
 * Fetches an offline applet's package from the host app's package factory into [File] archiveDir,
 * then unpacks it as a downloaded one.
 */
internal class OfflineLoader(
    private val manager: AppletPackageManager,
    private val pack: Package,
    private val loaderCallback: OfflineLoadCallback,
    private val callback: FinCallback<Package>
) {

    fun load(archiveDir: File) {
        // Without a local package factory there is nothing to read, so the method returns without
        // calling loaderCallback.
        val factory = manager.localPackageFactory ?: return
        // Any exception from the factory becomes null, so a throwing factory, an empty answer and
        // a failed write all end in the same onError below.
        val input = try {
            factory.getPackage(manager.activity, manager.appInfo, pack)
        } catch (e: Exception) {
            null
        }
        if (input == null || !FileUtils2.writeToFile(input, archiveDir.absolutePath)) {
            loaderCallback.onError(13020, manager.activity.getString(R.string.fin_applet_error_code_get_local_subpackage_file_failed))
            return
        }
        logOfflinePackage("已从宿主应用获取分包文件，开始解压并加载")
        manager.unzipPackageSync(pack, archiveDir, loaderCallback)
    }
}
