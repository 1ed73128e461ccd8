/*
 * Sends reading and short-drama records to the backend and does not wait for them: each request
 * subscribes on the io scheduler, observes on the main thread and ignores errors.
 * pushShowArticleInfo passes type "1" to readAdd. readAdd wraps a single ReadReqInfo in a list and
 * toasts any non-empty feedback message from the server.
 */
package com.fenvinia.network.util

import com.fenvinia.common.toast.ToastUtils
import com.fenvinia.network.entity.ReadReqInfo
import com.fenvinia.network.service.NetworkFactory
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

object ArticleRecordUtil {
    /**
     * desc: 阅读记录
     */
    fun pushShowArticleInfo(
        id : String?,columnIds: List<String>? = arrayListOf()
    ) {
        readAdd(id,columnIds,"1")
    }

    /**
     * desc: 阅读记录
     */
    private fun readAdd(
       id: String?,
       columnIds: List<String>? = arrayListOf(),
       type : String
    ) {
        // A null or empty id sends no request at all.
        if (id == null || id.isEmpty())return
        val list = ReadReqInfo()
            .also {
                it.articleid = id
                it.storytype = type
                if (!columnIds.isNullOrEmpty()){
                    // Column ids are joined with commas, so ["3","7"] becomes "3,7". When the list
                    // is null or empty, columnIds is left unset.
                    it.columnIds =columnIds.joinToString(",")
                }
            }
            .let { mutableListOf<ReadReqInfo>().apply { add(it) } }
        NetworkFactory.readAdd(list)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it?.feedbackMsg != null && it.feedbackMsg != ""){
                    ToastUtils.showPintToast(it.feedbackMsg)
                }
            },{
            })
    }

    /**
     * The map is forwarded unchanged, and both the result and any error are discarded.
     */
    fun recordShortDrama(m: Map<String, String?>) {
        NetworkFactory.recordShortDrama(m)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({

            },{
            })
    }
}
