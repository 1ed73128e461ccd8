/*
 * Builds and runs one page by stacking its web view under native layers, most of which are created
 * lazily on first use. Page script calls arrive in onBridgeInvoke, which sends component calls to
 * their managers and everything else to appApi. Answers go back through the bridge by callbackId.
 * Script events pass through onBridgeEvent to the service. The first onPageFinished after load
 * sets loaded and sends onAppRoute; a load on an already loaded page resends the route at once.
 * onShow, onHide and destroy carry the page's lifecycle to the web view, the text editors and the
 * display listeners.
 */
package com.syvonix.lib.applet.apppage

import com.syvonix.lib.applet.R

import com.syvonix.lib.applet.model.Error

import android.app.Activity
import android.widget.FrameLayout
import com.syvonix.lib.applet.api.AppApi
import com.syvonix.lib.applet.camera2.CameraOperationHandler
import com.syvonix.lib.applet.camera2.CameraView
import com.syvonix.lib.applet.apppage.embedded.nativeview.NativeViewManager
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.cover.adapter.CoversLayout
import com.syvonix.lib.applet.cover.adapter.CoversManager
import com.syvonix.lib.applet.embedded.EmbeddedManager
import com.syvonix.lib.applet.map.container.NativeMapContainer
import com.syvonix.lib.applet.page.components.map.MapContainerHelper
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.media.video.VideoPlayerContainer
import com.syvonix.lib.applet.model.Event
import com.syvonix.lib.applet.modules.ext.parseToIntArray
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.components.canvas.CanvasLayout
import com.syvonix.lib.applet.page.keyboard.KeyboardAccessoryLayout
import com.syvonix.lib.applet.page.keyboard.KeyboardAccessoryManager
import com.syvonix.lib.applet.textinput.TextAreaConfirmBar
import com.syvonix.lib.applet.textinput.TextAreaConfirmBarHolder
import com.syvonix.lib.applet.textinput.TextEditorManager
import com.syvonix.lib.applet.textinput.TextEditorsLayout
import com.syvonix.lib.applet.utils.debounce.ScrollProvider
import com.syvonix.lib.applet.page.components.embed.xcomponent.XComponentManager
import com.syvonix.lib.applet.page.view.refreshlayout.FinRefreshLayout
import com.syvonix.lib.applet.page.view.webview.HtmlWebLayout
import com.syvonix.lib.applet.page.view.webview.PageWebView
import com.syvonix.lib.applet.service.AppService
import com.syvonix.lib.applet.timepicker.util.PickerHelper
import com.syvonix.lib.applet.webview.IWebView
import com.syvonix.lib.applet.webview.WebViewClient
import org.json.JSONObject
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The content of one page: the web view that renders it (the base library's page frame, under a
 * pull-down [finRefreshLayout]) and the page's <web-view> ([htmlWebLayout]) over it. It routes the
 * page script's calls: API calls go to the applet's APIs ([appApi]), published events to the
 * service (and "custom_event_..." ones to the page, [PageCoreCallback]); the service's events come
 * back through [publishEvent] / [handleEvent]. Loading a path tells the service of the route
 * (onAppRoute) once the page frame is ready.
 */
