/*
 * Holds the shared state of one running applet and wires its parts together: the info and configs,
 * plus the lazily made loader, service, runtime context and views. API events go through a queue
 * so the pages handle them in order. onCreate moves the loader's router to its cold start state.
 * When the launch has the package, openApplet syncs it and attaches the service view; the
 * service's ready call leads the subclass to open the first page, and onPageLaunch ends the
 * launch. Most members appear both as a property and as a getter, with JvmName keeping their JVM
 * names apart, and many further aliases just forward. Subclasses supply the root layout, the page
 * stack, closing and restarting.
 */
package com.syvonix.lib.applet.main.host

import android.content.Context
import android.app.ActivityManager
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import com.syvonix.lib.applet.ipc.AppletServiceCallback
import com.syvonix.lib.applet.main.loader.AppletLoaderImpl
import com.syvonix.lib.applet.main.loader.IAppletLoader
import android.content.Intent
import android.content.BroadcastReceiver
import com.syvonix.lib.applet.interfaces.ICallback
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.client.FinStoreConfig
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.lifecycle.LifecycleFragment
import com.syvonix.lib.applet.lifecycle.LifecycleRegistry
import com.syvonix.lib.applet.lifecycle.LifecycleRegistryOwner
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.main.event.EventQueueManager
import com.syvonix.lib.applet.main.event.FinAppletApiEvent
import com.syvonix.lib.applet.model.Error
import com.syvonix.lib.applet.modules.appletloadinglayout.IFinAppletLoadingPage
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.service.JSEngineHost
import com.syvonix.lib.applet.utils.NetworkReceiver
import com.syvonix.lib.applet.apppage.Page
import com.syvonix.lib.applet.main.FinContext
import com.syvonix.lib.applet.main.PageManager
import com.syvonix.lib.applet.page.view.vconsole.VConsoleManager
import com.syvonix.lib.applet.service.AppService
import com.syvonix.lib.applet.db.entity.DomainCrt
import com.syvonix.lib.applet.download.AppSyncManager
import com.syvonix.lib.applet.main.state2.StartAppletInfo
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import com.syvonix.lib.applet.page.components.keyboard.IDKeyboard
import com.syvonix.lib.applet.page.view.webview.PageWebView
import com.syvonix.lib.applet.webview.WebViewLifecycleListener

/**
 * The runtime of one open applet inside an activity: it holds the applet's info and the configs it
 * runs with, the lifecycle its parts observe, and the queue of API events that the pages handle one
 * by one. [AppHost] runs an applet in its own screen (FinAppHomeActivity); [ComponentHost] runs one
 * as a view inside the host app's activity.
 *
 * The values that callers read both as properties and through getters have both forms here.
 */
