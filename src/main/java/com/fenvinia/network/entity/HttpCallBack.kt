package com.fenvinia.network.entity

/**
 * Callers get exactly one of onSuccess with the parsed value or onError with a message.
 */
interface HttpCallBack<T> {

    fun onSuccess(t: T)

    fun onError(message: String)
}
