/*
 * Runs as an async step of the hot start. It fetches the store's info for the local applet; on
 * success or failure it first undoes the loading page, then reports the result.
 */
package com.syvonix.lib.applet.main.launch.state

import android.view.View
import android.view.ViewGroup
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.main.state2.AppletUpdater
import com.syvonix.lib.applet.modules.ext.AsyncContext

/**
 * The forced-update check of a hot start: the applet's info is fetched from its store and compared
 * with the [applet] on the device; the loading page shown for the check goes again (and the capsule's
 * buttons come back) before [fetchCallback] hears whether there is a new version.
 */
internal class AppUpdateCheck(
    private val state: HotStartState,
    private val applet: FinApplet,
    private val fetchCallback: (hasUpdate: Boolean) -> Unit,
    private val loadingPageReAdded: Boolean,
    private val loadingPageClickable: Boolean
) : (AsyncContext<HotStartState>) -> Unit {

    override fun invoke(context: AsyncContext<HotStartState>) {
        AppletUpdater.fetchAppletInfo(state.host, state.finAppInfoManager, applet, { remote ->
            restore()
            // hasNewVersion compares the local record with the fetched one.
            fetchCallback(AppletUpdater.hasNewVersion(applet, remote))
        }, {
            restore()
            // A failed fetch counts as no update, so the hot start goes on with the local version.
            fetchCallback(false)
        })
    }

    private fun restore() {
        // Nothing is touched when the check did not put the loading page back.
        if (!loadingPageReAdded) return
        // View changes are posted to the UI thread, because the fetch callbacks are not assumed to
        // run on it.
        state.host.activity.runOnUiThread {
            state.loadingPage?.let {
                it.visibility = View.GONE
                (it.parent as? ViewGroup)?.removeView(it)
            }
            // The capsule's buttons take back the clickable state recorded before the check began.
            state.capsuleView?.setButtons(loadingPageClickable, null)
        }
    }
}
