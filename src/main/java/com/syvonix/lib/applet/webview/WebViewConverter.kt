/*
 * Adapts web objects from the X5 SDK to the matching android.webkit types, and converts one
 * response type back the other way, so code written against the platform WebView API can drive an
 * X5 WebView. Most adapters are anonymous objects that hold the X5 instance and forward each call
 * to it when the call is made, so they show its current state rather than a snapshot. Responses
 * are the exception: they are copied into a new object when converted. Enum values are translated
 * one case at a time, with a fallback for null or unmatched values. Platform members with no X5
 * counterpart become no-ops or return fixed values.
 */
package com.syvonix.lib.applet.webview

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebBackForwardList
import android.webkit.WebHistoryItem
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings

/**
 * Wraps the X5 history list without copying it: the index, size and items are read from the X5
 * list on every call. Items are converted again on each call, so calling getCurrentItem twice
 * gives two distinct wrappers over the same X5 item.
 */
internal fun com.tencent.smtt.sdk.WebBackForwardList.toWebBackForwardList(): WebBackForwardList {
    val handle = this

    return object : WebBackForwardList() {
        /**
         * Builds a second wrapper over the same X5 list rather than duplicating its entries, so
         * the original and the clone always report the same state.
         */
        override fun clone(): WebBackForwardList = handle.toWebBackForwardList()

        override fun getCurrentIndex(): Int = handle.currentIndex

        override fun getCurrentItem(): WebHistoryItem = handle.currentItem.toWebHistoryItem()

        /**
         * The index is passed through unchanged, so the X5 list decides how an out-of-range index
         * is handled.
         */
        override fun getItemAtIndex(index: Int): WebHistoryItem = handle.getItemAtIndex(index).toWebHistoryItem()

        override fun getSize(): Int = handle.size
    }
}

/**
 * Forwards each history-item getter to the X5 item at call time, so the favicon, title and URLs
 * are whatever X5 currently reports.
 */
internal fun com.tencent.smtt.sdk.WebHistoryItem.toWebHistoryItem(): WebHistoryItem {
    val handle = this

    return object : WebHistoryItem() {
        /**
         * As with the list, this wraps the same X5 item again instead of copying its fields.
         */
        override fun clone(): WebHistoryItem = handle.toWebHistoryItem()

        override fun getFavicon(): Bitmap? = handle.favicon

        override fun getOriginalUrl(): String = handle.originalUrl

        override fun getTitle(): String = handle.title

        override fun getUrl(): String = handle.url

        // A hidden member of the platform's WebHistoryItem; X5 items carry no id.
        override fun getId(): Int = 0
    }
}

/**
 * Wraps the X5 settings object. webView is used only by setForceDark, because the day/night switch
 * is reached through the view's settings extension, not through the settings object.
 */
