/*
 * Routes a one-piece upload reply to two callbacks. Replies with an HTTP success, good or bad, go
 * to callback and are localized with context. Failed statuses and network failures go to
 * errorCallback and are localized with errorContext.
 */
package com.syvonix.lib.applet.netdisk

import android.content.Context
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.modules.ext.getLocalResString
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.rest.model.ApiError
import com.syvonix.lib.applet.rest.model.ApiResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The answer to a one-piece upload: the reply's data to callback; a store error, a failed HTTP
 * status (404 with its fixed message) or a network failure (12000) to errorCallback.
 */
internal class OnePieceUploadCallback(
    private val callback: FinCallback<NetDiskUploadResponse>,
    private val context: Context,
    private val errorCallback: FinCallback<NetDiskUploadResponse>,
    private val errorContext: Context
) : Callback<ApiResponse<NetDiskUploadResponse>> {

    override fun onResponse(
        call: Call<ApiResponse<NetDiskUploadResponse>>,
        response: Response<ApiResponse<NetDiskUploadResponse>>
    ) {
        if (response.isSuccessful) {
            val apiResponse = response.body()
            val data = apiResponse?.data
            // A 2xx counts as success only when the body parsed, is ok and carries data. Otherwise
            // the body's errcode, which may be null, is mapped to a localized error that still
            // goes to callback.
            if (apiResponse != null && apiResponse.isOk && data != null) {
                callback.onSuccess(data)
            } else {
                val error = ApiError.getError(context, apiResponse?.errcode)
                callback.onError(error.errorCode, error.errorMsg)
            }
        } else {
            FLog.d("RestUtil", "response is not successful:$response")
            val error = ApiError.convert(response)
            // 404 is checked both as the HTTP status and as the converted error code, and either
            // one gives the fixed 404 message.
            if (response.code() == 404 || error.errorCode == 404) {
                errorCallback.onError(404, "URL Not Found 404")
            } else {
                errorCallback.onError(error.getErrorLocalCode(errorContext), error.getErrorMsg(errorContext))
            }
        }
    }

    override fun onFailure(call: Call<ApiResponse<NetDiskUploadResponse>>, t: Throwable) {
        // The throwable is only logged; the caller receives the fixed code 12000 with the
        // localized network error.
        FLog.d("RestUtil", "request onFailure:${t.localizedMessage}")
        errorCallback.onError(
            12000,
            errorContext.getLocalResString(R.string.fin_applet_error_code_net_work_error)
        )
    }
}
