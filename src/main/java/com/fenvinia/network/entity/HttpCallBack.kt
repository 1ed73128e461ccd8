/*
 * Result callback: implementers get onSuccess with the typed value, or onError with a message that
 * may be null.
 */
package com.fenvinia.network.entity

abstract class HttpCallBack<T> {

    abstract fun onSuccess(t: T)

    abstract fun onError(message: String?)
}
