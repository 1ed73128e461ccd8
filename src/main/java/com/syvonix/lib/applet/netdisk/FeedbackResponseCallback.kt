/*
 * Sorts a feedback request's reply into three outcomes and hands each one to one of the lambdas
 * given at construction.
 */
package com.syvonix.lib.applet.netdisk

import com.syvonix.lib.applet.rest.model.ApiError
import com.syvonix.lib.applet.rest.model.ApiResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The answer to a feedback report: onSuccess when the store took it; onError with the store's
 * message when it refused it, onFailure's message when the request did not get through.
 */
internal class FeedbackResponseCallback(
    private val onSuccess: () -> Unit,
    private val onError: (String) -> Unit,
    private val onFailure: (String) -> Unit
) : Callback<ApiResponse<Any>> {

    override fun onResponse(call: Call<ApiResponse<Any>>, response: Response<ApiResponse<Any>>) {
        val body = response.body()
        if (response.isSuccessful && body != null && body.isOk) {
            onSuccess()
        } else if (body != null) {
            // A body that is present but not ok, even on a failed HTTP status, passes its own
            // error text, or an empty string when it has none.
            onError(body.error.orEmpty())
        } else {
            val error = ApiError.convert(response)
            // Without a body, the converted error's message is used, falling back to its raw body
            // text when the message is blank.
            onError(error.errorMsg.ifBlank { error.bodyError })
        }
    }

    override fun onFailure(call: Call<ApiResponse<Any>>, t: Throwable) {
        onFailure(t.localizedMessage.orEmpty())
    }
}
