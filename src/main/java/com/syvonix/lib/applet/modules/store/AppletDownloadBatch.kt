package com.syvonix.lib.applet.modules.store

import com.syvonix.lib.applet.model.AppletDownLoadInfo
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback

/** One batch download of FinStoreImpl.downloadApplets: the store, its name and server, and who is told. */
internal class AppletDownloadBatch(
    val store: FinStoreImpl,
    val storeName: String,
    val apiServer: String,
    val callback: FinSimpleCallback<List<AppletDownLoadInfo>>,
    val isBatchDownloadApplets: Boolean
)
