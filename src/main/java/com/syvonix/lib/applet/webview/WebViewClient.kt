package com.syvonix.lib.applet.webview

import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.os.Message
import android.view.KeyEvent
import android.webkit.ClientCertRequest
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse

@Suppress("unused")
open class WebViewClient {

    /**
     * Report an error to the host application. These errors are unrecoverable (i.e. the main resource is unavailable).
     * The `errorCode` parameter corresponds to one of the `ERROR_*` constants.
     * @param webView The IWebView that is initiating the callback.
     * @param errorCode The error code corresponding to an ERROR_* value.
     * @param description A String describing the error.
     * @param failingUrl The url that failed to load.
     */
    open fun onReceivedError(webView: IWebView, errorCode: Int, description: String?, failingUrl: String?) {

    }

    /**
     * Empty default, so errors reported through this overload are ignored unless a subclass
     * overrides it.
     */
    open fun onReceivedError(webView: IWebView, request: WebResourceRequest, error: WebResourceError) {
    }

    /**
     * Empty default, so HTTP error statuses do not stop the page from showing.
     */
    open fun onReceivedHttpError(webView: IWebView, request: WebResourceRequest, response: WebResourceResponse) {
    }

    /**
     * As the host application if the browser should resend data as the requested page was a result of a POST. The
     * default is to not resend the data.
     * @param webView The IWebView that sent the request.
     * @param dontResend The message to send if the browser should not resend
     * @param resend The message to send if the browser should resend data
     */
    open fun onFormResubmission(webView: IWebView, dontResend: Message, resend: Message?) {
        // Sending dontResend by default means a POST page is reloaded without resubmitting form
        // data; an override must send exactly one of the two messages.
        dontResend.sendToTarget()
    }

    /**
     * Notify the host application to update its visited links database.
     * @param webView The IWebView that is initiating the callback.
     * @param url The url being visited.
     * @param isReload True if this url is being reloaded.
     */
    open fun doUpdateVisitedHistory(webView: IWebView, url: String?, isReload: Boolean) {
    }

    /**
     * Notify the host application that an SSL error occurred while loading a resource.
     * The default is to cancel the request.
     * @param webView The IWebView that should be used to display the dialog.
     * @param handler The SslErrorHandler to respond to the request.
     * @param error The SslError object.
     */
    open fun onReceivedSslError(webView: IWebView, handler: SslErrorHandler, error: SslError?) {
        // Cancelling by default blocks loading any resource whose certificate fails validation; an
        // override that proceeds accepts that certificate for this load.
        handler.cancel()
    }

    /**
     * Give the host application a chance to handle an http authentication request.
     * The default is to cancel the request.
     * @param webView The IWebView that should be used to display the HTTP authentication dialog.
     * @param handler An HttpAuthHandler for either sending the result of the request.
     * @param host The host name of the server.
     * @param realm The realm of the protection space.
     */
    open fun onReceivedHttpAuthRequest(webView: IWebView, handler: HttpAuthHandler, host: String?, realm: String?) {
        // Cancelling means the page gets no credentials unless a subclass supplies them through
        // the handler.
        handler.cancel()
    }

    /**
     * Give the host application a chance to handle a client certificate request.
     * The request is always cancelled.
     * @param webView The IWebView that is initiating the callback.
     * @param request The client certificate request.
     */
    fun onReceivedClientCertRequest(webView: IWebView, request: ClientCertRequest) {
        // Not open, so subclasses cannot supply a client certificate; every such request is
        // refused.
        request.cancel()
    }

    fun onReceivedLoginRequest(webView: IWebView, realm: String?, account: String?, args: String?) {
    }


    /**
     * Notify the host application that the scale applied to the WebView has changed.
     */
    fun onScaleChanged(webView: IWebView, oldScale: Float, newScale: Float) {

    }

    /**
     * Report an error related to the renderer. This implementation does not handle it and returns false.
     * @param webView The WebView that rendered is gone.
     * @param detail Provides access to renderer priority, crash status, etc.
     * @return True if the host application observes the render crash and handles it.
     */
    fun onRenderProcessGone(webView: IWebView, detail: RenderProcessGoneDetail?): Boolean {
        // Returning false reports the renderer loss as unhandled to the caller.
        return false
    }

    /**
     * This interface iss used not only to allow the application to decide if the host application
     * crashed but also to gain some insight to the state of the system at that time
     * which may have lead to the crash.
     */
    interface RenderProcessGoneDetail {
        /**
         * Returns true if the host application crashed.
         */
        fun didCrash(): Boolean
    }

    /**
     * Notify the host application that the WebView will load the resource specified by the given url.
     * @param webView The IWebView that is initiating the callback.
     * @param url Url being loaded. WebViewClient also provides url of the request in
     * shouldInterceptRequest(IWebView, WebResourceRequest).
     */
    open fun onLoadResource(webView: IWebView, url: String?) {
    }

    /**
     * Main frame page is now visible.
     * @param webView The IWebView that is initiating the callback.
     * @param url Url being loaded.
     */
    fun onPageCommitVisible(webView: IWebView, url: String?) {
    }