internal fun com.tencent.smtt.sdk.WebSettings.toWebSettings(webView: com.tencent.smtt.sdk.WebView): WebSettings {
    val handle = this

    return object : WebSettings() {
        // Hidden members of the platform's WebSettings (abstract in the framework the build
        // compiles against); X5 has no counterpart, so nothing is forwarded.
        override fun setNavDump(enabled: Boolean) {
        }

        override fun getNavDump(): Boolean = false

        override fun setUseWebViewBackgroundForOverscrollBackground(view: Boolean) {
        }

        override fun getUseWebViewBackgroundForOverscrollBackground(): Boolean = false

        override fun setAcceptThirdPartyCookies(accept: Boolean) {
        }

        override fun getAcceptThirdPartyCookies(): Boolean = false

        override fun setPluginsEnabled(flag: Boolean) {
        }

        override fun getPluginsEnabled(): Boolean = false

        override fun setUserAgent(ua: Int) {
        }

        override fun getUserAgent(): Int = 0

        override fun setVideoOverlayForEmbeddedEncryptedVideoEnabled(flag: Boolean) {
        }

        override fun getVideoOverlayForEmbeddedEncryptedVideoEnabled(): Boolean = false

        override fun enableSmoothTransition(): Boolean = handle.enableSmoothTransition()

        override fun getAllowContentAccess(): Boolean = handle.allowContentAccess

        override fun getAllowFileAccess(): Boolean = handle.allowFileAccess

        /**
         * Fixed answers that are not read from X5. The matching setters below still forward the
         * flag to X5, so a value that was set is not reported back here.
         */
        override fun getAllowFileAccessFromFileURLs(): Boolean = false

        override fun getAllowUniversalAccessFromFileURLs(): Boolean = false

        override fun getBlockNetworkImage(): Boolean = handle.blockNetworkImage

        override fun getBlockNetworkLoads(): Boolean = handle.blockNetworkLoads

        override fun getBuiltInZoomControls(): Boolean = handle.builtInZoomControls

        override fun getCacheMode(): Int = handle.cacheMode

        override fun getCursiveFontFamily(): String = handle.cursiveFontFamily

        override fun getDatabaseEnabled(): Boolean = handle.databaseEnabled

        override fun getDatabasePath(): String = handle.databasePath

        override fun getDefaultFixedFontSize(): Int = handle.defaultFixedFontSize

        override fun getDefaultFontSize(): Int = handle.defaultFontSize

        override fun getDefaultTextEncodingName(): String = handle.defaultTextEncodingName

        /**
         * Maps X5 zoom densities by name. The else branch covers null and any X5 constant not
         * listed. For example, X5 CLOSE gives CLOSE, and a null density gives MEDIUM.
         */
        override fun getDefaultZoom(): ZoomDensity = when (handle.defaultZoom) {
            com.tencent.smtt.sdk.WebSettings.ZoomDensity.FAR -> ZoomDensity.FAR
            com.tencent.smtt.sdk.WebSettings.ZoomDensity.MEDIUM -> ZoomDensity.MEDIUM
            com.tencent.smtt.sdk.WebSettings.ZoomDensity.CLOSE -> ZoomDensity.CLOSE
            else -> ZoomDensity.MEDIUM
        }

        /**
         * Always 0. It pairs with setDisabledActionModeMenuItems, which ignores its argument.
         */
        override fun getDisabledActionModeMenuItems(): Int = 0

        override fun getDisplayZoomControls(): Boolean = handle.displayZoomControls

        override fun getDomStorageEnabled(): Boolean = handle.domStorageEnabled

        override fun getFantasyFontFamily(): String = handle.fantasyFontFamily

        override fun getFixedFontFamily(): String = handle.fixedFontFamily

        override fun getJavaScriptCanOpenWindowsAutomatically(): Boolean {
            return handle.javaScriptCanOpenWindowsAutomatically
        }

        override fun getJavaScriptEnabled(): Boolean = handle.javaScriptEnabled

        /**
         * The else branch turns a null or unlisted X5 algorithm into NORMAL. The platform value
         * TEXT_AUTOSIZING has no X5 constant, so it never comes out of this getter.
         */
        override fun getLayoutAlgorithm(): LayoutAlgorithm = when (handle.layoutAlgorithm) {
            com.tencent.smtt.sdk.WebSettings.LayoutAlgorithm.NORMAL -> LayoutAlgorithm.NORMAL
            com.tencent.smtt.sdk.WebSettings.LayoutAlgorithm.NARROW_COLUMNS -> LayoutAlgorithm.NARROW_COLUMNS
            com.tencent.smtt.sdk.WebSettings.LayoutAlgorithm.SINGLE_COLUMN -> LayoutAlgorithm.SINGLE_COLUMN
            else -> LayoutAlgorithm.NORMAL
        }

        override fun getLightTouchEnabled(): Boolean = handle.lightTouchEnabled

        override fun getLoadWithOverviewMode(): Boolean = handle.loadWithOverviewMode

        override fun getLoadsImagesAutomatically(): Boolean = handle.loadsImagesAutomatically

        override fun getMediaPlaybackRequiresUserGesture(): Boolean {
            return handle.mediaPlaybackRequiresUserGesture
        }

        override fun getMinimumFontSize(): Int = handle.minimumFontSize

        override fun getMinimumLogicalFontSize(): Int = handle.minimumLogicalFontSize

        override fun getMixedContentMode(): Int = handle.mixedContentMode

        /**
         * Always false. setOffscreenPreRaster discards its argument, so there is nothing to read
         * back.
         */
        override fun getOffscreenPreRaster(): Boolean = false

        /**
         * A null X5 state reads as OFF. The inner when has no else branch, so it compiles only
         * because it names every constant of the X5 PluginState enum.
         */
        override fun getPluginState(): PluginState = handle.pluginState?.let {
            when (it) {
                com.tencent.smtt.sdk.WebSettings.PluginState.ON -> PluginState.ON
                com.tencent.smtt.sdk.WebSettings.PluginState.OFF -> PluginState.OFF
                com.tencent.smtt.sdk.WebSettings.PluginState.ON_DEMAND -> PluginState.ON_DEMAND
            }
        } ?: PluginState.OFF

        override fun getSafeBrowsingEnabled(): Boolean {
            return handle.safeBrowsingEnabled
        }

        override fun getSansSerifFontFamily(): String = handle.sansSerifFontFamily

        override fun getSaveFormData(): Boolean = handle.saveFormData

        override fun getSavePassword(): Boolean = handle.savePassword

        override fun getSerifFontFamily(): String = handle.serifFontFamily

        override fun getStandardFontFamily(): String = handle.standardFontFamily

        override fun getTextZoom(): Int = handle.textZoom

        override fun getUseWideViewPort(): Boolean = handle.useWideViewPort

        override fun getUserAgentString(): String = handle.userAgentString

        /**
         * Setters from here on hand the value straight to X5. No range or null check is made on
         * this side.
         */
        override fun setAllowContentAccess(allow: Boolean) {
            handle.setAllowContentAccess(allow)
        }

        override fun setAllowFileAccess(allow: Boolean) {
            handle.setAllowFileAccess(allow)
        }

        /**
         * Forwarded to X5 even though getAllowFileAccessFromFileURLs reports a fixed false. The
         * same holds for the universal-access setter below.
         */
        override fun setAllowFileAccessFromFileURLs(flag: Boolean) {
            handle.setAllowFileAccessFromFileURLs(flag)
        }

        override fun setAllowUniversalAccessFromFileURLs(flag: Boolean) {
            handle.setAllowUniversalAccessFromFileURLs(flag)
        }

        override fun setBlockNetworkImage(flag: Boolean) {
            handle.blockNetworkImage = flag
        }

        override fun setBlockNetworkLoads(flag: Boolean) {
            handle.blockNetworkLoads = flag
        }

        override fun setBuiltInZoomControls(enabled: Boolean) {
            handle.builtInZoomControls = enabled
        }

        override fun setCacheMode(mode: Int) {
            handle.cacheMode = mode
        }

        override fun setCursiveFontFamily(font: String) {
            handle.cursiveFontFamily = font
        }

        override fun setDatabaseEnabled(flag: Boolean) {
            handle.databaseEnabled = flag
        }

        override fun setDatabasePath(databasePath: String) {
            handle.databasePath = databasePath
        }

        override fun setDefaultFixedFontSize(size: Int) {
            handle.defaultFixedFontSize = size
        }

        override fun setDefaultFontSize(size: Int) {
            handle.defaultFontSize = size
        }

        override fun setDefaultTextEncodingName(encoding: String) {
            handle.defaultTextEncodingName = encoding
        }

        /**
         * A null platform density clears the X5 value to null rather than falling back to a
         * default. This is unlike getDefaultZoom, which turns a null into MEDIUM.
         */
        override fun setDefaultZoom(zoom: ZoomDensity?) {
            handle.defaultZoom = when (zoom) {
                ZoomDensity.FAR -> com.tencent.smtt.sdk.WebSettings.ZoomDensity.FAR
                ZoomDensity.MEDIUM -> com.tencent.smtt.sdk.WebSettings.ZoomDensity.MEDIUM
                ZoomDensity.CLOSE -> com.tencent.smtt.sdk.WebSettings.ZoomDensity.CLOSE
                else -> null
            }
        }

        /**
         * No X5 setting receives this value. It is dropped, and the getter keeps returning 0.
         */
        override fun setDisabledActionModeMenuItems(menuItems: Int) {}

        override fun setDisplayZoomControls(enabled: Boolean) {
            handle.displayZoomControls = enabled
        }

        override fun setDomStorageEnabled(flag: Boolean) {
            handle.domStorageEnabled = flag
        }

        override fun setEnableSmoothTransition(enable: Boolean) {
            handle.setEnableSmoothTransition(enable)
        }

        override fun setFantasyFontFamily(font: String) {
            handle.fantasyFontFamily = font
        }

        override fun setFixedFontFamily(font: String) {
            handle.fixedFontFamily = font
        }

        override fun setForceDark(forceDark: Int) {
            // Mapped onto the X5 day/night mode
            when (forceDark) {
                // FORCE_DARK_ON passes false and FORCE_DARK_OFF passes true, so false selects the
                // dark mode. Any other value, such as FORCE_DARK_AUTO, changes nothing. If the
                // view has no settings extension, the safe call skips the update silently.
                WebSettings.FORCE_DARK_ON -> webView.getSettingsExtension()?.setDayOrNight(false)

                WebSettings.FORCE_DARK_OFF -> webView.getSettingsExtension()?.setDayOrNight(true)
            }
        }

        override fun setGeolocationDatabasePath(databasePath: String) {
            handle.setGeolocationDatabasePath(databasePath)
        }

        override fun setGeolocationEnabled(flag: Boolean) {
            handle.setGeolocationEnabled(flag)
        }

        override fun setJavaScriptCanOpenWindowsAutomatically(flag: Boolean) {
            handle.javaScriptCanOpenWindowsAutomatically = flag
        }

        override fun setJavaScriptEnabled(flag: Boolean) {
            handle.javaScriptEnabled = flag
        }

        /**
         * TEXT_AUTOSIZING has no X5 equivalent and is stored as NORMAL. A null also becomes
         * NORMAL. For example, after setting TEXT_AUTOSIZING, getLayoutAlgorithm returns NORMAL.
         */
        override fun setLayoutAlgorithm(algorithm: LayoutAlgorithm?) {
            handle.layoutAlgorithm = when (algorithm) {
                LayoutAlgorithm.NORMAL -> com.tencent.smtt.sdk.WebSettings.LayoutAlgorithm.NORMAL
                LayoutAlgorithm.TEXT_AUTOSIZING -> com.tencent.smtt.sdk.WebSettings.LayoutAlgorithm.NORMAL
                LayoutAlgorithm.NARROW_COLUMNS -> com.tencent.smtt.sdk.WebSettings.LayoutAlgorithm.NARROW_COLUMNS
                LayoutAlgorithm.SINGLE_COLUMN -> com.tencent.smtt.sdk.WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                else -> com.tencent.smtt.sdk.WebSettings.LayoutAlgorithm.NORMAL
            }
        }

        override fun setLightTouchEnabled(enabled: Boolean) {
            handle.lightTouchEnabled = enabled
        }

        override fun setLoadWithOverviewMode(overview: Boolean) {
            handle.loadWithOverviewMode = overview
        }

        override fun setLoadsImagesAutomatically(flag: Boolean) {
            handle.loadsImagesAutomatically = flag
        }

        override fun setMediaPlaybackRequiresUserGesture(require: Boolean) {
            handle.mediaPlaybackRequiresUserGesture = require
        }

        override fun setMinimumFontSize(size: Int) {
            handle.minimumFontSize = size
        }

        override fun setMinimumLogicalFontSize(size: Int) {
            handle.minimumLogicalFontSize = size
        }

        override fun setMixedContentMode(mode: Int) {
            handle.mixedContentMode = mode
        }

        override fun setNeedInitialFocus(flag: Boolean) {
            handle.setNeedInitialFocus(flag)
        }

        /**
         * Discards its argument. getOffscreenPreRaster always answers false.
         */
        override fun setOffscreenPreRaster(enabled: Boolean) {}

        /**
         * A null state is passed on as null instead of being mapped to OFF. getPluginState then
         * reads that null back as OFF.
         */
        override fun setPluginState(state: PluginState?) {
            handle.pluginState = state?.let {
                when (it) {
                    PluginState.ON -> com.tencent.smtt.sdk.WebSettings.PluginState.ON
                    PluginState.OFF -> com.tencent.smtt.sdk.WebSettings.PluginState.OFF
                    PluginState.ON_DEMAND -> com.tencent.smtt.sdk.WebSettings.PluginState.ON_DEMAND
                }
            }
        }

        /**
         * A null priority is forwarded to X5 as null. The when covers the three platform
         * priorities by name.
         */
        override fun setRenderPriority(priority: RenderPriority?) {
            handle.setRenderPriority(
                when (priority) {
                    RenderPriority.NORMAL -> com.tencent.smtt.sdk.WebSettings.RenderPriority.NORMAL
                    RenderPriority.HIGH -> com.tencent.smtt.sdk.WebSettings.RenderPriority.HIGH
                    RenderPriority.LOW -> com.tencent.smtt.sdk.WebSettings.RenderPriority.LOW
                    else -> null
                }
            )
        }

        override fun setSafeBrowsingEnabled(enabled: Boolean) {
            handle.safeBrowsingEnabled = enabled
        }

        override fun setSansSerifFontFamily(font: String) {
            handle.sansSerifFontFamily = font
        }

        override fun setSaveFormData(save: Boolean) {
            handle.saveFormData = save
        }

        override fun setSavePassword(save: Boolean) {
            handle.savePassword = save
        }

        override fun setSerifFontFamily(font: String) {
            handle.serifFontFamily = font
        }

        override fun setStandardFontFamily(font: String) {
            handle.standardFontFamily = font
        }

        override fun setSupportMultipleWindows(support: Boolean) {
            handle.setSupportMultipleWindows(support)
        }

        override fun setSupportZoom(support: Boolean) {
            handle.setSupportZoom(support)
        }

        override fun setTextZoom(textZoom: Int) {
            handle.textZoom = textZoom
        }

        override fun setUseWideViewPort(use: Boolean) {
            handle.useWideViewPort = use
        }

        override fun setUserAgentString(ua: String) {
            handle.userAgentString = ua
        }

        override fun supportMultipleWindows(): Boolean = handle.supportMultipleWindows()

        override fun supportZoom(): Boolean = handle.supportZoom()
    }
}

