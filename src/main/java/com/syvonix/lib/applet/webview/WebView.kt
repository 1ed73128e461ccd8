/*
 * Wraps a web engine in a FrameLayout. The constructor builds an IWebView through WebViewFactory,
 * choosing the engine from TbsChecker and the two isDisableTbs flags, and adds the engine's view
 * as a full-size child. Every IWebView method then forwards unchanged to that delegate, so this
 * class keeps no page state of its own. The companion holds process-wide setup, the data directory
 * suffix and content debugging, sent to the TBS WebView when TBS is available and to the platform
 * WebView otherwise.
 */
package com.syvonix.lib.applet.webview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Picture
import android.net.http.SslCertificate
import android.os.Bundle
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.webkit.DownloadListener
import android.webkit.ValueCallback
import android.webkit.WebBackForwardList
import android.webkit.WebSettings
import android.widget.FrameLayout

import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.modules.log.FLog
import com.tencent.smtt.sdk.WebView as TbsWebView

/**
 * The webView default is evaluated before the FrameLayout constructor runs, so the engine choice
 * rests only on the arguments. Passing an explicit IWebView skips WebViewFactory and TbsChecker
 * entirely.
 */
abstract class WebView(
    context: Context,
    finAppConfig: FinAppConfig,
    protected val forShowComponent: Boolean,
    val finAppInfo: FinAppInfo?,
    private val webView: IWebView = WebViewFactory.create(
        context,
        TbsChecker.canUseTbsWithX5(context, finAppConfig.isDisableTbs, finAppInfo?.isDisableTbs),
        finAppConfig,
        forShowComponent,
        finAppInfo
    )
) : FrameLayout(context), IWebView {

    /**
     * Runs after webView is assigned, so initWebView can attach the engine view. Debugging is only
     * ever switched on here, never off.
     */
    init {
        initWebView()
        if (finAppConfig.isDebugMode) {
            // This goes through the companion and so applies to the whole process: one debug-mode
            // instance turns debugging on for every web view, and it stays on after that instance
            // is destroyed.
            setWebContentsDebugging(true)
        }
    }

    private fun initWebView() {
        // MATCH_PARENT in both directions makes the engine view fill this FrameLayout, so the size
        // of this wrapper decides the page's visible area.
        addView(getWebView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * From here to the companion, every override is a one-line pass-through to webView with the
     * same arguments and result, so behaviour and null results come from whichever implementation
     * WebViewFactory returned.
     */
    override fun setScrollBarStyle(insideOverlay: Int) {
        webView.setScrollBarStyle(insideOverlay)
    }

    /**
     * Pairs with removeJavascriptInterface, which takes the same interfaceName; both go straight
     * to the engine.
     */
    override fun addJavascriptInterface(obj: Any, interfaceName: String) {
        webView.addJavascriptInterface(obj, interfaceName)
    }

    /**
     * Both addToInnerView overloads hand the child to the engine rather than calling addView on
     * this FrameLayout.
     */
    override fun addToInnerView(view: View, width: Int, height: Int) {
        webView.addToInnerView(view, width, height)
    }

    override fun addToInnerView(view: View, params: ViewGroup.LayoutParams) {
        webView.addToInnerView(view, params)
    }

    override fun canGoBack(): Boolean {
        return webView.canGoBack()
    }

    /**
     * steps is negative to go back and positive to go forward; the engine decides whether its
     * history allows the move.
     */
    override fun canGoBackOrForward(steps: Int): Boolean {
        return webView.canGoBackOrForward(steps)
    }

    override fun canGoForward(): Boolean {
        return webView.canGoForward()
    }

    override fun canZoomIn(): Boolean {
        return webView.canZoomIn()
    }

    override fun canZoomOut(): Boolean {
        return webView.canZoomOut()
    }

    override fun capturePicture(): Picture? {
        return webView.capturePicture()
    }

    override fun clearCache(includeDiskFiles: Boolean) {
        webView.clearCache(includeDiskFiles)
    }

    override fun clearFormData() {
        webView.clearFormData()
    }

    override fun clearHistory() {
        webView.clearHistory()
    }

    override fun clearSslPreferences() {
        webView.clearSslPreferences()
    }

    override fun clearView() {
        webView.clearView()
    }

    override fun copyBackForwardList(): WebBackForwardList? {
        return webView.copyBackForwardList()
    }

    override fun createPrintDocumentAdapter(documentName: String): Any? {
        return webView.createPrintDocumentAdapter(documentName)
    }

    /**
     * Only the engine is destroyed. This FrameLayout still holds the engine view as a child, and
     * isDestroyed reports the engine's own flag.
     */
    override fun destroy() {
        webView.destroy()
    }

    override fun documentHasImages(response: Message) {
        webView.documentHasImages(response)
    }

    /**
     * valueCallback may be null when the script's result is not needed.
     */
    override fun executeJavaScript(script: String, valueCallback: ValueCallback<String>?) {
        webView.executeJavaScript(script, valueCallback)
    }

    override fun flingScroll(vx: Int, vy: Int) {
        webView.flingScroll(vx, vy)
    }

    override fun freeMemory() {
        webView.freeMemory()
    }

    override fun getCertificate(): SslCertificate? {
        return webView.getCertificate()
    }

    override fun getContentHeight(): Int {
        return webView.getContentHeight()
    }

    override fun getFavicon(): Bitmap? {
        return webView.getFavicon()
    }

    override fun getHttpAuthUsernamePassword(host: String?, realm: String?): Array<String>? {
        return webView.getHttpAuthUsernamePassword(host, realm)
    }

    override fun getInnerView(): View? {
        return webView.getInnerView()
    }

    override fun getOriginalUrl(): String? {
        return webView.getOriginalUrl()
    }

    override fun getProgress(): Int {
        return webView.getProgress()
    }

    override fun getRendererPriorityWaivedWhenNotVisible(): Boolean {
        return webView.getRendererPriorityWaivedWhenNotVisible()
    }

    override fun getRendererRequestedPriority(): Int {
        return webView.getRendererRequestedPriority()
    }

    override fun getScale(): Float {
        return webView.getScale()
    }

    override fun getSettings(): WebSettings? {
        return webView.getSettings()
    }

    override fun getTitle(): String? {
        return webView.getTitle()
    }

    override fun getUrl(): String? {
        return webView.getUrl()
    }

    override fun getViewId(): Int {
        return webView.getViewId()
    }

    override fun getVisibleTitleHeight(): Int {
        return webView.getVisibleTitleHeight()
    }

    override fun getWebChromeClient(): WebChromeClient? {
        return webView.getWebChromeClient()
    }

    override fun getWebScrollX(): Int {
        return webView.getWebScrollX()
    }

    override fun getWebScrollY(): Int {
        return webView.getWebScrollY()
    }

    /**
     * initWebView calls this during construction, so a subclass override runs before that
     * subclass's own properties are initialised.
     */
    override fun getWebView(): View? {
        return webView.getWebView()
    }

    override fun getWebViewClient(): WebViewClient? {
        return webView.getWebViewClient()
    }

    override fun goBack() {
        webView.goBack()
    }

    override fun goBackOrForward(steps: Int) {
        webView.goBackOrForward(steps)
    }

    override fun goForward() {
        webView.goForward()
    }

    override fun hitTestResult(): HitTestResultImpl? {
        return webView.hitTestResult()
    }

    override fun invokeZoomPicker() {
        webView.invokeZoomPicker()
    }

    /**
     * isDestroyed and setDestroyed read and write the engine's flag; setting it here does not call
     * destroy.
     */
    override fun isDestroyed(): Boolean {
        return webView.isDestroyed()
    }

    override fun isPrivateBrowsingEnabled(): Boolean {
        return webView.isPrivateBrowsingEnabled()
    }

    /**
     * isTbsWebView and isUseX5Core are answered by the engine, not recomputed from TbsChecker
     * here.
     */
    override fun isTbsWebView(): Boolean {
        return webView.isTbsWebView()
    }

    override fun isUseX5Core(): Boolean {
        return webView.isUseX5Core()
    }

    override fun isWebViewShouldBeTouched(): Boolean {
        return webView.isWebViewShouldBeTouched()
    }

    override fun loadData(data: String, mimeType: String?, encoding: String?) {
        webView.loadData(data, mimeType, encoding)
    }

    override fun loadDataWithBaseURL(
        baseUrl: String?,
        data: String,
        mimeType: String?,
        encoding: String?,
        historyUrl: String?
    ) {
        webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl)
    }

    /**
     * The two loadUrl overloads differ only in passing extraHeaders to the engine.
     */
    override fun loadUrl(url: String) {
        webView.loadUrl(url)
    }

    override fun loadUrl(url: String, extraHeaders: Map<String, String>) {
        webView.loadUrl(url, extraHeaders)
    }

    /**
     * onPause and onResume are forwarded separately from pauseTimers and resumeTimers below; each
     * pair must be called on its own.
     */
    override fun onPause() {
        webView.onPause()
    }

    override fun onResume() {
        webView.onResume()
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
        webView.pauseTimers()
    }

    override fun postUrl(url: String, postData: ByteArray) {
        webView.postUrl(url, postData)
    }

    override fun reload() {
        webView.reload()
    }

    override fun removeJavascriptInterface(interfaceName: String) {
        webView.removeJavascriptInterface(interfaceName)
    }

    override fun requestFocusNodeHref(hrefMsg: Message?) {
        webView.requestFocusNodeHref(hrefMsg)
    }

    override fun requestImageRef(msg: Message) {
        webView.requestImageRef(msg)
    }

    override fun restoreState(inState: Bundle): WebBackForwardList? {
        return webView.restoreState(inState)
    }

    override fun resumeTimers() {
        webView.resumeTimers()
    }

    /**
     * savePassword, the HTTP auth pair and saveState pass hosts, credentials and bundles through
     * untouched; nothing is kept in this class.
     */
    override fun savePassword(host: String, username: String, password: String) {
        webView.savePassword(host, username, password)
    }

    override fun saveState(outState: Bundle): WebBackForwardList? {
        return webView.saveState(outState)
    }

    override fun saveWebArchive(filename: String) {
        webView.saveWebArchive(filename)
    }

    override fun saveWebArchive(basename: String, autoname: Boolean, callback: ValueCallback<String>) {
        webView.saveWebArchive(basename, autoname, callback)
    }

    /**
     * The three JS bridge senders differ only in target. Every argument, including viewId and
     * callback, may be null and is forwarded as given.
     */
    override fun sendToPageJSBridge(eventName: String?, jsonData: String?, viewId: Int?, callback: ValueCallback<String>?) {
        webView.sendToPageJSBridge(eventName, jsonData, viewId, callback)
    }

    override fun sendToServiceJSBridge(eventName: String?, jsonData: String?, viewId: Int?, callback: ValueCallback<String>?) {
        webView.sendToServiceJSBridge(eventName, jsonData, viewId, callback)
    }

    override fun sendToWebJSBridge(eventName: String?, jsonData: String?, viewId: Int?, callback: ValueCallback<String>?) {
        webView.sendToWebJSBridge(eventName, jsonData, viewId, callback)
    }

    override fun setCertificate(certificate: SslCertificate?) {
        webView.setCertificate(certificate)
    }

    override fun setDestroyed(destroyed: Boolean) {
        webView.setDestroyed(destroyed)
    }

    override fun setDownloadListener(listener: DownloadListener?) {
        webView.setDownloadListener(listener)
    }

    override fun setHorizontalScrollbarOverlay(overlay: Boolean) {
        webView.setHorizontalScrollbarOverlay(overlay)
    }

    override fun setHttpAuthUsernamePassword(host: String?, realm: String?, username: String?, password: String?) {
        webView.setHttpAuthUsernamePassword(host, realm, username, password)
    }

    override fun setInitialScale(scaleInPercent: Int) {
        webView.setInitialScale(scaleInPercent)
    }

    override fun setMapTrackballToArrowKeys(setMap: Boolean) {
        webView.setMapTrackballToArrowKeys(setMap)
    }

    override fun setNetworkAvailable(networkUp: Boolean) {
        webView.setNetworkAvailable(networkUp)
    }

    /**
     * Each setter here accepts null, which is forwarded to the engine as is.
     */
    override fun setOnScrollListener(listener: IWebView.OnScrollListener?) {
        webView.setOnScrollListener(listener)
    }

    override fun setPictureListener(listener: android.webkit.WebView.PictureListener?) {
        webView.setPictureListener(listener)
    }

    override fun setRendererPriorityPolicy(rendererRequestedPriority: Int, waivedWhenNotVisible: Boolean) {
        webView.setRendererPriorityPolicy(rendererRequestedPriority, waivedWhenNotVisible)
    }

    override fun setScrollBarEnabled(horizontal: Boolean, vertical: Boolean) {
        webView.setScrollBarEnabled(horizontal, vertical)
    }

    override fun setVerticalScrollbarOverlay(overlay: Boolean) {
        webView.setVerticalScrollbarOverlay(overlay)
    }

    /**
     * Clients set here are stored by the engine. getWebChromeClient and getWebViewClient read them
     * back from it, not from a field here.
     */
    override fun setWebChromeClient(client: WebChromeClient?) {
        webView.setWebChromeClient(client)
    }

    override fun setWebViewClient(client: WebViewClient?) {
        webView.setWebViewClient(client)
    }

    override fun setWebViewShouldBeTouched(shouldBeTouched: Boolean) {
        webView.setWebViewShouldBeTouched(shouldBeTouched)
    }

    override fun stopLoading() {
        webView.stopLoading()
    }

    override fun zoomIn(): Boolean {
        return webView.zoomIn()
    }

    override fun zoomOut(): Boolean {
        return webView.zoomOut()
    }

    /**
     * Everything in the companion is shared by the whole process and can be called without an
     * instance.
     */
    companion object {

        /**
         * Android requires the data directory suffix to be set before the first WebView in the
         * process is created, so this must run before any instance is built. With disableTbs true,
         * or TBS unavailable, only the platform call runs.
         */
        fun applyDataDirectorySuffix(disableTbs: Boolean, suffix: String) {
            if (disableTbs || !TbsChecker.isTbsAvailable()) {
                android.webkit.WebView.setDataDirectorySuffix(suffix)
                return
            }
            // If the TBS call throws, the warning is logged and the platform WebView gets the
            // suffix instead, so the suffix is still applied unless that platform call also
            // throws.
            try {
                TbsWebView.setDataDirectorySuffix(suffix)
            } catch (e: Exception) {
                FLog.w("WebView", "setDataDirectorySuffix error", e)
                android.webkit.WebView.setDataDirectorySuffix(suffix)
            }
        }

        /**
         * Last value sent to either engine. It is null until the first call, so that first call
         * always goes through.
         */
        private var setDebuggingEnabled: Boolean? = null

        fun setWebContentsDebugging(enabled: Boolean) {
            // Repeated calls with the same value are dropped, as with every debug-mode instance
            // after the first. The cache does not record which engine received the value.
            if (setDebuggingEnabled == enabled) {
                return
            }

            setDebuggingEnabled = enabled

            // Only TbsChecker.isTbsAvailable is checked here, with no disableTbs flag, so this can
            // target a different engine than an instance built with TBS disabled.
            if (TbsChecker.isTbsAvailable()) {
                TbsWebView.setWebContentsDebuggingEnabled(enabled)
            } else {
                android.webkit.WebView.setWebContentsDebuggingEnabled(enabled)
            }
        }
    }
}
