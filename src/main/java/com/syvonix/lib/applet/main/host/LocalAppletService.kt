/*
 * Answers the calls an applet makes on its host. Menu queries get an empty list or a cancel.
 * Sharing goes to a share handler built by reflection, and navigation starts a new
 * FinAppHomeActivity for another applet of the same store. Applets report their creation into
 * AppletProcessRegistry, and killApplet finishes this screen only when the killed appId was
 * registered and is the one this host runs. Host-service buttons such as contact or phone number
 * always fail with code -1.
 */
package com.syvonix.lib.applet.main.host

import com.syvonix.lib.applet.ipc.AppCreateInfo
import com.syvonix.lib.applet.modules.log.FLog
import java.util.UUID
import com.syvonix.lib.applet.ipc.AppletProcessRegistry

import android.graphics.Bitmap
import com.syvonix.lib.applet.cache.StoreManager
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.modules.common.gSon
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

    /**
     * An empty JSON array: this path returns no menu items, whichever appId asks.
     */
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
        // The click is answered with a cancel, never a success or a failure, since no item was
        // registered here.
        callback.onCancel()
    }

    /** Hands the share to the SDK's share module (found by name, as the other optional modules). */
    override fun shareAppMessage(appInfo: String, bitmap: Bitmap?, callback: IpcCallbackWrapper) {
        // Any failure to find, construct or cast the handler (such as a missing class or no
        // constructor taking Host) reports -1 and returns before appInfo is read.
        val handler = try {
            Class.forName(SHARE_HANDLER).getConstructor(Host::class.java).newInstance(host) as IShareAppletHandler
        } catch (e: Exception) {
            callback.onFailure(-1, "no share module")
            return
        }
        // The page path sits under params.path in appInfo; a missing params object gives a null
        // path, which is handed on as it is to getPagePath and getQueryString.
        val path = JSONObject(appInfo).optJSONObject("params")?.optString("path")
        // The share uses the host's own activity and app info, not values parsed from appInfo;
        // only the path comes from appInfo.
        handler.onShareApplet(host.activity, host.finAppInfo, MenuShareContent(getPagePath(path), getQueryString(path)))
        // Success is reported right after the handler is called, without waiting for the share to
        // finish.
        callback.onSuccess(null)
    }

    override fun removeUsedApplet(appId: String) {
        val info = host.finAppInfo
        val context = host.activity
        // Only this directory is tied to appId; its location also depends on the store name and
        // framework version of the applet running in this host.
        StorageUtil.getMiniAppSourceDir(context, info.finStoreConfig.storeName, info.frameworkVersion, appId).deleteRecursively()
        // The archive directory is found from the running applet's info, not from appId.
        StorageUtil.getArchiveDir(context, info).deleteRecursively()
        // The stored record is removed after the files, and the screen closes last.
        StoreManager.getOrCreateInstance(context.application).appletStore.removeById(appId)
        host.closeApplet()
    }

    override fun send(info: AppCreateInfo) {
        FLog.d(TAG, "onAppCreate $info")
        // Kept so that killApplet and clear can later find this applet by appId.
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
        // Both conditions must hold: an appId that was never registered, or one run by another
        // host, leaves this screen open.
        if (AppletProcessRegistry.remove(appId) != null && host.appId == appId) {
            host.activity.finish()
        }
    }

    override fun clear(appId: String?) {
        // Drops the registry entry without closing any screen.
        AppletProcessRegistry.remove(appId)
    }

    override fun navigateToApp(
        requestType: String?, appId: String, startParams: String, extraData: Map<String, Any>?,
        callerInfo: String?, callerExtra: String?, forceUpdate: Boolean, callback: IpcCallbackWrapper
    ) {
        // startParams is JSON read with Gson; requestType, extraData, caller info and forceUpdate
        // do not change what opens.
        open(appId, gSon.fromJson(startParams, FinAppInfo.StartParams::class.java))
        // Success means only that the screen was asked to start, not that the other applet has
        // loaded.
        callback.onSuccess(null)
    }

    /**
     * apiServer and fromAppId are not passed on: the applet opens with this host's store config,
     * and open sets the opener from the host.
     */
    override fun navigateToAppWithApiServer(
        requestType: String?, apiServer: String, appId: String, startParams: String, fromAppId: String,
        extraData: Map<String, Any>?, callerInfo: String?, callerExtra: String?, forceUpdate: Boolean,
        callback: IpcCallbackWrapper
    ) = navigateToApp(requestType, appId, startParams, extraData, callerInfo, callerExtra, forceUpdate, callback)

    /** The screen of the applet that opened this one is below it: it shows again when this one closes. */
    override fun navigateBackApp(appId: String, extraData: String, toAppId: String) {
    }

    /**
     * The info string is not read; the applet opens with no start params, and the caller is never
     * told the result.
     */
    override fun navigateToAppByInfo(appId: String, info: String, callerInfo: String?, callerExtra: String?, forceUpdate: Boolean) {
        open(appId, null)
    }

    /** A QR code names no applet this SDK can resolve without its store's code API: none opens. */
    override fun navigateToAppByQrCode(qrCode: String, callerInfo: String?, callerExtra: String?) {
    }

    /** Applets run in this process; nothing outlives the closed screen. */
    override fun finishRunningApplet(appId: String) {
    }

    /** The host app registers no handler of the button open-types (host services): each fails. */
    override fun launchApp(appParameter: String?, callback: IpcCallbackWrapper) = callback.onFailure(-1, "not supported")

    /**
     * Fails with the same -1 as launchApp.
     */
    override fun contact(params: String, callback: IpcCallbackWrapper) = callback.onFailure(-1, "not supported")

    override fun chooseAvatar(callback: IpcCallbackWrapper) = callback.onFailure(-1, "not supported")

    override fun getPhoneNumber(callback: IpcCallbackWrapper) = callback.onFailure(-1, "not supported")

    /** Opens [appId] of this applet's store in a screen of its own, as opened by this applet. */
    private fun open(appId: String, startParams: FinAppInfo.StartParams?) {
        // The new info carries this host's store config, so the applet it opens belongs to the
        // same store.
        val info = FinAppInfo(appId = appId, finStoreConfig = host.finStoreConfig)
        info.startParams = startParams
        // Records the running applet's appId as the opener of the new one.
        info.fromAppId = host.appId
        // The start time is taken before the activity starts, so the new applet's launch time
        // includes the screen's own startup.
        info.startTime = System.currentTimeMillis()
        host.activity.startActivity(FinAppHomeActivity.createIntent(host.activity, info))
    }

    companion object {
        private const val TAG = "LocalAppletService"
        /**
         * Looked up by name in shareAppMessage; if this class is absent, sharing fails with -1.
         */
        private const val SHARE_HANDLER = "com.syvonix.mop.share.ShareAppletHandler"

        /** This process's session: the screens opened in it carry it (FinAppHomeActivity.createIntent). */
        val SESSION_ID: String = UUID.randomUUID().toString()
    }
}
