/*
 * Launch state for an applet already installed: it builds the run info from the stored record,
 * opens the applet, then hands over to the updater state.
 */
package com.syvonix.lib.applet.main.launch

import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.main.event.AppletEventCallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.state.AbsFinAppletState

/** The applet is opened from the package already on the device ([localApplet]). */
class LocalAppletState(
    host: Host,
    private val localApplet: FinApplet,
    private val finAppletEventCallback: AppletEventCallback
) : AbsFinAppletState(host) {

    /**
     * The applet's own info comes from its record (package path, framework, name...); how the host
     * was started (store, start page, source) stays. The applet opens, and its update check follows.
     */
    override fun onCreate() {
        super.onCreate()
        // Read before updateAppInfo replaces it, so the values of the original start survive.
        val started = finAppInfo
        val info = localApplet.toFinAppInfo().also {
            it.finStoreConfig = started.finStoreConfig
            it.startParams = started.startParams
            it.from = started.from
            it.startTime = started.startTime
        }
        // The applet opens only after the new info is in place.
        updateAppInfo(info) { host.openApplet(info) }
        // The updater state is entered right after the open is requested, so the update check runs
        // while the local version starts.
        runtimeComponent.router.moveToAppletUpdaterState(localApplet, finAppletEventCallback)
    }
}