/**
 * Wraps the X5 request. The method, headers, URL and flags are read from it at call time, with no
 * conversion of the values.
 */
internal fun com.tencent.smtt.export.external.interfaces.WebResourceRequest.toWebResourceRequest(): WebResourceRequest {
    val handle = this

    return object : WebResourceRequest {
        override fun getMethod(): String = handle.method

        override fun getRequestHeaders(): MutableMap<String, String> = handle.requestHeaders

        override fun getUrl(): Uri = handle.url

        override fun hasGesture(): Boolean = handle.hasGesture()

        override fun isForMainFrame(): Boolean = handle.isForMainFrame

        override fun isRedirect(): Boolean = handle.isRedirect
    }
}

/**
 * Copies the X5 response into a new platform response. The MIME type, encoding and data stream go
 * through the constructor; the status and headers are applied afterwards.
 */
internal fun com.tencent.smtt.export.external.interfaces.WebResourceResponse.toWebResourceResponse(): WebResourceResponse {
    return WebResourceResponse(
        mimeType,
        encoding,
        data
    ).also { res ->
        try {
            // The platform rejects some inputs here and throws: a reason phrase that is null or
            // empty, and status codes outside 100 to 599 or in the 3xx range. Each of the two
            // steps has its own try, so a status of 302 is logged and skipped while the headers
            // are still copied. The status and reason then stay as the three-argument constructor
            // left them.
            res.setStatusCodeAndReasonPhrase(
                statusCode,
                reasonPhrase
            )
        } catch (t: Exception) {
            t.printStackTrace()
        }
        // Kept in a separate try from the status, so a failure here does not undo the status
        // already set. The response is returned in either case.
        try {
            res.responseHeaders = responseHeaders
        } catch (t: Exception) {
            t.printStackTrace()
        }
    }
}

