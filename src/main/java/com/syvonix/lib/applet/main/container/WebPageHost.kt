/*
 * Hosts a game page inside a PageWebView placed in a FrameLayout. attachWebView configures the
 * WebView, loads the game frame HTML with injected launch and user info, and registers lifecycle
 * forwarding; start then either applies game.json and waits for layout, or injects game.js at
 * once. Requests from the page go through a custom WebViewClient that maps local and streamed
 * resources. Calls from page scripts arrive through the IBridge object and go to the
 * ApiDispatcher, and async results return to the page as JavaScript. attachWebView is expected
 * before start, since start uses the WebView the attach step set up.
 */
package com.syvonix.lib.applet.main.container

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebResourceResponse
import android.widget.FrameLayout

import com.syvonix.lib.applet.analytics.core.AppletAnalytics
import com.syvonix.lib.applet.api.ApiDispatcher
import com.syvonix.lib.applet.jsbridge.IBridge
import com.syvonix.lib.applet.lifecycle.LifecycleObserverAdapter
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.model.Event
import com.syvonix.lib.applet.model.GameConfig
import com.syvonix.lib.applet.modules.common.getGSon
import com.syvonix.lib.applet.modules.imageloader.ImageLoader
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.view.webview.PageWebView
import com.syvonix.lib.applet.service.InjectedScripts
import com.syvonix.lib.applet.utils.FileUtils2
import com.syvonix.lib.applet.utils.FinFileResourceUtil
import com.syvonix.lib.applet.utils.MainHandler
import com.syvonix.lib.applet.utils.Size
import com.syvonix.lib.applet.utils.StreamLoadUtil
import com.syvonix.lib.applet.webview.IWebView
import com.syvonix.lib.applet.webview.WebViewClient

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException

internal class WebPageHost(
    activity: FinAppHomeActivity,
    private val appHost: AppHost,
    private val apisManager: ApiDispatcher
) :
    BaseContainer(activity) {

    override val container: ViewGroup = FrameLayout(activity)

    /**
     * The WebView is fetched from the app service's manager on first read of webView, not at
     * construction, so even reading isAttached creates it.
     */
    private val webViewLazy = lazy { appHost.appService.webViewManager.getOrCreateWebView(appHost.finAppInfo) }
    val webView: PageWebView by webViewLazy

    override val isAttached: Boolean
        get() = container.indexOfChild(webView) >= 0

    override fun executeJavaScript(script: String, valueCallback: ValueCallback<String?>?) {
        webView.executeJavaScript(script, valueCallback)
    }

    /**
     * Returns early when the WebView is already a child, so repeated calls neither reload the page
     * nor add the lifecycle observer twice.
     */
    override fun attachWebView() {
        if (isAttached) {
            return
        }

        // Setup runs before loading so the bridge and request interception are in place for the
        // first resource the page asks for.
        setupWebView()

        appHost.lifecycleRegistry.addObserver(lifecycleObserver)

        val appConfig = appHost.appConfig
        val rootPath = appConfig.getMiniAppSourcePath(activity)
        // The frame HTML comes from the stream loader when it has bytes; otherwise it is read from
        // the framework file, which throws if that file is missing.
        val html = StreamLoadUtil.readStreamBytes(activity, appHost.finAppInfo, "script/game-frame.html")?.let {
            String(it, Charsets.UTF_8)
        } ?: run {
            val gameFrameHtmlFile = appConfig.getFrameworkGameFrameHtml(activity)
            gameFrameHtmlFile.readText()
        }
        // A trailing separator makes the base a directory, so relative URLs in the frame HTML
        // resolve inside the mini-app source directory.
        val baseUrl = "${FileUtils2.getDirectoryPath(rootPath)}${File.separator}"
        val userInfoJson = InjectedScripts.buildUserInfo(appHost)
        // Launch info is null when the host has no layout; it is still passed to the injection.
        val launchInfoJson = appHost.getHostLayout()?.getLaunchInfo()
        val injectedHtml = webView.injectScripts(html, launchInfoJson, userInfoJson, null)
        webView.loadDataWithBaseURL(baseUrl, injectedHtml, "text/html", "UTF-8", null)
        // The view is added last, so isAttached turns true only after loading has begun.
        container.addView(webView)
    }

    /**
     * When game.json is applied, a layout listener is registered with the current screen size in
     * dp, and its runnable is also posted after 200 ms; otherwise game.js is injected right away.
     */
    override fun start() {
        if (loadGameConfig()) {
            val configuration = activity.resources.configuration
            val screenSize = Size(configuration.screenWidthDp, configuration.screenHeightDp)
            val l = LayoutChangeListener(this, screenSize)
            container.addOnLayoutChangeListener(l)
            MainHandler.get().postDelayed(l.runnable, 200)
        } else {
            injectGameJs()
        }
    }

    override fun loadAppAvatar(circle: Boolean, onGet: (Bitmap?) -> Unit) {
        val avatarUrl = appHost.finAppInfo.appAvatar
        // A null or empty avatar URL reports null to the caller synchronously without starting a
        // load.
        if (avatarUrl.isNullOrEmpty()) {
            onGet(null)
            return
        }
        ImageLoader.get(activity).load(avatarUrl, AvatarLoadCallback(onGet))
    }

    private fun setupWebView() {
        webView.overScrollMode = View.OVER_SCROLL_NEVER
        webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        webView.setScrollBarEnabled(false, false)
        webView.settings.allowFileAccessFromFileURLs = false
        webView.settings.allowUniversalAccessFromFileURLs = false
        webView.settings.javaScriptEnabled = true
        webView.setJSBridge(appHost, jsBridge)
        webView.setWebViewClient(object : WebViewClient() {

            // Returns null when the path is missing, is a directory, or cannot be opened; a found
            // file is served with its guessed MIME type, open CORS headers and no caching, so each
            // request reads it again.
            private fun getResource(file: File): WebResourceResponse? {
                if (!file.exists() || !file.isFile) {
                    FLog.e(TAG, "file is not exists:${file.absolutePath}")
                    return null
                }
                try {
                    val type = FileUtils2.getMimeType(file.absolutePath)
                    val response =
                        WebResourceResponse(type, "UTF-8", FileInputStream(file))
                    val header = hashMapOf<String, String>()
                    header["Access-Control-Allow-Origin"] = "*"
                    header["Access-Control-Allow-Headers"] = "Content-Type"
                    header["Cache-Control"] = "no-store, no-cache"
                    response.responseHeaders = header
                    return response
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
                return null
            }

            override fun onPageFinished(webView: IWebView, url: String?) {
                super.onPageFinished(webView, url)
                appHost.pageManager.notifyPageFinished(null, false)
            }

            override fun shouldInterceptRequest(
                webView: IWebView, url: String?
            ): WebResourceResponse? {
                val result = FinFileResourceUtil.getFinFileResource(appHost, url)
                if (result != null) {
                    return result
                }

                val appConfig = appHost.appConfig
                if (url?.startsWith("finfile://") == true) {
                    val res = appConfig.getLocalFileAbsolutePath(activity, url)
                    return getResource(File(res))
                } else if (url != null) {
                    val frameworkPath = appConfig.getFrameworkDir(activity).absolutePath
                    val sourcePath = appConfig.getMiniAppSourcePath(activity)
                    val analyticsEnabled = StreamLoadUtil.isStreamLoadEnabled(appHost.finAppInfo, activity)
                    // For example, a URL containing the framework directory's absolute path, with
                    // stream loading on and an empty stream framework file, falls to the default
                    // handling.
                    if (url.contains(frameworkPath) && analyticsEnabled) {
                        val frameworkStreamFile = appConfig.getStreamLoadFrameworkFile(activity)
                        return if (frameworkStreamFile.exists() && frameworkStreamFile.length() > 0) {
                            StreamLoadUtil.loadFromStream(activity, url, appConfig)
                        } else {
                            super.shouldInterceptRequest(webView, url)
                        }
                    } else if (url.contains(sourcePath) && AppletAnalytics.isAnalyticsEnabled(appHost.appId)) {
                        return StreamLoadUtil.loadAppStream(appHost, url, appConfig)
                    } else {
                        super.shouldInterceptRequest(webView, url)
                    }
                }

                return super.shouldInterceptRequest(webView, url)
            }
        })
    }

    /**
     * The cacheFile call, when analytics are on, runs before the existence check below.
     */
    private fun injectGameJs() {
        if (AppletAnalytics.isAnalyticsEnabled(appHost.appId)) {
            StreamLoadUtil.cacheFile(appHost, "game.js")
        }
        val gameJsFile = appHost.appConfig.getGameJsFile(activity)
        if (gameJsFile.exists()) {
            // The script tag uses the absolute file path and relies on window.injectHtml defined
            // by the loaded frame page.
            val js =
                "javascript:window.injectHtml(document.body,{content:'<script charset=\"utf-8\" src=\"${gameJsFile.absolutePath}\"></script>'})"
            webView.executeJavaScript(js)
            // The runtime is told only when the file existed and the script was sent; a missing
            // file is only logged.
            runtime.onGameJsInjected()
        } else {
            FLog.d(TAG, "injectGameJsWithHtml onSuccess gameJsFile not found")
        }
    }

    /**
     * Returns false when game.json is missing or fails to parse (any Throwable), otherwise
     * whatever applyGameConfig returns.
     */
    private fun loadGameConfig(): Boolean {
        if (AppletAnalytics.isAnalyticsEnabled(appHost.appId)) {
            StreamLoadUtil.cacheFile(appHost, "game.json")
        }
        val configFile = appHost.appConfig.getGameJsonFile(activity)
        if (configFile.exists()) {
            val configJson = configFile.readText()
            val config = try {
                getGSon().fromJson(configJson, GameConfig::class.java)
            } catch (t: Throwable) {
                t.printStackTrace()
                return false
            }
            return runtime.applyGameConfig(config)
        }
        return false
    }

    /**
     * Sync calls return the dispatcher's result directly; async calls pass this bridge along so
     * results come back through invokeCallback.
     */
    private val jsBridge = object : IBridge {
        override fun invokeSync(action: String?, param: String?): String {
            return apisManager.handleEvent(Event(action, param))
        }

        override fun invokeAsync(action: String?, param: String?, callbackId: String) {
            return apisManager.invokeAsync(Event(action, param, callbackId), this)
        }

        override fun invokeCallback(callbackId: String?, result: String?) {
            // Both values are inserted into the script as-is, so result must already be a
            // JavaScript expression: callbackId 3 and result {"ok":true} give
            // ServiceJSBridge.invokeCallbackHandler(3,{"ok":true}).
            webView.executeJavaScript("javascript:ServiceJSBridge.invokeCallbackHandler($callbackId,$result)")
        }

        override fun publish(type: String?, payload: String?, appId: String?) {
            // Only the service-ready event acts on the runtime; any other type, including null, is
            // ignored.
            when (type) {
                "custom_event_gameConfigUpdate" -> {
                    // config updates need no handling here
                }

                "custom_event_gameServiceReady" -> {
                    runtime.onGameServiceReady()
                }
            }
        }

        override fun getBridgeTag(): String = "WebViewContainer"
    }

    /**
     * Registered only in attachWebView after the WebView exists, so these callbacks never create a
     * new one through the lazy property.
     */
    private val lifecycleObserver = object : LifecycleObserverAdapter() {

        override fun onPause() {
            webView.onPause()
        }

        override fun onResume() {
            webView.onResume()
        }

        override fun onDestroy() {
            // The WebView is destroyed before the adapter's own onDestroy runs.
            webView.destroy()
            super.onDestroy()
        }
    }

    companion object InitHelper {
        internal const val TAG = "WebViewContainer"
    }
}
