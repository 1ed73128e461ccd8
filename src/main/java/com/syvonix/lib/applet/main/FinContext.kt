/*
 * Holds the runtime state of one applet for its Host. It reads configs through the host, times
 * cold and hot launches, owns the package and WebView managers, loads menu images and keeps a
 * domain certificate checker. Call init() before anything that reads packageManager or
 * performanceManager, and call setup() before webViewManager is used, because these lateinit
 * fields throw if they are read unset. Setting appOpenTime or isRunningBackgroundTasks calls
 * host.notifyAppStateChanged(). The launch start setters also write appOpenTime, so they notify
 * the host as well.
 */
package com.syvonix.lib.applet.main

import android.os.Build
import android.webkit.URLUtil
import com.syvonix.lib.applet.api.ApiChecker
import com.syvonix.lib.applet.cache.StoreManager
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.db.entity.DomainCrt
import com.syvonix.lib.applet.core.domain.DomainChecker
import com.syvonix.lib.applet.core.domain.DomainCrtChecker
import com.syvonix.lib.applet.core.performance.AppletPerformanceManagerImpl
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.packages.AppletPackageManager
import com.syvonix.lib.applet.page.view.webview.PageWebViewManager
import com.syvonix.lib.applet.rest.model.MenuInfo
import com.syvonix.lib.applet.sdk.api.IAppletPerformanceManager
import com.syvonix.lib.applet.sdk.model.Performance
import com.syvonix.lib.applet.utils.CryptoHelper
import com.syvonix.lib.applet.utils.OkHttpUtil
import com.syvonix.lib.applet.utils.ThemeModeUtil
import kotlin.math.max

class FinContext(private val host: Host) {
    
    companion object {
        private const val TAG: String = "FinContext"
    }

    /**
     * A getter, not a stored value: every read asks host again.
     */
    val appConfig: AppConfig
        get() = host.appConfig

    val finAppConfig: FinAppConfig
        get() = host.finAppConfig

    val finAppInfo: FinAppInfo
        get() = host.finAppInfo

    /**
     * Captured once when this object is built.
     */
    internal val activity = host.activity
    lateinit var webViewManager: PageWebViewManager
    lateinit var packageManager: AppletPackageManager
    lateinit var apiChecker: ApiChecker
    /**
     * Null means the suffix has not been computed yet. Volatile makes a written value visible
     * across threads.
     */
    @Volatile
    private var webViewDataDirectorySuffix: String? = null

    /**
     * The value is stored before the host is notified, so listeners read the new time.
     */
    var appOpenTime = 0L
        set(value) {
            FLog.d(TAG, "appOpenTime set $value")
            field = value
            host.notifyAppStateChanged()
        }

    val okHttpUtil: OkHttpUtil by lazy {
        OkHttpUtil(host)
    }
    
    var startParams: FinAppInfo.StartParams? = null
    var onAppRouteStartParams: FinAppInfo.StartParams? = null
    var domainChecker: DomainChecker? = DomainChecker()
    lateinit var performanceManager: IAppletPerformanceManager
    var domainCrtChecker: DomainCrtChecker? = null

    var isAppLaunchDurationRecorded: Boolean = false

    /**
     * Both start-time setters also set appOpenTime, so each launch start notifies the host.
     */
    private var appColdLaunchStartTime = 0L
        set(value) {
            appOpenTime = value
            field = value
        }
    private var appHotLaunchStartTime = 0L
        set(value) {
            appOpenTime = value
            field = value
        }

    private var appLaunchEndTime = 0L

    /**
     * Measures from the later of the two starts. For example, cold 1000, hot 5000 and end 5600
     * give 600. Until onAppLaunchEnd sets the end time, the result is negative.
     */
    val appLaunchDuration: Long
        get() {
            val appLaunchStartTime = max(appColdLaunchStartTime, appHotLaunchStartTime)
            FLog.d(TAG, "getAppLaunchDuration: $appColdLaunchStartTime, $appHotLaunchStartTime, $appLaunchStartTime")
            return appLaunchEndTime - appLaunchStartTime
        }

    var isRunningBackgroundTasks = false
        set(value) {
            field = value
            host.notifyAppStateChanged()
        }

    /**
     * Each cold launch replaces performanceManager and opens an appLaunch trace with the same
     * start time. That trace is closed in onAppLaunchEnd.
     */
    private fun onAppColdLaunchStart() {
        appColdLaunchStartTime = System.currentTimeMillis()
        isAppLaunchDurationRecorded = false
        performanceManager = AppletPerformanceManagerImpl(host).apply {
            traceEventStart(
                Performance(
                    category = "navigation",
                    event = "appLaunch",
                    startTime = appColdLaunchStartTime
                )
            )
        }
    }

