/*
 * Rewrites each outgoing request using per-request store settings carried as JSON in the
 * fin-applet-store-config-json header. The header is parsed with gSon and removed before sending.
 * When parsing yields no config, only the common headers are added. Otherwise the config's sdkKey,
 * fingerprint and cryptType go into those headers, and the host part may be swapped for apiServer
 * or apmServer. Every request then gets a lang header from LocaleUtil.
 */
package com.syvonix.lib.applet.network

import com.syvonix.lib.applet.client.FinStoreConfig
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.ext.addCommonHeaders
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response
import com.syvonix.lib.applet.utils.LocaleUtil

/**
 * storeConfigJson 拦截器
 *
 */
class StoreConfigInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originRequest = chain.request()
        val builder = originRequest.newBuilder()
        //解析请求中配置的sdkKey的json
        val storeConfigJson = originRequest.header("fin-applet-store-config-json")
        val storeConfig: FinStoreConfig? = let {
            try {
                gSon.fromJson(storeConfigJson, FinStoreConfig::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        //清除标志位
        builder.removeHeader("fin-applet-store-config-json")

        val newBuilder = if (storeConfig == null) {
            builder.addCommonHeaders()
        } else {
            //更换地址
            val oldUrl = originRequest.url
            // Requests whose path contains the APM report segment go to apmServer, and all others
            // go to apiServer.
            val newHost = if (oldUrl.encodedPath.contains("runtime/data-report/apm/private")) {
                storeConfig.apmServer
            } else {
                storeConfig.apiServer
            }
            if (newHost.isNullOrEmpty()) {
                builder.addCommonHeaders(storeConfig.sdkKey, storeConfig.fingerprint, storeConfig.cryptType)
            } else {
                val oldUrlString = originRequest.url.toString()
                //原host
                val oldApiVersion = oldUrlString.substringBefore("/api/v1/mop/", oldUrlString.substringBefore("/api/v2/mop/"))
                val newUrlString = oldUrlString.replace(oldApiVersion, newHost)

                //更换请求头
                builder.addCommonHeaders(storeConfig.sdkKey, storeConfig.fingerprint, storeConfig.cryptType)
                // An unparsable result keeps the original URL, while the new headers still apply.
                val url = newUrlString.toHttpUrlOrNull()
                //更换路径
                if (url != null) {
                    builder.url(url)
                }
                builder
            }
        }

        //修改语言
        val newRequest = newBuilder.header("lang", LocaleUtil.getLang())
                .build()

        return chain.proceed(newRequest)
    }
}
