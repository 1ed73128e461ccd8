/*
 * Implements navigation between applets: opening another applet by id and path, by an info string
 * or by QR code, returning to the applet that opened this one, and closing the current applet. The
 * navigation methods check their parameters first. They then hand a block to
 * host.invokeAppletService, where the navigation call is made and a RemoteException is caught. For
 * navigateToMiniProgram, results arrive through IpcCallbackWrapper stubs and are posted to the UI
 * thread before reaching the callback. navigateBackMiniProgram clears finAppInfo.fromAppId after a
 * successful return, so a second return fails at its first check.
 */
package com.syvonix.lib.applet.api.navigate

import android.app.Activity
import android.content.Intent
import android.os.RemoteException
import android.text.TextUtils
import com.syvonix.lib.applet.api.cancelAsFail
import com.syvonix.lib.applet.api.fail
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.ipc.IpcCallbackWrapper
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.isEmpty
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.MainHandler
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSyntaxException
import org.json.JSONObject

/**
 * Holds the Host that supplies app ids, finAppInfo, caller info and the applet service invocation.
 */
class NavigateModuleHandler(private val host: Host) {

    /**
     * Created on first use; serializes StartParams and parses extraData.
     */
    private val gSon: Gson by lazy { Gson() }

    /**
     * 跳转到另一个小程序 api
     *
     * @param param 跳转的参数
     * @param callback 跳转回调
     * {
     *     appId: ,
     *     path: ,
     *     extraData:
     * }
     *
     */
    fun navigateToMiniProgram(param: JSONObject, callback: ICallback) {
        FLog.d(TAG, String.format("invoke event:%s, param:%s", "navigateToMiniProgram", param))
        if (param.isEmpty()) {
            callback.fail("param is null")
            return
        }

        // optString returns an empty string for a missing appId, which fails here.
        val toAppId = param.optString("appId")
        if (toAppId.isEmpty()) {
            callback.fail("invalid appId")
            return
        }


        val selfAppId = host.appId
        if (toAppId == selfAppId) {
            callback.fail("can not navigate to  myself")
            return
        }

        var path = param.optString("path")
        // A JSON null path reads back as the text "null" and is treated as no path.
        if (path == "null") {
            path = ""
        }

        val pathMap = mutableMapOf<String, String>()
        // The path is split at its first "?": "pages/index?id=1&t=2" gives path "pages/index" and
        // query "id=1&t=2". Without a "?" the whole string is the path, no query key is stored,
        // and StartParams gets a null query.
        pathMap["path"] = path.substringBefore("?", path)
        val query = path.substringAfter("?", "")
        if (query.isNotEmpty()) {
            pathMap["query"] = query
        }

        // referrerInfo tells the target which applet opened it: {"appId": selfAppId}, plus
        // extraData when present.
        val context = JsonObject()
        context.add("appId", JsonPrimitive(selfAppId))
        param.opt("extraData")?.also {
            // extraData is reparsed with Gson from its string form, so objects and arrays keep
            // their structure; text that is not valid JSON is stored as a string primitive
            // instead.
            val data: JsonElement = try {
                gSon.fromJson(it.toString(), JsonElement::class.java)
            } catch (e: JsonSyntaxException) {
                JsonPrimitive(it.toString())
            }
            context.add("extraData", data)
        }

        val startParams = FinAppInfo.StartParams(pathMap["path"], pathMap["query"], null).apply { referrerInfo = JSONObject(context.toString()) }

        host.invokeAppletService("navigateToApp") {
            try {
                val finAppInfo = host.finAppInfo
                val apiServer = finAppInfo.finStoreConfig.apiServer
                // With no apiServer configured the plain navigateToApp call is used; otherwise
                // navigateToAppWithApiServer also passes the apiServer and this applet's id.
                if (TextUtils.isEmpty(apiServer)) {
                    navigateToApp(
                        finAppInfo.requestType, toAppId, gSon.toJson(startParams), finAppInfo.extraData,
                        host.callerInfo(), host.callerExtra(), finAppInfo.isForceUpdate,
                        object : IpcCallbackWrapper.Stub() {
                            // The failure is posted to the UI thread, with a null message sent as
                            // an empty string.
                            override fun onFailure(code: Int, message: String?) {
                                MainHandler.runOnUiThread {
                                    callback.fail(message ?: "")
                                }
                            }

                            override fun onSuccess(result: String?) {
                                MainHandler.runOnUiThread {
                                    // A null or unparseable result still counts as success, and a
                                    // null object is passed to the callback.
                                    val obj = try {
                                        JSONObject(result ?: "")
                                    } catch (e: Exception) {
                                        null
                                    }
                                    callback.onSuccess(obj)
                                }
                            }

                            // A cancel produces no callback.
                            override fun onCancel() {

                            }

                        }
                    )
                    // Returning here skips the fail below; only a RemoteException reaches it.
                    return@invokeAppletService
                } else {
                    navigateToAppWithApiServer(
                        finAppInfo.requestType, apiServer, toAppId, gSon.toJson(startParams), selfAppId,
                        finAppInfo.extraData, host.callerInfo(), host.callerExtra(), finAppInfo.isForceUpdate,
                        object : IpcCallbackWrapper.Stub() {
                            override fun onFailure(code: Int, message: String?) {
                                MainHandler.runOnUiThread {
                                    callback.fail(message ?: "")
                                }
                            }

                            override fun onSuccess(result: String?) {
                                MainHandler.runOnUiThread {
                                    val obj = try {
                                        JSONObject(result ?: "")
                                    } catch (e: Exception) {
                                        null
                                    }
                                    callback.onSuccess(obj)
                                }
                            }

                            override fun onCancel() {

                            }

                        }
                    )
                    return@invokeAppletService
                }
            } catch (e: RemoteException) {
                e.printStackTrace()
            }

            callback.fail("fail to navigate")
        }
    }

