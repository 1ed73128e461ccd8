/*
 * Keeps the reporting configuration (reporting switch, count threshold, interval, message size
 * threshold, message types) as a JSON preference string scoped to the store's API server, and
 * refreshes it from the server when it is absent or older than a day. Callers use
 * checkReportConfigCache, which either hands back the stored value at once or starts an
 * asynchronous request whose result, or failure, is merged into the stored value through
 * updateReportConfigCache before the callback fires. loadReportConfigCache is the read path that
 * also seeds defaults, so every callback receives a non-null cache.
 */
package com.syvonix.lib.applet.privatereport

import android.app.Application
import retrofit2.Call as b
import retrofit2.Callback as d
import retrofit2.Response as l
import com.syvonix.lib.applet.modules.common.DeviceManager
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.report.model.ReportConfigCache
import com.syvonix.lib.applet.modules.store.FinStore
import com.syvonix.lib.applet.network.api.ApiServiceProvider
import com.syvonix.lib.applet.rest.model.ApiError
import com.syvonix.lib.applet.rest.model.ApiResponse
import com.syvonix.lib.applet.rest.model.ReportConfig
import com.syvonix.lib.applet.utils.PreferenceDelegate

internal class ReportConfigManager(private val application: Application, private val finStore: FinStore) {
    private val finStoreConfigLazy = lazy { finStore.finStoreConfig }
    private val finStoreConfig by finStoreConfigLazy

    private val deviceManagerLazy = lazy { DeviceManager(application) }
    private val deviceManager by deviceManagerLazy

    /**
     * The key includes the API server address, so each server keeps its own cached config; this
     * reads finStore.finStoreConfig eagerly at construction rather than through the lazy above.
     */
    private var reportConfigCacheStore = PreferenceDelegate<String>(
        application,
        "${finStore.finStoreConfig.apiServer}${KEY}",
        ""
    )
    private var reportConfigCacheString by reportConfigCacheStore

    interface ReportConfigCallback {
        fun onCacheReady(reportConfigCache: ReportConfigCache)
    }

    /**
     * Parses the stored JSON; when that yields null, builds the defaults and writes them back
     * before returning, so later reads find a stored value whose cacheTime of -1 still counts as
     * stale.
     */
    private fun loadReportConfigCache(): ReportConfigCache {
        val reportConfigCache = ReportConfigCache.fromJson(reportConfigCacheString)
        FLog.d(TAG, "getReportConfigCache reportConfigCache : $reportConfigCache")
        return (reportConfigCache ?: createDefaultReportConfigCache().also {
            reportConfigCacheString = it.toJson()
        }).also {
            FLog.d(TAG, "getReportConfigCache reportConfigCacheString : $reportConfigCacheString")
        }
    }

    private fun requestReportConfig(reportConfigCallback: ReportConfigCallback) {
        val apiService = ApiServiceProvider.getApiService()
        val finStoreConfigParam = gSon.toJson(finStoreConfig)
        // Both outcomes end by writing the cache and calling onCacheReady with a freshly loaded
        // value, so the callback fires once either way.
        apiService.getReportConfig(finStoreConfigParam, deviceManager.getDeviceId()).enqueue(object : d<ApiResponse<ReportConfig>> {
            override fun onResponse(
                call: b<ApiResponse<ReportConfig>>,
                response: l<ApiResponse<ReportConfig>>
            ) {
                if (response.isSuccessful) {
                    val apiResponse = response.body() as ApiResponse<ReportConfig>
                    FLog.d(TAG, "getReportConfig success")
                    // If data is null, updateReportConfigCache returns early and the stored values
                    // are kept, yet onCacheReady still runs.
                    val reportConfig = apiResponse.data
                    updateReportConfigCache(reportConfig)
                    reportConfigCallback.onCacheReady(loadReportConfigCache())
                } else {
                    FLog.d("RestUtil", "response is not successful:$response")
                    val apiError = ApiError.convert(response)
                    val errorMsg = apiError.errorMsg
                    val throwable = Throwable(if (errorMsg.isBlank()) apiError.bodyError else errorMsg)
                    FLog.e(TAG, "getReportConfig error : ${throwable.localizedMessage}")
                    // On an HTTP error the defaults are merged in and cacheTime is reset to now,
                    // so no new request is made for the next 24 hours.
                    updateReportConfigCache(createDefaultReportConfig())
                    reportConfigCallback.onCacheReady(loadReportConfigCache())
                }
            }

            override fun onFailure(call: b<ApiResponse<ReportConfig>>, t: Throwable) {
                FLog.d("RestUtil", "request onFailure:${t.localizedMessage}")
                FLog.e(TAG, "getReportConfig error : ${t.localizedMessage}")
                // A network failure takes the same route as an HTTP error: defaults stored with a
                // fresh cacheTime.
                updateReportConfigCache(createDefaultReportConfig())
                reportConfigCallback.onCacheReady(loadReportConfigCache())
            }
        })
    }

