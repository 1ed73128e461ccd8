/*
 * Shows an offline web applet page inside the host activity and loads it from files in the
 * applet's source directory. A layout with a navigation bar and a web container is inflated, and a
 * FinHTMLWebLayout is placed in that container. setupListeners is what adds the web layout to the
 * container and wires the capsule, back button, insets and accessibility overlay; loadContent only
 * configures styling and loads a URL into the web view. loadContent reads web.json to set up
 * window, status bar, navigation bar and capsule styling, then reads packageExtConfig.json to
 * build the entry URL under originUrl. The more menu is added to the container on first display,
 * and orientation updates only reposition it after that.
 */
package com.syvonix.lib.applet.main.offlineweb

import android.content.res.Configuration
import android.graphics.Bitmap
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.api.ApiDispatcher
import com.syvonix.lib.applet.apppage.AppPage
import com.syvonix.lib.applet.client.FinAppProcessClient
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.monitor.analytics.AppletAnalytics
import com.syvonix.lib.applet.modules.ext.BitmapCompressor
import com.syvonix.lib.applet.modules.ext.isHideLandscapeStatusBar
import com.syvonix.lib.applet.modules.ext.screenOrientation
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.view.CapsuleView
import com.syvonix.lib.applet.page.view.NavigationBar
import com.syvonix.lib.applet.page.view.moremenu.AbsMoreMenu
import com.syvonix.lib.applet.page.view.webview.FinHTMLWebLayout
import com.syvonix.lib.applet.sdk.api.CapsuleHandler
import com.syvonix.lib.applet.utils.StreamLoadUtil
import com.syvonix.lib.applet.widget.AccessibilityLayout
import com.syvonix.lib.applet.widget.OrientationListenLayout

import org.json.JSONObject

import java.io.File
import java.net.URL

