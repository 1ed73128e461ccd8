/*
 * Wraps a platform android.webkit.WebView behind the IWebView interface, creating it lazily on
 * first use and forwarding most calls straight to it. Client callbacks are bridged:
 * setWebChromeClient and setWebViewClient install platform client objects that send each event to
 * the library's own client types, passing this wrapper instead of the platform view and adapting
 * handlers and results. A destroyed flag, changed only through setDestroyed, makes JavaScript
 * interface registration, script execution and URL or data loads return early with a warning. When
 * hole rendering resolves to enabled, addToInnerView places supported views beneath the WebView in
 * its parent and records them so hitsAnyHoleView can test touches against their Cover children.
 */
package com.syvonix.lib.applet.webview

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Picture
import android.net.Uri
import android.net.http.SslCertificate
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.ClientCertRequest
import android.webkit.ConsoleMessage
import android.webkit.DownloadListener
import android.webkit.GeolocationPermissions
import android.webkit.HttpAuthHandler
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebBackForwardList
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebStorage
import android.webkit.WebView
import androidx.annotation.RequiresApi

import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.cover.adapter.Cover
import com.syvonix.lib.applet.textarea.hole.HoleRenderUtils
import com.syvonix.lib.applet.modules.ext.DimensionUtils
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.MainHandler

/**
 * config and appInfo are kept for the hole-render decision in addToInnerView; context and
 * forShowComponent are only read when the lazy WebView is first built.
 */
