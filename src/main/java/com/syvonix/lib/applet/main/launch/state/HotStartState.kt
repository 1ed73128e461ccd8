/*
 * Handles relaunching an applet that is already loaded: after the base state reports "start", it
 * may check for a forced update, then either calls the new-version callback or resumes the running
 * applet. The update check runs on another thread, and its result is handled on the UI thread.
 */
package com.syvonix.lib.applet.main.launch.state

import android.view.View
import android.widget.RelativeLayout
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.runAsync

internal class HotStartState(host: Host, private val hasNewVersion: () -> Unit) :
    AppLaunchState(host) {

    override fun onCreate() {
        super.onCreate()
        checkForceUpdate()
    }

    /**
     * Offline web applets resume only once the web side is ready; others only with a running or
     * suspended page. Otherwise nothing is dispatched or reported.
     */
    private fun dispatchHotStart() {
        if (finAppInfo.isOfflineWeb) {
            if (eventManager.isWebReady()) {
                reportLaunchEvents()
                finContext.onAppHotLaunchStart()
                eventManager.dispatchEvent("hot_start", "", null)
            }
        } else if (eventManager.hasRunningPage() || eventManager.isSuspended()) {
            reportLaunchEvents()

            finContext.onAppHotLaunchStart()
            // Games get a "hot_start" event; other applets have their container reactivated and
            // are marked as hot started.
            if (finAppInfo.isGame) {
                eventManager.dispatchEvent("hot_start", "", null)
            } else {
                container?.setActive(true)
                eventManager.markHotStart(true)
            }
        }
    }

    private fun checkForceUpdate() {
        // The update check runs only when the web side is ready, force update is on and the applet
        // is not a local interface applet; every other case resumes at once.
        if (eventManager.isWebReady()
            && finAppInfo.isForceUpdate
            && !finAppInfo.isLocalInterfaceApplet
        ) {
            checkAppUpdate { hasUpdate ->
                activity.runOnUiThread {
                    if (hasUpdate) {
                        hasNewVersion()
                    } else {
                        dispatchHotStart()
                    }
                }
            }
        } else {
            dispatchHotStart()
        }
    }

    private fun checkAppUpdate(fetchCallback: (hasUpdate: Boolean) -> Unit) {
        // With no stored applet the callback gets false synchronously, so the launch resumes
        // without an update check.
        val applet = appletStore.getAvailableApplet(finAppInfo.appId, finAppInfo.appType)
            ?: let {
                fetchCallback(false)
                return
            }
        var loadingPageReAdded = false
        var loadingPageClickable = false
        // A loading page that has no parent is shown again at index 1 of the root layout; the
        // capsule's button visibility is recorded before its buttons are set, and both flags go to
        // the update check.
        loadingPage?.let {
            if (it.parent == null) {
                loadingPageReAdded = true
                it.visibility = View.VISIBLE
                val params = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
                )
                host.rootLayout().addView(it, 1, params)

                capsuleView?.let { capsuleView ->
                    loadingPageClickable = capsuleView.areButtonsVisible()
                    capsuleView.setButtons(false, null)
                }
            }
        }
        val updateCheck = AppUpdateCheck(this, applet, fetchCallback, loadingPageReAdded, loadingPageClickable)
        runAsync { updateCheck(this) }
    }
}
