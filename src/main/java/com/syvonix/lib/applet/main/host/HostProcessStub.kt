/*
 * Serves the binder interface IHostProcess, whose methods can be called from another process. Most
 * calls work through the StubHolder hostB, whose finAppInfo answers queries and whose hostBase
 * does the work. Each call that takes an IFinAppProcess passes through dispatchToProcess, which
 * hands its work to hostBase.runForProcess, and those that touch the web view or page state then
 * post to the activity's UI thread. Results go back over IPC callbacks, and an exception thrown
 * while delivering one is printed rather than passed back into the code that produced the result.
 */
package com.syvonix.lib.applet.main.host

import android.os.Handler
import android.os.Looper
import android.os.Process
import android.webkit.ValueCallback
import com.syvonix.lib.applet.ipc.IFinAppProcess
import com.syvonix.lib.applet.ipc.IHostProcess
import com.syvonix.lib.applet.ipc.IpcCallbackWrapper
import com.syvonix.lib.applet.ipc.IpcSimpleCallback
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.ext.doAsync
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.webview.WebViewCookieHelper
import com.google.gson.Gson
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * hostB is internal so that SendServiceBridgeRunnable can reach hostBase through the stub.
 */
class HostProcessStub(internal val hostB: HostBase.StubHolder) : IHostProcess.Stub() {

    /**
     * Serialized with a new Gson instance on each call, from the holder's current finAppInfo.
     */
    override fun getFinAppInfoJson(): String = Gson().toJson(hostB.finAppInfo)

    /**
     * onHostNotified is run inside doAsync rather than directly in the binder call.
     */
    override fun notifyHost() {
        doAsync {
            hostB.hostBase.onHostNotified()
        }
    }

    override fun getAppId(): String = hostB.finAppInfo.appId

