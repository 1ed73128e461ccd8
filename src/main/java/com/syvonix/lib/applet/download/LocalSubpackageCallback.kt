/*
 * Handles the result of fetching a local subpackage file and settles the shared download task
 * through FinRequestManager. On success, the file must exist and, when an expected MD5 is given,
 * must match it. Only then is the received password stored on the package and the file reported as
 * the task's result. Check failures are routed with a VerifyFailureHandler, and errors passed to
 * onError are routed with a CallbackFailureHandler; each handler wraps this callback. Progress
 * updates go to the optional outer callback.
 */
package com.syvonix.lib.applet.download

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.modules.ext.StringUtils2
import com.syvonix.lib.applet.modules.ext.getLocalResString
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.request.dedup.DownloadTask
import com.syvonix.lib.applet.request.dedup.FinRequestManager
import com.syvonix.lib.applet.rest.model.Package
import com.syvonix.lib.applet.utils.FileUtils2
import java.io.File

class LocalSubpackageCallback(
        private val downloader: FinAppDownloader,
        private val file: File,
        private val expectedMd5: String,
        private val appletKey: String,
        private val pkg: Package,
        private val downloadTask: DownloadTask,
        private val applet: FinApplet,
        private val appId: String,
        private val appVersion: String,
        private val sdkVersion: String,
        private val frameworkVersion: String,
        private val moduleName: String,
        private val extras: Map<*, *>,
        private val callback: FinCallback<*>?
) : FinCallback<String> {

    override fun onSuccess(password: String) {
        if (file.exists()) {
            // An empty expected MD5 skips the checksum comparison, so any existing file is
            // accepted.
            if (expectedMd5.isNotEmpty() && FileUtils2.getFileMd5(file) != expectedMd5) {
                FinRequestManager.onRequestWithoutDuplicateFailure(12019, StringUtils2.formatError(
                        getLocalResString(downloader.context, R.string.fin_applet_error_code_applet_subpackage_check_md5_failed)),
                        downloadTask, VerifyFailureHandler(this))
            } else {
                FLog.d("FinAppDownloader", "downloadLocalInterfaceSubpackage success, $appletKey, ${pkg.filename}")
                // The password is set before success is dispatched, so it is already on the
                // package when the task completes.
                pkg.password = password
                FinRequestManager.onRequestWithoutDuplicateSuccess(downloadTask, file)
            }
        } else {
            // A missing file is reported with code 10010, which is distinct from code 12019 for an
            // MD5 mismatch.
            FinRequestManager.onRequestWithoutDuplicateFailure(10010, getLocalResString(downloader.context, R.string.fat_file_not_exist),
                    downloadTask, VerifyFailureHandler(this))
        }
    }

    override fun onError(code: Int, error: String) {
        FLog.e("FinAppDownloader", "downloadLocalInterfaceSubpackage error, $appletKey, ${pkg.filename},$error")
        // The caller's error code is kept, but the message is passed through normalizeError before
        // the task fails.
        FinRequestManager.onRequestWithoutDuplicateFailure(
                code, StringUtils2.normalizeError(error), downloadTask, CallbackFailureHandler(this))
    }

    override fun onProgress(status: Int, info: String) {
        callback?.onProgress(status, info)
    }
}
