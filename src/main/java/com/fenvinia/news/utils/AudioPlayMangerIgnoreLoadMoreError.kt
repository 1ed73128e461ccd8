/*
 * Error consumer for RxJava subscriptions that discards every Throwable it receives.
 */
package com.fenvinia.news.utils

import io.reactivex.rxjava3.functions.Consumer

/**
 * 加载更多失败，忽略错误
 */
internal object AudioPlayMangerIgnoreLoadMoreError : Consumer<Throwable> {
    override fun accept(it: Throwable) {
    }
}