    /**
     * goBack is posted to the activity's UI thread; its result or error goes to the remote
     * callback, with a null error message sent as an empty string.
     */
    override fun navigateBack(finAppProcess: IFinAppProcess, callback: IpcCallbackWrapper) {
        dispatchToProcess(finAppProcess) {
            hostB.hostBase.run {
                activity.runOnUiThread {
                    webView.goBack(
                        callback = object : FinSimpleCallback<String>() {
                            override fun onSuccess(result: String) {
                                try {
                                    // Delivering to the remote side can throw; the exception is
                                    // printed so it does not escape into the web view callback.
                                    callback.onSuccess(result)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }

                            override fun onError(code: Int, msg: String?) {
                                try {
                                    callback.onFailure(code, msg ?: "")
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    )
                }
            }
        }
    }

    /**
     * The restart targets the holder's own appId with no page path or query, and unlike the other
     * dispatches it is wrapped in doAsync.
     */
    override fun requestRestart(finAppProcess: IFinAppProcess) {
        doAsync {
            dispatchToProcess(finAppProcess) {
                hostB.hostBase.run {
                    restartApplet(hostB.finAppInfo.appId, null, null)
                }
            }
        }
    }

    /**
     * The result from another mini program, keyed by its appId, goes to the applet API manager
     * without a UI-thread post.
     */
    override fun onMiniProgramResult(finAppProcess: IFinAppProcess, appId: String, result: String) {
        dispatchToProcess(finAppProcess) {
            hostB.hostBase.run {
                appletApiManager.onResultFromMiniProgram(appId, result)
            }
        }
    }

    /**
     * Same forwarding as navigateBack, with the page HTML as the success value.
     */
    override fun fetchHtml(finAppProcess: IFinAppProcess, callback: IpcCallbackWrapper) {
        dispatchToProcess(finAppProcess) {
            hostB.hostBase.run {
                activity.runOnUiThread {
                    webView.getHtml(object : FinSimpleCallback<String>() {
                        override fun onSuccess(result: String) {
                            try {
                                callback.onSuccess(result)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        override fun onError(code: Int, msg: String?) {
                            try {
                                callback.onFailure(code, msg ?: "")
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    })
                }
            }
        }
    }

    /**
     * Process.myPid gives the ID of the process that runs this stub.
     */
    override fun getProcessId(): Int = Process.myPid()

    override fun moveToFront() {
        // Runs on the calling thread, without dispatchToProcess.
        hostB.hostBase.moveTaskToFront()
    }

    override fun dispatchEvent(
        finAppProcess: IFinAppProcess,
        eventId: String,
        data: String
    ) {
        dispatchToProcess(finAppProcess) {
            hostB.hostBase.run {
                activity.runOnUiThread {
                    // handleEvent receives the raw event ID and data string on the UI thread.
                    handleEvent(eventId, data)
                }
            }
        }
    }

    override fun dispatchToAppletProcess(
        finAppProcess: IFinAppProcess,
        funcName: String,
        params: String?,
        callback: IpcCallbackWrapper?
    ) {
        FLog.d(
            "HostBase",
            "dispatchToAppletProcess, funcName: $funcName, params: $params, callback: $callback"
        )
        dispatchToProcess(finAppProcess) {
            hostB.hostBase.run {
                // The callback may be null and is passed as is; there is no UI-thread post here.
                appletApiManager.dispatchOnAppletProcess(funcName, params, callback)
            }
        }
    }

    /**
     * Blocks the calling thread until the cookie clearing reports back through the main looper,
     * for at most five seconds.
     */
    override fun removeAllCookies(script: String?): Boolean {
        // A one-element array lets the callback, which runs on the main thread, hand its result
        // back to this thread.
        val result = arrayOf(false)
        val latch = CountDownLatch(1)
        Handler(Looper.getMainLooper()).post {
            WebViewCookieHelper().clearCookies(object : ValueCallback<Boolean> {
                override fun onReceiveValue(value: Boolean?) {
                    // A null value counts as false.
                    result[0] = value == true
                    latch.countDown()
                }
            })
        }
        try {
            // If five seconds pass without a callback, await returns false, result[0] is still
            // false and false is returned; the latch makes the callback's write visible here when
            // it does arrive. Called on the main thread itself, the posted block could not run
            // until this method returns, so the wait would always last the full five seconds.
            latch.await(5, TimeUnit.SECONDS)
        } catch (e: Throwable) {
            FLog.e("HostBase", "removeAllCookies", e)
            return true
        }
        return result[0]
    }

    override fun evaluateJavascript(
        finAppProcess: IFinAppProcess,
        script: String,
        callback: IpcCallbackWrapper
    ) {
        dispatchToProcess(finAppProcess) {
            hostB.hostBase.run {
                activity.runOnUiThread {
                    // Same forwarding as fetchHtml, with the script's result as the success value.
                    evaluateScript(script, object : FinSimpleCallback<String>() {
                        override fun onSuccess(result: String) {
                            try {
                                callback.onSuccess(result)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        override fun onError(code: Int, msg: String?) {
                            try {
                                callback.onFailure(code, msg ?: "")
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    })
                }
            }
        }
    }

    override fun updateState(
        finAppProcess: IFinAppProcess,
        state: Boolean,
        callback: IpcSimpleCallback
    ) {
        dispatchToProcess(finAppProcess) {
            hostB.hostBase.run {
                // updateState gets the IpcSimpleCallback directly, with no UI-thread post and no
                // try/catch in this class.
                updateState(state, callback)
            }
        }
    }

    override fun sendToWebBridge(
        finAppProcess: IFinAppProcess,
        bridgeName: String?,
        param: String?,
        webviewId: Int,
        callback: IpcCallbackWrapper
    ) {

        dispatchToProcess(finAppProcess) {
            hostB.hostBase.run {
                activity.runOnUiThread {
                    sendToWebJSBridge(
                        bridgeName,
                        param,
                        webviewId,
                        object : ValueCallback<String> {
                            // The bridge's value, which may be null, is always sent as a success;
                            // there is no failure path here.
                            override fun onReceiveValue(value: String?) {
                                try {
                                    callback.onSuccess(value)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }

                        })
                }
            }
        }
    }

    override fun sendToServiceBridge(
        finAppProcess: IFinAppProcess,
        bridgeName: String?,
        param: String?,
        webviewId: Int,
        callback: IpcCallbackWrapper
    ) {
        // The bridge name, param, web view ID and callback travel in a SendServiceBridgeLambda
        // together with this stub.
        dispatchToProcess(finAppProcess, SendServiceBridgeLambda(this, bridgeName, param, webviewId, callback))
    }

    override fun sendToAppService(
        finAppProcess: IFinAppProcess,
        name: String,
        param: String?,
        callback: IpcCallbackWrapper?
    ) {
        dispatchToProcess(finAppProcess) {
            hostB.hostBase.run {
                sendToAppServiceJSBridge(
                    name,
                    param,
                    callback = object : ValueCallback<String> {
                        override fun onReceiveValue(p0: String?) {
                            try {
                                // The callback is optional here, so a null one gets no result.
                                callback?.onSuccess(p0)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                )
            }
        }
    }

    override fun fetchHtmlSync(
        finAppProcess: IFinAppProcess,
        callback: IpcCallbackWrapper
    ) {
        dispatchToProcess(finAppProcess) {
            hostB.hostBase.run {
                activity.runOnUiThread {
                    // Same forwarding as fetchHtml, but through hostBase.getHtmlSync.
                    getHtmlSync(object : FinSimpleCallback<String>() {
                        override fun onSuccess(result: String) {
                            try {
                                callback.onSuccess(result)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        override fun onError(code: Int, msg: String?) {
                            try {
                                callback.onFailure(code, msg ?: "")
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    })
                }
            }
        }
    }

    override fun notifyProcess(finAppProcess: IFinAppProcess) {
        dispatchToProcess(finAppProcess) {
            hostB.hostBase.run {
                onProcessNotified()
            }
        }
    }

    /**
     * Every call here that takes an IFinAppProcess goes through this method, so changing how such
     * work is gated means changing hostBase.runForProcess, not each method.
     */
    private fun dispatchToProcess(
        process: IFinAppProcess,
        function: () -> Unit
    ) {
        hostB.run {
            hostBase.runForProcess(process, function)
        }
    }

    override fun updateUserInfo(
        userId: String?,
        channel: String?,
        phone: String?,
        memberUserId: String?) {
        // Null arguments clear the matching field on the shared config.
        hostB.hostBase.finAppConfig.userId = userId
        hostB.hostBase.finAppConfig.channel = channel
        hostB.hostBase.finAppConfig.phone = phone
        hostB.hostBase.finAppConfig.memberUserId = memberUserId
        // The whole config is written back to the activity intent as JSON under finAppConfig, so
        // code that later rebuilds the config from the intent sees the new user details.
        hostB.hostBase.activity.intent.putExtra("finAppConfig", gSon.toJson(hostB.hostBase.finAppConfig))
    }

}
