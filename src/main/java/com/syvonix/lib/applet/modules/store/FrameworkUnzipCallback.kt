/*
 * Finishes installing a framework package after its archive has been unpacked. onSuccess reads
 * framework.json as an ApiResponse of FrameworkInfo, decides ftpkg form by whether
 * framework.ftpkg.z exists, and passes the info to the framework manager. The result is handled by
 * FrameworkCheckCallback, which gets this object and both candidate files. Unzip failure deletes
 * the directory and reports 13013 with the unzip message; any exception while parsing or checking
 * deletes it and reports 9000 with a localised unknown-error text.
 */
package com.syvonix.lib.applet.modules.store

import android.content.Context
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.ext.getLocalResString
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.rest.model.ApiResponse
import com.syvonix.lib.applet.rest.model.FrameworkInfo
import com.syvonix.lib.applet.utils.FileUtil
import com.syvonix.lib.applet.utils.UnzipCallback
import com.google.gson.reflect.TypeToken
import java.io.File

internal class FrameworkUnzipCallback(
    val store: FinStoreImpl,
    val unzipDir: String,
    val context: Context,
    val frameworkId: String,
    val callback: FinCallback<FrameworkInfo>,
) :
    UnzipCallback {
    /**
     * Unlike the applet callbacks, the unzip info text is passed on as the error message.
     */
    override fun onFailure(info: String) {
        FileUtil.deleteFile(unzipDir)
        callback.onError(13013, info)
    }

    override fun onSuccess() {
        FLog.d("FinStoreImpl", "unzip success")

        try {
            val frameWorkFtpkg = File(unzipDir, "framework.ftpkg.z")
            val frameworkJson = File(unzipDir, "framework.json")
            val framework = gSon.fromJson<ApiResponse<FrameworkInfo?>>(
                FileUtil.readText(frameworkJson),
                object :
                    TypeToken<ApiResponse<FrameworkInfo?>>() {}.type
            )

            val frameworkZip = File(unzipDir, "framework.zip")
            val ftpkgFlag = frameWorkFtpkg.exists()
            // Without the ftpkg file the URL and hash are cleared, so checkFramework receives only
            // zip-form data.
            if (!ftpkgFlag) {
                framework.data?.ftpkgUrl = null
                framework.data?.ftpkgSha256 = null
            }
            // data!! throws when framework.json has no data, and the catch below turns that into
            // error 9000.
            FLog.d("FinStoreImpl", "framework version:${framework.data!!.version}")
            store.frameworkManager.checkFramework(
                store.finStoreConfig,
                framework.data,
                ftpkgFlag,
                false,
                FrameworkCheckCallback(this, ftpkgFlag, framework, frameWorkFtpkg, frameworkZip)
            )
        } catch (e: Exception) {
            FLog.e("FinStoreImpl", "preloadFramework", e)
            FileUtil.deleteFile(unzipDir)
            callback.onError(
                9000,
                store.application.getLocalResString(R.string.fin_applet_error_code_unknown)
            )
        }
    }
}
