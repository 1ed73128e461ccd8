package com.syvonix.lib.applet.modules.store

import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.model.AppletDownLoadInfo
import java.io.File

/** The blocking download of a whole-archive applet: installs it, then reports to the batch. */
internal class AppletDownloadedCallback(
    private val appId: String,
    private val appletCallback: AppletUpdateCallback,
    private val function: (AppletDownLoadInfo) -> Unit
) : FinCallback<File> {

    override fun onSuccess(result: File?) {
        appletCallback.onSuccess(result)
        function(AppletDownLoadInfo(appId, true, true))
    }

    override fun onError(code: Int, error: String?) {
        appletCallback.onError(code, error)
        function(AppletDownLoadInfo(appId, false, true))
    }

    override fun onProgress(status: Int, info: String?) {
    }
}
