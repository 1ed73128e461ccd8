/*
 * Retrofit callback for the template list request that ends a subscribe settings query. On a
 * successful response it maps each template id to its auth result, stores that map in
 * subscribeMsgSetting under itemSettings, and replies through callback. On an HTTP error or a
 * transport failure it instead puts requestAllSubscribeInfo into requestAllSubscribeResult and
 * replies through requestAllSubscribeCallback. Both paths call onSuccess, so neither callback is
 * ever given onFail here.
 */
package com.syvonix.lib.applet.api.subscribe

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.rest.model.ApiError
import com.syvonix.lib.applet.rest.model.ApiResponse
import com.syvonix.lib.applet.rest.model.AppletTemplateListResp

import org.json.JSONObject

class TemplateListCallback(
    private val result: JSONObject,
    private val subscribeMsgSetting: JSONObject,
    private val callback: ICallback,
    private val requestAllSubscribeResult: JSONObject,
    private val requestAllSubscribeInfo: JSONObject,
    private val requestAllSubscribeCallback: ICallback
) :
    Callback<ApiResponse<AppletTemplateListResp>> {

    override fun onResponse(
        call: Call<ApiResponse<AppletTemplateListResp>>,
        response: Response<ApiResponse<AppletTemplateListResp>>
    ) {
        if (response.isSuccessful()) {
            val body = response.body() as ApiResponse<AppletTemplateListResp>
            val tmpList = body.data?.list
            // A null list replies with subscribeMsgSetting unchanged, without an itemSettings
            // field.
            if (tmpList == null) {
                result.put(
                    "subscriptionsSetting",
                    subscribeMsgSetting
                )
                callback.onSuccess(result)
            } else {
                val arr = JSONObject()
                for (info in tmpList) {
                    // Entries with an empty template id are skipped; if two entries share an id,
                    // the later one overwrites the earlier in arr.
                    if (info.messageTemplateId.isNotEmpty()) {
                        // updateAuthResult runs before authResult is read, so the stored value is
                        // the one it leaves behind.
                        info.updateAuthResult()
                        arr.put(info.messageTemplateId, info.authResult)
                    }
                }
                // subscribeMsgSetting is changed in place, so the caller's own object also gains
                // itemSettings.
                subscribeMsgSetting.put("itemSettings", arr)
                result.put("subscriptionsSetting", subscribeMsgSetting)
                callback.onSuccess(result)
            }
        } else {
            FLog.d("RestUtil", "response is not successful:" + response)
            val error = ApiError.convert(response)
            // A blank errorMsg falls back to the raw body error text.
            val errorMsg = if (error.errorMsg.isBlank()) error.bodyError else error.errorMsg
            Throwable(errorMsg)
            // An HTTP error still replies with onSuccess, using the fallback pair of objects
            // rather than result and callback.
            requestAllSubscribeResult.put("subscriptionsSetting", requestAllSubscribeInfo)
            requestAllSubscribeCallback.onSuccess(requestAllSubscribeResult)
        }
    }

    override fun onFailure(
        call: Call<ApiResponse<AppletTemplateListResp>>,
        t: Throwable
    ) {
        FLog.d("RestUtil", "request onFailure:" + t.localizedMessage)
        requestAllSubscribeResult.put("subscriptionsSetting", requestAllSubscribeInfo)
        requestAllSubscribeCallback.onSuccess(requestAllSubscribeResult)
    }
}
