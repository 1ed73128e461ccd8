/*
 * Runs a cold launch of an applet on the calling thread: it prepares the app directory and
 * analytics, sets up the host's layout, logging and lifecycle, builds the UI, then either starts
 * the runtime or hands the given error to the applet manager. Stored applet data is looked up on
 * another thread, and a latch makes the main flow wait for it before applying the name and icon.
 * Two steps poll every millisecond for views the activity provides: the content view, and the
 * loading page. The same onCreate ends by sending creation details to the service bridge, on both
 * the success and the error path.
 */
package com.syvonix.lib.applet.main.launch.state

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Process
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.apppage.AppPage
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.ipc.AppCreateInfo
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.failure.CloseableState
import com.syvonix.lib.applet.model.Error
import com.syvonix.lib.applet.modules.appletloadinglayout.FinAppletDefaultLoadingPage
import com.syvonix.lib.applet.modules.appletloadinglayout.IFinAppletLoadingPage
import com.syvonix.lib.applet.modules.ext.enableDisplayCutout
import com.syvonix.lib.applet.modules.ext.isHideLandscapeStatusBar
import com.syvonix.lib.applet.modules.ext.isTablet
import com.syvonix.lib.applet.modules.ext.nullToEmpty
import com.syvonix.lib.applet.modules.ext.runAsync
import com.syvonix.lib.applet.modules.ext.toSafeString
import com.syvonix.lib.applet.modules.ext.updateStatusBar
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.log_delegate.controller.LogDelegateController
import com.syvonix.lib.applet.modules.log_delegate.starter.LogDelegateStarter
import com.syvonix.lib.applet.page.view.CapsuleView
import com.syvonix.lib.applet.monitor.analytics.AppletAnalytics
import com.syvonix.lib.applet.utils.FileConstants
import com.syvonix.lib.applet.utils.NetworkChangeListener
import com.syvonix.lib.applet.utils.ThemeModeUtil
import java.util.concurrent.CountDownLatch

/**
 * A non-null error skips the session check, receiver registration and runtime start; it is passed
 * to the applet manager instead.
 */
