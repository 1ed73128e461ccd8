/*
 * Receives failures of the data-range request and takes no action on them.
 */
package com.fenvinia.news.viewmodel

import io.reactivex.rxjava3.functions.Consumer

internal object GetDataRangeErrorConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable) {
    }

}
