/*
 * Shows a short toast with the error's msg text when fetching the daily question fails.
 */
package com.fenvinia.news.viewmodel

import com.fenvinia.common.toast.ToastUtils
import com.fenvinia.network.util.msg
import io.reactivex.rxjava3.functions.Consumer

internal object GetDailyQuestionErrorConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        ToastUtils.showShort(it.msg)
    }

}
