/*
 * Extension properties turn a network failure into a numeric code and a user-facing message. code
 * tests exception types in order. It returns the HTTP status, the parse error code, or fixed
 * values 1 to 6 for host, timeout, connection and JSON failures, and -1 for anything else.
 */
package com.fenvinia.network.util

import com.google.gson.JsonSyntaxException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.TimeoutCancellationException
import rxhttp.wrapper.exception.HttpStatusCodeException
import rxhttp.wrapper.exception.ParseException

/**
 * desc: 获得网络错误原因状态码
 */
val Throwable.code: Int
    get() = if (this is HttpStatusCodeException) statusCode
    else if (this is ParseException) errorCode.toInt()
    else if (this is UnknownHostException) 1 //无权限或未联网
    else if (this is SocketTimeoutException) 2 //连接超时
    else if (this is TimeoutException) 3 //RxJava timeout
    else if (this is TimeoutCancellationException) 4 //协程超时
    else if (this is ConnectException) 5 //URL无法访问
    else if (this is JsonSyntaxException) 6 //Gson解析异常
    else -1

/**
 * Only a ParseException passes its own message through; every other throwable gets the same
 * generic retry text.
 */
val Throwable.msg: String
    get() = if ( this is ParseException) this.message.toString() else "网络不给力，请稍后重试~"