    /**
     * 返回另一个小程序 api
     *
     * @param param 返回时的参数
     * @param callback 跳转回调
     * param {
     *     extraData: ,
     * }
     */
    fun navigateBackMiniProgram(param: JSONObject, callback: ICallback) {
        FLog.d(TAG, String.format("invoke event:%s, param:%s", "navigateBackMiniProgram", param))
        // A null or blank fromAppId means no applet opened this one, so there is nothing to return
        // to.
        val fromAppId = host.finAppInfo.fromAppId
        if (fromAppId == null || fromAppId.isBlank()) {
            FLog.d(TAG, "navigateBackMiniProgram fromAppId is $fromAppId")
            callback.fail("not MiniProgram can navigate back")
            return
        }

        // Absent extraData is sent as "{}"; any other value is sent as its string form.
        val extraData = param.opt("extraData")

        host.invokeAppletService("navigateBackApp") {
            try {
                val curAppId = host.appId
                navigateBackApp(curAppId, extraData?.toString() ?: "{}", fromAppId)
                // Clearing fromAppId stops a second back navigation. The callback then runs before
                // the applet is closed.
                host.finAppInfo.fromAppId = null
                callback.onSuccess(null)

                host.closeApplet()
            } catch (e: RemoteException) {
                e.printStackTrace()
                callback.fail("fail to navigate")
            }
        }
    }

    /**
     * 跳转到另一个小程序 api
     *
     * @param param 跳转的参数
     * @param callback 跳转回调
     * {
     *     appId: ,
     *     info:
     * }
     *
     */
    fun navigateToAppWithInfo(param: JSONObject, callback: ICallback) {
        FLog.d(TAG, String.format("invoke event:%s, param:%s", "navigateToMiniProgram", param))
        if (param.isEmpty()) {
            callback.fail("param is null")
            return
        }

        val toAppId = param.optString("appId")
        if (toAppId.isEmpty()) {
            callback.fail("invalid appId")
            return
        }

        if (toAppId == host.appId) {
            callback.fail("can not navigate to  myself")
            return
        }

        // info is passed through unchanged and must be non-empty.
        val info = param.optString("info")
        if (TextUtils.isEmpty(info)) {
            callback.fail("info is null")
            return
        }

        host.invokeAppletService("navigateToApp") {
            try {
                // Success is reported as soon as the call returns.
                navigateToAppByInfo(toAppId, info, host.callerInfo(), host.callerExtra(), host.finAppInfo.isForceUpdate)
                callback.onSuccess(null)
            } catch (e: RemoteException) {
                e.printStackTrace()
                callback.fail("fail to navigate")
            }
        }
    }

    /**
     * The callback is optional; without it, both outcomes are only logged or printed.
     */
    fun navigateToAppletFromQrCode(qrCode: String, callback: ICallback?) {
        FLog.i(TAG, "invoke ${this@NavigateModuleHandler::navigateToAppletFromQrCode.name}, qrCode: $qrCode")
        host.invokeAppletService("navigateToAppByQrCode") {
            try {
                navigateToAppByQrCode(qrCode, host.callerInfo(), host.callerExtra())
                callback?.onSuccess(null)
            } catch (e: RemoteException) {
                e.printStackTrace()
                callback?.let { it.fail("fail to navigate") }
            }
        }
    }

    fun closeMini(callback: ICallback) {
        FLog.e(TAG, "invoke mini-close")

        // Components cannot be closed this way and fail at once.
        if (host.isComponent()) {
            callback.fail("not supported")
            return
        }

        // The applet is closed first, and finishRunningApplet follows 500 ms later on the main
        // handler. The callback reports success right away, before that delayed call runs, and a
        // RemoteException from it is only printed.
        host.closeApplet()
        MainHandler.getHandler().postDelayed({
            host.invokeAppletService("finishRunningApplet") {
                try {
                    finishRunningApplet(host.appId)
                } catch (e: RemoteException) {
                    e.printStackTrace()
                }
            }
        }, 500)
        callback.onSuccess(null)
    }

    /**
     * Only a result other than RESULT_OK is reported, as a cancel through cancelAsFail;
     * requestCode and data are not read, and an OK result triggers no callback.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, callback: ICallback) {
        if (resultCode != Activity.RESULT_OK) {
            callback.cancelAsFail()
        }
    }

    companion object {
        private const val TAG = "AppletNavigateModuleHandler"
    }
}
