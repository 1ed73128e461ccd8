/*
 * Helpers for the SDK's OkHttp clients. configure hands the builder to a host handler loaded by
 * class name from the config, and getExtension derives a file suffix for a downloaded body.
 */
package com.syvonix.lib.applet.utils

import com.syvonix.lib.applet.api.download.NetworkConfigHandlerHolder
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.sdk.api.NetWorkAPI
import android.webkit.MimeTypeMap
import okhttp3.OkHttpClient
import okhttp3.Response

/** Helpers of the SDK's HTTP clients. */
object RequestUtils {

    /** Lets the host's network config handler, when the SDK config names one, set up [builder]. */
    @JvmStatic
    fun configure(builder: OkHttpClient.Builder, appConfig: FinAppConfig, netWorkAPI: NetWorkAPI): OkHttpClient.Builder {
        // When no handler is loaded, the builder comes back unchanged.
        val handler = NetworkConfigHandlerHolder.loadConfigHandler(appConfig.netWorkConfigHandlerClass)
            ?: return builder
        return handler.configure(builder, netWorkAPI)
    }

    /**
     * The file extension of a downloaded body, with its dot (".png"): from its Content-Type, else
     * from the url's path; "" when neither tells.
     */
    @JvmStatic
    fun getExtension(response: Response): String {
        // Parameters such as charset are dropped, so the map looks up a bare type like
        // "image/png".
        val mime = response.body?.contentType()?.let { "${it.type}/${it.subtype}" }
        val byMime = mime?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) }
        if (!byMime.isNullOrEmpty()) return ".$byMime"
        val name = response.request.url.pathSegments.lastOrNull().orEmpty()
        val dot = name.lastIndexOf('.')
        // The dot must be neither first nor last: "a.png" gives ".png", while ".hidden" and
        // "file." give "".
        return if (dot > 0 && dot < name.length - 1) name.substring(dot) else ""
    }
}