class PageCore(
    val activity: Activity,
    val host: Host,
    val appService: AppService,
    val appApi: AppApi,
    private val callback: PageCoreCallback,
    var path: String,
    private val query: String?,
    val page: Page?,
    htmlCallback: HtmlWebLayout.Callback?
) : FrameLayout(activity), PageJSBridge.BridgeCallback {

    /**
     * The web view is taken from the web view manager by applet info, not constructed here;
     * pageWebLayout is the same object.
     */
    val pageWebView: PageWebView = host.finContext.webViewManager.getOrCreateWebView(host.finAppInfo)

    /** The web view the page renders in (the layout that holds the page frame). */
    @JvmField
    val pageWebLayout: PageWebView = pageWebView

    /**
     * Holds the web view as its content and turns a pull-down into onPullDownRefresh sent to the
     * service.
     */
    val finRefreshLayout = FinRefreshLayout(activity)

    val htmlWebLayout = HtmlWebLayout(host, htmlCallback)

    /** The native canvases of the page (insertCanvas...), over its web view. */
    val canvasLayout = CanvasLayout(activity)

    /** The layer of the page's native views (showNativeView...: camera, live player/pusher, the host's own). */
    val nativeLayout = FrameLayout(activity).apply { visibility = GONE }

    /**
     * Works on nativeLayout, which starts out hidden.
     */
    val nativeViewManager = NativeViewManager(activity, this, nativeLayout)

    /**
     * The bridge reports the script's calls and events back to this page through BridgeCallback.
     */
    private val bridge = PageJSBridge(pageWebView).also { it.setListener(this) }

    /** How the page was opened (appLaunch, navigateTo, redirectTo, navigateBack, switchTab...). */
    var openType: String = "appLaunch"

    /** The last route told to the service (null until one was). */
    var onAppRouteEvent: String? = null
        /**
         * Only notifyAppRoute sets it.
         */
        private set

    /** Why the page failed to load, if it did. */
    var error: Error? = null

    /**
     * True once the frame has finished loading; it gates the first onAppRoute, and reload clears
     * it.
     */
    private var loaded = false
    /**
     * True between onShow and the next onHide or destroy.
     */
    private var active = false
    private var forwardByApi: Boolean? = null
    private var pageFlag = false

    init {
        pageWebView.setJSBridge(host, bridge)
        pageWebView.setWebViewClient(object : WebViewClient() {
            override fun onPageStarted(webView: IWebView, url: String?, favicon: android.graphics.Bitmap?) {
                injectTongcengValue()
            }

            override fun onPageFinished(webView: IWebView, url: String?) {
                // Only the first finish after load or reload sends the route; later finishes send
                // nothing.
                if (!loaded) {
                    loaded = true
                    notifyAppRoute()
                }
            }
        })
        finRefreshLayout.setContent(pageWebView)
        finRefreshLayout.listener = object : FinRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // The refresh is tagged with this page's view id, so the service can tell which
                // page asked.
                host.sendToServiceJSBridge("onPullDownRefresh", "{}", pageWebView.viewId)
            }
        }
        // Layers stack in the order they are added: the refresh layout at the bottom, then
        // canvases, native views, and the html web view on top. Lazy layers added later go on top
        // unless they are given an index.
        addView(finRefreshLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        canvasLayout.initWith(this)
        addView(canvasLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(nativeLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(htmlWebLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        pageWebView.tag = path
        // This back-reference lets UI APIs reach this page from its web view (getService).
        pageWebView.pageCore = this
    }

    /** Loads the page frame (once), then tells the service of the route [openType]. */
    fun load(openType: String) {
        // It is stored before either branch, so the route that goes out carries the new open type.
        this.openType = openType
        // When the frame is already loaded, it is not fetched again, and the route goes out at
        // once with the new openType.
        if (loaded) {
            notifyAppRoute()
            return
        }
        val sourceDir = host.appConfig.getMiniAppSourcePath(activity)
        val frame = File(sourceDir, if (host.finAppInfo.isLazyLoading) "view-lazy.html" else "view.html")
        FLog.d(TAG, "load $path ($openType) frame:${frame.exists()}")
        // A page whose frame is not in the package fails to load; the launch shows the error.
        error = if (frame.exists()) null else Error(13001, "", activity.getString(R.string.fin_applet_page_not_found_notice))
        pageWebView.loadUrl("file://" + frame.absolutePath)
    }

    fun reload() {
        // Clearing loaded makes load() fetch the frame again and resend the route when it
        // finishes.
        loaded = false
        load(openType)
    }

    /** Tells the service that this page is now at [path] (wx's onAppRoute). */
    fun notifyAppRoute() {
        // Example: the query "a=1&b&c=x=y" gives {"a":"1","c":"x=y"}, because parts without '='
        // are dropped and only the first '=' splits; a null query gives {}.
        val route = JSONObject()
            .put("path", AppConfig.getPath(path, true))
            .put("query", JSONObject().apply {
                query?.split('&')?.filter { it.contains('=') }?.forEach { put(it.substringBefore('='), it.substringAfter('=')) }
            })
            .put("openType", openType)
            .put("webviewId", pageWebView.viewId)
            .toString()
        onAppRouteEvent = route
        host.sendToServiceJSBridge("onAppRoute", route, pageWebView.viewId)
    }

    /** An event of the service to this page's script. */
    fun publishEvent(event: String?, params: String?) {
        // params goes in unquoted, so it must be JSON text, and null becomes {}. For example,
        // ("onX", null) with view id 3 runs FinChatJSBridge.subscribeHandler('onX',{},3).
        pageWebView.executeJavaScript(
            String.format("javascript:FinChatJSBridge.subscribeHandler('%s',%s,%s)", event, params ?: "{}", pageWebView.viewId),
            null
        )
    }

    /**
     * Same as publishEvent, as are sendPageEvent, sendEvent, sendToPageJSBridge and
     * invokeOrPublishHandler below.
     */
    fun handleEvent(event: String?, params: String?) = publishEvent(event, params)

    /** Answers the page script's call [callbackId] with [result] (JSON text); a call without one gets none. */
    fun invokeCallback(callbackId: String?, result: String) {
        callbackId?.let { bridge.invokeCallback(it, result) }
    }

    fun sendPageEvent(event: String?, params: String?) = publishEvent(event, params)

    fun handleBackPressed(): Boolean {
        // Only the html web view's history counts here; false means nothing was done with the
        // press.
        if (canNavigateBack()) {
            goBack()
            return true
        }
        return false
    }

    fun canNavigateBack(): Boolean = htmlWebLayout.canGoBack()

    fun goBack() = htmlWebLayout.goBack()

    fun onShow() {
        // Listeners hear the openType the page was opened with, on hide as well as on show.
        active = true
        pageDisplayListeners.forEach { it.onPageShow(openType) }
        pageWebView.onResume()
        // The editors are told only if they already exist, so showing a page never creates them.
        if (textEditors.isInitialized()) textEditorManager.onResume()
    }

    fun onHide() {
        active = false
        pageDisplayListeners.forEach { it.onPageHide(openType) }
        pageWebView.onPause()
        if (textEditors.isInitialized()) textEditorManager.onPause()
    }

    fun destroy() {
        active = false
        // The editors are destroyed only if they were made; the web view goes last.
        if (textEditors.isInitialized()) textEditorManager.onDestroy()
        pageWebView.destroy()
    }

    fun isLoaded(): Boolean = loaded

    fun isActive(): Boolean = active

    /**
     * The web view answers this itself, while isLoaded is this page's own flag.
     */
    fun isReady(): Boolean = pageWebView.isReady()

    fun hasHtmlWebView(): Boolean = htmlWebLayout.isActive()

    fun isHtmlPage(): Boolean = hasHtmlWebView()

    /** Whether the page's config hides its navigation bar ("navigationStyle": "hide"). */
    fun isNavigationHidden(): Boolean = host.appConfig.getNavigationStyle(path) == "hide"

    val htmlWebViewUrl: String
        get() = htmlWebLayout.url

    val currentPageUserAgent: String
        get() = pageWebView.getSettings()?.userAgentString.orEmpty()

    fun setPageFlag(flag: Boolean, separate: String?) {
        pageFlag = flag
    }

    fun enablePullDownRefresh() {
        // This only enables the gesture; the listener set in init sends the refresh itself.
        finRefreshLayout.pullEnabled = true
    }

    fun disablePullDownRefresh() {
        finRefreshLayout.pullEnabled = false
    }

    fun notifyScrollDone(scrollId: String) {
        // Tells the service that the scroll with this id has ended, tagged with this page's view
        // id.
        host.sendToServiceJSBridge("onPageScrollDone", JSONObject().put("scrollId", scrollId).toString(), pageWebView.viewId)
    }

    /** The page's forward state as its share-menu API set it; null while it set none. */
    fun isForward(): Boolean? = forwardByApi

    fun setShowForwardMenuByAppletApi(show: Boolean) {
        // Recorded for isForward and passed on to the web view, so the last call wins.
        forwardByApi = show
        pageWebView.setForwardEnabled(show)
    }

    /**
     * Component calls go to their managers, each answering by callbackId itself. Any other name
     * goes to appApi as an Event, whose answer returns through the bridge.
     */
    override fun onBridgeInvoke(webView: PageWebView, event: String?, param: String?, callbackId: String?) {
        // Reading cameraView, coversManager, textEditorManager, keyboardAccessoryManager or
        // videoPlayerContainer here creates that layer on first use, so its place in the stack
        // depends on when it is first called.
        when (event) {
            "insertCanvas" -> canvasLayout.insertCanvas(param, callbackId)
            "updateCanvas" -> canvasLayout.updateCanvas(param, callbackId)
            "removeCanvas" -> canvasLayout.removeCanvas(param, callbackId)
            "insertTextView" -> coversManager.insertTextView(param, callbackId)
            "insertImageView" -> coversManager.insertImageView(param, callbackId)
            "insertScrollView" -> coversManager.insertScrollView(param, callbackId)
            "updateTextView" -> coversManager.updateTextView(param, callbackId)
            "updateImageView" -> coversManager.updateImageView(param, callbackId)
            "updateScrollView" -> coversManager.updateScrollView(param, callbackId)
            "removeTextView" -> coversManager.removeTextView(param, callbackId)
            "removeImageView" -> coversManager.removeImageView(param, callbackId)
            "removeScrollView" -> coversManager.removeScrollView(param, callbackId)
            "animateCoverView" -> coversManager.animateCover(param, callbackId)
            "showNativeView" -> nativeViewManager.showNativeView(param.orEmpty(), callbackId.orEmpty())
            "updateNativeView" -> nativeViewManager.updateNativeView(param.orEmpty(), callbackId.orEmpty())
            "hideNativeView" -> nativeViewManager.hideNativeView(param.orEmpty(), callbackId.orEmpty())
            "invokeNativeViewTask" -> nativeViewManager.invokeNativeViewTask(param.orEmpty(), callbackId.orEmpty())
            "insertHTMLWebView", "updateHTMLWebView" -> {
                // Insert and update share one path: a non-empty src loads the html web view, and
                // an empty or missing one leaves it as it is. A null param counts as {}.
                JSONObject(param ?: "{}").optString("src").takeIf { it.isNotEmpty() }?.let { htmlWebLayout.load(it) }
                // Reported as insertHTMLWebView, even for an update.
                onCoreEvent("insertHTMLWebView", param, callbackId)
            }
            "removeHTMLWebView" -> {
                htmlWebLayout.remove()
                onCoreEvent(event, param, callbackId)
            }
            "enablePullDownRefresh", "disablePullDownRefresh" -> onCoreEvent(event, param, callbackId)
            "insertCamera" -> cameraView.openCamera(param, callbackId)
            "updateCamera" -> cameraView.updateCamera(param, callbackId)
            "removeCamera" -> {
                // Removes the camera of the given webviewId (0 when absent) and answers ok or fail
                // by whether one was removed.
                val removed = cameraView.removeCamera(JSONObject(param ?: "{}").optInt("webviewId"))
                invokeCallback(callbackId, JSONObject().put("errMsg", if (removed) "removeCamera:ok" else "removeCamera:fail").toString())
            }
            "showPickerView" -> PickerHelper.showPickerView(activity, param, callbackId, this)
            "showMultiPickerView" -> PickerHelper.showMultiPickerView(activity, param, callbackId, this)
            "updateMultiPickerView" -> PickerHelper.updateMultiPickerView(activity, param, callbackId, this)
            "showRegionPickerView" -> PickerHelper.showRegionPickerView(activity, param, callbackId, this)
            "showTimePickerView" -> PickerHelper.showTimePickerView(activity, param, callbackId, this)
            "showDatePickerView" -> PickerHelper.showDatePickerView(activity, param, callbackId, this)
            "showKeyboard" -> textEditorManager.showInput(param, callbackId)
            "updateInput" -> textEditorManager.updateInput(param, callbackId)
            "updateNativeInput" -> textEditorManager.updateNativeInput(param, callbackId)
            "removeNativeInput" -> textEditorManager.removeNativeInput(param, callbackId)
            "insertTextArea", "textarea_showKeyboard" -> textEditorManager.showTextArea(param, callbackId)
            "textarea_updateInput" -> textEditorManager.updateTextAreaInput(param, callbackId)
            "updateNativeTextArea" -> textEditorManager.updateNativeTextArea(param, callbackId)
            "removeTextArea", "removeNativeTextArea" -> textEditorManager.removeTextArea(param, callbackId)
            "hideKeyboard" -> {
                textEditorManager.hideSoftInput()
                // Answered ok right after hiding, whatever state the keyboard was in.
                invokeCallback(callbackId, JSONObject().put("errMsg", "hideKeyboard:ok").toString())
            }
            "insertKeyboardAccessory" -> keyboardAccessoryManager.insertKeyboardAccessory(0, param, callbackId)
            "updateKeyboardAccessory" -> keyboardAccessoryManager.updateKeyboardAccessory(param, callbackId)
            "removeKeyboardAccessory" -> keyboardAccessoryManager.removeKeyboardAccessory(param, callbackId)
            "insertVideoPlayer" -> videoPlayerContainer.insertVideoPlayer(param, callbackId)
            "removeVideoPlayer" -> videoPlayerContainer.removeVideoPlayer(param, callbackId)
            "showLivePlayer", "showLivePusher" -> nativeViewManager.showNativeView(param.orEmpty(), callbackId.orEmpty())
            else -> appApi.invoke(Event(event, param, callbackId)) { id, result -> bridge.invokeCallback(id, result) }
        }
    }

    /**
     * The order is: the page callback hears the core event and the bridge event, the script gets
     * "<event>:ok" if it passed a callbackId, and then onCorePageEventDone runs. For example,
     * removeHTMLWebView answers {"errMsg":"removeHTMLWebView:ok"}.
     */
    private fun onCoreEvent(event: String, param: String?, callbackId: String?) {
        callback.onCorePageEvent(this, event, param, pageWebView.viewId.toString())
        callback.onPageBridgeEvent(this, event, param, callbackId)
        callbackId?.let { bridge.invokeCallback(it, JSONObject().put("errMsg", "$event:ok").toString()) }
        callback.onCorePageEventDone(this, event, param, null)
    }

    override fun onBridgeEvent(webView: PageWebView, event: String?, param: String?, viewIds: String?) {
        // Custom events also reach the page callback, and page show or hide ones reach the
        // visibility handling with the view ids parsed to ints. Every event, custom or not, then
        // goes on to the service.
        if (event?.startsWith("custom_event_") == true) {
            callback.onCustomEvent(this, event, param, null)
            if (event == "custom_event_pageonshow" || event == "custom_event_pageonhide") {
                callback.onVisibilityEvent(event, param, viewIds.parseToIntArray())
            }
        }
        host.sendToServiceJSBridge(event, param, webView.viewId)
    }

    /** The page's camera component layer (insertCamera...), added over the page on first use. */
    val cameraView: CameraView by lazy {
        // Added on first access, so it lands above every layer added before it.
        CameraView(activity).also {
            it.bindPageCore(this, host.appConfig)
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
    }

    /** The operations of the page's camera (updateCamera's cname: flash, devicePosition...). */
    val cameraCommander: CameraOperationHandler by lazy { CameraOperationHandler(this) }

    /**
     * A copy-on-write list, so a listener may add or remove itself while show or hide is being
     * sent.
     */
    private val pageDisplayListeners = CopyOnWriteArrayList<CameraPageListener>()

    fun addPageDisplayListener(listener: CameraPageListener) {
        // A listener added twice is told twice.
        pageDisplayListeners.add(listener)
    }

    fun removePageDisplayListener(listener: CameraPageListener) {
        pageDisplayListeners.remove(listener)
    }

    /**
     * The page's id is its web view's view id, the same id that goes with events to the service.
     */
    fun getPageCoreId(): Int = pageWebView.viewId

    fun sendEvent(event: String?, params: String?) = publishEvent(event, params)

    /** The page's native-view task (invokeNativeViewTask of the API dispatcher); a call without a callback runs none. */
    fun invokeNativeViewTask(params: String, callback: com.syvonix.lib.applet.interfaces.ICallback?) {
        callback?.let { nativeViewManager.invokeNativeViewTaskWithCallback(params, it) }
    }

    /** The live player and pusher are native views of the page (NativeViewManager's "live-player", "live-pusher"). */
    fun invokeLivePlayerTask(params: String, callback: com.syvonix.lib.applet.interfaces.ICallback?) = invokeNativeViewTask(params, callback)

    /**
     * Same as the live player: both run as native view tasks.
     */
    fun invokeLivePusherTask(params: String, callback: com.syvonix.lib.applet.interfaces.ICallback?) = invokeNativeViewTask(params, callback)

    /** An event to this page's script whose answer goes to [valueCallback]. */
    fun sendCustomEvent(event: String?, params: String?, valueCallback: android.webkit.ValueCallback<String>?) =
        pageWebView.executeJavaScript(
            String.format("javascript:FinChatJSBridge.subscribeHandler('%s',%s,%s)", event, params ?: "{}", pageWebView.viewId),
            valueCallback
        )
    /**
     * Kept as the Lazy itself, so onShow, onHide and destroy can check isInitialized without
     * creating the editors. The editors start resumed once they are made.
     */
    private val textEditors = lazy {
        TextEditorManager(activity, this, TextEditorsLayout(activity).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) })
            .also { it.onResume() }
    }

    /** The page's native inputs and textareas (showKeyboard, insertTextArea...), over its web view; made on first use, told while the page shows. */
    val textEditorManager: TextEditorManager by textEditors

    val keyboardHeightProvider: ScrollProvider by lazy { ScrollProvider(activity) }

    internal val keyboardAccessoryManager: KeyboardAccessoryManager by lazy {
        // The accessory layer is added hidden on first use.
        KeyboardAccessoryManager(this, KeyboardAccessoryLayout(activity).also { it.visibility = GONE; addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) })
    }

    internal val textAreaConfirmBarManager: TextAreaConfirmBarHolder by lazy {
        TextAreaConfirmBarHolder(this, FrameLayout(activity).also { it.visibility = GONE; addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) })
    }

    /**
     * Reading it creates the holder and its layer if they are not yet made.
     */
    internal val textAreaConfirmBar: TextAreaConfirmBar
        get() = textAreaConfirmBarManager.getConfirmBar()

    /**
     * Reading this creates the editors if they are not yet made.
     */
    val currentInputId: Long
        get() = textEditorManager.getCurrentInputId()

    private var holdKeyboard = false

    fun setHoldKeyboard(hold: Boolean) {
        holdKeyboard = hold
    }

    /** Before an editor shows: the window leaves the keyboard room to the editors, and the id keyboard reports to them. */
    fun onPrepareInput() {
        AndroidBug5497Workaround2.resetPageBottomPadding(activity, host)
        // Reading textEditorManager here creates the editors if needed, so the observer is always
        // a live manager.
        host.getIdKeyboard().keyboardHeightObserver = textEditorManager
    }

    /** The keyboard of [inputId] is up: its accessory, else a textarea's confirm bar, goes over it. */
    fun onKeyboardShow(inputId: Long, height: Int, isTextArea: Boolean) {
        // When showKeyboardAccessory reports false and the input is a textarea, the confirm bar
        // shows at the keyboard height instead. An input without an accessory gets neither.
        if (!keyboardAccessoryManager.showKeyboardAccessory(inputId, 1) && isTextArea) {
            textAreaConfirmBarManager.showConfirmBar(height)
        }
    }

    /**
     * Only the confirm bar is hidden here; accessories go in onKeyboardComplete.
     */
    fun onKeyboardHide() = textAreaConfirmBarManager.hideConfirmBar()

    fun onKeyboardComplete(inputId: Long) = keyboardAccessoryManager.hideKeyboardAccessory(inputId)

    /**
     * Reading it may create the accessory manager and its hidden layer.
     */
    internal fun getKeyboardExtensionLayout(inputId: Long) = keyboardAccessoryManager.getKeyboardAccessory(inputId)

    fun notifyTextAreaConfirm() = textEditorManager.refreshTextArea()

    fun sendToPageJSBridge(event: String?, params: String?) = publishEvent(event, params)

    fun sendCallback(callbackId: String?, result: String) = invokeCallback(callbackId, result)
    /** The page's video component (insertVideoPlayer...), added over the page on first use. */
    val videoPlayerContainer: VideoPlayerContainer by lazy {
        // Added on first use, above the layers added before it.
        VideoPlayerContainer(this).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
    }

    /** A web event of the page handled natively, as if the page's script had called it. */
    fun invokeWebEvent(webView: PageWebView, event: String?, params: String?, callbackId: String?) =
        onBridgeInvoke(webView, event, params, callbackId)

    /** A same-layer video of the page is fullscreen. */
    var videoEmbeddedFullScreen = false

    /**
     * Set from outside through videoEmbeddedFullScreen; this only reads it.
     */
    fun hasEmbeddedFullscreenVideo(): Boolean = videoEmbeddedFullScreen

    /** The host app's x-components of the page (FinAppConfig.appletXComponentHandlerClass). */
    val appletXComponentManager = XComponentManager()

    /**
     * The page's cover views (insertTextView, insertImageView, insertScrollView...), made on first
     * use: the scrolling ones in the page's web view, the fixed ones over the page.
     */
    val coversManager: CoversManager by lazy {
        val scrollCovers = CoversLayout(activity).also { pageWebView.addToInnerView(it, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT) }
        // Fixed covers are inserted at the html web view's index, so they sit under it but over
        // the earlier layers.
        val fixedCovers = CoversLayout(activity).also { addView(it, indexOfChild(htmlWebLayout), LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
        CoversManager(host, this, scrollCovers, fixedCovers, emptyList())
    }

    /** The page's X5 same-layer widgets (map...): registered with the page's X5 web view when it has the X5 core. */
    val embeddedManager = EmbeddedManager(this)

    /** Tells the page frame which same-layer components it may render natively (window.isSupportFinclipTongceng). */
    private fun injectTongcengValue() {
        // A JSON error is logged and, like a null value, skips the injection, leaving the window
        // flag unset for this load.
        val value = try {
            EmbeddedManager.getTongcengValue(pageWebView)
        } catch (e: org.json.JSONException) {
            FLog.e(TAG, "getTongcengValue error", e)
            null
        } ?: return
        // The value is spliced in as script text, so it must already be a JS literal.
        pageWebView.executeJavaScript("javascript:window.isSupportFinclipTongceng = $value;", null)
    }

    /** The views of the page's same-layer x-components: attached (under the web view) so that they lay out and draw. */
    val xComponentContainer: FrameLayout? by lazy {
        // Index 0 puts this container under every other layer, the web view included.
        FrameLayout(activity).also { addView(it, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
    }

    /** The page's map layer; none while no map is supported (MapContainerHelper). */
    internal val mapLayout: NativeMapContainer? by lazy {
        // Placed right above the refresh layout, so below canvases, native views and the html web
        // view. Without map support it is never added, and the value stays null.
        if (!MapContainerHelper.isMapSupported()) null
        else NativeMapContainer(host.activity, this).also { addView(it, indexOfChild(finRefreshLayout) + 1, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
    }

    /** An event of a same-layer widget to the page's script. */
    fun invokeOrPublishHandler(event: String?, params: String?) = publishEvent(event, params)

    /** The question a back press asks before it leaves the page (enableAlertBeforeUnload), while on. */
    private var unloadAlertMessage: String? = null

    fun enableAlertBeforeUnload(message: String, listener: com.syvonix.lib.applet.jsbridge.JsEventListener) {
        unloadAlertMessage = message
    }

    fun disableAlertBeforeUnload(listener: com.syvonix.lib.applet.jsbridge.JsEventListener) {
        unloadAlertMessage = null
    }

    /** With the unload alert on, asks before the page is left ([leave] on confirm) and is true; else false. */
    fun alertBeforeUnload(leave: () -> Unit): Boolean {
        // With no message set it returns false, so the caller leaves at once. Otherwise the dialog
        // shows and it returns true: confirm runs leave, and cancel stays on the page.
        val message = unloadAlertMessage ?: return false
        androidx.appcompat.app.AlertDialog.Builder(activity).setMessage(message)
            .setNegativeButton(R.string.fin_applet_cancel, null)
            .setPositiveButton(R.string.fin_applet_confirm) { _, _ -> leave() }
            .show()
        return true
    }

    companion object {
        private const val TAG = "PageCore"
    }
}