/**
 * Builds an X5 response from the platform one in a single constructor call. All six fields are
 * passed as they are, with no check or default applied, including a status or reason that was
 * never set on the platform response.
 */
internal fun WebResourceResponse.toWebResourceResponse(): com.tencent.smtt.export.external.interfaces.WebResourceResponse {
    return com.tencent.smtt.export.external.interfaces.WebResourceResponse(
        this.mimeType,
        this.encoding,
        this.statusCode,
        this.reasonPhrase,
        this.responseHeaders,
        this.data
    )
}

/**
 * Adapts the X5 dialog result to the JsResult interface. Each call is passed straight through to
 * the X5 result, which is what settles the dialog.
 */
internal fun com.tencent.smtt.export.external.interfaces.JsResult.toJsResult(): JsResult {
    val handle = this
    return object : JsResult {
        override fun cancel() {
            handle.cancel()
        }

        override fun confirm() {
            handle.confirm()
        }
    }
}

/**
 * Adapts the X5 prompt result in the same way. Both confirm overloads forward to the X5 overload
 * with the same shape.
 */
internal fun com.tencent.smtt.export.external.interfaces.JsPromptResult.toJsPromptResult(): JsPromptResult {
    val handle = this
    return object : JsPromptResult {
        override fun cancel() {
            handle.cancel()
        }

        /**
         * value may be null and is handed to X5 unchanged.
         */
        override fun confirm(value: String?) {
            handle.confirm(value)
        }

        override fun confirm() {
            handle.confirm()
        }
    }
}

