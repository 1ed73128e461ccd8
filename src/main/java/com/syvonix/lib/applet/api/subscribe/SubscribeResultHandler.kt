/*
 * Turns a failed subscribe request into an error reply: it builds a JSON result with errCode
 * 10003, passes it to the request's callback.onFail, then clears the subscribing flag on the
 * request's api.
 */
package com.syvonix.lib.applet.api.subscribe

import com.syvonix.lib.applet.modules.ext.hasText
import com.syvonix.lib.applet.rest.model.ApiError

import org.json.JSONObject

internal class SubscribeResultHandler(private val request: SubscribeRequest) :
    Function2<Throwable, ApiError?, Unit> {

    override fun invoke(t: Throwable, error: ApiError?) {
        handleResult(t, error)
    }

    private fun handleResult(t: Throwable, error: ApiError?) {
        val result = JSONObject()
        // Only errcode ECODE_MESSAGE_TEMPLATE_COMMON_ERR forwards the server's errorMsg, falling
        // back to the generic text when that is null; a null error or any other code gets the
        // generic message.
        if (hasText(error?.errcode) && error?.errcode.equals(
                "ECODE_MESSAGE_TEMPLATE_COMMON_ERR"
            )
        ) {
            result.put("errCode", 10003)
            result.put("errMsg", error?.errorMsg ?: "Request subscribe fail")
            request.callback.onFail(result)
            request.api.subscribing = false
            return
        }
        result.put("errCode", 10003)
        result.put(
            "errMsg", "Request subscribe fail"
        )
        request.callback.onFail(result)
        request.api.subscribing = false
    }

}
