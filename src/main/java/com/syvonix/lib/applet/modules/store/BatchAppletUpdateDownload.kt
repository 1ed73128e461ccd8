/*
 * Runs one batch update for the applets listed in a gray-version batch response. Each successful
 * entry is converted to a FinApplet and passed to FinStoreImpl.checkForUpdate, and the calling
 * thread then blocks on a CountDownLatch until every update callback has added its
 * AppletDownLoadInfo. The batch callback receives all collected entries; with no response, no
 * success list or an empty list it receives an empty list at once. As a Function1 over
 * AsyncContext it can be handed to code that runs it with a store context.
 */
package com.syvonix.lib.applet.modules.store

import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.model.AppletDownLoadInfo
import com.syvonix.lib.applet.modules.ext.AsyncContext
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.rest.model.GrayAppletVersionBatchResp
import java.util.Collections
import java.util.concurrent.CountDownLatch

/**
 * 批量下载更新小程序：
 * 1.构建需要更新的 finApplets
 * 2.逐个执行 checkForUpdate，全部回调后返回下载信息
 */
internal class BatchAppletUpdateDownload(private val batch: AppletDownloadBatch, private val resp: GrayAppletVersionBatchResp?) : Function1<AsyncContext<FinStoreImpl>, Unit> {

    /**构建需要更新的 finApplets 并逐个下载*/
    fun downloadApplets(it: AsyncContext<FinStoreImpl>) {
        // Stays null when resp or its succDataList is null, which the check below treats the same
        // as an empty list.
        var packagesList: MutableList<FinApplet>? = null
        if (resp != null) {
            if (resp.succDataList != null) {
                packagesList = ArrayList<FinApplet>()
                for (item in resp.succDataList) {
                    packagesList.add(
                            item.toFinApplet(
                                    null,
                                    null,
                                    batch.store.reporter.appletStore,
                                    batch.storeName,
                                    batch.apiServer,
                                    null,
                                    null
                            )
                    )
                }
            }

        }
        if (packagesList == null || packagesList.isEmpty()) {
            FLog.d("FinStoreImpl", "downloadApplets can not find any finApplet")
            batch.callback.onSuccess(emptyList<AppletDownLoadInfo>())
            return
        }

        /***
         *  执行 checkForUpdate 逻辑，
         *  通过回调告知上层应用小程序更新下载状态
         */
        val infoList: MutableList<AppletDownLoadInfo> = Collections.synchronizedList(mutableListOf<AppletDownLoadInfo>())
        // One count per applet, so 3 applets need 3 callbacks before await returns; await has no
        // timeout.
        val countDownLatch = CountDownLatch(packagesList.size)
        FLog.d("FinStoreImpl", "downloadApplets countDownLatch count = " + packagesList.size)

        packagesList.forEachIndexed { index, applet ->
            run {
                FLog.d("FinStoreImpl", "checkFinAppletForUpdate " + "index=" + index + "  appId=" + applet.id + " + isBatchDownloadApplets = " + batch.isBatchDownloadApplets)
                // Each callback adds its info before counting down, so once await returns the list
                // holds one entry per callback.
                FinStoreImpl.checkForUpdate(batch.store, applet, batch.isBatchDownloadApplets) { it1 ->
                    infoList.add(it1)
                    countDownLatch.countDown()
                }
            }
        }

        try {
            countDownLatch.await()
            FLog.d("FinStoreImpl", "callback infoList succeesful")
            batch.callback.onSuccess(infoList)
        } catch (e: Exception) {
            e.printStackTrace()
            batch.callback.onSuccess(infoList)
            FLog.d("FinStoreImpl", "downloadApplets packages infoList=" + infoList + " error = " + e.message)
        }

    }

    /**
     * The context argument is forwarded, but downloadApplets takes the store and callback from
     * batch.
     */
    override fun invoke(p1: AsyncContext<FinStoreImpl>) {
        downloadApplets(p1)
    }
}