    /**
     * Notify the host application that a page has finished loading. This method is called after loading of a page's content has finished.
     * @param webView The IWebView that is initiating the callback.
     * @param url The url of the page.
     */
    open fun onPageFinished(webView: IWebView, url: String?) {

    }

    /**
     * Notify the host application that a page has started loading. This method is called once for each main frame load.
     * @param webView The IWebView that is initiating the callback.
     * @param url The url to be loaded.
     * @param favicon The favicon for this page if it already exists in the database.
     */
    open fun onPageStarted(webView: IWebView, url: String?, favicon: Bitmap?) {

    }

    /**
     * Notify the host application that a key was not handled by the WebView.
     * @param webView The IWebView that is initiating the callback.
     * @param event The key event.
     */
    fun onUnhandledKeyEvent(webView: IWebView, event: KeyEvent?) {

    }

    /**
     * Returns a WebResourceResponse to satisfy a sub-resource request. Note that this request is only for sub-resources,
     * not for the main frame / page resource. Returning null causes the WebView to load the resource as normal.
     * @param webView The IWebView that is initiating the callback.
     * @param url The url to be intercepted.
     * @return A WebResourceResponse containing the response data. If null is returned, the WebView will proceed to load
     * the resource as usual.
     */
    open fun shouldInterceptRequest(webView: IWebView, url: String?): WebResourceResponse? {
        // Null lets the WebView fetch the resource itself; both request overloads end here unless
        // a subclass overrides one of them.
        return null
    }

    /**
     * Give the host application a chance to handle the key event synchronously. If return true, WebView will not
     * handle the key event. The default behavior returns false.
     * @param webView The IWebView that is initiating the callback.
     * @param event The key event.
     * @return True if the host application wants to handle the key event itself, otherwise return false
     */
    fun shouldOverrideKeyEvent(webView: IWebView, event: KeyEvent?): Boolean {
        return false
    }

    /**
     * Give the host application a chance to take over the control when a new url is about to be loaded in the current
     * IWebView. The default behavior returns false.
     * @param webView The IWebView that is initiating the callback.
     * @param url The url to be loaded.
     * @return True if the host application wants to leave the current WebView and handle loading the url itself
     * otherwise return false.
     */
    @Suppress("DEPRECATION")
    open fun shouldOverrideUrlLoading(webView: IWebView, url: String?): Boolean {
        // False keeps navigation inside the WebView; both this and the request overload resolve
        // here by default.
        return false
    }

    open fun shouldInterceptRequest(webView: IWebView, request: WebResourceRequest): WebResourceResponse? {
        // The request overload forwards only the URL string, so subclasses overriding the String
        // overload also handle request-based calls; request headers and method are dropped.
        return shouldInterceptRequest(webView, request.url.toString())
    }

    open fun shouldInterceptRequest(webView: IWebView, request: WebResourceRequest, bundle: Bundle?): WebResourceResponse? {
        // The Bundle is ignored and the call chains down to the request overload, then to the
        // String overload, so any of the three can be overridden.
        return shouldInterceptRequest(webView, request)
    }

    open fun shouldOverrideUrlLoading(webView: IWebView, request: WebResourceRequest): Boolean {
        // Forwards to the String overload so a subclass overriding only that one still sees
        // request-based loads; other request details are lost.
        return shouldOverrideUrlLoading(webView, request.url.toString())
    }

    /**
     * Error codes are negative so they cannot clash with HTTP status codes reported through
     * onReceivedHttpError.
     */
    companion object {
        const val ERROR_UNKNOWN = -1
        const val ERROR_HOST_LOOKUP = -2 // server or proxy hostname lookup failed
        const val ERROR_UNSUPPORTED_AUTH_SCHEME = -3 // unsupported authentication scheme (not basic or digest)
        const val ERROR_AUTHENTICATION = -4 // user authentication failed on server
        const val ERROR_PROXY_AUTHENTICATION = -5 // user authentication failed on proxy
        const val ERROR_CONNECT = -6 // failed to connect to the server
        const val ERROR_IO = -7 // unexpected error reading from the server
        const val ERROR_TIMEOUT = -8 // connection timed out
        const val ERROR_REDIRECT_LOOP = -9 // too many redirects
        const val ERROR_UNSUPPORTED_SCHEME = -10 // unsupported URI scheme
        const val ERROR_FAILED_SSL_HANDSHAKE = -11 // failed to perform SSL handshake
        const val ERROR_BAD_URL = -12 // malformed URL
        const val ERROR_FILE = -13 // generic file error
        const val ERROR_FILE_NOT_FOUND = -14 // file not found
        const val ERROR_TOO_MANY_REQUESTS = -15 // too many requests during this load
        /**
         * Not in the ERROR_ range above; it is declared here without any use in this class.
         */
        const val INTERCEPT_BY_ISP = -16
    }

    /**
     * Sending cancelMsg stops the redirect chain; when cancelMsg is null nothing is sent.
     */
    @Deprecated(message = "")
    fun onTooManyRedirects(webView: IWebView, cancelMsg: Message?, continueMsg: Message?) {
        cancelMsg?.sendToTarget()
    }
}
