package com.syvonix.lib.applet.network

import okhttp3.Interceptor
import okhttp3.Response
import java.net.ProtocolException

/**
 * 自定义的重定向
 */
class RedirectInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        var response = chain.proceed(request)
        var followUps = 0
        // Each Location is resolved against the URL of the request that produced it, so relative
        // redirects work across hops.
        while (response.isRedirect) {
            val location = response.header("Location")
            if (location.isNullOrEmpty()) {
                break
            }
            val url = response.request.url.resolve(location)?.toString()
            if (url != null) {
                // The redirect's body is closed, so the next hop may be requested.
                response.close()
                // A redirect cycle ends after 20 hops, as OkHttp's own following does.
                if (++followUps > 20) {
                    throw ProtocolException("Too many follow-up requests: $followUps")
                }
                // The method, headers and body of the request carry over to every redirect hop.
                request = request.newBuilder().url(url).build()
                response = chain.proceed(request)
            } else {
                break
            }
        }
        return response
    }
}
