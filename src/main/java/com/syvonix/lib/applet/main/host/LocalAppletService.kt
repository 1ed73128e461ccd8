package com.syvonix.lib.applet.main.host

import android.graphics.Bitmap
import com.syvonix.lib.applet.cache.StoreManager
import com.syvonix.lib.applet.ipc.AppletServiceCallback
import com.syvonix.lib.applet.ipc.IpcCallbackWrapper
import com.syvonix.lib.applet.model.MenuShareContent
import com.syvonix.lib.applet.modules.ext.getPagePath
import com.syvonix.lib.applet.modules.ext.getQueryString
import com.syvonix.lib.applet.sdk.api.IShareAppletHandler
import com.syvonix.lib.applet.utils.StorageUtil
import org.json.JSONObject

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

    /** Hands the share to the SDK's share module (found by name, as the other optional modules). */
    override fun shareAppMessage(appInfo: String, bitmap: Bitmap?, callback: IpcCallbackWrapper) {
        val handler = try {
            Class.forName(SHARE_HANDLER).getConstructor(Host::class.java).newInstance(host) as IShareAppletHandler
        } catch (e: Exception) {
            callback.onFailure(-1, "no share module")
            return
        }
        val path = JSONObject(appInfo).optJSONObject("params")?.optString("path")
        handler.onShareApplet(host.activity, host.finAppInfo, MenuShareContent(getPagePath(path), getQueryString(path)))
        callback.onSuccess(null)
    }

    override fun removeUsedApplet(appId: String) {
        val info = host.finAppInfo
        val context = host.activity
        StorageUtil.getMiniAppSourceDir(context, info.finStoreConfig.storeName, info.frameworkVersion, appId).deleteRecursively()
        StorageUtil.getArchiveDir(context, info).deleteRecursively()
        StoreManager.getOrCreateInstance(context.application).appletStore.removeById(appId)
        host.closeApplet()
    }

    private companion object {
        const val SHARE_HANDLER = "com.syvonix.mop.share.ShareAppletHandler"
    }
}
