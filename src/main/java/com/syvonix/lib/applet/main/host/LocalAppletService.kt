package com.syvonix.lib.applet.main.host

import com.syvonix.lib.applet.ipc.AppCreateInfo
import com.syvonix.lib.applet.modules.log.FLog
import java.util.UUID
import com.syvonix.lib.applet.ipc.AppletProcessRegistry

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

    override fun send(info: AppCreateInfo) {
        FLog.d(TAG, "onAppCreate $info")
        AppletProcessRegistry.put(info)
    }

    override fun sessionId(): String = SESSION_ID

    override fun onActive(appId: String?) {
        FLog.d(TAG, "onActive $appId")
    }

    override fun onAppFailure(fromComponent: Boolean, appId: String?, errCode: Int, errorMsg: String?) {
        FLog.e(TAG, "onAppFailure $appId $errCode $errorMsg")
    }

    override fun killApplet(appId: String?) {
        if (AppletProcessRegistry.remove(appId) != null && host.appId == appId) {
            host.activity.finish()
        }
    }

    override fun clear(appId: String?) {
        AppletProcessRegistry.remove(appId)
    }

    companion object {
        private const val TAG = "LocalAppletService"
        private const val SHARE_HANDLER = "com.syvonix.mop.share.ShareAppletHandler"

        /** This process's session: the screens opened in it carry it (FinAppHomeActivity.createIntent). */
        val SESSION_ID: String = UUID.randomUUID().toString()
    }
}
