package com.syvonix.lib.applet.main.host

import android.graphics.Bitmap
import com.syvonix.lib.applet.cache.StoreManager
import com.syvonix.lib.applet.ipc.AppletServiceCallback
import com.syvonix.lib.applet.ipc.IpcCallbackWrapper
import com.syvonix.lib.applet.utils.StorageUtil

/**
 * The host app's side of the SDK as the applet asks it, in the same process: the host registers
 * its more-menu items through FinAppProcessClient's capsule handler (asked before this), so none
 * are left here; removing a used applet deletes its files and its stored record.
 */
internal class LocalAppletService(private val host: Host) : AppletServiceCallback {

    override fun getRegisteredMenuItems(appId: String, callback: IpcCallbackWrapper.Callback) {
        callback.onSuccess("[]")
    }

    override fun onRegisteredMoreMenuItemClicked(
        appId: String,
        path: String,
        menuId: String,
        appInfo: String?,
        bitmap: Bitmap?,
        callback: IpcCallbackWrapper.Callback
    ) {
        callback.onCancel()
    }

    override fun removeUsedApplet(appId: String) {
        val info = host.finAppInfo
        val context = host.activity
        StorageUtil.getMiniAppSourceDir(context, info.finStoreConfig.storeName, info.frameworkVersion, appId).deleteRecursively()
        StorageUtil.getArchiveDir(context, info).deleteRecursively()
        StoreManager.getOrCreateInstance(context.application).appletStore.removeById(appId)
        host.closeApplet()
    }
}
