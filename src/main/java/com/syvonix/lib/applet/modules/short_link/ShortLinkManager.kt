/*
 * Asks the store's API server for a short link and reports the result on the main thread. One
 * lazily created instance builds a signed JSON POST from the host's store config and queues it on
 * the host's OkHttp client. It tracks each call in a shared list. A non-empty data.sUrl goes to
 * onResponse, prefixed with the API server, while empty results, parse errors and network failures
 * go to onFailure.
 */
package com.syvonix.lib.applet.modules.short_link

import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.ext.addCommonHeaders
import com.syvonix.lib.applet.utils.MainHandler

import java.io.IOException
import java.util.Vector

import kotlin.LazyThreadSafetyMode

import org.json.JSONObject

class ShortLinkManager private constructor() {

    companion object {

        private const val API_PATH_REQUEST_SHORT_LINK = "open-api/app/short-chain/generate"

        @JvmStatic
        val instance: ShortLinkManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ShortLinkManager()
        }

    }

    /**
     * Vector is synchronized because calls are added on the caller's thread and removed on
     * OkHttp's callback thread.
     */
    private val requests = Vector<Call>()

    fun requestShortLink(
        originLink: String,
        host: Host,
        onResponse: (shortLink: String) -> Unit,
        onFailure: (msg: String) -> Unit
    ) {
        val finContext = host.finContext
        val storeConfig = finContext.finAppInfo.finStoreConfig
        val body = ShortLinkReq(
            originLink
        )
        // This runs before gSon.toJson below, so any state it sets on body is serialized.
        body.generateSign(storeConfig.sdkSecret, storeConfig.cryptType)
        val url = "${storeConfig.apiServer}/api/v1/mop/$API_PATH_REQUEST_SHORT_LINK"
        val request = Request.Builder()
            .url(url)
            .addCommonHeaders(
                storeConfig.sdkKey,
                storeConfig.fingerprint,
                storeConfig.cryptType
            )
            .post(gSon.toJson(body).toRequestBody("application/json; charset=utf-8".toMediaType()))
            .build()
        val okHttpUtil = finContext.okHttpUtil
        val call = okHttpUtil.newCall(request)
        requests.add(call)
        call.enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                try {
                    // A missing body becomes an empty string, which JSONObject rejects, and the
                    // catch below reports that through onFailure.
                    val body = response.body?.string() ?: ""
                    val jsonObject = JSONObject(body)
                    val data = jsonObject.optJSONObject("data")
                    // A missing data object or an absent sUrl leaves link empty, which is later
                    // reported as a failure.
                    var link = data?.optString("sUrl") ?: ""
                    if (link.isNotEmpty()) {
                        // sUrl "/s/abc" becomes apiServer followed by "/s/abc".
                        link = storeConfig.apiServer.plus(link)
                    }
                    // OkHttp runs this callback off the main thread, so results are posted to the
                    // main handler before the caller's lambdas run.
                    MainHandler.get().post {
                        if (link.isEmpty()) {
                            onFailure.invoke("error")
                        } else {
                            onResponse.invoke(link)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    MainHandler.get().post {
                        onFailure.invoke(e.localizedMessage ?: "error")
                    }
                }
            }

            override fun onFailure(call: Call, e: IOException) {
                MainHandler.get().post {
                    onFailure.invoke(e.localizedMessage ?: "error")
                }
                requests.remove(call)
            }

        })
    }

}
