/*
 * Downloads a recording demo zip into app-private storage once, and keeps a persisted boolean flag
 * so later calls return before any network work. downloadRecord builds the target path, checks the
 * flag, then streams the file through RxHttp and logs its progress. Failures only log the error
 * message.
 */
package com.fenvinia.network.util

import android.annotation.SuppressLint
import com.orhanobut.logger.Logger
import com.fenvinia.common.base.BaseApplication
import com.fenvinia.common.util.RxDataStoreUtil
import com.fenvinia.common.util.SpKeys
import rxhttp.RxHttp

/**
 * @Description  阿里视频下载
 */
object AliVideoDownloadUtil {
    val recordUrl = "https://downloads.example/download/AliyunDemo.zip"
    val editorUrl = "https://downloads.example/download/AliyunEditorDemo.zip"

    /**
     * desc: 下载录制用的AliyunDemo.zip文件
     * 下载到filesDir/file/AliyunDemo/，已下载过则跳过
     */
    @SuppressLint("CheckResult")
    fun downloadRecord() {
        val filePath = BaseApplication.getInstance().filesDir.toString() + "/file/AliyunDemo/AliyunDemo.zip"
        // The flag is set only in the success callback, so a failed or interrupted download leaves
        // it false and the next call downloads again.
        if (RxDataStoreUtil.getRxDataStoreUtil().getBoolean(SpKeys.SP_KEY_AIL_VIDEO_RECORD, false)) return
        RxHttp.get(recordUrl)
            .toDownloadObservable(filePath)
            .onProgress { progress ->
                Logger.e("下载进度${progress.progress}")
            }
            .subscribe({
                Logger.e("下载完成")
                RxDataStoreUtil.getRxDataStoreUtil().put(SpKeys.SP_KEY_AIL_VIDEO_RECORD, true)
            }, {
                Logger.e(it.message.toString())
            })
    }

}
