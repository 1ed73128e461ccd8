/*
 * A plain holder; type and data stay null until a caller sets them.
 */
package com.fenvinia.news.utils

/**
 * What the app hands back to a web page's appCallBackType(): the call's type and its result.
 */
class CallBackData<T> {
    var type: String? = null
    var data: T? = null
}