/**
 * The conversions above, in the call form the X5 wrapper (TbsWebViewImpl) uses.
 */
internal object WebViewConverter {
    /**
     * Each overload only calls the matching extension function. The overload is chosen by the
     * argument's static type.
     */
    fun convert(list: com.tencent.smtt.sdk.WebBackForwardList): WebBackForwardList = list.toWebBackForwardList()

    fun convert(settings: com.tencent.smtt.sdk.WebSettings, webView: com.tencent.smtt.sdk.WebView): WebSettings =
        settings.toWebSettings(webView)

    fun convert(request: com.tencent.smtt.export.external.interfaces.WebResourceRequest): WebResourceRequest =
        request.toWebResourceRequest()

    /**
     * The two response overloads differ only in direction: an X5 argument gives a platform
     * response, and a platform argument gives an X5 one.
     */
    fun convert(response: com.tencent.smtt.export.external.interfaces.WebResourceResponse): WebResourceResponse =
        response.toWebResourceResponse()

    fun convert(response: WebResourceResponse): com.tencent.smtt.export.external.interfaces.WebResourceResponse =
        response.toWebResourceResponse()

    fun convert(result: com.tencent.smtt.export.external.interfaces.JsPromptResult): JsPromptResult = result.toJsPromptResult()

    fun convert(result: com.tencent.smtt.export.external.interfaces.JsResult): JsResult = result.toJsResult()
}