internal class ColdStartState(host: Host, private val error: Error?) :
    AppLaunchState(host) {

    companion object {
        private const val TAG = "ColdStartState"
    }

    /**
     * Replaces the base order: all setup runs first, and the base onCreate is called from inside
     * initApplet once the UI exists.
     */
    override fun onCreate() {
        initApplet()

    }

    private fun initApplet() {
        FileConstants.prepareAppDir(activity, finAppInfo.finStoreConfig.storeName, finAppInfo.appId)

        AppletAnalytics.init()

        var applet: FinApplet? = null
        val appAvatar = finAppInfo.appAvatar
        // The latch count matches whether a lookup is started: an empty or null avatar gives 1, so
        // await blocks until the lookup below finishes; a known avatar gives 0, so await returns
        // at once and applet stays null.
        val appletLookupDone = CountDownLatch(if (appAvatar.isNullOrEmpty()) 1 else 0)
        if (appAvatar.isNullOrEmpty()) {
            //try find appavatar
            runAsync {
                try {
                    applet = appletStore.getAvailableApplet(finAppInfo.appId, finAppInfo.appType)
                } finally {
                    // Counting down in finally releases the waiting launch even if the lookup
                    // throws, in which case applet stays null.
                    appletLookupDone.countDown()
                }
            }
        }

        host.lifecycle().init()

        //  set content view
        if (activity is FinAppHomeActivity) {
            // Polls every millisecond, with no time limit, until the activity has a content view;
            // the wait time is logged.
            val activity = activity as FinAppHomeActivity
            if (activity.getContentView() == null) {
                val startWaitingTime = System.currentTimeMillis()
                do {
                    try {
                        Thread.sleep(1)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } while (activity.getContentView() == null)
                FLog.d(
                    TAG,
                    "set content view waiting end, waiting time:${System.currentTimeMillis() - startWaitingTime}"
                )
            }
            activity.setContentView(null)
        } else {
            // Other activities get the container layout inflated into the host root layout, with
            // the capsule layout hidden.
            activity.layoutInflater.inflate(R.layout.fin_applet_layout_container, host.rootLayout())
                .findViewById<FrameLayout>(R.id.capsuleLayout)
                .visibility = View.GONE
        }
        if (host is AppHost) {
            host.initHostLayout()
        }
        val appId = finAppInfo.appId
        FLog.init(activity, appId, finAppConfig)
        LogDelegateController.configure(finAppConfig)
        LogDelegateStarter.start(finAppConfig)
        FLog.d(TAG, String.format("Applet [%s] open", appId))
        // The applet runs in the host app's own process (setup's isSingleProcess), so the web
        // views' data directory keeps the app's.
        host.lifecycle().setup(true)
        // Launch events are reported on another thread so the UI setup below does not wait for
        // them.
        runAsync {
            reportLaunchEvents()
        }
        // 设置UI
        setupUi()

        // The base onCreate reports the "start" event. It runs after the UI is set up, so the
        // event is reported only once the layout exists.
        super.onCreate()

        if (error == null) {
            if (!host.isComponent() && !host.isRestored()) {
                checkSessionId(activity.intent)
            }

            // Receivers are registered only on the success path, so an errored launch gets no
            // network or bridge broadcasts.
            registerReceivers()

            // Blocks until the async lookup started above has finished; with a known avatar the
            // count is already 0.
            appletLookupDone.await()
            applet?.let {
                // The UI is refreshed once at most: a new icon triggers it, and otherwise only a
                // new name does. Name set and icon null gives one refresh; both null gives none.
                var appTitleUpdated = false

                it.name?.let { name ->
                    finAppInfo.appTitle = name
                    appTitleUpdated = true
                }

                val icon = it.icon
                if (icon != null) {
                    finAppInfo.appAvatar = icon
                    host.refreshUi()
                } else if (appTitleUpdated) {
                    host.refreshUi()
                }
            }
            // The runtime component starts on another thread after the stored name and icon have
            // been applied.
            runAsync {
                runtimeComponent.onCreate()
            }
        } else {
            runtimeComponent.appletManager.onError(error, false)
        }
        // Runs on both branches, so the service bridge hears about the applet even when it opened
        // with an error.
        notifyAppCreate()
    }

    /**
     * Components skip the window insets, cutout, status bar and UI mode steps; the float window,
     * capsule binding and task description steps still run.
     */
    private fun setupUi() {
        if (!host.isComponent()) {
            // The capsule layout is padded at the top by the status bar inset so the capsule sits
            // below it.
            ViewCompat.setOnApplyWindowInsetsListener(
                activity.findViewById<FrameLayout>(R.id.capsuleLayout)
            ) { v, insets ->
                var statusHeight = insets.systemWindowInsetTop
                if (activity.isHideLandscapeStatusBar(finAppConfig.uiConfig)) {
                    statusHeight = 0
                }
                v.setPadding(
                    v.paddingLeft,
                    if (activity.isTablet && host.getRequestedOrientation() == Configuration.ORIENTATION_PORTRAIT && host.getPageManager()?.orientation == "landscape") 0 else statusHeight,
                    v.paddingRight,
                    v.paddingBottom
                )
                insets
            }
            activity.enableDisplayCutout()
        }

        if (!host.isComponent()) {
            if (!finAppConfig.isFloatMode) {
                // A "dark" theme mode gives black default status bar text; any other mode gives
                // white.
                val defaultStatusTextColor = if (ThemeModeUtil.getCurrentThemeMode(activity) == "dark") {
                    Color.BLACK
                } else {
                    Color.WHITE
                }
                activity.updateStatusBar(finAppConfig.uiConfig, null, defaultStatusTextColor)
            }
        }

        (activity as? FinAppHomeActivity)?.configFloatWindow(host.rootLayout())

        capsuleView?.let {
            bindCapsuleView(it)
        }

        setupLayoutIfNotComponent()

        if (host is AppHost) {
            host.updateTaskDescription()
        }

        if (!host.isComponent()) {
            host.setUiMode(activity.resources.configuration?.uiMode ?: Configuration.UI_MODE_NIGHT_NO)
        }
    }

    /**
     * Only non-component hosts get a loading page added; the refresh follows so the UI reflects
     * it.
     */
    private fun setupLayoutIfNotComponent() {
        if (host.isComponent()) return

        setupLoadingPage()
        host.refreshUi()
    }

    private fun bindCapsuleView(capsuleView: CapsuleView) {
        // Requires the host to be an AppHost; both click listeners use it through this cast.
        val host = host as AppHost
        capsuleView.setButtons(false, !host.isTransitionCloseButtonHidden())
        capsuleView.setOnMoreButtonClickListener(View.OnClickListener {
            val page = host.currentPage()
            (page as? AppPage)?.onMoreButtonClick()
        })

        // The close button closes the navigation bar first, then closes the current state only if
        // it is a CloseableState; other states ignore the click.
        capsuleView.setOnCloseButtonClickListener(View.OnClickListener {
            val host = host as AppHost
            host.closeNavigationBar()
            val state = host.stateMachine().router.getCurrentState()
            (state as? CloseableState)?.close()
        })

        // The light button style applies only when the theme mode is "dark", the UI config is
        // present with an auto theme style, and no custom loading layout class is set.
        if (ThemeModeUtil.getCurrentThemeMode(activity) == "dark") {
            val uiConfig = finAppConfig.uiConfig
            if (uiConfig != null && ThemeModeUtil.isThemeStyleAuto(uiConfig) && uiConfig.loadingLayoutCls == null) {
                capsuleView.setButtonStyle("light")
            }

        }
    }

    /**
     * The loading page comes from the activity when it has one; otherwise one is created by
     * reflection. In both cases it is added to the root layout at index 1, filling the parent.
     */
    private fun setupLoadingPage() {
        if (activity is FinAppHomeActivity) {
            val activity = activity as FinAppHomeActivity
            val loadingPage = activity.getLoadingPage()
            if (loadingPage != null) {
                host.setLoadingPage(loadingPage)
            } else {
                // Wait for the activity's loading page unless the activity becomes ready first
                run waiting@{
                    // Polls every millisecond: if the activity becomes ready before providing a
                    // page, a new page is created and the wait ends; otherwise the wait ends when
                    // the activity's page appears.
                    val startWaitingTime = System.currentTimeMillis()
                    var pendingPage: IFinAppletLoadingPage?
                    do {
                        if (activity.isReady()) {
                            createLoadingPage()
                            return@waiting
                        }
                        try {
                            Thread.sleep(1)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        pendingPage = activity.getLoadingPage()
                    } while (pendingPage == null)
                    FLog.d(
                        TAG,
                        "set loading page waiting end, waiting time:${System.currentTimeMillis() - startWaitingTime}"
                    )
                    host.setLoadingPage(pendingPage)
                }
            }
            // The activity's pending page is cleared once the host holds a page, whichever way it
            // was obtained.
            activity.setPendingLoadingPage(null)
        } else {
            createLoadingPage()
        }
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        // Adds the host's current loading page, which was set by one of the branches above.
        host.rootLayout().addView(loadingPage, 1, params)
    }

    private fun createLoadingPage() {
        // The class named by loadingLayoutCls, or the default page class when none is set, must
        // have a constructor taking a Context and must implement IFinAppletLoadingPage; otherwise
        // reflection or the cast throws.
        val loadingPage = Class.forName(
            finAppConfig.uiConfig?.loadingLayoutCls ?: FinAppletDefaultLoadingPage::class.java.name
        ).getConstructor(Context::class.java).newInstance(activity) as IFinAppletLoadingPage
        host.setLoadingPage(loadingPage)
    }

    private fun registerReceivers() {
        val networkReceiver = host.networkReceiver()
        // Both receivers are registered as not exported, so only broadcasts from within the app
        // reach them.
        ContextCompat.registerReceiver(
            activity,
            networkReceiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        // Each connectivity change is forwarded to the runtime component along with the network
        // type.
        networkReceiver.addListener(object : NetworkChangeListener {
            override fun onNetworkChanged(connected: Boolean, networkType: String) {
                runtimeComponent.notifyNetworkChanged(connected, networkType)
            }
        })

        val appId = finAppInfo.appId

        val serviceFilter = IntentFilter("ACTION_SEND_TO_SERVICE_JS_BRIDGE")
        // The cookie actions carry the applet id as a suffix: for appId "abc" the filter matches
        // "ACTION_WEB_VIEW_SET_COOKIE.abc", so cookie broadcasts for other applets do not match.
        serviceFilter.addAction("ACTION_WEB_VIEW_REMOVE_COOKIE" + "." + appId)
        serviceFilter.addAction("ACTION_WEB_VIEW_SET_COOKIE" + "." + appId)

        ContextCompat.registerReceiver(
            activity,
            host.serviceReceiver(),
            serviceFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    private fun notifyAppCreate() {
        val appId = finAppInfo.appId
        val currentPath = host.currentPath()
        FLog.d(TAG, "onAppCreate : $appId, $currentPath")
        // The info is built inside the bridge callback, so the lifecycle values are read at send
        // time; optional text fields pass through nullToEmpty.
        host.callServiceBridge("onAppCreate") {
            val info = AppCreateInfo(
                Process.myPid(),
                activity.taskId,
                currentPath,
                finAppInfo.codeId,
                appId,
                nullToEmpty(finAppInfo.appType),
                nullToEmpty(finAppInfo.appVersion),
                nullToEmpty(finAppInfo.md5),
                nullToEmpty(finAppInfo.finStoreConfig.storeName),
                nullToEmpty(finAppInfo.frameworkVersion),
                host.isNew(),
                host.isRestored(),
                finAppInfo.fromAppId,
                host.lifecycle().isRunningBackgroundTasks,
                host.lifecycle().appOpenTime
            )
            it.send(info)
        }
    }

    /**
     * Compares the session id passed in the launch intent with the one reported by the service
     * bridge, and acts only when they differ.
     */
    private fun checkSessionId(intent: Intent) {
        val oldSessionId = nullToEmpty(intent.getStringExtra("sessionId"))
        host.callServiceBridge("getSessionId") {
            val sessionId = it.sessionId()
            FLog.d(
                TAG,
                "sessionId:${sessionId},extraSessionId:${oldSessionId}, ${oldSessionId == sessionId}"
            )
            if (sessionId != oldSessionId) {
                // When the applet is bound to the main process, it is marked for a process kill
                // and the bridge kills it; a non-cancelable dialog then makes the user confirm,
                // which clears the applet's data and finishes it. Otherwise the host just switches
                // to the bridge's session.
                if (finAppConfig.isBindAppletWithMainProcess) {
                    host.markKillProcess(true)
                    FLog.d(TAG, "onAppCreate,different sessionId ,kill process")
                    val appId = finAppInfo.appId
                    it.killApplet(appId)
                    AlertDialog.Builder(activity)
                        .setMessage(
                            finAppConfig.killAppletProcessNotice ?: activity
                                .getString(R.string.fin_applet_app_closed_need_reopen_applet)
                                .toSafeString()
                        )
                        .setPositiveButton(activity.getString(R.string.fin_picker_confirm)) { _, _ ->
                            it.clear(appId)
                            host.finishApplet()
                        }
                        .setCancelable(false)
                        .show()
                } else {
                    host.switchSession(sessionId)
                }
            }
        }
    }

}
