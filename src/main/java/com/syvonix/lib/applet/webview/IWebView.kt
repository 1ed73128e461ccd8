/*
 * Declares one API for both engines, so callers never touch the system or X5 class directly. The
 * members follow android.webkit.WebView but take the SDK's own WebChromeClient, WebViewClient and
 * HitTestResultImpl where the engines' types differ. Three kinds of member carry default bodies.
 * getViewId falls back to the object's identity hash, and the JS bridge senders do nothing, so a
 * view without bridges needs no code for them.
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

/**
 * The SDK's web view, over either the system WebView or the TBS (X5) one: the members WebView and
 * its engines implement.
 */
interface IWebView {

    /** Told of the web content's scroll offsets. */
    interface OnScrollListener {
        /**
         * l and t are the new horizontal and vertical scroll offsets, oldl and oldt the previous
         * ones, as in View.onScrollChanged.
         */
        fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int)
    }

    fun addJavascriptInterface(obj: Any, interfaceName: String)
    fun addToInnerView(view: View, width: Int, height: Int)
    fun addToInnerView(view: View, params: ViewGroup.LayoutParams)
    fun canGoBack() : Boolean
    /**
     * Negative steps go back in history, positive ones forward, matching goBackOrForward.
     */
    fun canGoBackOrForward(steps: Int) : Boolean
    fun canGoForward() : Boolean
    fun canZoomIn() : Boolean
    fun canZoomOut() : Boolean
    fun capturePicture() : Picture?
    fun clearCache(includeDiskFiles: Boolean)
    fun clearFormData()
    fun clearHistory()
    fun clearSslPreferences()
    fun clearView()
    fun copyBackForwardList() : WebBackForwardList?
    fun createPrintDocumentAdapter(documentName: String) : Any?
    fun destroy()
    fun documentHasImages(response: Message)
    /**
     * The script's result arrives through valueCallback; a null callback discards it.
     */
    fun executeJavaScript(script: String, valueCallback: ValueCallback<String>?)
    fun flingScroll(vx: Int, vy: Int)
    fun freeMemory()
    fun getCertificate() : SslCertificate?
    fun getContentHeight() : Int
    fun getFavicon() : Bitmap?
    fun getHttpAuthUsernamePassword(host: String?, realm: String?) : Array<String>?
    fun getInnerView() : View?
    fun getOriginalUrl() : String?
    fun getProgress() : Int
    fun getRendererPriorityWaivedWhenNotVisible() : Boolean
    fun getRendererRequestedPriority() : Int
    fun getScale() : Float
    fun getSettings() : WebSettings?
    fun getTitle() : String?
    fun getUrl() : String?
    /** The id the JS bridges address this view by; a bare system or X5 view is known by its identity. */
    fun getViewId() : Int = System.identityHashCode(this)
    fun getVisibleTitleHeight() : Int
    fun getWebChromeClient() : WebChromeClient?
    fun getWebScrollX() : Int
    fun getWebScrollY() : Int
    fun getWebView() : View?
    fun getWebViewClient() : WebViewClient?
    fun goBack()
    fun goBackOrForward(steps: Int)
    fun goForward()
    fun hitTestResult() : HitTestResultImpl?
    fun invokeZoomPicker()
    fun isDestroyed() : Boolean
    fun isPrivateBrowsingEnabled() : Boolean
    fun isTbsWebView() : Boolean
    fun isUseX5Core() : Boolean
    fun isWebViewShouldBeTouched() : Boolean
    fun loadData(data: String, mimeType: String?, encoding: String?)
    /**
     * baseUrl resolves relative links inside data, and historyUrl is the entry recorded in
     * back/forward history.
     */
    fun loadDataWithBaseURL(baseUrl: String?, data: String, mimeType: String?, encoding: String?, historyUrl: String?)
    fun loadUrl(url: String)
    fun loadUrl(url: String, extraHeaders: Map<String, String>)
    fun onPause()
    fun onResume()
    fun overlayHorizontalScrollbar() : Boolean
    fun overlayVerticalScrollbar() : Boolean
    fun pageDown(bottom: Boolean) : Boolean
    fun pageUp(top: Boolean) : Boolean
    fun pauseTimers()
    fun postUrl(url: String, postData: ByteArray)
    fun reload()
    fun removeJavascriptInterface(interfaceName: String)
    fun requestFocusNodeHref(hrefMsg: Message?)
    fun requestImageRef(msg: Message)
    /**
     * restoreState reads back what saveState wrote into the Bundle and returns null when nothing
     * could be restored.
     */
    fun restoreState(inState: Bundle) : WebBackForwardList?
    fun resumeTimers()
    fun savePassword(host: String, username: String, password: String)
    fun saveState(outState: Bundle) : WebBackForwardList?
    fun saveWebArchive(filename: String)
    fun saveWebArchive(basename: String, autoname: Boolean, callback: ValueCallback<String>)
    // The JS bridges belong to the SDK's page and service views; a bare system or X5 view has none.
    fun sendToPageJSBridge(eventName: String?, jsonData: String?, viewId: Int?, callback: ValueCallback<String>?) {}
    fun sendToServiceJSBridge(eventName: String?, jsonData: String?, viewId: Int?, callback: ValueCallback<String>?) {}
    fun sendToWebJSBridge(eventName: String?, jsonData: String?, viewId: Int?, callback: ValueCallback<String>?) {}
    fun setCertificate(certificate: SslCertificate?)
    fun setDestroyed(destroyed: Boolean)
    fun setDownloadListener(listener: DownloadListener?)
    fun setHorizontalScrollbarOverlay(overlay: Boolean)
    fun setHttpAuthUsernamePassword(host: String?, realm: String?, username: String?, password: String?)
    fun setInitialScale(scaleInPercent: Int)
    fun setMapTrackballToArrowKeys(setMap: Boolean)
    fun setNetworkAvailable(networkUp: Boolean)
    fun setOnScrollListener(listener: IWebView.OnScrollListener?)
    fun setPictureListener(listener: android.webkit.WebView.PictureListener?)
    /**
     * Sets the priority asked for the renderer process and whether that priority is dropped while
     * the view is not visible; the two getters read both back.
     */
    fun setRendererPriorityPolicy(rendererRequestedPriority: Int, waivedWhenNotVisible: Boolean)
    fun setScrollBarEnabled(horizontal: Boolean, vertical: Boolean)
    fun setScrollBarStyle(style: Int)
    fun setVerticalScrollbarOverlay(overlay: Boolean)
    fun setWebChromeClient(client: WebChromeClient?)
    fun setWebViewClient(client: WebViewClient?)
    fun setWebViewShouldBeTouched(shouldBeTouched: Boolean)
    fun stopLoading()
    fun zoomIn() : Boolean
    fun zoomOut() : Boolean
}
