/*
 * Answers the getNonBusinessDomainHtmlParams event with a JSON object holding the host app's
 * display name, avatar and business domain URL. invoke sends only that event name, which apis()
 * also declares, to pushAppInfo; any other event name gets no reply at all.
 */
package com.syvonix.lib.applet.api.domain

import android.content.Context

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host

import org.json.JSONException
import org.json.JSONObject

class NonBusinessDomainParamsApi(context: Context, private val host: Host) :
    BaseApi(context) {

    companion object {
        private const val GET_NON_BUSINESS_DOMAIN_HTML_PARAMS = "getNonBusinessDomainHtmlParams"
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            GET_NON_BUSINESS_DOMAIN_HTML_PARAMS -> {
                pushAppInfo(callback)
            }
        }
    }

    override fun apis(): Array<String> {
        return arrayOf(
            GET_NON_BUSINESS_DOMAIN_HTML_PARAMS
        )
    }

    private fun pushAppInfo(callback: ICallback) {
        val json = JSONObject()
        try {
            val appInfo = host.finAppInfo
            // A missing or blank title falls back to the app id
            val appName = appInfo.appTitle?.let {
                if (it.isBlank()) appInfo.appId else it
            } ?: appInfo.appId

            json.put("appName", appName)
            json.put("appAvatar", appInfo.appAvatar)
            // When domainChecker is null the value is null, and JSONObject.put with a null value
            // removes the key, so the reply then has no url field.
            json.put("url", host.finContext.domainChecker?.getDomainUrl("business"))

            callback.onSuccess(json)
        } catch (e: JSONException) {
            e.printStackTrace()
            callback.onFail()
        }
    }

}
