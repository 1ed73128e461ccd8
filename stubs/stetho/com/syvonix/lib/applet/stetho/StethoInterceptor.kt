/*
 * Stand-in for Stetho's OkHttp interceptor (the SDK's relocated copy of com.facebook.stetho.okhttp3): a debug
 * tool that shows requests in Chrome's inspector. No inspector runs here, so requests pass through unchanged.
 */
package com.syvonix.lib.applet.stetho

import okhttp3.Interceptor
import okhttp3.Response

class StethoInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