class OfflineWebManager(
    private val appHost: AppHost,
    private val apisManager: ApiDispatcher
) : OrientationListenLayout.OnOrientationChangedListener {

    companion object {
        private const val TAG = "OfflineWebManager"
    }

    private val activity: FinAppHomeActivity = appHost.activity
    private val appConfig: AppConfig = appHost.appConfig

    /**
     * Read lazily, so the first access must come after loadContent has run appConfig.initConfig,
     * or the title set before the config was loaded is kept.
     */
    private val title: String by lazy { appConfig.getNavigationBarTitleText(null) }

    /**
     * Inflated with attachToRoot false, so the caller must add container to the view hierarchy
     * itself; the back button starts hidden until the web view has history.
     */
    internal val container: ViewGroup by lazy {
        activity.layoutInflater.inflate(R.layout.fin_applet_offline_web, appHost.rootLayout(), false).apply {
            findViewById<NavigationBar>(R.id.navigationBar).setAdaptToCapsule(true)
            findViewById<NavigationBar>(R.id.navigationBar).setLeftButtonVisible(false)
        } as ViewGroup
    }

    private val navigationBar: NavigationBar by lazy {
        container.findViewById(R.id.navigationBar)
    }

    /**
     * Navigation changes toggle the back button, and a title from the page is shown only when the
     * applet config gives no title of its own.
     */
    internal val webLayout: FinHTMLWebLayout by lazy {
        FinHTMLWebLayout(appHost, apisManager, null, null, object : FinHTMLWebLayout.Callback {
            override fun onNavigationStateChanged() {
                updateLeftButtonVisibility()
            }

            override fun onReceivedTitle(title: String) {
                if (this@OfflineWebManager.title.isNullOrEmpty()) {
                    navigationBar.setTitle(title)
                }
            }
        })
    }

    var pageTitle: String? = null
    var pageDescription: String? = null

    private val capsuleView: CapsuleView by lazy {
        activity.findViewById(R.id.capsuleView)
    }

    private val moreMenu: AbsMoreMenu by lazy {
        AbsMoreMenu.create(appHost)
    }

    /**
     * Set to the construction time; nothing in this class updates it.
     */
    var lastLoadTime: Long = System.currentTimeMillis()

    private var accessibilityView: AccessibilityLayout? = null

    /**
     * Becomes true once moreMenu has been added to container; applyOrientation checks it because
     * moreMenu has no RelativeLayout params before that, and the cast would fail.
     */
    private var viewsAttached = false

    /**
     * Makes the success-state transition and cold start tracking happen at most once, even if
     * loadContent runs again.
     */
    private var coldStartReported = false

    private var currentUrl: String? = null

    fun getCurrentUrl(): String? {
        return currentUrl
    }

    /**
     * Default origin used when packageExtConfig.json gives no usable originUrl; otherwise it is
     * replaced by the configured scheme and authority.
     */
    private var originUrl: String = "https://localpages.example"
    fun getOriginUrl(): String {
        return originUrl
    }

    override fun onOrientationChanged(orientation: Int) {
        applyOrientation(orientation)
    }

    private fun attachMoreMenu() {
        if (viewsAttached) return
        viewsAttached = true

        // Added full size and aligned to the container bottom, after the views that are already in
        // the container.
        container.addView(moreMenu, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
        })
        moreMenu.setMoreMenuListener(MoreMenuListener())
        // The orientation listener fires only on changes, so the current orientation is applied
        // here right away.
        applyOrientation(activity.screenOrientation())
    }

    /**
     * Example: fullscreen false with style "default" shows the bar; fullscreen, "custom" or
     * "customV2" hide only the bar; any other style, including null, hides both the bar and the
     * capsule.
     */
    private fun applyWindowStyle() {
        val fullscreen = appConfig.windowFullscreen
        val navStyle = appConfig.windowNavigationStyle
        if (fullscreen || "custom" == navStyle || "customV2" == navStyle) {
            navigationBar.setNavigationStyle(navStyle)
            navigationBar.visibility = View.GONE
        } else {
            if ("default" == navStyle) {
                navigationBar.setNavigationStyle("default")
                navigationBar.visibility = View.VISIBLE
            } else {
                navigationBar.setNavigationStyle("hide")
                navigationBar.visibility = View.GONE
                capsuleView.visibility = View.GONE
            }
        }
    }

    /**
     * Called from the web layout callback whenever navigation state changes, so the back button
     * tracks whether goBack has anywhere to go.
     */
    private fun updateLeftButtonVisibility() {
        if (webLayout.canGoBack()) {
            navigationBar.setLeftButtonVisible(true)
        } else {
            navigationBar.setLeftButtonVisible(false)
        }
    }

    fun setupListeners() {
        capsuleView.setOnMoreButtonClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // A capsule handler registered on the process client takes precedence; the
                // built-in more menu is used only when none is set.
                val capsuleHandler = FinAppProcessClient.capsuleHandler
                if (capsuleHandler != null) {
                    capsuleHandler.onMoreButtonClick(
                        activity,
                        appHost.appId,
                        CapsuleHandler.MoreButtonClickHandler(appHost)
                    )
                } else {
                    showMoreMenu()
                }
            }
        })

        navigationBar.setOnLeftButtonClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                webLayout.goBack()
            }
        })

        ViewCompat.setOnApplyWindowInsetsListener(
            navigationBar,
            object : androidx.core.view.OnApplyWindowInsetsListener {
                override fun onApplyWindowInsets(
                    v: View,
                    insets: WindowInsetsCompat
                ): WindowInsetsCompat {
                    // The top padding equals the system top inset, or zero when the landscape
                    // status bar is hidden, so the bar does not reserve space for a hidden status
                    // bar.
                    val systemTopInset: Int
                    if (isHideLandscapeStatusBar(
                            activity,
                            appHost.finAppConfig.uiConfig
                        )
                    ) {
                        systemTopInset = 0
                    } else {
                        systemTopInset = insets.systemWindowInsetTop
                    }
                    v.setPadding(
                        v.paddingLeft,
                        systemTopInset,
                        v.paddingRight,
                        v.paddingBottom
                    )
                    // Insets are returned unconsumed, so other views still receive them.
                    return insets
                }

            })
        // Asks for a fresh inset pass so the listener runs even if insets were already dispatched
        // before it was set.
        ViewCompat.requestApplyInsets(navigationBar)

        container.findViewById<OrientationListenLayout>(R.id.webContainer)
            .setOnOrientationChangedListener(this)
        // -1 is MATCH_PARENT for both width and height.
        container.findViewById<OrientationListenLayout>(R.id.webContainer)
            .addView(webLayout, -1, -1)

        // The overlay is added after the web layout and brought to front so it sits above it;
        // whether it exists decides what forwardKeyEvent and consumeKeyEvent do.
        if (appHost.finAppInfo.enableAccessibility == true) {
            accessibilityView = AccessibilityLayout(activity).also { accessibilityView ->
                container.findViewById<OrientationListenLayout>(R.id.webContainer)
                    .addView(accessibilityView, -1, -1)
                accessibilityView?.bringToFront()
            }
        }
    }

    fun loadContent() {
        val assetsDir = appConfig.getMiniAppSourcePath(activity)
        var loadSucceed = false
        val fileName = "web.json"
        // When stream loading applies, each file is fetched into the source directory before the
        // code checks whether it exists on disk.
        val needStreamLoad = AppletAnalytics.needStreamLoad(appHost.appId)
        if (needStreamLoad) {
            StreamLoadUtil.loadFile(appHost, fileName)
        }

        val webFile = File("$assetsDir/${fileName}")
        // Without web.json the config is not initialized and window style and navigation bar setup
        // are skipped, but the status bar and capsule are still styled from the current config.
        if (webFile.exists()) {
            appConfig.initConfig(activity, appHost, webFile.readText())
            loadSucceed = true
        }

        val navigationTextColor = AppPage.getNavigationTextColor(appConfig, null)
        applyStatusBarStyle(navigationTextColor)
        if (loadSucceed) {
            applyWindowStyle()
            applyNavigationBar(navigationTextColor)
        }
        applyCapsuleConfig(navigationTextColor)

        // 继续加载webview
        val extConfigFileName = "packageExtConfig.json"
        if (needStreamLoad) {
            StreamLoadUtil.loadFile(appHost, extConfigFileName)
        }
        val configFile = File("$assetsDir/${extConfigFileName}")
        if (configFile.exists()) {
            // 加载页面
            val config = JSONObject(configFile.readText())
            // optString returns an empty string for missing keys, so missing root, entry or query
            // values become empty path parts or no query.
            val miniprogramRoot = config.optString("miniprogramRoot")
            val entryFile = config.optString("entryFile")
            val queryParams = config.optString("queryParams")
            try {
                val originUrlStr = config.optString(
                    "originUrl",
                    "https://localpages.example"
                )
                if (originUrlStr.isNotEmpty()) {
                    val url = URL(originUrlStr)
                    val protocol = url.protocol
                    if ("https" == protocol || "http" == protocol) {
                        originUrl =
                            "${protocol}://${url.authority}"
                    } else {
                        FLog.e(TAG, "originUrl protocol is not http/https")
                    }
                }
            } catch (e: Exception) {
                FLog.e(TAG, "originUrl format error", e)
            }
            FLog.d(
                TAG,
                "loadContent miniprogramRoot:$miniprogramRoot entryFile:$entryFile queryParams:$queryParams originUrl:$originUrl"
            )

            val entryFilePath = File("${assetsDir}/$miniprogramRoot", entryFile)
            var url =
                "$originUrl/finofflineweb${entryFilePath.absolutePath}"
            // Query parameters are appended as given, with no encoding.
            if (queryParams.isNotEmpty()) {
                url += "?$queryParams"
            }
            webLayout.webView.loadUrl(url)
            currentUrl = url
            if (!coldStartReported) {
                FLog.d(TAG, "transitionToSuccessState, cold start")
                coldStartReported = true
                appHost.transitionToSuccessState()
                appHost.monitor().startupTracker().track("cold_start", "", null)
            }
        } else {
            // In this case no URL is loaded, currentUrl stays unchanged, and the success state is
            // not reported.
            FLog.e(TAG, "loadContent config file not exists")
        }
    }

    /**
     * Re-applies only the status bar, using the navigation text color from the current config.
     */
    fun refreshStatusBarStyle() {
        val navigationTextColor = AppPage.getNavigationTextColor(appConfig, null)
        applyStatusBarStyle(navigationTextColor)
    }

    private fun applyNavigationBar(navigationTextColor: Int) {
        AppPage.applyTitleColors(appHost.finAppConfig, navigationBar, navigationTextColor)
        navigationBar.setBackgroundColor(AppPage.getNavigationBackgroundColor(appConfig, null))
        navigationBar.setTitle(title)
    }

    private fun applyStatusBarStyle(navigationTextColor: Int) {
        val statusBarStyle = appConfig.windowNavigationStyle
        val isHideStatusBar = appConfig.windowFullscreen
        AppPage.applyStatusBarForHost(
            appHost,
            statusBarStyle,
            isHideStatusBar,
            navigationTextColor
        )
    }

    private fun applyCapsuleConfig(navigationTextColor: Int) {
        AppPage.setCapsuleStyle(capsuleView, navigationTextColor)
        // Each button is visible unless the config asks to hide it.
        capsuleView.setButtonsVisible(
            !appConfig.isHideNavigationBarMoreButton(null),
            !appConfig.isHideNavigationBarCloseButton(null),
        )
        // Links the capsule to the navigation bar after its style and button visibility are set.
        navigationBar.bindCapsule(capsuleView, null)
    }

    fun destroyWebView() {
        // Once destroyed, the WebView must not be used again, so later loadContent or
        // captureScreenshot calls are not valid.
        webLayout.webView.destroy()
    }

    fun forwardKeyEvent(event: KeyEvent) {
        // Does nothing when accessibility is off, because no overlay was created.
        accessibilityView?.handleKeyEvent(webLayout.webView, event)
    }

    /**
     * Returns false unless accessibility is enabled and the overlay exists, leaving the event to
     * the caller.
     */
    fun consumeKeyEvent(event: KeyEvent): Boolean {
        if (appHost.finAppInfo.enableAccessibility == true) {
            accessibilityView?.let { accessibilityView ->
                return accessibilityView.consumeKeyEvent(event)
            }
        }
        return false
    }

    fun showMoreMenu() {
        // Attaches the menu on first use; later calls only show it again.
        attachMoreMenu()
        moreMenu.show()
    }

    fun captureScreenshot(scaled: Boolean): Bitmap {
        return BitmapCompressor.capture(webLayout.webView, scaled)
    }

    private fun applyOrientation(orientation: Int) {
        if (!viewsAttached) return
        moreMenu.updateOrientation(orientation)
        val layoutParams = moreMenu.layoutParams as RelativeLayout.LayoutParams
        val isFloatMode = appHost.finAppConfig.isFloatMode
        // In portrait or float mode the menu's top edge is aligned to the web container's top;
        // otherwise the rule is removed, so it keeps only its alignment to the container bottom.
        if (orientation == Configuration.ORIENTATION_PORTRAIT || isFloatMode) {
            layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.webContainer)
        } else {
            layoutParams.removeRule(RelativeLayout.ALIGN_TOP)
        }
        // The params are reassigned so the changed rule triggers a new layout pass.
        moreMenu.layoutParams = layoutParams
    }
}
