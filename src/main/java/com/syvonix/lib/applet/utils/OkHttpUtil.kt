/*
 * Keeps one lazily built OkHttpClient with 60-second connect, read and write timeouts, and starts
 * calls on it.
 */
package com.syvonix.lib.applet.utils

import com.syvonix.lib.applet.main.host.Host
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

/** The HTTP client of the open applet's own requests (short links, uploads, downloads). */
class OkHttpUtil(private val host: Host) {

    val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build()
    }

    /**
     * Every call shares the one client's connection pool and dispatcher.
     */
    fun newCall(request: Request): Call = okHttpClient.newCall(request)
}