internal class WebKitWebView(
    context: Context,
    private val config: FinAppConfig,
    forShowComponent: Boolean,
    private val appInfo: FinAppInfo?
) : IWebView {
    internal var holeRenderEnabled: Boolean = false

    /**
     * Starts false and changes only through setDestroyed; destroy() does not touch it, so callers
     * must set it themselves for the guarded methods to stop forwarding.
     */
    private var destroyed: Boolean = false

    /**
     * Holds the listener passed to setOnScrollListener, replacing any earlier one; passing null
     * clears it.
     */
    internal var scrollListener: IWebView.OnScrollListener? = null

    /**
     * Hole-render containers added by addToInnerView, in insertion order; only ViewGroup instances
     * are recorded, and hitsAnyHoleView walks them. The list is created on first access and
     * nothing in this class removes entries.
     */
    private val supportHoleRenderViews: MutableList<ViewGroup> by lazy {
        mutableListOf<ViewGroup>()
    }

    /**
     * Last client passed to setWebChromeClient, returned by getWebChromeClient; the platform
     * WebView holds a separate forwarding object built from it.
     */
    private var chromeClient: WebChromeClient? = null

    /**
     * Last client passed to setWebViewClient, returned by getWebViewClient.
     */
    private var viewClient: WebViewClient? = null

    /**
     * Plain flag read and written only by the touchable getter and setter; starts false.
     */
    private var webViewTouchable = false

    /**
     * Built on first access by whichever thread first touches it, so the first call to any
     * delegating method creates the WebView with the constructor's context.
     */
    private val webView: WebView by lazy {
        WebView(
            if (forShowComponent || Build.VERSION.SDK_INT > 27) {
                context
            } else {
                ContextLimitWrapper.getTargetContext(context, context, "addAssetPathInternalImpl")
            }
        ).apply {
            // isFocusedByDefault only exists from API 26.
            if (Build.VERSION.SDK_INT >= 26) {
                isFocusedByDefault = true
            }
            // These two interface names are removed right after creation, before any caller can
            // register objects through addJavascriptInterface.
            removeJavascriptInterface("searchBoxJavaBridge_")
            removeJavascriptInterface("javaObj")
        }
    }

    @SuppressLint("JavascriptInterface")
    override fun addJavascriptInterface(obj: Any, interfaceName: String) {
        // Registration on an instance flagged destroyed is skipped with a warning rather than
        // forwarded.
        if (isDestroyed()) {
            FLog.w("WebKitWebView", "addJavascriptInterface return, webView destroyed")
            return
        }
        webView.addJavascriptInterface(obj, interfaceName)
    }

    /**
     * Builds plain LayoutParams from the two sizes, which may be pixel values or constants such as
     * MATCH_PARENT, and defers to the LayoutParams overload.
     */
    override fun addToInnerView(view: View, width: Int, height: Int) {
        addToInnerView(view, ViewGroup.LayoutParams(width, height))
    }

    override fun canGoBack(): Boolean {
        return webView.canGoBack()
    }

    /**
     * steps is negative for back and positive for forward; for example -2 asks whether two history
     * entries back exist.
     */
    override fun canGoBackOrForward(steps: Int): Boolean {
        return webView.canGoBackOrForward(steps)
    }

    override fun canGoForward(): Boolean {
        return webView.canGoForward()
    }

    /**
     * Both zoom checks call deprecated platform methods, hence the suppressions.
     */
    @Suppress("DEPRECATION")
    override fun canZoomIn(): Boolean {
        return webView.canZoomIn()
    }

    @Suppress("DEPRECATION")
    override fun canZoomOut(): Boolean {
        return webView.canZoomOut()

    }

    override fun capturePicture(): Picture? {
        return webView.capturePicture()
    }

    override fun clearCache(includeDiskFiles: Boolean) {
        return webView.clearCache(includeDiskFiles)
    }

    override fun clearFormData() {
        return webView.clearFormData()
    }

    override fun clearHistory() {
        return webView.clearHistory()
    }

    override fun clearSslPreferences() {
        return webView.clearSslPreferences()
    }

    override fun clearView() {
        return webView.clearView()
    }

    override fun copyBackForwardList(): WebBackForwardList {
        return webView.copyBackForwardList()
    }

    /**
     * Only forwards to the platform destroy; the destroyed flag keeps its value until setDestroyed
     * is called.
     */
    override fun destroy() {
        return webView.destroy()
    }

    override fun documentHasImages(response: Message) {
        return webView.documentHasImages(response)
    }

    override fun executeJavaScript(script: String, callback: ValueCallback<String>?) {
        // The destroyed check runs twice: here to avoid scheduling any work, and again inside the
        // block because the flag can change before that block runs.
        if (isDestroyed()) {
            FLog.w("WebKitWebView", "executeJavaScript return, webView destroyed, script=$script")
            return
        }
        // WebView methods must be called on the UI thread, so the evaluation is routed through
        // MainHandler.runOnMainThread.
        MainHandler.runOnMainThread {
            if (isDestroyed()) {
                FLog.w("WebKitWebView", "executeJavaScript return, webView destroyed, script=$script")
                return@runOnMainThread
            }
            // The wrapper forwards the result string, or null, to the optional callback; with a
            // null callback the result is dropped.
            webView.evaluateJavascript(script, object : ValueCallback<String> {
                override fun onReceiveValue(s: String?) {
                    callback?.onReceiveValue(s)
                }
            })
        }
    }

    override fun flingScroll(vx: Int, vy: Int) {
        return webView.flingScroll(vx, vy)
    }

    override fun freeMemory() {
        return webView.freeMemory()
    }

    override fun getCertificate(): SslCertificate? {
        return webView.certificate
    }

    override fun getContentHeight(): Int {
        return webView.contentHeight
    }

    override fun getFavicon(): Bitmap? {
        return webView.favicon
    }

    override fun getHttpAuthUsernamePassword(host: String?, realm: String?): Array<String>? {
        return webView.getHttpAuthUsernamePassword(host, realm)
    }

    override fun getInnerView(): View {
        return webView
    }

    override fun getOriginalUrl(): String? {
        return webView.originalUrl
    }

    override fun getProgress(): Int {
        return webView.progress
    }

    /**
     * Renderer priority APIs exist from Android O; on older versions this getter reports false,
     * getRendererRequestedPriority reports 0 and setRendererPriorityPolicy does nothing.
     */
    override fun getRendererPriorityWaivedWhenNotVisible(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webView.rendererPriorityWaivedWhenNotVisible
        } else {
            false
        }
    }

    override fun getRendererRequestedPriority(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webView.rendererRequestedPriority
        } else {
            0
        }
    }

    override fun getScale(): Float {
        return webView.scale
    }

    override fun getSettings(): WebSettings {
        return webView.settings
    }

    override fun getTitle(): String? {
        return webView.title
    }

    override fun getUrl(): String? {
        return webView.url
    }

    /**
     * Always 0; no title bar height is reported for this view.
     */
    override fun getVisibleTitleHeight(): Int {
        return 0
    }

    override fun getWebChromeClient(): WebChromeClient? {
        return chromeClient
    }

    override fun getWebScrollX(): Int {
        return webView.scrollX
    }

    override fun getWebScrollY(): Int {
        return webView.scrollY
    }

    /**
     * Returns the same lazy instance as getInnerView.
     */
    override fun getWebView(): View {
        return webView
    }

    override fun getWebViewClient(): WebViewClient? {
        return viewClient
    }

    override fun goBack() {
        return webView.goBack()
    }

    override fun goBackOrForward(steps: Int) {
        return webView.goBackOrForward(steps)
    }

    override fun goForward() {
        return webView.goForward()
    }

    /**
     * Copies type and extra from the platform result into a new HitTestResultImpl, so later hits
     * do not change the returned value.
     */
    override fun hitTestResult(): HitTestResultImpl {
        val hitTestResult = webView.hitTestResult
        return HitTestResultImpl(hitTestResult.type, hitTestResult.extra)
    }

    override fun invokeZoomPicker() {
        return webView.invokeZoomPicker()
    }

    override fun isDestroyed(): Boolean {
        return this.destroyed
    }

    /**
     * The only writer of the destroyed flag; passing false again lets the guarded methods forward
     * calls.
     */
    override fun setDestroyed(destroyed: Boolean) {
        this.destroyed = destroyed
    }

    override fun isPrivateBrowsingEnabled(): Boolean {
        return webView.isPrivateBrowsingEnabled
    }

    /**
     * Both engine queries are fixed to false for this class.
     */
    override fun isTbsWebView(): Boolean {
        return false
    }

    override fun isUseX5Core(): Boolean {
        return false
    }

    override fun isWebViewShouldBeTouched(): Boolean {
        return webViewTouchable
    }

    override fun setWebViewShouldBeTouched(touchable: Boolean) {
        webViewTouchable = touchable
    }

    override fun createPrintDocumentAdapter(jobName: String): Any? {
        return webView.createPrintDocumentAdapter(jobName)
    }

    override fun loadData(data: String, mimeType: String?, encoding: String?) {
        return webView.loadData(data, mimeType, encoding)
    }

    override fun loadDataWithBaseURL(
        baseUrl: String?,
        data: String,
        mimeType: String?,
        encoding: String?,
        historyUrl: String?
    ) {
        // Page loads on an instance flagged destroyed are dropped with a warning instead of
        // reaching the platform view.
        if (isDestroyed()) {
            FLog.w("WebKitWebView", "loadDataWithBaseURL return, webView destroyed")
            return
        }
        return webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl)
    }

    override fun loadUrl(url: String) {
        if (isDestroyed()) {
            FLog.w("WebKitWebView", "loadUrl return, webView destroyed")
            return
        }
        return webView.loadUrl(url)
    }

    override fun loadUrl(url: String, extraHeaders: Map<String, String>) {
        if (isDestroyed()) {
            FLog.w("WebKitWebView", "loadUrl return, webView destroyed")
            return
        }
        return webView.loadUrl(url, extraHeaders)
    }

    override fun onPause() {
        return webView.onPause()
    }

    override fun onResume() {
        return webView.onResume()
    }

    override fun overlayHorizontalScrollbar(): Boolean {
        return webView.overlayHorizontalScrollbar()
    }

    override fun overlayVerticalScrollbar(): Boolean {
        return webView.overlayVerticalScrollbar()
    }

    override fun pageDown(bottom: Boolean): Boolean {
        return webView.pageDown(bottom)
    }

    override fun pageUp(top: Boolean): Boolean {
        return webView.pageUp(top)
    }

    override fun pauseTimers() {
        return webView.pauseTimers()
    }

    override fun postUrl(url: String, postData: ByteArray) {
        return webView.postUrl(url, postData)
    }

    override fun reload() {
        return webView.reload()
    }

    override fun removeJavascriptInterface(interfaceName: String) {
        return webView.removeJavascriptInterface(interfaceName)
    }

    override fun requestFocusNodeHref(msg: Message?) {
        return webView.requestFocusNodeHref(msg)
    }

    override fun requestImageRef(msg: Message) {
        return webView.requestImageRef(msg)
    }

    override fun restoreState(inState: Bundle): WebBackForwardList? {
        return webView.restoreState(inState)
    }

    override fun resumeTimers() {
        return webView.resumeTimers()
    }

    @Suppress("DEPRECATION")
    override fun savePassword(host: String, username: String, password: String) {
        webView.savePassword(host, username, password)
    }

    override fun saveState(outState: Bundle): WebBackForwardList? {
        return webView.saveState(outState)
    }

    override fun saveWebArchive(filename: String) {
        return webView.saveWebArchive(filename)
    }

    override fun setCertificate(certificate: SslCertificate?) {
        return webView.setCertificate(certificate)
    }

    /**
     * A forwarding lambda is installed even for a null listener; download events then reach
     * nothing.
     */
    override fun setDownloadListener(listener: DownloadListener?) {
        return webView.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            listener?.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength)
        }
    }

    override fun setHorizontalScrollbarOverlay(overlay: Boolean) {
        return webView.setHorizontalScrollbarOverlay(overlay)
    }

    override fun setHttpAuthUsernamePassword(
        host: String?,
        realm: String?,
        username: String?,
        password: String?
    ) {
        return webView.setHttpAuthUsernamePassword(host, realm, username, password)
    }

    override fun setInitialScale(scaleInPercent: Int) {
        return webView.setInitialScale(scaleInPercent)
    }

    override fun setMapTrackballToArrowKeys(setMap: Boolean) {
        return webView.setMapTrackballToArrowKeys(setMap)
    }

    override fun setNetworkAvailable(networkUp: Boolean) {
        return webView.setNetworkAvailable(networkUp)
    }

    override fun setOnScrollListener(listener: IWebView.OnScrollListener?) {
        scrollListener = listener
    }

    /**
     * Same pattern as the download listener: a wrapper is always installed and forwards to
     * listener only when it is non-null.
     */
    override fun setPictureListener(listener: WebView.PictureListener?) {
        return webView.setPictureListener(WebView.PictureListener { view, picture ->
            listener?.onNewPicture(view, picture)
        })
    }

    override fun setRendererPriorityPolicy(rendererRequestedPriority: Int, waivedWhenNotVisible: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webView.setRendererPriorityPolicy(rendererRequestedPriority, waivedWhenNotVisible)
        }
    }

    /**
     * getWebView() returns the same WebView, so both scrollbar flags are set on the platform view
     * in one step.
     */
    override fun setScrollBarEnabled(horizontalEnabled: Boolean, verticalEnabled: Boolean) {
        getWebView().apply {
            isHorizontalScrollBarEnabled = horizontalEnabled
            isVerticalScrollBarEnabled = verticalEnabled
        }
    }

    override fun setScrollBarStyle(style: Int) {
        return webView.setScrollBarStyle(style)
    }

    override fun setVerticalScrollbarOverlay(overlay: Boolean) {
        return webView.setVerticalScrollbarOverlay(overlay)
    }

    override fun setWebChromeClient(client: WebChromeClient?) {
        // The client is stored before installation so getWebChromeClient reflects the call; null
        // also removes the platform chrome client.
        chromeClient = client
        return webView.setWebChromeClient(
            if (client == null) null else object : android.webkit.WebChromeClient() {
                override fun getDefaultVideoPoster(): Bitmap? {
                    return client.getDefaultVideoPoster()
                }

                override fun getVideoLoadingProgressView(): View? {
                    return client.getVideoLoadingProgressView()
                }

                override fun getVisitedHistory(callback: ValueCallback<Array<String>>) {
                    client.getVisitedHistory(callback)
                }

                override fun onCloseWindow(window: WebView?) {
                    client.onCloseWindow(this@WebKitWebView)
                }

                override fun onConsoleMessage(message: String, lineNumber: Int, sourceID: String?) {
                    // The three-argument console callback is rebuilt as a ConsoleMessage with
                    // level TIP, built in the order message, sourceID, lineNumber, and sent to the
                    // client's single-argument method.
                    client.onConsoleMessage(ConsoleMessage(message, sourceID, lineNumber, ConsoleMessage.MessageLevel.TIP))
                }

                override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
                    return client.onCreateWindow(this@WebKitWebView, isDialog, isUserGesture, resultMsg)
                }

                override fun onExceededDatabaseQuota(
                    url: String?, databaseIdentifier: String?,
                    currentQuota: Long, estimatedSize: Long,
                    totalUsedQuota: Long, quotaUpdater: WebStorage.QuotaUpdater
                ) {
                    client.onExceededDatabaseQuota(url, databaseIdentifier, currentQuota, estimatedSize, totalUsedQuota, quotaUpdater)
                }

                override fun onGeolocationPermissionsHidePrompt() {
                    client.onGeolocationPermissionsHidePrompt()
                }

                override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback) {
                    client.onGeolocationPermissionsShowPrompt(origin, callback)
                }

                override fun onHideCustomView() {
                    client.onHideCustomView()
                }

                override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult): Boolean {
                    return client.onJsAlert(this@WebKitWebView, url, message, result.toJsResult())
                }

                override fun onJsBeforeUnload(view: WebView?, url: String?, message: String?, result: JsResult): Boolean {
                    return client.onJsBeforeUnload(this@WebKitWebView, url, message, result.toJsResult())
                }

                override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult): Boolean {
                    return client.onJsConfirm(this@WebKitWebView, url, message, result.toJsResult())
                }

                override fun onJsPrompt(view: WebView?, url: String?, message: String?, defaultValue: String?, result: JsPromptResult): Boolean {
                    return client.onJsPrompt(this@WebKitWebView, url, message, defaultValue, result.toJsPromptResult())
                }

                override fun onJsTimeout(): Boolean {
                    return client.onJsTimeout()
                }

                override fun onPermissionRequest(request: PermissionRequest) {
                    client.onPermissionRequest(request)
                }

                override fun onPermissionRequestCanceled(request: PermissionRequest) {
                    client.onPermissionRequestCanceled(request)
                }

                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    client.onProgressChanged(this@WebKitWebView, newProgress)
                }

                override fun onReceivedIcon(view: WebView?, icon: Bitmap?) {
                    client.onReceivedIcon(this@WebKitWebView, icon)
                }

                override fun onReceivedTitle(view: WebView?, title: String?) {
                    client.onReceivedTitle(this@WebKitWebView, title)
                }

                override fun onReceivedTouchIconUrl(view: WebView?, url: String?, precomposed: Boolean) {
                    client.onReceivedTouchIconUrl(this@WebKitWebView, url, precomposed)
                }

                override fun onRequestFocus(view: WebView?) {
                    client.onRequestFocus(this@WebKitWebView)
                }

                override fun onShowCustomView(view: View, callback: android.webkit.WebChromeClient.CustomViewCallback) {
                    client.onShowCustomView(view, callback)
                }

                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                override fun onShowFileChooser(
                    view: WebView?,
                    filePathCallback: ValueCallback<Array<Uri>>,
                    fileChooserParams: android.webkit.WebChromeClient.FileChooserParams
                ): Boolean {
                    // The platform file callback and chooser params pass through unchanged; only
                    // the view is swapped for the wrapper.
                    return client.onShowFileChooser(this@WebKitWebView, filePathCallback, fileChooserParams)
                }

                override fun onShowCustomView(
                    view: View,
                    requestedOrientation: Int,
                    callback: android.webkit.WebChromeClient.CustomViewCallback
                ) {
                    client.onShowCustomView(view, requestedOrientation, callback)
                }

                // The client's boolean is returned as is, so the client decides whether the
                // message counts as handled.
                override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                    return client.onConsoleMessage(consoleMessage)
                }
            })
    }

    override fun setWebViewClient(client: WebViewClient?) {
        // With null, only viewClient is updated and the platform WebView is left untouched.
        if (client == null) {
            viewClient = client
            return
        }
        // Each platform event goes to client with this wrapper as the view; platform handlers and
        // error objects are wrapped in HttpAuthHandlerAdapter, SslErrorHandlerAdapter,
        // RenderProcessGoneDetailAdapter or WebResourceErrorAdapter first.
        webView.webViewClient = object : android.webkit.WebViewClient() {
            override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
                client.doUpdateVisitedHistory(this@WebKitWebView, url, isReload)
            }

            override fun onFormResubmission(view: WebView?, dontResend: Message, resend: Message?) {
                client.onFormResubmission(this@WebKitWebView, dontResend, resend)
            }

            override fun onLoadResource(view: WebView?, url: String?) {
                client.onLoadResource(this@WebKitWebView, url)
            }

            override fun onPageCommitVisible(view: WebView?, url: String?) {
                client.onPageCommitVisible(this@WebKitWebView, url)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                client.onPageFinished(this@WebKitWebView, url)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                client.onPageStarted(this@WebKitWebView, url, favicon)
            }

            override fun onReceivedClientCertRequest(view: WebView?, request: ClientCertRequest) {
                client.onReceivedClientCertRequest(this@WebKitWebView, request)
            }

            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                client.onReceivedError(this@WebKitWebView, errorCode, description, failingUrl)
            }

            override fun onReceivedHttpAuthRequest(view: WebView?, handler: HttpAuthHandler, host: String?, realm: String?) {
                client.onReceivedHttpAuthRequest(this@WebKitWebView, HttpAuthHandlerAdapter(handler), host, realm)
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest,
                errorResponse: WebResourceResponse
            ) {
                client.onReceivedHttpError(this@WebKitWebView, request, errorResponse)
            }

            override fun onReceivedLoginRequest(view: WebView?, realm: String?, account: String?, args: String?) {
                client.onReceivedLoginRequest(this@WebKitWebView, realm, account, args)
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError?) {
                client.onReceivedSslError(this@WebKitWebView, SslErrorHandlerAdapter(handler), error)
            }

            // This override and the request-based overloads below are annotated with the API
            // levels that introduced them; the string-based overloads above serve the older
            // callbacks.
            @RequiresApi(Build.VERSION_CODES.O)
            override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
                return client.onRenderProcessGone(this@WebKitWebView, RenderProcessGoneDetailAdapter(detail))
            }

            override fun onScaleChanged(view: WebView?, oldScale: Float, newScale: Float) {
                client.onScaleChanged(this@WebKitWebView, oldScale, newScale)
            }

            override fun onTooManyRedirects(view: WebView?, cancelMsg: Message?, continueMsg: Message?) {
                client.onTooManyRedirects(this@WebKitWebView, cancelMsg, continueMsg)
            }

            override fun onUnhandledKeyEvent(view: WebView?, event: KeyEvent?) {
                client.onUnhandledKeyEvent(this@WebKitWebView, event)
            }

            override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
                return client.shouldInterceptRequest(this@WebKitWebView, url)
            }

            override fun shouldOverrideKeyEvent(view: WebView?, event: KeyEvent?): Boolean {
                return client.shouldOverrideKeyEvent(this@WebKitWebView, event)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return client.shouldOverrideUrlLoading(this@WebKitWebView, url)
            }

            @RequiresApi(Build.VERSION_CODES.M)
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                client.onReceivedError(this@WebKitWebView, request, WebResourceErrorAdapter(error))
            }

            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest): WebResourceResponse? {
                return client.shouldInterceptRequest(this@WebKitWebView, request)
            }

            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
                return client.shouldOverrideUrlLoading(this@WebKitWebView, request)
            }
        }
        // Stored only after installation, so getWebViewClient returns client once its forwarding
        // object is in place.
        viewClient = client
    }

    override fun stopLoading() {
        return webView.stopLoading()
    }

    override fun zoomIn(): Boolean {
        return webView.zoomIn()
    }

    override fun zoomOut(): Boolean {
        return webView.zoomOut()
    }

    override fun saveWebArchive(basename: String, autoname: Boolean, callback: ValueCallback<String>) {
        // A fresh ValueCallback forwards whatever value the platform reports for the saved
        // archive, possibly null, to callback.
        return webView.saveWebArchive(basename, autoname, ValueCallback<String> { callback.onReceiveValue(it) })
    }

    override fun addToInnerView(view: View, params: ViewGroup.LayoutParams) {
        // HoleRenderUtils.resolveFlag combines the config-wide and per-app flags, with appInfo
        // possibly null; when it yields false, or the view is not supported, the view is simply
        // added as a child of the WebView.
        if (HoleRenderUtils.resolveFlag(config.isEnableHoleRender, appInfo?.isEnableHoleRender)) {
            if (HoleRenderUtils.isSupportHoleRender(view)) {
                // Clearing the WebView background lets the sibling inserted beneath it show
                // through.
                webView.setBackgroundColor(Color.TRANSPARENT)
                // Requires the WebView to be attached to a ViewGroup already; the cast throws for
                // a null or non-group parent.
                val parent = webView.parent as ViewGroup
                // Inserting at the WebView's own index places the view just before it, so it is
                // drawn underneath: children [A, webView] give index 1 and become [A, view,
                // webView].
                parent.addView(view, parent.indexOfChild(webView), params)
                // Only ViewGroup views are tracked, because hitsAnyHoleView searches their
                // descendants for Cover views.
                if (view is ViewGroup) {
                    supportHoleRenderViews.add(view)
                }
            } else {
                webView.addView(view, params)
            }
        } else {
            webView.addView(view, params)
        }
    }

    /**
     * Returns true as soon as the event's raw screen point lies in the screen rect of a visible,
     * non-empty Cover found under any tracked container. For example, rawX 150.8 and rawY 300.2
     * truncate to (150, 300), which a cover spanning left 100, top 250, right 200, bottom 350
     * contains.
     */
    internal fun hitsAnyHoleView(event: MotionEvent?): Boolean {
        supportHoleRenderViews.forEach { holeView ->
            HoleRenderUtils.getAllChildViews(holeView, Cover::class.java).forEach {
                // Only VISIBLE covers with positive width and height are tested; INVISIBLE or GONE
                // ones never count as hits.
                if (it.visibility == View.VISIBLE && it.width > 0 && it.height > 0) {
                    val bound = HoleRenderUtils.getRectOnScreen(it)
                    // Raw coordinates are screen-absolute like getRectOnScreen; toInt drops
                    // fractions, and a null event hands null to DimensionUtils.orDefault, whose
                    // result is then tested.
                    if (bound.contains(DimensionUtils.orDefault(event?.rawX?.toInt()),
                            DimensionUtils.orDefault(event?.rawY?.toInt()))) {
                        return true
                    }
                }
            }
        }
        return false
    }

    companion object

}