    fun checkReportConfigCache(reportConfigCallback: ReportConfigCallback) {
        var reportConfigCache = ReportConfigCache.fromJson(reportConfigCacheString)
        FLog.d(TAG, "checkReportConfigCache reportConfigCache : $reportConfigCache")
        if (null == reportConfigCache) {
            requestReportConfig(reportConfigCallback)
        } else {
            val cacheTime = reportConfigCache.cacheTime
            // 24 * 60 * 60 * 1000 = 86,400,000 ms. A seeded default with cacheTime -1 gives now +
            // 1, which exceeds that, forcing a request.
            if (System.currentTimeMillis() - cacheTime > 24 * 60 * 60 * 1000) {
                requestReportConfig(reportConfigCallback)
            } else {
                // A fresh cache is delivered synchronously on the caller's thread, while the
                // request paths call back later from the network callback.
                reportConfigCallback.onCacheReady(reportConfigCache)
            }
        }
    }

    /**
     * Merges server values over the stored ones field by field, so any null field in reportConfig
     * keeps the stored value; the stored cache is loaded (and seeded if absent) first, and
     * cacheTime is always set to now.
     */
    fun updateReportConfigCache(reportConfig: ReportConfig?) {
        FLog.d(TAG, "updateReportConfigCache reportConfig : $reportConfig")
        reportConfig ?: return
        val reportConfigCache = loadReportConfigCache()
        val reportable = reportConfig.reportable ?: reportConfigCache.reportable
        val reportCountThreshold = reportConfig.reportCountThreshold ?: reportConfigCache.reportCountThreshold
        // The server interval is scaled by 1000, e.g. the default 43,200 becomes 43,200,000,
        // matching the cache default.
        val reportInterval = reportConfig.reportInterval?.let {
            1000 * it
        } ?: reportConfigCache.reportInterval
        // Scaled by 1024, so 10 becomes 10,240, the same figure createDefaultReportConfigCache
        // uses.
        val reportMsgSizeThreshold = reportConfig.reportMsgSizeThreshold?.let {
            1024 * it
        } ?: reportConfigCache.reportMsgSizeThreshold
        // Null entries in the list are dropped; a null list keeps the stored types.
        val reportMsgTypes = reportConfig.reportMsgTypes?.filterNotNull() ?: reportConfigCache.reportMsgTypes
        val newReportConfigCache =
            ReportConfigCache(reportable, reportCountThreshold, reportInterval, reportMsgSizeThreshold, reportMsgTypes, System.currentTimeMillis())
        val reportConfigCacheString = newReportConfigCache.toJson()
        FLog.d(TAG, "updateReportConfigCache reportConfigCacheString : $reportConfigCacheString")
        // Qualified because the local val above shadows the delegated property; the plain name
        // here would refer to that local.
        this@ReportConfigManager.reportConfigCacheString = reportConfigCacheString
    }

    /**
     * Values are in the server's unscaled units, so once updateReportConfigCache multiplies
     * interval by 1000 and size by 1024 they equal the cache defaults below.
     */
    private fun createDefaultReportConfig(): ReportConfig {
        return ReportConfig(true, 100, 12 * 60 * 60, 10, listOf("applet_start"))
    }

    private fun createDefaultReportConfigCache(): ReportConfigCache {
        // cacheTime -1 marks this value as never fetched, so checkReportConfigCache treats it as
        // expired.
        return ReportConfigCache(true, 100, 12 * 60 * 60 * 1000, 10 * 1024, listOf("applet_start"), -1)
    }

    companion object {
        private const val TAG = "PrivateReportConfig"
        private const val KEY = "_reportConfigCache"
    }
}
