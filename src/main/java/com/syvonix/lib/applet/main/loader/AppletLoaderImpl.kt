package com.syvonix.lib.applet.main.loader

import com.syvonix.lib.applet.api.AppApi
import com.syvonix.lib.applet.api.registerAppletApis
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.download.FinAppDownloader
import com.syvonix.lib.applet.service.AppService
import com.syvonix.lib.applet.model.Error
import com.syvonix.lib.applet.modules.log.FLog

/**
 * The loader of the applet a host runs: the service's API calls go to [apiDispatcher]; when the
 * service reports it is ready (with the applet's app config) the host opens the first page.
 */
internal class AppletLoaderImpl(override val host: Host) : IAppletLoader {

    override val apiDispatcher: AppApi by lazy { AppApi(host).also { registerAppletApis(it, host) } }

    override val appService: AppService
        get() = host.appService

    override val finAppDownloader: FinAppDownloader
        get() = host.getAppletEnvironment().networkManager

    override val appletManager: IAppletManager = object : IAppletManager {

        override fun onServiceStart(loader: IAppletLoader, params: String?) {
            FLog.d(TAG, "service start ${host.appId}")
        }

        override fun onServiceReady(loader: IAppletLoader, params: String?) {
            host.appConfig.initConfig(host.activity, host, params)
            host.onAppletReady()
        }

        override fun onError(error: Error, fatal: Boolean) {
            FLog.e(TAG, "applet ${host.appId} error: $error fatal:$fatal")
            if (fatal) {
                host.closeApplet()
            }
        }

        override fun release() {
            apiDispatcher.onDestroy()
        }
    }

    override fun onLaunchCalled() {
        FLog.d(TAG, "onLaunch called ${host.appId}")
    }

    override fun applyUpdate() {
        host.restartApplet(host.appId, null, null)
    }

    companion object {
        private const val TAG = "AppletLoader"
    }
}
