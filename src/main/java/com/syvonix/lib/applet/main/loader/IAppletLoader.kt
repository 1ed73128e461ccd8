package com.syvonix.lib.applet.main.loader

import com.syvonix.lib.applet.api.AppApi
import com.syvonix.lib.applet.main.host.Host

/**
 * The loader of one open applet, as its service engine sees it: the host it runs in, the API
 * dispatcher the service's calls go to, and the applet's manager.
 */
internal interface IAppletLoader {

    val host: Host

    val apiDispatcher: AppApi

    val appletManager: IAppletManager

    /** The service layer has run the applet's onLaunch. */
    fun onLaunchCalled()

    /** The service asks to apply a downloaded update (wx.getUpdateManager().applyUpdate). */
    fun applyUpdate()
}
