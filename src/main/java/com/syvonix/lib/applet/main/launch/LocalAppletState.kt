package com.syvonix.lib.applet.main.launch

import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.main.event.AppletEventCallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.state.AbsFinAppletState

/**
 * The applet is opened from the package already on the device ([localApplet], its stored record):
 * the applet's info takes what the record holds, and the applet opens from its files.
 */
class LocalAppletState(
    host: Host,
    private val localApplet: FinApplet,
    private val finAppletEventCallback: AppletEventCallback
) : AbsFinAppletState(host) {

    override fun onCreate2() {
        super.onCreate2()
        val info = finAppInfo
        val stored = localApplet.toFinAppInfo()
        info.appTitle = stored.appTitle
        info.appAvatar = stored.appAvatar
        info.appVersion = stored.appVersion
        info.md5 = stored.md5
        info.appPath = stored.appPath
        info.packages = stored.packages
        info.frameworkVersion = stored.frameworkVersion
        info.frameworkInfo = stored.frameworkInfo
        updateAppInfo(info) { host.openApplet(info) }
        // the store is asked in the background whether a newer version is out
        runtimeComponent.router.moveToAppletUpdaterState(localApplet, finAppletEventCallback)
    }
}
