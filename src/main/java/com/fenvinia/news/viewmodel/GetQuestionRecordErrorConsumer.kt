/*
 * Receives failures of the question-record request and takes no action on them.
 */
package com.fenvinia.news.viewmodel

import io.reactivex.rxjava3.functions.Consumer

internal object GetQuestionRecordErrorConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable) {
    }

}
