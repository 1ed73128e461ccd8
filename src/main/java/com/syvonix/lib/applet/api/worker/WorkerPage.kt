/*
 * Runs a worker script in a WebView of its own. Construction builds a small HTML page that loads
 * the framework's worker.js and then the given source script, and loads it with the mini app's
 * source directory as the base URL. The script's postWorkerMessage calls on the Worker bridge are
 * tagged with workerId and forwarded to the app service as onWorkerMessage. Messages passed to
 * postMessage are queued until onPageFinished sets pageLoaded, and are then run in posting order.
 * shouldInterceptRequest can serve framework and source files through StreamLoadUtil instead of
 * the default loader.
 */
package com.syvonix.lib.applet.api.worker

import android.content.Context
import android.webkit.WebResourceResponse

import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.jsbridge.JSBridgeHandler
import com.syvonix.lib.applet.metrics.analytics.AppletAnalytics
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.page.view.webview.FinWebView
import com.syvonix.lib.applet.utils.StreamLoadUtil
import com.syvonix.lib.applet.utils.toBaseUrl
import com.syvonix.lib.applet.webview.IWebView
import com.syvonix.lib.applet.webview.WebViewClient

import java.io.File

import org.json.JSONObject

class WorkerPage(
    private val host: Host,
    private val workerId: Long,
    source: String,
    val callback: ReadyCallback
) {
    private val activity = host.activity

    /**
     * Written only in onPageFinished and read in postMessage, where it decides whether a message
     * is queued or sent at once.
     */
    private var pageLoaded = false
    /**
     * Lazy, so the web view is created on first access, which is initWebView during init.
     */
    private val webView by lazy { WorkerWebView(activity, host.finAppConfig, host.finAppInfo) }
    private val service get() = host.getServiceProvider().getAppService()
    private val postWorkerMsgTasks by lazy { mutableListOf<Runnable>() }

    /**
     * Only postWorkerMessage with non-null params is acted on; every call returns null to the
     * script.
     */
    private val bridge = object : JSBridgeHandler() {
        override fun getBridgeTag(): String = "Worker"

        override fun handle(subscribeHandler: String?, params: String?): String? {
            if (params != null) {
                when (subscribeHandler) {
                    "postWorkerMessage" -> {
                        // JSONObject(params) throws JSONException if params is not a JSON object,
                        // and put overwrites any workerId the script sent.
                        val json = JSONObject(params).apply {
                            put("workerId", workerId)
                        }
                        service.sendEvent("onWorkerMessage", json.toString())
                    }
                }
            }
            return null
        }
    }

    init {
        // The relative worker.js path is resolved against the base URL built below, and source
        // goes verbatim into the src attribute.
        val workerScript = """
            <!DOCTYPE html>
            <html>
            <head>
              <meta name="content-type" content="text/html; charset=utf-8">
              <meta http-equiv="Content-Type" content="text/html; charset=utf-8" />
              <meta id="viewport" name="viewport" content="width=device-width,user-scalable=no,initial-scale=1,maximum-scale=1,minimum-scale=1,viewport-fit=cover">
              <script charset="utf-8" src="../../../framework/script/worker.js" type="text/javascript"></script>
              <script charset="utf-8" src="$source" type="text/javascript"></script>
            </head>
            <body>
                Worker
            </body>
            </html>
        """
        // Runs before the page load so that the client and bridge are in place for the first
        // request and for onPageFinished.
        initWebView()
        // The trailing separator makes the base a directory, so relative script paths resolve
        // inside the source folder.
        val baseUrl = host.appConfig.getMiniAppSourcePath(activity).toBaseUrl() + File.separator
        webView.loadDataWithBaseURL(baseUrl, workerScript, "text/html", "UTF-8", null)
    }

    fun postMessage(msg: JSONObject) {
        // Inside run, this is the PostMessageAction, so a queued task wraps the same action that
        // invoke would use.
        PostMessageAction(this).run {
            // Messages posted before the page has finished loading are queued
            if (!pageLoaded) {
                postWorkerMsgTasks.add(PostMessageTask(this, msg))
            } else {
                invoke(msg)
            }
        }
    }

    internal fun notifyBridge(handler: String, params: JSONObject) {
        // params is inserted as its JSON text and handler inside single quotes.
        webView.executeJavaScript("javascript:window.WorkerBridge.subscribeHandler('${handler}', $params)", null)
    }

    private fun initWebView() {
        webView.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(webView: IWebView, url: String?) {
                super.onPageFinished(webView, url)
                // onReady runs before pageLoaded is set, so a message posted from onReady is
                // queued and then sent in the drain below.
                callback.onReady()
                pageLoaded = true
                // The loop checks the list again after each task, so tasks added during the drain
                // also run, oldest first.
                while (postWorkerMsgTasks.isNotEmpty()) {
                    postWorkerMsgTasks.removeAt(0).run()
                }
            }

            override fun shouldInterceptRequest(webView: IWebView, url: String?): WebResourceResponse? {
                val appConfig = host.appConfig
                val sourcePath = appConfig.getMiniAppSourcePath(activity)
                if (url != null) {
                    appConfig.getFrameworkDir(activity).absolutePath.let { frameworkPath ->
                        val streamLoadEnabled = StreamLoadUtil.isStreamLoadEnabled(
                            host.finAppInfo,
                            activity
                        )
                        // Framework URLs other than service.html are handled here only when stream
                        // load is enabled.
                        if (url.contains(frameworkPath) && !url.endsWith("service.html") && streamLoadEnabled) {
                            appConfig.getStreamLoadFrameworkFile(activity).let {
                                // A framework file that exists and has length above 0 selects the
                                // stream loader; otherwise the default handling is used. Either
                                // way the return leaves the method, so these URLs never reach the
                                // source check.
                                return@shouldInterceptRequest if (if (it.exists()) it.length() > 0 else false) {
                                    StreamLoadUtil.loadFrameworkResource(
                                        activity,
                                        url,
                                        appConfig
                                    )
                                } else {
                                    super.shouldInterceptRequest(webView, url)
                                }
                            }
                        }
                    }
                    sourcePath.let { path ->
                        if (url.contains(path) && AppletAnalytics.shouldIntercept(appConfig.appId)) {
                            return StreamLoadUtil.loadSourceResource(
                                host,
                                url,
                                appConfig
                            )
                        }
                    }
                    super.shouldInterceptRequest(webView, url)
                }
                // Requests not claimed above, and a null url, get the default handling.
                return super.shouldInterceptRequest(webView, url)
            }
        })

        webView.setJSBridge(host, bridge)
    }

    interface ReadyCallback {
        fun onReady()
    }

    private class WorkerWebView(
        context: Context,
        finAppConfig: FinAppConfig,
        finAppInfo: FinAppInfo?,
    ) : FinWebView(
        context,
        finAppConfig,
        false,
        finAppInfo
    ) {

        override fun tag(): String? {
            return "WorkerWebView"
        }
    }
}