    /**
     * A hot launch only moves the start time; it opens no performance trace.
     */
    fun onAppHotLaunchStart() {
        appHotLaunchStartTime = System.currentTimeMillis()
        isAppLaunchDurationRecorded = false
    }

    /**
     * Runs only on API 28 and above, and computes the suffix at most once. The suffix is storeName
     * followed by appId.
     */
    private fun setWebViewDataDirectorySuffix(isSingleProcess: Boolean) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return
        }

        if (webViewDataDirectorySuffix == null) {
            webViewDataDirectorySuffix = host.finAppInfo.finStoreConfig.storeName +
                    host.finAppInfo.appId
            // The check is done once the two parts are joined, and it falls back only when the
            // whole result is blank.
            if (webViewDataDirectorySuffix.isNullOrBlank()) {
                // Use a timestamp when no usable suffix could be built
                webViewDataDirectorySuffix = System.currentTimeMillis().toString()
            }
            FLog.d(TAG, "webViewDataDirectorySuffix : $webViewDataDirectorySuffix")
            // In single-process mode the suffix is computed and logged but not applied to the
            // WebView data directory.
            if (!isSingleProcess) {
                WebViewDataHelper.setDataDirectorySuffix(
                    activity,
                    webViewDataDirectorySuffix,
                    host.finAppConfig.isDisableTbs
                )
            }
        }
    }

    /**
     * Cold-launch timing starts first, so the time spent creating the package manager falls inside
     * the launch duration. startParams comes from deepCopy() of the host's params, or is null when
     * there are none.
     */
    fun init() {
        onAppColdLaunchStart()
        startParams = host.finAppInfo.startParams?.deepCopy()
        packageManager = AppletPackageManager(activity, host)
    }


    fun setup(isSingleProcess: Boolean) {
        // The suffix has to be set before PageWebViewManager creates any WebView.
        setWebViewDataDirectorySuffix(isSingleProcess)
        webViewManager = PageWebViewManager(host)
        webViewManager.setup(finAppInfo)
    }

    var menuInfo: MenuInfo? = null
    var menuInfoV2: MenuInfo? = null

    /**
     * A null menuInfo or list does nothing. In dark mode the dark image is used, with the plain
     * image as fallback when the dark one is blank. Items with no usable URL are skipped.
     */
    fun loadMenuImage(finAppInfo: FinAppInfo, menuInfo: MenuInfo?) {
        val loader = MenuImageLoader(this)
        menuInfo?.list?.forEach {
            var url: String? = if (ThemeModeUtil.getCurrentThemeMode(activity) == "dark") {
                if (it?.darkImage.isNullOrBlank()) it?.image else it?.darkImage
            } else {
                it?.image
            }

            if (!url.isNullOrBlank()) {
                // A relative path is prefixed with apiServer, for example "/a.png" becomes
                // apiServer + "/a.png".
                if (!URLUtil.isNetworkUrl(url)) {
                    url = "${finAppInfo.finStoreConfig.apiServer}$url"
                }
                loader.add(url)
            }
        }
    }

    /**
     * Always records the end time and marks the duration as recorded. Only a cold start closes the
     * appLaunch trace, and only when init() has created performanceManager.
     */
    fun onAppLaunchEnd(isColdStart: Boolean, pagePath: String, pageId: Int?) {
        appLaunchEndTime = System.currentTimeMillis()
        isAppLaunchDurationRecorded = true
        if (isColdStart) {
            if (::performanceManager.isInitialized) {
                performanceManager.traceEventEnd(
                    Performance(
                        category = "navigation",
                        event = "appLaunch",
                        startTime = appLaunchEndTime,
                        pagePath = AppConfig.getPath(pagePath),
                        pageId = pageId,
                        type = "appLaunch"
                    )
                )
            }
        }
    }

    /**
     * Does nothing without a groupId. Otherwise it decodes the crt of each stored certificate
     * copy, where a null crt is decoded from "". The list goes to the overload below, and may be
     * null when the store returns none.
     */
    fun setDomainCrts() {
        if (host.finAppInfo.groupId.isNullOrEmpty())
            return

        val sdkCoreManager = CryptoHelper.sdkCoreManager
        val domainCrts = StoreManager.getOrCreateInstance(activity.application)
            .getOrganStore(host.finAppInfo.groupId ?: "")
            .getDomainCrts()?.map {
                it.deepCopy().apply {
                    crt = sdkCoreManager.decodeKey(crt ?: "")
                }
            }
        setDomainCrts(domainCrts)
    }

    /**
     * Creates the checker on first use. Every call after that replaces its certificate list.
     */
    fun setDomainCrts(domainCrts: List<DomainCrt>?) {
        if (domainCrtChecker == null) {
            domainCrtChecker = DomainCrtChecker()
        }
        domainCrtChecker?.setDomainCrts(domainCrts)
    }

}
