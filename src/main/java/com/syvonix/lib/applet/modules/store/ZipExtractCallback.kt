/*
 * Handles the result of unpacking a preloaded applet's whole archive. On success it sets the
 * applet's path, runs the finish step and reports success; on failure it deletes the unzip folder
 * and reports 13016 with the localized unzip-failed text.
 */
package com.syvonix.lib.applet.modules.store

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.modules.ext.errorMessageOf
import com.syvonix.lib.applet.modules.ext.getLocalResString
import com.syvonix.lib.applet.utils.FileUtil
import com.syvonix.lib.applet.utils.UnzipCallback

/** The whole-archive zip of a preloaded applet unpacked into its source folder. */
internal class ZipExtractCallback(
    private val parent: AppletZipUnzipCallback,
    private val zipFileName: String,
    private val zipFinishCallback: ZipFinishCallback
) : UnzipCallback {

    override fun onSuccess() {
        // The path is set before onFinish because onFinish caches this same applet object, so the
        // cached copy carries the path.
        parent.applet.path = zipFileName
        zipFinishCallback.onFinish(false)
        parent.parent.callback.onSuccess("")
    }

    override fun onFailure(info: String) {
        FileUtil.deleteFile(parent.parent.unzipDir)
        parent.parent.callback.onError(
            13016,
            errorMessageOf(parent.parent.context.getLocalResString(R.string.fin_applet_offline_app_unzip_failed))
        )
    }
}
