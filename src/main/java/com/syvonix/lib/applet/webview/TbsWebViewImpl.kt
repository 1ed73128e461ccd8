/*
 * Adapts an X5 SDK WebView (com.tencent.smtt) to this package's IWebView interface. The X5 view is
 * built lazily on first use, and most IWebView methods forward straight to it, converting between
 * platform and X5 types through WebViewConverter and small forwarder classes. Setting a chrome or
 * view client installs a fresh X5 client object that relays each X5 callback to the registered
 * listener, passing this wrapper where X5 passes its own view. Script execution is moved onto the
 * main looper and is skipped while the destroyed flag is set.
 */
package com.syvonix.lib.applet.webview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Picture
import android.net.Uri
import android.net.http.SslCertificate
import android.os.Bundle
import android.os.Looper
import android.os.Message
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.DownloadListener
import android.webkit.ValueCallback
import android.webkit.WebBackForwardList
import android.webkit.WebSettings

import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.MainHandler
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.WebResourceResponse

/**
 * The constructor parameters are not kept as properties; context and forShowComponent reach the X5
 * view only through the WebViewInitializer handed to the lazy delegate of tbsWebView.
 */
class TbsWebViewImpl(
    context: Context,
    forShowComponent: Boolean
) : IWebView {

    /**
     * Returns the listener last passed to setWebChromeClient, not the X5 adapter object that the
     * setter installs on the view.
     */
    override fun getWebChromeClient(): WebChromeClient? = chromeClient

    override fun setWebChromeClient(client: WebChromeClient?) {
        chromeClient = client
    }

    /**
     * Assigning this property does the real work: the setter records the listener, then installs
     * on the X5 view a new anonymous X5 WebChromeClient that closes over it, or clears the X5
     * client for null. Each assignment builds a new adapter, so setting the same listener twice
     * replaces the earlier adapter. The initial null is written straight to the backing field, as
     * Kotlin does for property initializers, so construction neither runs this setter nor creates
     * the X5 view.
     */
    private var chromeClient: WebChromeClient? = null
        set(value) {
            field = value
            // The overrides below relay each X5 callback to the captured listener; where X5 hands
            // over its own WebView, this@TbsWebViewImpl is passed in its place, so listeners work
            // with the IWebView wrapper.
            tbsWebView.webChromeClient = if (value != null) {
                object : com.tencent.smtt.sdk.WebChromeClient() {
                    override fun getDefaultVideoPoster(): Bitmap? {
                        return value.getDefaultVideoPoster()
                    }

                    override fun getVideoLoadingProgressView(): View? {
                        return value.getVideoLoadingProgressView()
                    }

                    /**
                     * The X5 callback is wrapped in StringArrayCallbackForwarder so the listener
                     * can answer through the platform ValueCallback type.
                     */
                    override fun getVisitedHistory(callback: com.tencent.smtt.sdk.ValueCallback<Array<String>>) {
                        value.getVisitedHistory(StringArrayCallbackForwarder(callback))
                    }

                    override fun onCloseWindow(window: com.tencent.smtt.sdk.WebView?) {
                        value.onCloseWindow(this@TbsWebViewImpl)
                    }

                    /**
                     * A platform ConsoleMessage is rebuilt from the X5 message text, source id and
                     * line number, and the listener's Boolean goes back to X5 unchanged.
                     */
                    override fun onConsoleMessage(consoleMessage: com.tencent.smtt.export.external.interfaces.ConsoleMessage): Boolean {
                        return value.onConsoleMessage(
                            android.webkit.ConsoleMessage(
                                consoleMessage.message(),
                                consoleMessage.sourceId(),
                                consoleMessage.lineNumber(),
                                when (consoleMessage.messageLevel()) {
                                    // Each of the five X5 levels maps to the platform level of the
                                    // same name; because the when is used as an expression with no
                                    // else branch, Kotlin requires these branches to cover the X5
                                    // enum.
                                    com.tencent.smtt.export.external.interfaces.ConsoleMessage.MessageLevel.WARNING -> android.webkit.ConsoleMessage.MessageLevel.WARNING
                                    com.tencent.smtt.export.external.interfaces.ConsoleMessage.MessageLevel.TIP -> android.webkit.ConsoleMessage.MessageLevel.TIP
                                    com.tencent.smtt.export.external.interfaces.ConsoleMessage.MessageLevel.LOG -> android.webkit.ConsoleMessage.MessageLevel.LOG
                                    com.tencent.smtt.export.external.interfaces.ConsoleMessage.MessageLevel.DEBUG -> android.webkit.ConsoleMessage.MessageLevel.DEBUG
                                    com.tencent.smtt.export.external.interfaces.ConsoleMessage.MessageLevel.ERROR -> android.webkit.ConsoleMessage.MessageLevel.ERROR
                                }
                            )
                        )
                    }

                    override fun onCreateWindow(
                        view: com.tencent.smtt.sdk.WebView?,
                        isDialog: Boolean,
                        isUserGesture: Boolean,
                        resultMsg: Message
                    ): Boolean {
                        // resultMsg is passed through untouched, so whatever the listener does
                        // with it reaches X5 directly; only the X5 view argument is swapped for
                        // this wrapper.
                        return value.onCreateWindow(this@TbsWebViewImpl, isDialog, isUserGesture, resultMsg)
                    }

                    override fun onExceededDatabaseQuota(
                        url: String?,
                        databaseIdentifier: String?,
                        quota: Long,
                        estimatedDatabaseSize: Long,
                        totalQuota: Long,
                        quotaUpdater: com.tencent.smtt.sdk.WebStorage.QuotaUpdater
                    ) {
                        // The five name and size values pass through as given, while the X5 quota
                        // updater is wrapped in QuotaUpdaterForwarder so the listener can answer
                        // through the platform WebStorage.QuotaUpdater type.
                        value.onExceededDatabaseQuota(
                            url,
                            databaseIdentifier,
                            quota,
                            estimatedDatabaseSize,
                            totalQuota,
                            QuotaUpdaterForwarder(quotaUpdater)
                        )
                    }

                    override fun onGeolocationPermissionsHidePrompt() {
                        value.onGeolocationPermissionsHidePrompt()
                    }

                    override fun onGeolocationPermissionsShowPrompt(
                        origin: String?,
                        callback: com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback
                    ) {
                        // The X5 permission callback is wrapped in GeolocationCallbackForwarder,
                        // and origin may be null as X5 supplies it.
                        value.onGeolocationPermissionsShowPrompt(origin, GeolocationCallbackForwarder(callback))
                    }

                    override fun onHideCustomView() {
                        value.onHideCustomView()
                    }

                    override fun onJsAlert(
                        view: com.tencent.smtt.sdk.WebView?,
                        url: String?,
                        message: String?,
                        result: com.tencent.smtt.export.external.interfaces.JsResult
                    ): Boolean {
                        // WebViewConverter.convert turns the X5 JsResult into a platform JsResult,
                        // so the listener confirms or cancels the dialog through the platform API;
                        // returning true tells X5 the listener is handling the dialog.
                        return value.onJsAlert(this@TbsWebViewImpl, url, message, WebViewConverter.convert(result))
                    }

                    override fun onJsBeforeUnload(
                        view: com.tencent.smtt.sdk.WebView?,
                        url: String?,
                        message: String?,
                        result: com.tencent.smtt.export.external.interfaces.JsResult
                    ): Boolean {
                        // Same conversion as onJsAlert, for the page's before-unload confirmation.
                        return value.onJsBeforeUnload(
                            this@TbsWebViewImpl,
                            url,
                            message,
                            WebViewConverter.convert(result)
                        )
                    }

                    override fun onJsConfirm(
                        view: com.tencent.smtt.sdk.WebView?,
                        url: String?,
                        message: String?,
                        result: com.tencent.smtt.export.external.interfaces.JsResult
                    ): Boolean {
                        // Same conversion as onJsAlert; the listener's confirm or cancel on the
                        // converted result decides the answer the page script receives.
                        return value.onJsConfirm(this@TbsWebViewImpl, url, message, WebViewConverter.convert(result))
                    }

                    override fun onJsPrompt(
                        view: com.tencent.smtt.sdk.WebView?,
                        url: String?,
                        message: String?,
                        defaultValue: String?,
                        result: com.tencent.smtt.export.external.interfaces.JsPromptResult
                    ): Boolean {
                        // The prompt variant uses the JsPromptResult overload of
                        // WebViewConverter.convert, so the listener can return a text value along
                        // with confirm or cancel.
                        return value.onJsPrompt(
                            this@TbsWebViewImpl,
                            url,
                            message,
                            defaultValue,
                            WebViewConverter.convert(result)
                        )
                    }

                    /**
                     * Has no view or result to convert, so the listener's Boolean goes straight
                     * back to X5.
                     */
                    override fun onJsTimeout(): Boolean {
                        return value.onJsTimeout()
                    }

                    /**
                     * A new PermissionRequestAdapter is created for every request, so the listener
                     * grants or denies through that wrapper.
                     */
                    override fun onPermissionRequest(request: com.tencent.smtt.export.external.interfaces.PermissionRequest) {
                        value.onPermissionRequest(PermissionRequestAdapter(request))
                    }

                    /**
                     * Cancellation uses PermissionRequestAdapterAlt, a separate new wrapper, so it
                     * is not the same object the listener received in onPermissionRequest; a
                     * listener that tracks pending requests by identity will not find it.
                     */
                    override fun onPermissionRequestCanceled(request: com.tencent.smtt.export.external.interfaces.PermissionRequest) {
                        value.onPermissionRequestCanceled(PermissionRequestAdapterAlt(request))
                    }

                    /**
                     * newProgress passes through unchanged from X5.
                     */
                    override fun onProgressChanged(view: com.tencent.smtt.sdk.WebView?, newProgress: Int) {
                        value.onProgressChanged(this@TbsWebViewImpl, newProgress)
                    }

                    /**
                     * The icon bitmap is handed over as received from X5.
                     */
                    override fun onReceivedIcon(view: com.tencent.smtt.sdk.WebView?, icon: Bitmap) {
                        value.onReceivedIcon(this@TbsWebViewImpl, icon)
                    }

                    override fun onReceivedTitle(view: com.tencent.smtt.sdk.WebView?, title: String) {
                        value.onReceivedTitle(this@TbsWebViewImpl, title)
                    }

                    override fun onReceivedTouchIconUrl(
                        view: com.tencent.smtt.sdk.WebView?,
                        url: String,
                        precomposed: Boolean
                    ) {
                        // url and the precomposed flag pass through unchanged.
                        value.onReceivedTouchIconUrl(this@TbsWebViewImpl, url, precomposed)
                    }

                    override fun onRequestFocus(view: com.tencent.smtt.sdk.WebView?) {
                        value.onRequestFocus(this@TbsWebViewImpl)
                    }

                    override fun onShowCustomView(
                        view: View,
                        callback: com.tencent.smtt.export.external.interfaces.IX5WebChromeClient.CustomViewCallback
                    ) {
                        // The two onShowCustomView overloads use different callback adapters,
                        // CustomViewHiddenForwarder and CustomViewHiddenForwarderAlt, matching the
                        // two listener signatures.
                        value.onShowCustomView(view, CustomViewHiddenForwarder(callback))
                    }

                    /**
                     * Both the path callback and the chooser parameters are wrapped so the
                     * listener sees platform types; returning true tells X5 the listener has taken
                     * the callback and will invoke it.
                     */
                    override fun onShowFileChooser(
                        webView: com.tencent.smtt.sdk.WebView?,
                        filePathCallback: com.tencent.smtt.sdk.ValueCallback<Array<out Uri>>,
                        fileChooserParams: com.tencent.smtt.sdk.WebChromeClient.FileChooserParams
                    ): Boolean {
                        return value.onShowFileChooser(
                            this@TbsWebViewImpl,
                            UriArrayCallbackForwarder(filePathCallback),
                            FileChooserParamsForwarder(fileChooserParams)
                        )
                    }

                    override fun openFileChooser(
                        uploadFile: com.tencent.smtt.sdk.ValueCallback<Uri>,
                        acceptType: String,
                        captureType: String
                    ) {
                        // The older single-file chooser form: the X5 Uri callback is wrapped in
                        // UriCallbackForwarder, and acceptType and captureType pass through as
                        // strings.
                        value.openFileChooser(UriCallbackForwarder(uploadFile), acceptType, captureType)
                    }

                    override fun onShowCustomView(
                        view: View,
                        requestedOrientation: Int,
                        callback: com.tencent.smtt.export.external.interfaces.IX5WebChromeClient.CustomViewCallback
                    ) {
                        // requestedOrientation is passed unchanged between the view and the
                        // wrapped callback.
                        value.onShowCustomView(
                            view,
                            requestedOrientation,
                            CustomViewHiddenForwarderAlt(callback)
                        )
                    }
                }
            } else {
                // With a null listener no chrome adapter from this wrapper stays installed on the
                // X5 view.
                null
            }
        }
    /**
     * Returns the listener stored by setWebViewClient, not the X5 adapter built from it.
     */
    override fun getWebViewClient(): WebViewClient? = viewClient

    override fun setWebViewClient(client: WebViewClient?) {
        viewClient = client
    }

    /**
     * As with chromeClient, the initial null bypasses this setter. Unlike chromeClient, the X5
     * adapter is installed before the backing field is written, so if installing it throws,
     * getWebViewClient still returns the previous listener.
     */
    private var viewClient: WebViewClient? = null
        set(value) {
            if (value == null) {
                tbsWebView.webViewClient = null
            } else {
                // Each override relays one X5 loading or navigation callback to the captured
                // listener, with this wrapper in place of the X5 view and X5 request, response,
                // handler and error objects converted or wrapped into platform types.
                tbsWebView.webViewClient = object : com.tencent.smtt.sdk.WebViewClient() {
                    override fun doUpdateVisitedHistory(view: com.tencent.smtt.sdk.WebView?, url: String?, isReload: Boolean) {
                        value.doUpdateVisitedHistory(this@TbsWebViewImpl, url, isReload)
                    }

                    override fun onFormResubmission(
                        view: com.tencent.smtt.sdk.WebView?,
                        dontResend: Message,
                        resend: Message?
                    ) {
                        value.onFormResubmission(this@TbsWebViewImpl, dontResend, resend)
                    }

                    override fun onLoadResource(view: com.tencent.smtt.sdk.WebView?, url: String?) {
                        value.onLoadResource(this@TbsWebViewImpl, url)
                    }

                    override fun onPageCommitVisible(view: com.tencent.smtt.sdk.WebView?, url: String?) {
                        value.onPageCommitVisible(this@TbsWebViewImpl, url)
                    }

                    override fun onPageFinished(view: com.tencent.smtt.sdk.WebView?, url: String?) {
                        value.onPageFinished(this@TbsWebViewImpl, url)
                    }

                    override fun onPageStarted(view: com.tencent.smtt.sdk.WebView?, url: String?, favicon: Bitmap?) {
                        value.onPageStarted(this@TbsWebViewImpl, url, favicon)
                    }

                    override fun onReceivedClientCertRequest(
                        view: com.tencent.smtt.sdk.WebView?,
                        request: com.tencent.smtt.export.external.interfaces.ClientCertRequest
                    ) {
                        // The X5 certificate request is wrapped in ClientCertRequestForwarder, so
                        // the listener answers through the platform ClientCertRequest type.
                        value.onReceivedClientCertRequest(this@TbsWebViewImpl, ClientCertRequestForwarder(request))
                    }

                    override fun onReceivedError(
                        view: com.tencent.smtt.sdk.WebView?,
                        errorCode: Int,
                        description: String?,
                        failingUrl: String?
                    ) {
                        // The older error form with a numeric code; code, description and failing
                        // url pass through unchanged.
                        value.onReceivedError(this@TbsWebViewImpl, errorCode, description, failingUrl)
                    }

                    override fun onReceivedError(
                        view: com.tencent.smtt.sdk.WebView?,
                        request: com.tencent.smtt.export.external.interfaces.WebResourceRequest,
                        error: com.tencent.smtt.export.external.interfaces.WebResourceError?
                    ) {
                        // The nullable X5 error is wrapped as it stands; WebResourceErrorForwarder
                        // receives null when X5 supplies no error object.
                        value.onReceivedError(
                            this@TbsWebViewImpl,
                            WebViewConverter.convert(request),
                            WebResourceErrorForwarder(error)
                        )
                    }

                    override fun onReceivedHttpAuthRequest(
                        view: com.tencent.smtt.sdk.WebView?,
                        handler: com.tencent.smtt.export.external.interfaces.HttpAuthHandler?,
                        host: String?,
                        realm: String?
                    ) {
                        // The X5 handler may be null and is wrapped as it stands, so
                        // HttpAuthHandlerForwarder receives that null; host and realm pass
                        // through.
                        value.onReceivedHttpAuthRequest(
                            this@TbsWebViewImpl,
                            HttpAuthHandlerForwarder(handler),
                            host,
                            realm
                        )
                    }

                    override fun onReceivedHttpError(
                        view: com.tencent.smtt.sdk.WebView?,
                        request: com.tencent.smtt.export.external.interfaces.WebResourceRequest,
                        errorResponse: com.tencent.smtt.export.external.interfaces.WebResourceResponse
                    ) {
                        // This is the only relay in the view client wrapped in try/catch: an
                        // Exception from WebViewConverter or from the listener is printed instead
                        // of being thrown back into X5.
                        try {
                            value.onReceivedHttpError(
                                this@TbsWebViewImpl,
                                WebViewConverter.convert(request),
                                WebViewConverter.convert(errorResponse)
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onReceivedLoginRequest(
                        view: com.tencent.smtt.sdk.WebView?,
                        realm: String?,
                        account: String?,
                        args: String?
                    ) {
                        // realm, account and args pass through unchanged as nullable strings.
                        value.onReceivedLoginRequest(this@TbsWebViewImpl, realm, account, args)
                    }

                    override fun onReceivedSslError(
                        view: com.tencent.smtt.sdk.WebView?,
                        handler: com.tencent.smtt.export.external.interfaces.SslErrorHandler?,
                        error: SslError
                    ) {
                        // Only the X5 error's primary error code, certificate and url are copied
                        // into a new platform SslError, so further error codes held by the X5
                        // object are not carried over. The handler, which may be null, is wrapped
                        // by SslErrorHandlerForwarder as it stands.
                        value.onReceivedSslError(
                            this@TbsWebViewImpl,
                            SslErrorHandlerForwarder(handler),
                            android.net.http.SslError(error.primaryError, error.certificate, error.url)
                        )
                    }

                    override fun onRenderProcessGone(
                        view: com.tencent.smtt.sdk.WebView?,
                        detail: com.tencent.smtt.sdk.WebViewClient.RenderProcessGoneDetail?
                    ): Boolean {
                        // The nullable detail is wrapped as it stands, and the listener's Boolean
                        // goes back to X5.
                        return value.onRenderProcessGone(this@TbsWebViewImpl, RenderProcessGoneDetailForwarder(detail))
                    }

                    override fun onScaleChanged(view: com.tencent.smtt.sdk.WebView?, oldScale: Float, newScale: Float) {
                        // oldScale and newScale pass through unchanged.
                        value.onScaleChanged(this@TbsWebViewImpl, oldScale, newScale)
                    }

                    override fun onTooManyRedirects(
                        view: com.tencent.smtt.sdk.WebView?,
                        cancelMsg: Message?,
                        continueMsg: Message?
                    ) {
                        // Both messages may be null and are passed through as given.
                        value.onTooManyRedirects(this@TbsWebViewImpl, cancelMsg, continueMsg)
                    }

                    override fun onUnhandledKeyEvent(view: com.tencent.smtt.sdk.WebView?, event: KeyEvent?) {
                        value.onUnhandledKeyEvent(this@TbsWebViewImpl, event)
                    }

                    override fun shouldInterceptRequest(view: com.tencent.smtt.sdk.WebView?, url: String?): WebResourceResponse? {
                        // A null from the listener stays null, which leaves X5 to load the
                        // resource itself; a non-null platform response is converted to the X5
                        // WebResourceResponse imported above.
                        return value.shouldInterceptRequest(this@TbsWebViewImpl, url)?.let { WebViewConverter.convert(it) }
                    }

                    override fun shouldInterceptRequest(
                        view: com.tencent.smtt.sdk.WebView?,
                        request: com.tencent.smtt.export.external.interfaces.WebResourceRequest
                    ): WebResourceResponse? {
                        // Same null-or-convert rule as above, with the X5 request first converted
                        // to a platform request.
                        return value.shouldInterceptRequest(this@TbsWebViewImpl, WebViewConverter.convert(request))
                            ?.let { WebViewConverter.convert(it) }

                    }

                    override fun shouldInterceptRequest(
                        view: com.tencent.smtt.sdk.WebView?,
                        request: com.tencent.smtt.export.external.interfaces.WebResourceRequest,
                        bundle: Bundle?
                    ): WebResourceResponse? {
                        // The Bundle is passed through untouched alongside the converted request,
                        // and the same null-or-convert rule applies to the response.
                        return value.shouldInterceptRequest(this@TbsWebViewImpl, WebViewConverter.convert(request), bundle)
                            ?.let { WebViewConverter.convert(it) }
                    }

                    override fun shouldOverrideKeyEvent(view: com.tencent.smtt.sdk.WebView?, event: KeyEvent?): Boolean {
                        // Returning true tells X5 the listener has consumed the key event.
                        return value.shouldOverrideKeyEvent(this@TbsWebViewImpl, event)
                    }

                    override fun shouldOverrideUrlLoading(view: com.tencent.smtt.sdk.WebView?, url: String?): Boolean {
                        // The url-only form; returning true tells X5 the listener has handled the
                        // navigation.
                        return value.shouldOverrideUrlLoading(this@TbsWebViewImpl, url)
                    }

                    override fun shouldOverrideUrlLoading(
                        view: com.tencent.smtt.sdk.WebView?,
                        request: com.tencent.smtt.export.external.interfaces.WebResourceRequest
                    ): Boolean {
                        // The request form: the X5 request is converted before the listener
                        // decides whether to handle the navigation itself.
                        return value.shouldOverrideUrlLoading(this@TbsWebViewImpl, WebViewConverter.convert(request))
                    }
                }
            }
            // Written last, after the X5 client has been replaced or cleared.
            field = value
        }

    /**
     * Returns the X5 WebView's view property, whereas getWebView returns the X5 WebView object
     * itself; addToInnerView attaches children to this inner view.
     */
    override fun getInnerView(): View {
            return tbsWebView.view
        }
    override fun getWebView(): View = tbsWebView

    /**
     * WebViewConverter.convert runs on every call, built from the X5 settings together with the X5
     * view itself.
     */
    override fun getSettings(): WebSettings {
            return WebViewConverter.convert(tbsWebView.settings, tbsWebView)
        }

    /**
     * The getters from here through getWebScrollY read the matching X5 property on each call; this
     * wrapper caches none of these values.
     */
    override fun getCertificate(): SslCertificate? {
            return tbsWebView.certificate
        }

    override fun getContentHeight(): Int {
            return tbsWebView.contentHeight
        }

    override fun getFavicon(): Bitmap? {
            return tbsWebView.favicon
        }

    override fun getOriginalUrl(): String? {
            return tbsWebView.originalUrl
        }

    override fun getProgress(): Int {
            return tbsWebView.progress
        }

    override fun getRendererPriorityWaivedWhenNotVisible(): Boolean {
            return tbsWebView.rendererPriorityWaivedWhenNotVisible
        }

    override fun getRendererRequestedPriority(): Int {
            return tbsWebView.rendererRequestedPriority
        }

    override fun getScale(): Float {
            return tbsWebView.scale
        }

    override fun getTitle(): String? {
            return tbsWebView.title
        }

    override fun getUrl(): String? {
            return tbsWebView.url
        }

    override fun getVisibleTitleHeight(): Int {
            return tbsWebView.visibleTitleHeight
        }

    override fun getWebScrollX(): Int {
            return tbsWebView.webScrollX
        }

    override fun getWebScrollY(): Int {
            return tbsWebView.webScrollY
        }

    /**
     * Nothing in this class calls setDestroyed, and destroy() leaves the flag unchanged; executeJavaScript
     * relies on it being set elsewhere.
     */
    private var destroyed: Boolean = false
    /**
     * Only stored and returned through the two accessors below; nothing else in this class reads
     * it.
     */
    private var webViewShouldBeTouched: Boolean = false

    /**
     * executeJavaScript reads this both before posting and again inside the posted Runnable.
     */
    override fun isDestroyed(): Boolean = destroyed

    /**
     * Setting true makes later executeJavaScript calls return early, and also stops scripts
     * already posted from a worker thread whose Runnable has not yet run.
     */
    override fun setDestroyed(destroyed: Boolean) {
        this.destroyed = destroyed
    }

    override fun isWebViewShouldBeTouched(): Boolean = webViewShouldBeTouched

    /**
     * Stores the flag only; nothing is passed to the X5 view.
     */
    override fun setWebViewShouldBeTouched(shouldBeTouched: Boolean) {
        webViewShouldBeTouched = shouldBeTouched
    }

    /**
     * Stored by setOnScrollListener; the X5 view (ScrollAwareWebView) tells it of scrolls.
     */
    internal var onScrollListener: IWebView.OnScrollListener? = null

    /**
     * The X5 view is built on first access through WebViewInitializer, passed to lazy as the
     * initializer with this wrapper, the context and forShowComponent. lazy's default mode is
     * synchronized, so concurrent first accesses still build one instance. Any member that touches
     * tbsWebView, including getSettings or a client setter, triggers creation.
     */
    private val tbsWebView: com.tencent.smtt.sdk.WebView by lazy(WebViewInitializer(this@TbsWebViewImpl, context, forShowComponent))

    /**
     * obj is exposed to page scripts under interfaceName on the X5 view; removeJavascriptInterface
     * below undoes it by the same name.
     */
    override fun addJavascriptInterface(obj: Any, interfaceName: String) {
        tbsWebView.addJavascriptInterface(obj, interfaceName)
    }

    /**
     * getInnerView() is cast to ViewGroup, so if the X5 inner view is not a ViewGroup the cast
     * throws ClassCastException.
     */
    override fun addToInnerView(view: View, width: Int, height: Int) {
        (getInnerView() as ViewGroup).addView(view, width, height)
    }

    override fun addToInnerView(view: View, params: ViewGroup.LayoutParams) {
        (getInnerView() as ViewGroup).addView(view, params)
    }

    override fun canGoBack(): Boolean {
        return tbsWebView.canGoBack()
    }

    /**
     * steps is passed unchanged; in the platform convention negative values go back and positive
     * values go forward, for example -2 means two entries back.
     */
    override fun canGoBackOrForward(steps: Int): Boolean {
        return tbsWebView.canGoBackOrForward(steps)
    }

    override fun canGoForward(): Boolean {
        return tbsWebView.canGoForward()
    }

    override fun canZoomIn(): Boolean {
        return tbsWebView.canZoomIn()
    }

    override fun canZoomOut(): Boolean {
        return tbsWebView.canZoomOut()
    }

    override fun capturePicture(): Picture {
        return tbsWebView.capturePicture()
    }

    override fun clearCache(includeDiskFiles: Boolean) {
        tbsWebView.clearCache(includeDiskFiles)
    }

    override fun clearFormData() {
        tbsWebView.clearFormData()
    }

    override fun clearHistory() {
        tbsWebView.clearHistory()
    }

    override fun clearSslPreferences() {
        tbsWebView.clearSslPreferences()
    }

    override fun clearView() {
        tbsWebView.clearView()
    }

    /**
     * The X5 history list is converted into the platform WebBackForwardList type; restoreState and
     * saveState below convert their results the same way.
     */
    override fun copyBackForwardList(): WebBackForwardList {
        return WebViewConverter.convert(tbsWebView.copyBackForwardList())
    }

    /**
     * The X5 result is returned untyped as Any?, so callers must cast it to the print adapter type
     * they expect.
     */
    override fun createPrintDocumentAdapter(documentName: String): Any? {
        return tbsWebView.createPrintDocumentAdapter(documentName)
    }

    /**
     * Releases the X5 view, but the lazy delegate keeps the same instance, so any later call on
     * this wrapper still reaches the destroyed X5 view.
     */
    override fun destroy() {
        tbsWebView.destroy()
    }

    override fun documentHasImages(response: Message) {
        tbsWebView.documentHasImages(response)
    }

    /**
     * On the main thread the script is evaluated at once; on any other thread it is posted to the
     * main looper through MainHandler, so this method returns before the script runs.
     */
    override fun executeJavaScript(script: String, valueCallback: ValueCallback<String>?) {
        if (isDestroyed()) {
            // The full script text is written into the warning log.
            FLog.w(TAG, "executeJavaScript return, webView destroyed, script=$script")
            return
        }
        if (Looper.getMainLooper() == Looper.myLooper()) {
            // NullSafeStringCallback receives valueCallback even when it is null.
            tbsWebView.evaluateJavascript(
                script,
                NullSafeStringCallback(valueCallback)
            )
        } else {
            // Example: a worker thread calls this while destroyed is false, so a Runnable is
            // queued; if setDestroyed(true) runs on the main thread before that Runnable does, the
            // check inside it logs and drops the script.
            MainHandler.get().post(object : Runnable {
                override fun run() {
                    if (isDestroyed()) {
                        FLog.w(TAG, "executeJavaScript return, webView destroyed, script=$script")
                        return
                    }
                    tbsWebView.evaluateJavascript(
                        script,
                        object : com.tencent.smtt.sdk.ValueCallback<String> {

                            // The result is handed on as X5 delivers it, possibly null; with a
                            // null valueCallback the result is simply dropped.
                            override fun onReceiveValue(value: String?) {
                                valueCallback?.onReceiveValue(value)
                            }
                        }
                    )
                }
            })
        }
    }

    override fun flingScroll(vx: Int, vy: Int) {
        tbsWebView.flingScroll(vx, vy)
    }

    override fun freeMemory() {
        tbsWebView.freeMemory()
    }

    /**
     * The X5 result, an array or null, is returned as is.
     */
    override fun getHttpAuthUsernamePassword(host: String?, realm: String?): Array<String>? {
        return tbsWebView.getHttpAuthUsernamePassword(host, realm)
    }

    override fun isPrivateBrowsingEnabled(): Boolean {
        return tbsWebView.isPrivateBrowsingEnabled
    }

    /**
     * Fixed answer: this implementation always reports itself as the TBS web view.
     */
    override fun isTbsWebView(): Boolean {
        return true
    }

    /**
     * True only while the X5 view exposes an extension object; setScrollBarEnabled depends on that
     * same object.
     */
    override fun isUseX5Core(): Boolean {
        return tbsWebView.x5WebViewExtension != null
    }

    override fun hitTestResult(): HitTestResultImpl {
        return tbsWebView.hitTestResult.run {
            // The X5 hit-test type and extra are copied into this package's HitTestResultImpl.
            HitTestResultImpl(type, extra)
        }
    }

    override fun invokeZoomPicker() {
        tbsWebView.invokeZoomPicker()
    }

    /**
     * data, mimeType and encoding are passed to the X5 view unchanged.
     */
    override fun loadData(data: String, mimeType: String?, encoding: String?) {
        tbsWebView.loadData(data, mimeType, encoding)
    }

    /**
     * All five arguments pass through unchanged; baseUrl resolves relative links in data, and
     * historyUrl becomes the history entry.
     */
    override fun loadDataWithBaseURL(baseUrl: String?, data: String, mimeType: String?, encoding: String?, historyUrl: String?) {
        tbsWebView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl)
    }

    override fun loadUrl(url: String) {
        tbsWebView.loadUrl(url)
    }

    /**
     * extraHeaders are passed to the X5 view with this one request.
     */
    override fun loadUrl(url: String, extraHeaders: Map<String, String>) {
        tbsWebView.loadUrl(url, extraHeaders)
    }

    override fun onPause() {
        tbsWebView.onPause()
    }

    override fun onResume() {
        tbsWebView.onResume()
    }

    override fun overlayHorizontalScrollbar(): Boolean {
        return tbsWebView.overlayHorizontalScrollbar()
    }

    override fun overlayVerticalScrollbar(): Boolean {
        return tbsWebView.overlayVerticalScrollbar()
    }

    override fun pageDown(bottom: Boolean): Boolean {
        return tbsWebView.pageDown(bottom)
    }

    override fun pageUp(top: Boolean): Boolean {
        return tbsWebView.pageUp(top)
    }

    override fun pauseTimers() {
        tbsWebView.pauseTimers()
    }

    /**
     * postData is handed to X5 as the request body without copying or encoding here.
     */
    override fun postUrl(url: String, postData: ByteArray) {
        tbsWebView.postUrl(url, postData)
    }

    override fun reload() {
        tbsWebView.reload()
    }

    override fun removeJavascriptInterface(interfaceName: String) {
        tbsWebView.removeJavascriptInterface(interfaceName)
    }

    /**
     * The Message is passed straight to X5, which answers through it.
     */
    override fun requestFocusNodeHref(message: Message?) {
        tbsWebView.requestFocusNodeHref(message)
    }

    override fun requestImageRef(message: Message) {
        tbsWebView.requestImageRef(message)
    }

    override fun restoreState(inState: Bundle): WebBackForwardList {
        return WebViewConverter.convert(tbsWebView.restoreState(inState))
    }

    override fun resumeTimers() {
        tbsWebView.resumeTimers()
    }

    override fun savePassword(host: String, username: String, password: String) {
        tbsWebView.savePassword(host, username, password)
    }

    override fun saveState(outState: Bundle): WebBackForwardList {
        return WebViewConverter.convert(tbsWebView.saveState(outState))
    }

    /**
     * The single-argument form saves under the exact filename given; the next overload lets X5
     * pick the name when autoname is true.
     */
    override fun saveWebArchive(filename: String) {
        tbsWebView.saveWebArchive(filename)
    }

    /**
     * The platform callback is wrapped in StringCallbackForwarder so X5 can report the saved file
     * name through it.
     */
    override fun saveWebArchive(basename: String, autoname: Boolean, callback: ValueCallback<String>) {
        tbsWebView.saveWebArchive(basename, autoname, StringCallbackForwarder(callback))
    }

    override fun setCertificate(certificate: SslCertificate?) {
        tbsWebView.setCertificate(certificate)
    }

    override fun setDownloadListener(listener: DownloadListener?) {
        // An adapter is always installed, including for a null listener; NullSafeDownloadListener
        // receives the null.
        tbsWebView.setDownloadListener(NullSafeDownloadListener(listener))
    }

    override fun goBack() {
        tbsWebView.goBack()
    }

    override fun goBackOrForward(steps: Int) {
        tbsWebView.goBackOrForward(steps)
    }

    override fun goForward() {
        tbsWebView.goForward()
    }

    override fun setHorizontalScrollbarOverlay(overlay: Boolean) {
        tbsWebView.setHorizontalScrollbarOverlay(overlay)
    }

    override fun setHttpAuthUsernamePassword(host: String?, realm: String?, username: String?, password: String?) {
        tbsWebView.setHttpAuthUsernamePassword(host, realm, username, password)
    }

    /**
     * scaleInPercent is passed unchanged; for example 150 asks for 150 percent.
     */
    override fun setInitialScale(scaleInPercent: Int) {
        tbsWebView.setInitialScale(scaleInPercent)
    }

    override fun setMapTrackballToArrowKeys(setMap: Boolean) {
        tbsWebView.setMapTrackballToArrowKeys(setMap)
    }

    override fun setNetworkAvailable(networkUp: Boolean) {
        tbsWebView.setNetworkAvailable(networkUp)
    }

    /**
     * The listener is only stored here; nothing is registered on the X5 view by this call.
     */
    override fun setOnScrollListener(onScrollListener: IWebView.OnScrollListener?) {
        this.onScrollListener = onScrollListener
    }

    /**
     * As with downloads, a PictureListenerForwarder is installed even when listener is null, and
     * that forwarder receives the null.
     */
    override fun setPictureListener(listener: android.webkit.WebView.PictureListener?) {
        tbsWebView.setPictureListener(PictureListenerForwarder(listener))
    }

    override fun setRendererPriorityPolicy(rendererRequestedPriority: Int, waivedWhenNotVisible: Boolean) {
        tbsWebView.setRendererPriorityPolicy(rendererRequestedPriority, waivedWhenNotVisible)
    }

    /**
     * The scroll bar flags are first set on the outer X5 WebView through getWebView. When the X5
     * extension exists, the same flags are also applied to it and both of its track drawables are
     * set to null; without the extension only the outer flags change and a debug line is logged.
     */
    override fun setScrollBarEnabled(horizontalEnabled: Boolean, verticalEnabled: Boolean) {
        getWebView().apply {
            isHorizontalScrollBarEnabled = horizontalEnabled
            isVerticalScrollBarEnabled = verticalEnabled
        }
        val ix5WebViewExtension = tbsWebView.x5WebViewExtension
        if (tbsWebView.x5WebViewExtension == null) {
            FLog.d(TAG, "setScrollBarEnabled ix5WebViewExtension is null")
        } else {
            ix5WebViewExtension.setHorizontalScrollBarEnabled(horizontalEnabled)
            ix5WebViewExtension.setVerticalScrollBarEnabled(verticalEnabled)
            ix5WebViewExtension.setHorizontalTrackDrawable(null)
            ix5WebViewExtension.setVerticalTrackDrawable(null)
        }
    }

    override fun setScrollBarStyle(style: Int) {
        // style is expected to be one of the platform View scroll bar style constants and is
        // assigned as given.
        tbsWebView.scrollBarStyle = style
    }

    override fun setVerticalScrollbarOverlay(overlay: Boolean) {
        tbsWebView.setVerticalScrollbarOverlay(overlay)
    }

    override fun stopLoading() {
        tbsWebView.stopLoading()
    }

    override fun zoomIn(): Boolean {
        return tbsWebView.zoomIn()
    }

    override fun zoomOut(): Boolean {
        return tbsWebView.zoomOut()
    }

    /**
     * TAG labels every FLog line written by this class.
     */
    companion object {
        private const val TAG = "TbsWebView"
    }
}
