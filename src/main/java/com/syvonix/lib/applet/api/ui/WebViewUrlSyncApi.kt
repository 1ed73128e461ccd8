/*
 * Declares a set of page and navigation events for the applet. Asynchronous calls are forwarded
 * unchanged to the JS event listener, and the one synchronous call, getWebViewUrlSync, is answered
 * here. For that call the calling thread posts a task to the main thread and waits on a latch. The
 * task writes a JSON result that carries either the html web view's URL under "data" or a failure
 * message.
 */
package com.syvonix.lib.applet.api.ui

import com.syvonix.lib.applet.api.SyncApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.jsbridge.JsEventListener
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.utils.MainHandler
import java.util.concurrent.CountDownLatch
import org.json.JSONObject

class WebViewUrlSyncApi(
    private val host: Host,
    private val jsEventListener: JsEventListener
) : SyncApi(host.getActivity()) {

    override fun apis(): Array<String> {
        // Components get the same list minus the five navigation events switchTab, navigateTo,
        // redirectTo, reLaunch and navigateBack.
        return if (host.isComponent()) {
            arrayOf(
                "showToast",
                "hideToast",
                "showLoading",
                "hideLoading",
                "setNavigationBarTitle",
                "setNavigationBarColor",
                "showNavigationBarLoading",
                "hideNavigationBarLoading",
                "startPullDownRefresh",
                "stopPullDownRefresh",
                "setBackgroundTextStyle",
                "setBackgroundColor",
                "hideHomeButton",
                "setPageOrientation",
                "getWebViewUrlSync"
            )
        } else {
            arrayOf(
                "switchTab",
                "navigateTo",
                "redirectTo",
                "reLaunch",
                "navigateBack",
                "showToast",
                "hideToast",
                "showLoading",
                "hideLoading",
                "setNavigationBarTitle",
                "setNavigationBarColor",
                "showNavigationBarLoading",
                "hideNavigationBarLoading",
                "startPullDownRefresh",
                "stopPullDownRefresh",
                "setBackgroundTextStyle",
                "setBackgroundColor",
                "hideHomeButton",
                "setPageOrientation",
                "getWebViewUrlSync"
            )
        }
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        // Every asynchronous event, whatever its name, goes to the listener with the params as a
        // JSON string.
        jsEventListener.dispatchEvent(event, param.toString(), callback)
    }

    override fun invoke(event: String, param: JSONObject): String? {
        return when (event) {
            "getWebViewUrlSync" -> {
                // Written on the main thread and read after await; CountDownLatch guarantees that
                // writes before countDown are visible after await returns.
                var newResult = ""
                val latch = CountDownLatch(1)
                // The page has to be read on the main thread; this call blocks until it is done
                MainHandler.getHandler().post (object : Runnable {
                    override fun run() {
                        val pageWebView = host.getCurrentPage()
                        if (pageWebView == null) {
                            newResult = getFailureRes(event, "page error")
                            latch.countDown()
                            return
                        }
                        val pageCore = pageWebView.pageCore
                        // Pages without an html web view give a failure. A null URL is sent back
                        // as an empty string in "data".
                        if (!pageCore.hasHtmlWebView()) {
                            newResult = getFailureRes(event, "not web-view page")
                            latch.countDown()
                        } else {
                            val url = pageCore.htmlWebViewUrl ?: ""
                            newResult = getSuccessRes(event).put("data", url).toString()
                            latch.countDown()
                        }
                    }
                })
                // Each branch of the task counts down exactly once, so await returns after one
                // result is written. If the wait throws, its message replaces whatever result was
                // set.
                try {
                    latch.await()
                } catch (e: Throwable) {
                    newResult = getFailureRes(event, e.localizedMessage)
                }
                newResult
            }
            else -> {
                // ignore
                null
            }
        }
    }

}
