package com.syvonix.lib.applet.modules.store

import com.syvonix.lib.applet.model.AppletDownLoadInfo
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import com.syvonix.lib.applet.modules.ext.runAsync
import com.syvonix.lib.applet.rest.model.GrayAppletVersionBatchResp

/** Takes the store's batch answer and runs the downloads of its applets off the caller's thread. */
internal class AppletListCallback(
    private val finStoreImpl: FinStoreImpl,
    private val appletType: String,
    private val apiServer: String,
    private val callback: FinSimpleCallback<List<AppletDownLoadInfo>>,
    private val useSimpleAppInfo: Boolean
) {
    fun onSuccess(resp: GrayAppletVersionBatchResp?) {
        val batch = AppletDownloadBatch(finStoreImpl, finStoreImpl.finStoreConfig.storeName, apiServer, callback, useSimpleAppInfo)
        finStoreImpl.runAsync(BatchAppletUpdateDownload(batch, resp))
    }
}
