package com.syvonix.lib.applet.utils

import com.syvonix.lib.applet.api.download.NetworkConfigHandlerHolder
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.sdk.api.NetWorkAPI
import okhttp3.OkHttpClient

/** Helpers of the SDK's HTTP clients. */
object RequestUtils {

    /** Lets the host's network config handler, when the SDK config names one, set up [builder]. */
    @JvmStatic
    fun configure(builder: OkHttpClient.Builder, appConfig: FinAppConfig, netWorkAPI: NetWorkAPI): OkHttpClient.Builder {
        val handler = NetworkConfigHandlerHolder.loadConfigHandler(appConfig.netWorkConfigHandlerClass)
            ?: return builder
        return handler.configure(builder, netWorkAPI)
    }
}