abstract class Host(
    activity: FragmentActivity,
    finAppInfo: FinAppInfo,
    private val isNew: Boolean,
    private val isClassic: Boolean,
    private val pages: MutableList<String>?,
    private val error: Error?
) : LifecycleRegistryOwner {

    /**
     * Kept under a private name so that the public property (renamed on the JVM by JvmName) and
     * getActivity() can both exist; the same pattern recurs below.
     */
    private val hostActivity: FragmentActivity = activity

    val activity: FragmentActivity
        @JvmName("activityValue") get() = hostActivity

    fun getActivity(): FragmentActivity = hostActivity

    /**
     * A var, because updateFinAppInfo replaces it. appId and finStoreConfig read it on each
     * access, so they follow the replacement.
     */
    private var appInfo: FinAppInfo = finAppInfo

    val finAppInfo: FinAppInfo
        @JvmName("finAppInfoValue") get() = appInfo

    fun getFinAppInfo(): FinAppInfo = appInfo

    /** Takes the info that a launch step filled in (from the store, or from the package). */
    fun updateFinAppInfo(finAppInfo: FinAppInfo) {
        appInfo = finAppInfo
        // Keeps the AppConfig in step; if it was not made yet, reading it here creates it from the
        // info just set.
        applet.finAppInfo = finAppInfo
    }

    /**
     * Made on first use from the info current at that moment and the SDK config.
     */
    private val applet: AppConfig by lazy { AppConfig(appInfo, finAppConfig) }

    /** The config of the open applet (its files, and what its app config says). */
    val appConfig: AppConfig
        @JvmName("appConfigValue") get() = applet

    fun getAppConfig(): AppConfig = applet

    val appId: String
        /**
         * A null app id reads as an empty string.
         */
        @JvmName("appIdValue") get() = appInfo.appId.orEmpty()

    fun getAppId(): String = appId

    /** The SDK config of this process. */
    val finAppConfig: FinAppConfig
        /**
         * Read from FinAppEnv on each access, so every host in the process sees the same SDK
         * config.
         */
        @JvmName("finAppConfigValue") get() = FinAppEnv.finAppConfig

    fun getFinAppConfig(): FinAppConfig = finAppConfig

    /** The store (server) that the applet comes from. */
    val finStoreConfig: FinStoreConfig
        @JvmName("finStoreConfigValue") get() = appInfo.finStoreConfig

    fun getFinStoreConfig(): FinStoreConfig = finStoreConfig

    fun getStoreConfig(): FinStoreConfig = finStoreConfig

    fun storeConfig(): FinStoreConfig = finStoreConfig

    /** The store config as JSON text (getFinstoreConfig). */
    fun getFinStoreConfigJson(): String = com.syvonix.lib.applet.modules.common.gSon.toJson(finStoreConfig)

    /** Whether the applet runs as a view inside another screen rather than in its own. */
    open fun isComponent(): Boolean = false

    val isComponent: Boolean
        /**
         * Forwards to the open function, so a subclass override also decides this property.
         */
        @JvmName("isComponentValue") get() = isComponent()

    fun isNew(): Boolean = isNew

    fun isClassic(): Boolean = isClassic

    fun getPages(): MutableList<String>? = pages

    /** The error the host was opened with (a launch that already failed), if any. */
    fun getError(): Error? = error

    /**
     * Set only by onCreate and cleared only by clearState.
     */
    private var restored = false

    /** Whether the screen came back from a saved state (the process was recreated). */
    fun isRestored(): Boolean = restored

    private var updateChecked = false

    /** Whether the update check of an applet opened from its cache has ended. */
    fun setUpdateChecked(checked: Boolean) {
        updateChecked = checked
    }

    fun onUpdateChecked() {
        // Only logs the flag that setUpdateChecked stored.
        FLog.d(TAG, "update checked $appId: $updateChecked")
    }

    /** A new load of the applet starts fresh (not as a restored screen). */
    fun clearState() {
        restored = false
    }

    /**
     * Opens the applet whose package the launch got: the package is unpacked where the loader reads
     * it ([AppSyncManager]), then the service layer starts; its ready call opens the first page.
     */
    fun openApplet(finAppInfo: FinAppInfo) {
        // The info is taken first, so the package sync and the AppConfig work with the filled-in
        // info.
        updateFinAppInfo(finAppInfo)
        AppSyncManager().startSync(this, object : FinSimpleCallback<Any?>() {
            override fun onSuccess(result: Any?) {
                // The service view is attached only once, even if a sync succeeds again; index 0
                // and a 0×0 size keep it beneath the pages and out of sight. Reading appService
                // here creates the service, which also sets serviceHost.
                if (appService.parent == null) {
                    rootLayout().addView(appService, 0, ViewGroup.LayoutParams(0, 0))
                    // The service timeout is scheduled only at that first attach.
                    appletLoader.router.scheduleServiceTimeout()
                }
            }

            override fun onError(code: Int, error: String?) {
                // The sync's code and message go to the loader's error display; a null message
                // becomes empty.
                appletLoader.showError(false, code, "", error.orEmpty())
            }
        })
    }

    /** The applet's domain certificates (the store's, for its group) go to its network checks. */
    fun updateDomainCrts(appId: String, domainCrts: List<DomainCrt>) {
        FLog.d(TAG, "updateDomainCrts $appId: ${domainCrts.size}")
        finContext.setDomainCrts(domainCrts)
    }

    /**
     * If the info has no app id, the code id names the record. It is made on the first
     * updateStartAppletInfo call.
     */
    private val startAppletInfo: StartAppletInfo by lazy { StartAppletInfo(appInfo.appId ?: appInfo.codeId) }

    /** Lets [update] change the record of the applet this host was started with ([reason]: why). */
    fun updateStartAppletInfo(reason: String, update: (StartAppletInfo) -> Boolean) {
        // Whatever the block returns is logged negated, as "changed".
        val unchanged = update(startAppletInfo)
        FLog.d(TAG, "updateStartAppletInfo $reason: ${startAppletInfo.appletId} changed:${!unchanged}")
    }

    /**
     * The applet's lifecycle: a headless fragment added to the activity under
     * [LIFECYCLE_FRAGMENT_TAG] mirrors the activity's callbacks into it. ComponentHost.detach removes
     * that fragment again.
     */
    override val lifecycleRegistry: LifecycleRegistry by lazy {
        val fm = hostActivity.supportFragmentManager
        // An existing LifecycleFragment under the tag is reused, so all hosts in one activity
        // share its registry; otherwise a new one is added.
        val fragment = fm.findFragmentByTag(LIFECYCLE_FRAGMENT_TAG) as? LifecycleFragment
            ?: LifecycleFragment().also {
                // commitNow adds the fragment at once, so a later lookup by tag finds it.
                // AllowingStateLoss lets this run even after the activity saved its state.
                fm.beginTransaction().add(it, LIFECYCLE_FRAGMENT_TAG).commitNowAllowingStateLoss()
            }
        fragment.lifecycleRegistry
    }

    /** The receiver of the device's network changes while the applet runs. */
    private val networkReceiver: NetworkReceiver by lazy(ActivityHelperFactory(hostActivity))

    fun networkReceiver(): NetworkReceiver = networkReceiver

    /** The API events (navigation and the like) that the pages handle one at a time. */
    private val eventQueue = EventQueueManager()

    fun dispatchEvent(event: FinAppletApiEvent, callback: ((Boolean) -> Unit)?) {
        // Only posts the event; the queue decides when it runs, and this call does not wait for
        // it.
        eventQueue.postEvent(event, callback)
    }

    /** The route of the waiting event [key] has finished: the queue goes on with the next event. */
    fun cancelEvent(key: String) = eventQueue.cancelEvent(key)

    /** The applet's service layer (its AppService) once it runs; messages to it go through it. */
    internal var serviceHost: JSEngineHost? = null

    @get:JvmName("appletLoaderValue")
    internal val appletLoader: IAppletLoader by lazy { AppletLoaderImpl(this) }

    internal fun getAppletLoader(): IAppletLoader = appletLoader

    /** The loader, as the launch states name it (its router is the launch's state machine). */
    internal fun stateMachine(): IAppletLoader = appletLoader

    /** The page stack's state: whether its pages are being closed (a reLaunch). */
    class History {
        /**
         * A plain flag, shared through getHistory so that every reader sees the same value.
         */
        var isClearing = false
    }

    private val history = History()

    fun getHistory(): History = history

    fun dispatchApiEvent(event: FinAppletApiEvent, callback: ((Boolean) -> Unit)?) = dispatchEvent(event, callback)

    /** The orientation the applet's screen asked for (a Configuration orientation). */
    fun getRequestedOrientation(): Int = when (activity.requestedOrientation) {
        // Both fixed and sensor landscape map to landscape. UNSPECIFIED, or any value not listed,
        // falls back to the screen's current orientation.
        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE -> Configuration.ORIENTATION_LANDSCAPE
        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT -> Configuration.ORIENTATION_PORTRAIT
        else -> activity.resources.configuration.orientation
    }

    /** The service layer has started its applet (its onLaunch ran). */
    open fun onServiceReady() {
        FLog.d(TAG, "onServiceReady appId:$appId")
    }

    /** The service is ready with the applet's app config: the first page opens. */
    open fun onAppletReady() {
    }

    /** The applet's info (name, icon, version...) was updated from its store. */
    open fun onAppInfoUpdated() {
    }

    /** The applet's state (open, in the background, running tasks) changed. */
    open fun notifyAppStateChanged() {
    }

    /** Brings the screen of the applet to the front. */
    fun moveTaskToFront() {
        // Returns quietly if no ActivityManager is obtained; 0 passes no extra flags.
        val am = activity.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return
        am.moveTaskToFront(activity.taskId, 0)
    }

    /** Runs [block] with the host app's side of the SDK (the same process here). */
    fun callServiceBridge(name: String, block: (AppletServiceCallback) -> Unit) {
        FLog.d(TAG, "callServiceBridge $name")
        // The block runs at once on the calling thread with this host's LocalAppletService; the
        // name is only logged.
        block(localAppletService)
    }

    /** [callServiceBridge] with the host app's side as the receiver of [block]. */
    fun invokeAppletService(name: String, block: AppletServiceCallback.() -> Unit) = callServiceBridge(name, block)

    fun callMainProcess(name: String, block: AppletServiceCallback.() -> Unit) = callServiceBridge(name, block)

    /** Who asks the host app's side to open an applet: this applet. */
    fun callerInfo(): String = appId

    /** What the asking applet adds to [callerInfo]: nothing. */
    fun callerExtra(): String? = null

    /**
     * Made once per host, on the first bridge call.
     */
    private val localAppletService: AppletServiceCallback by lazy { LocalAppletService(this) }

    /** Sends an event to the applet's service layer (ServiceJSBridge.subscribeHandler). */
    @JvmOverloads
    fun sendToServiceJSBridge(
        event: String?,
        params: String?,
        webViewId: Int? = 0,
        callback: ValueCallback<String>? = null
    ) {
        // serviceHost is set only when appService is first read, so messages sent before then are
        // dropped with a warning, not queued.
        val service = serviceHost
        if (service == null) {
            FLog.w(TAG, "sendToServiceJSBridge $event: no service yet")
            return
        }
        service.sendToServiceJSBridge(event, params, webViewId, callback)
    }

    /** The content of the host: the activity's content frame, or the component's own view. */
    abstract fun rootLayout(): ViewGroup

    fun getContainerLayout(): ViewGroup = rootLayout()

    fun getRootLayout(): ViewGroup = rootLayout()

    /** The layout the applet's content fills (its size less padding is the applet's screen). */
    fun getContentLayout(): ViewGroup = rootLayout()

    /**
     * Null until the launch sets a loading page.
     */
    private var loadingPage: IFinAppletLoadingPage? = null

    /** The page shown while the applet loads (or in its place when loading failed). */
    fun getLoadingPage(): IFinAppletLoadingPage? = loadingPage

    fun setLoadingPage(page: IFinAppletLoadingPage?) {
        loadingPage = page
    }

    /** The view the applet's screens are laid out in. */
    val container: ViewGroup
        get() = rootLayout()

    /** Starts the host: called once its view is in place. */
    open fun onCreate(restored: Boolean) {
        // Stored before the router moves, so the cold start can read isRestored.
        this.restored = restored
        FLog.d(TAG, "onCreate appId:$appId restored:$restored")
        // The error given at construction, null for a normal launch, is handed to the cold start
        // state.
        appletLoader.router.moveToColdStartState(error)
    }

    /** Opens the applet again, at [path] with [query] when given. */
    abstract fun restartApplet(appId: String?, path: String?, query: String?)

    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every activity result is passed on unchanged to the loader's API dispatcher.
        appletLoader.apiDispatcher.onActivityResult(requestCode, resultCode, data)
    }

    /** Called when the activity that holds the host is finishing. */
    open fun onActivityFinishing() {
    }

    open fun onDestroy() {
        FLog.d(TAG, "onDestroy appId:$appId")
    }

    /** Closes the applet: the screen of an AppHost ends. */
    open fun closeApplet() {
        // Finishes the whole activity; subclasses that run inside another screen override this.
        hostActivity.finish()
    }

    /** The classes of the native views the host app implements (camera, live-pusher, ...), by view type. */
    var nativeViewClasses: Map<String, String>? = null

    /** The view that holds a host, so that the host can be found from the view tree. */
    class HostContainer @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
    ) : FrameLayout(context, attrs) {
        /**
         * Null until whoever makes the container sets it.
         */
        var host: Host? = null
    }

    /** The service of the open applet: made (with its JS engine) on first use. */
    val appService: AppService by lazy { AppService(this).also { serviceHost = it } }

    /**
     * The open applet's runtime state: its packages, web views, domains, timings. The cold start
     * (ColdStartState) inits and sets it up as [lifecycle].
     */
    internal val finContext: FinContext by lazy { FinContext(this) }

    /** The applet's runtime state as the launch states name it. */
    internal fun lifecycle(): FinContext = finContext

    internal fun getLaunchContext(): FinContext = finContext

    /** The applet's runtime state, as the package sync names it. */
    internal val appletContext: FinContext
        get() = finContext

    /**
     * Made on the first getAppletEnvironment call, once per host.
     */
    private val environmentLazy = lazy { AppletEnvironment(this) }

    internal fun getAppletEnvironment(): AppletEnvironment = environmentLazy.value

    private val vConsoleLazy = lazy { VConsoleManager(this) }

    fun getVConsoleManager(): VConsoleManager = vConsoleLazy.value

    /** The page stack, once the first page opens. */
    open fun getPageManager(): PageManager? = null

    /**
     * Null while the subclass has no page stack, or the stack has no current page.
     */
    fun getCurrentPage(): Page? = getPageManager()?.currentPage

    fun currentPage(): Page? = getCurrentPage()

    fun getTopPage(): Page? = getCurrentPage()

    /** Told of changes of the applet screen (a page turned it). */
    interface HostListener {
        fun onOrientationChange(orientation: String?, page: Page)
    }

    /**
     * Listeners are told in the order they were added, and one added twice is told twice.
     */
    private val hostListeners = ArrayList<HostListener>()

    fun addHostListener(listener: HostListener) {
        hostListeners.add(listener)
    }

    fun removeHostListener(listener: HostListener) {
        // Removes only the first matching entry.
        hostListeners.remove(listener)
    }

    fun dispatchHostUpdate(update: (HostListener) -> Unit) {
        // A copy is iterated, so a listener may add or remove listeners while being told without
        // breaking the loop.
        hostListeners.toList().forEach(update)
    }

    /** The screen shows the applet's info anew (its name and icon came from the store). */
    fun refreshUi() = onAppInfoUpdated()

    /** The path of the page shown now. */
    fun currentPath(): String? = getCurrentPage()?.pagePath

    /**
     * Stays NIGHT_NO until setUiMode is called.
     */
    private var uiMode = Configuration.UI_MODE_NIGHT_NO

    /** The screen's night mode (a Configuration uiMode) as the applet started in it. */
    fun setUiMode(uiMode: Int) {
        this.uiMode = uiMode
    }

    /** The receiver of what the host app's side sends to the applet's service and web views. */
    private val serviceReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Only logs the action of what arrives; a null intent logs null.
            FLog.d(TAG, "serviceReceiver ${intent?.action}")
        }
    }

    fun serviceReceiver(): BroadcastReceiver = serviceReceiver

    /** A navigation event of the launch ([name]: appLaunch, reLaunch) goes to the page stack's queue. */
    fun sendServiceEvent(name: String, params: String, flag: Boolean, callback: ICallback?) {
        // A new action is built with this host for each call and runs right away.
        ApiInvokeAction(this, name, params, flag, callback).invoke()
    }

    /** Loads the applet again (the reload of the failure page). */
    fun launch() {
        // The failure flag is reset before the loader starts over.
        setLoadFailed(false)
        appletLoader.onCreate()
    }

    private var loadFailed = false

    /** The applet's first page failed to load. */
    fun setLoadFailed(loadFailed: Boolean) {
        this.loadFailed = loadFailed
    }

    private var killProcess = false

    /** The applet's process is to end with its screen (its session ended in the host app). */
    fun markKillProcess(killProcess: Boolean) {
        this.killProcess = killProcess
    }

    fun finishApplet() = closeApplet()

    /** The host app's side runs another session now: the applet goes on in it. */
    fun switchSession(sessionId: String) {
        // Written into the activity's intent, so any later read of that intent sees the new
        // session id.
        activity.intent.putExtra("sessionId", sessionId)
    }

    /** The applet's first page has loaded: its launch ends. */
    open fun onPageLaunch(path: String) {
        // The launch end records the current page's web view id, or null when there is no current
        // page.
        finContext.onAppLaunchEnd(true, path, getCurrentPage()?.webViewId)
        // The router then moves to its page load state under the name appLaunch.
        appletLoader.router.moveToPageLoadState("appLaunch", path, null)
    }

    /** The orientation the applet's pages asked for (the page stack's `orientation`). */
    fun getOrientationConfig(): PageManager? = getPageManager()

    /** Whether the applet was opened again while it ran; the launch here starts each applet anew. */
    fun isHotStart(): Boolean = false

    /** [callServiceBridge] for callers that hand a block with a result (Java's Function1). */
    fun callAppletService(name: String, block: (AppletServiceCallback) -> Any?) = callServiceBridge(name) { block(it) }

    /** A screenshot of the applet screen (half size when [compress]), handed to [callback]. */
    fun capturePicture(compress: Boolean, callback: (android.graphics.Bitmap?) -> Unit) =
        callback(com.syvonix.lib.applet.modules.ext.BitmapCompressor.capture(rootLayout(), compress))

    /** The SDK's own keyboard of the inputs (idcard, digit, number), at the bottom of the root layout; made on first use. */
    private val idKeyboardView by lazy {
        IDKeyboard(activity).also {
            it.visibility = View.GONE
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, and Gravity.BOTTOM pins
            // the keyboard to the bottom of the frame. It is added hidden, only on the first
            // getIdKeyboard call.
            rootLayout().addView(it, FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM))
        }
    }

    fun getIdKeyboard(): IDKeyboard = idKeyboardView

    /**
     * Null when there is no current page, no page core or no web view.
     */
    fun getCurrentPageWebView(): PageWebView? = getCurrentPage()?.pageCore?.pageWebView

    /** Runs [listener] on this applet's page web view [webViewId]; none such: nothing runs. */
    fun invokeOnPageWebView(webViewId: Int, listener: WebViewLifecycleListener) {
        // With no page stack, nothing runs; otherwise the page frame's children are scanned and
        // the first web view with a matching viewId is used, passed as both arguments.
        val pages = getPageManager()?.getPageContainer() ?: return
        (0 until pages.childCount).mapNotNull { (pages.getChildAt(it) as? Page)?.pageCore?.pageWebView }
            .firstOrNull { it.viewId == webViewId }?.let { listener.onWebViewReady(it, it) }
    }

    /** Runs [function] on this applet's page web view [webViewId] with the page API listener (the AppHost); none such: nothing runs. */
    fun <T> invokeOnWebView(webViewId: Int, function: com.syvonix.lib.applet.api.ui.BasicFunction<T>) {
        // Only a host that is also a JsEventListener, such as AppHost, can run the function; any
        // other host returns without calling it.
        val listener = this as? com.syvonix.lib.applet.jsbridge.JsEventListener ?: return
        invokeOnPageWebView(webViewId, object : WebViewLifecycleListener {
            override fun onWebViewReady(pageWebView: PageWebView, webView: com.syvonix.lib.applet.webview.WebView) {
                function.invoke(pageWebView, listener)
            }
        })
    }

    /**
     * Asks the host app's local interface handler (FinAppConfig.localInterfaceAppletHandlerClass) for
     * [name] of this applet; no handler: error 13021.
     */
    fun requestLocalInterface(name: String, callback: com.syvonix.lib.applet.interfaces.Callback<String>) {
        // The handler class named in the SDK config is loaded on every call.
        val handler = com.syvonix.lib.applet.handler.HandlerLoader.loadHandler(finAppConfig.localInterfaceAppletHandlerClass)
        if (handler == null) {
            val message = activity.getString(com.syvonix.lib.applet.R.string.fin_applet_error_code_local_interface_applet_handler_is_null)
            callback.onError(message, 13021, message)
            return
        }
        handler.requestLocalInterface(activity, appId, name, object : com.syvonix.lib.applet.interfaces.FinCallback<String> {
            override fun onSuccess(result: String) = callback.onSuccess(result)

            // A null error message becomes empty in both the message and the detail. Progress
            // reports are ignored.
            override fun onError(code: Int, error: String?) = callback.onError(error.orEmpty(), code, error.orEmpty())

            override fun onProgress(status: Int, info: String?) {}
        })
    }

    fun getAppInfo(): FinAppInfo = appInfo

    /** The service's script engine. */
    val jsEngine: com.syvonix.lib.applet.service.IJSEngine
        get() = appService.getJSEngine()

    /** What this run of the applet can use (camera frames through the script engine...). */
    fun runtimeConfig(): RuntimeConfig = RuntimeConfig(appService.isJ2V8EngineActive())

    companion object {
        private const val TAG = "Host"
        // The tag under which the lifecycle fragment is found again, both here and when it is
        // removed.
        const val LIFECYCLE_FRAGMENT_TAG = "lifecycle_host_fragment_tag"
    }
}
