/*
 * Exposes device, window, app and system-setting queries, plus two settings-screen launchers, to
 * callers that dispatch by event name. Names listed by apis() go to one of two invoke overloads.
 * The callback overload handles getSystemInfo, getRendererUserAgent and the two open* events. The
 * string-returning overload handles the rest and yields JSON text. Every query reads from one
 * lazily created SystemInfoHandler built from the same Host, and each synchronous result gains an
 * errMsg of the form "<event>:ok" before it is serialized.
 */
package com.syvonix.lib.applet.api.device

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.syvonix.lib.applet.api.SyncApi
import com.syvonix.lib.applet.api.cancelAsFail
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import org.json.JSONObject

class SystemInfoApi(host: Host) : SyncApi(host.activity) {

    /**
     * Built on first use, so the handler is created only when a query arrives; the two open*
     * events never touch it.
     */
    private val systemInfoHandler by lazy { SystemInfoHandler(host) }

    override fun apis(): Array<String> {
        return arrayOf("getSystemInfo", "getSystemInfoSync", "getSystemSetting",
                "getDeviceInfo", "getAppBaseInfo", "getRendererUserAgent",
                "getWindowInfo", "openAppAuthorizeSetting", "openSystemBluetoothSetting",
                "getAppAuthorizeSetting")
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        // Events not matched here fall through silently, and the callback is never invoked.
        when (event) {
            "getSystemInfo" -> getSystemInfo(callback)
            "openAppAuthorizeSetting" -> openAppAuthorizeSetting(callback)
            "openSystemBluetoothSetting" -> openSystemBluetoothSetting(callback)
            "getRendererUserAgent" -> getRendererUserAgent(callback)
        }
    }

    override fun invoke(event: String, param: JSONObject): String? {
        // Unknown events, including the ones handled by the callback overload, return null.
        return when (event) {
            "getSystemInfoSync" -> getSystemInfoSync()
            "getAppAuthorizeSetting" -> getAppAuthorizeSetting()
            "getAppBaseInfo" -> getAppBaseInfo()
            "getDeviceInfo" -> getDeviceInfo()
            "getWindowInfo" -> getWindowInfo()
            "getSystemSetting" -> getSystemSetting()
            else -> null
        }
    }

    private fun getRendererUserAgent(callback: ICallback) {
        // A null user agent is reported with onFail, whereas getSystemInfo below uses cancelAsFail
        // for the same case.
        systemInfoHandler.getRendererUserAgent()?.let {
            callback.onSuccess(it)
        } ?: run {
            callback.onFail()
        }
    }

    private fun getSystemInfo(callback: ICallback) {
        systemInfoHandler.getSystemInfo()
                ?.let {
                    callback.onSuccess(it)
                } ?: callback.cancelAsFail()
    }

    private fun openAppAuthorizeSetting(callback: ICallback) {
        try {
            val intent = Intent()
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // The package URI holding this app's own package name makes the settings action open
            // this app's details page.
            intent.data = Uri.fromParts("package", context.packageName, null)
            callback.startActivity(intent)
        } catch (e: Exception) {
            callback.onFail()
            return
        }
        callback.onSuccess(null)
    }

    private fun openSystemBluetoothSetting(callback: ICallback) {
        // Success is reported as soon as startActivity returns, and nothing here catches an error
        // from it.
        callback.startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
        callback.onSuccess(null)
    }

    // A missing handler result gives the string "null"; a thrown error gives null.
    private fun getAppAuthorizeSetting(): String? {
        var json: String? = null
        try {
            json = systemInfoHandler.getAppAuthorizeSetting()?.put("errMsg", "getAppAuthorizeSetting:ok").toString()
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        return json
    }

    private fun getAppBaseInfo(): String? {
        var json: String? = null
        try {
            // The safe call skips put on a null result, but toString still runs on that null and
            // yields the text "null", so callers get a non-null string either way unless something
            // throws.
            json = systemInfoHandler.getAppBaseInfo()?.put("errMsg", "getAppBaseInfo:ok").toString()
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        return json
    }

    private fun getDeviceInfo(): String? {
        var json: String? = null
        try {
            json = systemInfoHandler.getDeviceInfo()?.put("errMsg", "getDeviceInfo:ok").toString()
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        return json
    }

    private fun getSystemInfoSync(): String? {
        var systemInfo: String? = null

        try {
            // Uses the same handler call as the async getSystemInfo and differs only in the errMsg
            // tag and in returning text.
            systemInfo = systemInfoHandler.getSystemInfo()?.put("errMsg", "getSystemInfoSync:ok").toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return systemInfo
    }

    private fun getSystemSetting(): String? {
        var json: String? = null
        try {
            json = systemInfoHandler.getSystemSetting()?.put("errMsg", "getSystemSetting:ok").toString()
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        return json
    }

    private fun getWindowInfo(): String? {
        var json: String? = null
        try {
            json = systemInfoHandler.getWindowInfo()?.put("errMsg", "getWindowInfo:ok").toString()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return json
    }

}
