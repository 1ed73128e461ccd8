/*
 * Adapts Retrofit's two callback methods into onSuccess and a single onError shape, so subclasses
 * handle HTTP failures and transport failures in the same method.
 */
package com.syvonix.lib.applet.network.api

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A store request's answer: [onSuccess] with the reply of an HTTP success; else [onError] with the
 * HTTP status, its message and the error body, or (the request did not get through) code -1 and
 * the failure's message.
 */
abstract class IRequestCallback<T> : Callback<T> {

    abstract fun onSuccess(res: T?)

    abstract fun onError(message: String, code: Int, body: String?, throwable: Throwable)

    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (response.isSuccessful) {
            // A 2xx passes its body even when it is null, for example on an empty reply.
            onSuccess(response.body())
        } else {
            // Reading the error body can throw; if it does, the body is null and the error is
            // still reported.
            val body = try {
                response.errorBody()?.string()
            } catch (e: Exception) {
                null
            }
            onError(response.message(), response.code(), body, retrofit2.HttpException(response))
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        onError(t.message ?: t.toString(), -1, null, t)
    }
}
