package com.syvonix.lib.applet.main.loader

import com.syvonix.lib.applet.api.AppApi
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.download.FinAppDownloader
import com.syvonix.lib.applet.service.AppService

/**
 * The loader of one open applet, as its service engine sees it: the host it runs in, the API
 * dispatcher the service's calls go to, and the applet's manager.
 */
internal interface IAppletLoader {

    val host: Host

    val apiDispatcher: AppApi

    val appletManager: IAppletManager

    /** The applet's service layer. */
    val appService: AppService

    /** The downloader of the applet's store. */
    val finAppDownloader: FinAppDownloader

    /** The service layer has run the applet's onLaunch. */
    fun onLaunchCalled()

    /** The service asks to apply a downloaded update (wx.getUpdateManager().applyUpdate). */
    fun applyUpdate()
}
