package com.syvonix.lib.applet.modules.store

import com.syvonix.lib.applet.framework.FrameworkManager
import com.syvonix.lib.applet.rest.model.ApiResponse
import com.syvonix.lib.applet.rest.model.FrameworkInfo
import com.syvonix.lib.applet.utils.FileUtil
import java.io.File

/**
 * The check of a preloaded base library: one already installed is handed back as is; otherwise the
 * ftpkg form is decompressed and the zip form installed by the store.
 */
internal class FrameworkCheckCallback(
    private val parent: FrameworkUnzipCallback,
    private val ftpkgFlag: Boolean,
    private val framework: ApiResponse<FrameworkInfo?>,
    private val frameWorkFtpkg: File,
    private val frameworkZip: File
) : FrameworkManager.CheckCallback {

    override fun onInstalled() {
        FileUtil.deleteFile(parent.unzipDir)
        parent.callback.onSuccess(framework.data)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onNeedInstall() {
        val data = framework as ApiResponse<FrameworkInfo>
        if (ftpkgFlag) {
            parent.store.unzipFramework(parent.context, parent.frameworkId, data, frameWorkFtpkg, parent.unzipDir, parent.callback)
        } else {
            parent.store.copyFramework(parent.context, data, frameworkZip, parent.frameworkId, parent.callback)
            FileUtil.deleteFile(parent.unzipDir)
        }
    }
}
