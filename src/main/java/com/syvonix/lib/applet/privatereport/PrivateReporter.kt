/*
 * Sends APM events recorded for this store's API server to that server as signed private reports.
 * Once registered with the shared event recorder, it decides per event whether the private path
 * applies (configured message types), sends oversized single events at once, and otherwise batches
 * events until a count threshold or time interval is reached. Every upload first waits for
 * ReportConfigManager's cache check, then passes through a chain of small task classes. These run
 * the HTTP call on a single-thread executor and, after a 30-second delay, retry once with a
 * re-signed request. Successful responses refresh the cached report config, and the last upload
 * time is kept in preferences per server.
 */
package com.syvonix.lib.applet.privatereport

import android.app.Application
import android.os.Build
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.db.entity.ReportEvent
import retrofit2.Call as b
import retrofit2.Callback as d
import retrofit2.Response as l
import com.syvonix.lib.applet.modules.common.DeviceManager
import com.syvonix.lib.applet.modules.common.eventRecorder
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.ext.DimensionUtils
import com.syvonix.lib.applet.modules.ext.StringUtils2
import com.syvonix.lib.applet.modules.ext.windowHeight
import com.syvonix.lib.applet.modules.ext.windowWidth
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.report.model.AppInfo
import com.syvonix.lib.applet.modules.report.model.DeviceInfo
import com.syvonix.lib.applet.modules.report.model.Event
import com.syvonix.lib.applet.modules.report.model.PrivateReportRecord
import com.syvonix.lib.applet.modules.report.model.ReportConfigCache
import com.syvonix.lib.applet.modules.report.model.toEvent
import com.syvonix.lib.applet.modules.store.FinStore
import com.syvonix.lib.applet.network.api.ApiServiceProvider
import com.syvonix.lib.applet.rest.model.ApiError
import com.syvonix.lib.applet.rest.model.ApiResponse
import com.syvonix.lib.applet.rest.model.PrivateReportExp
import com.syvonix.lib.applet.rest.model.PrivateReportReq
import com.syvonix.lib.applet.rest.model.ReportConfig
import com.syvonix.lib.applet.utils.ActivityIconUtils
import com.syvonix.lib.applet.utils.MainHandler
import com.syvonix.lib.applet.utils.PreferenceDelegate
import kotlin.jvm.internal.Ref
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Callbacks only arrive after register adds this instance to the shared recorder.
 */
internal class PrivateReporter(
    private val application: Application,
    private val finAppConfig: FinAppConfig,
    private val finStore: FinStore
) : LocalEventRecorder.EventCallback {

    /**
     * The preference key includes the API server, so each server keeps its own last-upload time
     * across restarts; the default 0 means nothing was stored yet.
     */
    private val lastReportTimeStore = PreferenceDelegate(application, finStore.finStoreConfig.apiServer + "_lastReportTime", 0L)
    private var lastReportTime: Long by lastReportTimeStore
    private val finStoreConfig by lazy { finStore.finStoreConfig }
    private val deviceManager by lazy { DeviceManager(application) }
    /**
     * With a single thread, every send and every retry runs in order on one worker, which
     * RetryAction relies on.
     */
    private val threadPool: ExecutorService by lazy { Executors.newSingleThreadExecutor() }
    private val reportConfigManager by lazy { ReportConfigManager(application, finStore) }
    /**
     * Passed as the compression argument of every upload; it is "gzip" only when APM data
     * compression is enabled.
     */
    private val compressionType = if (finAppConfig.isEnableApmDataCompression) "gzip" else ""

    /**
     * Seeds the time on first use so checkReport measures the interval from now; left at 0, the
     * lastReportTime > 0 guard would skip the interval check and the first batch would go out at
     * once.
     */
    init {
        if (lastReportTime == 0L) {
            lastReportTime = System.currentTimeMillis()
        }
    }

    private fun buildAppInfo(): AppInfo = AppInfo(
        StringUtils2.orEmptyString(ActivityIconUtils.getAppName(application)),
        StringUtils2.orEmptyString(ActivityIconUtils.getPackageName(application)),
        StringUtils2.orEmptyString(ActivityIconUtils.getVersionName(application)),
        finStoreConfig.sdkKey,
        "2.49.1",
        finStoreConfig.fingerprint
    )

    /**
     * The screen is sent as height*width, for example "2340*1080".
     */
    private fun buildDeviceInfo(): DeviceInfo {
        return DeviceInfo(
            deviceManager.getDeviceId(),
            "Android",
            Build.VERSION.RELEASE,
            Build.BRAND,
            Build.MODEL,
            "${application.windowHeight()}*${application.windowWidth()}"
        )
    }

    /**
     * Only events addressed to this store's API server are claimed.
     */
    override fun filter(event: ReportEvent): Boolean {
        return event.apiUrl == finStoreConfig.apiServer
    }

    fun register() {
        eventRecorder.addCallback(this)
    }

    /**
     * Answers through the callback: true only when the cached config lists the event's type in
     * reportMsgTypes; events for other servers get false at once without touching the cache.
     */
    override fun onReport(event: ReportEvent, result: (usePrivate: Boolean) -> Unit) {
        if (event.apiUrl != finStoreConfig.apiServer) {
            result(false)
            return
        }
        reportConfigManager.checkReportConfigCache(object : ReportConfigManager.ReportConfigCallback {
            override fun onCacheReady(reportConfigCache: ReportConfigCache) {
                val eventType = event.eventType
                val eventTypes = reportConfigCache.reportMsgTypes
                FLog.d(TAG, "onCheckEventType $eventType, $eventTypes")
                result(eventTypes.contains(eventType))
            }
        })
    }

    /**
     * Builds and signs a one-event request up front, but the size test below measures only the
     * serialized event JSON, not the whole request.
     */
    override fun onRecordAsync(event: ReportEvent, result: (report: Boolean) -> Unit) {
        if (event.apiUrl != finStoreConfig.apiServer) {
            result(false)
            return
        }
        val transEvent = event.toEvent<Any>()
        val appInfo = buildAppInfo()
        val deviceInfo = buildDeviceInfo()
        val events = listOf(transEvent)
        val report = PrivateReportRecord(
            appInfo, deviceInfo,
            events, System.currentTimeMillis(),
            finAppConfig.apmExtendInfo ?: mapOf()
        )
        val req = PrivateReportReq(
            report,
            PrivateReportExp(deviceManager.getDeviceId())
        )
        req.generateSign(finStoreConfig.sdkSecret, finStoreConfig.cryptType)
        //检查是否大于限制值
        reportConfigManager.checkReportConfigCache(object : ReportConfigManager.ReportConfigCallback {
            override fun onCacheReady(reportConfigCache: ReportConfigCache) {
                val reportJson = gSon.toJson(transEvent)
                val reqSize = reportJson?.toByteArray()?.size
                val size = DimensionUtils.orZero(reqSize).toInt()
                FLog.d(TAG, "onCheckSingleReport reqSize : $size, event : ${event.toString()}, reportConfigCache : ${reportConfigCache}")
                // Example: with a threshold of 4096 and a 5000-byte event, the event is sent alone
                // and result(true) is given; at 4096 bytes or less, result(false) leaves it for
                // batching.
                if (size > reportConfigCache.reportMsgSizeThreshold) {
                    sendSingle(req)
                    result(true)
                } else {
                    result(false)
                }
            }
        })
    }

    /**
     * The single-event path starts its own retry counter at 0 and gets the same one-retry
     * behaviour as batches, but with a no-op completion log.
     */
    private fun sendSingle(req: PrivateReportReq) {
        val retry = Ref.IntRef()
        retry.element = 0
        //生成重试task
        val task = SendSingleTask(this, retry, req)
        reportConfigManager.checkReportConfigCache(object : ReportConfigManager.ReportConfigCallback {
            override fun onCacheReady(reportConfigCache: ReportConfigCache) {
                task.invoke();
            }
        })
    }

    override fun onRecord(event: ReportEvent) {
        if (event.apiUrl != finStoreConfig.apiServer) return
        checkReport()
    }

    /**
     * Uploads the pending events when their count reaches reportCountThreshold or reportInterval
     * has passed since lastReportTime; otherwise it returns and waits for a later recorded event.
     */
    fun checkReport() {
        val collectTime: Long = lastReportTime
        FLog.d(TAG, "checkReport events lastReportTime : $collectTime   currentThread = ${Thread.currentThread().name}")
        // 300 is passed to the recorder along with the server; a null or empty result means
        // nothing is sent.
        val events: List<ReportEvent>? = eventRecorder.getEvents(finStoreConfig.apiServer, 300)
        FLog.d(TAG, "checkReport events : size=${events?.size}, $events")
        if (events != null && events.size >= 1) {
            val size = events.size
            reportConfigManager.checkReportConfigCache(object : ReportConfigManager.ReportConfigCallback {
                override fun onCacheReady(reportConfigCache: ReportConfigCache) {
                    FLog.d(TAG, "checkReport reportConfigCache : $reportConfigCache")
                    // Example: with threshold 10 and interval 60000 ms, 3 events 20 s after the
                    // last upload return early; 3 events after 70 s are sent; 10 events are sent
                    // regardless of time.
                    if (size < reportConfigCache.reportCountThreshold) {
                        FLog.d(TAG, "checkReport lastReportTime : ${lastReportTime}")
                        if (lastReportTime > 0) { //检查上报时间
                            val interval = System.currentTimeMillis() - lastReportTime
                            FLog.d(TAG, "checkReport interval : $interval")
                            if (interval < reportConfigCache.reportInterval) {
                                FLog.d(
                                    TAG,
                                    "checkReport interval : $interval, ${reportConfigCache.reportInterval}"
                                )
                                return
                            }
                        }
                    }
                    buildAndReport(events, events.map { it.toEvent<Any>() })
                }
            })
        }
    }

    /**
     * A fresh timestamp and app and device snapshot are taken for each batch.
     */
    private fun buildAndReport(events: List<ReportEvent>, transEvents: List<Event<Any>>) {
        val appInfo = buildAppInfo()
        val deviceInfo = buildDeviceInfo()
        val report = PrivateReportRecord(
            appInfo, deviceInfo,
            transEvents, System.currentTimeMillis(),
            finAppConfig.apmExtendInfo ?: mapOf()
        )
        report(events, report)
    }

    private fun report(events: List<ReportEvent>, report: PrivateReportRecord) {
        FLog.d(TAG, "report : $report")
        val req = PrivateReportReq(
            report,
            PrivateReportExp(deviceManager.getDeviceId())
        )
        // Signed with the store secret and crypt type; RetryAction re-signs the same request
        // through resetData before resending.
        req.generateSign(finStoreConfig.sdkSecret, finStoreConfig.cryptType)
        report(events, req)
    }

    /**
     * The timestamp update and removal happen before the network call, so the interval restarts at
     * send time and the recorder is asked to drop these events while the upload and its retry are
     * still pending; from here on the request object carries them.
     */
    private fun report(events: List<ReportEvent>, req: PrivateReportReq) {
        lastReportTime = System.currentTimeMillis()
        eventRecorder.removeEvents(finStoreConfig.apiServer, events)
        //generate processing task
        val retry = Ref.IntRef()
        retry.element = 0
        val reportLog = {
            FLog.d(TAG, "report lastReportTime : ${lastReportTime}")
        }
        val task = ReportRetryTask(this, retry, req, reportLog)
        reportConfigManager.checkReportConfigCache(ReportRetryConfigListener(task))
    }

    class SendSingleTask(
        private val reporter: PrivateReporter,
        private val retryAction: Ref.IntRef,
        private val req: PrivateReportReq
    ) : Function0<Unit> {
        override fun invoke() {
            ReportRetryTask(reporter, retryAction, req) {}.invoke()
        }
    }

    /**
     * Starts the given task only once the config cache is ready.
     */
    class ReportRetryConfigListener(
        private val task: ReportRetryTask
    ) : ReportConfigManager.ReportConfigCallback {
        override fun onCacheReady(reportConfigCache: ReportConfigCache) {
            task.invoke()
        }
    }

    /**
     * retryAction is the shared attempt counter: each invoke builds a new RetryAction and
     * SendReportTask around this same task, so the first send and its retry see one count.
     */
    class ReportRetryTask(
        val reporter: PrivateReporter,
        val retryAction: Ref.IntRef,
        val reportReq: PrivateReportReq,
        val reportLog: () -> Unit
    ) : (() -> Unit) {
        override fun invoke() {
            val retry = RetryAction(this)
            val send = SendReportTask(this, retry)
            SendOnPoolTask(this, send).run()
        }
    }

    /**
     * Example: the first attempt fails, count is 0, so the request is re-signed, resent and count
     * becomes 1; if the second attempt fails, count is 1 and only the log runs, so there is no
     * third attempt.
     */
    class RetryAction(
        private val task: ReportRetryTask
    ) : () -> Unit {
        override fun invoke() {
            if (task.retryAction.element < 1) {
                FLog.d(TAG, "report onRetry")
                task.reportReq.resetData(
                    task.reporter.finStoreConfig.sdkSecret,
                    task.reporter.finStoreConfig.cryptType
                )
                // task.invoke only queues work on the single-thread pool, and this code itself
                // runs on that pool, so the increment below always happens before the resend runs.
                task.invoke()
                task.retryAction.element++
            } else {
                task.reportLog.invoke()
            }
        }
    }

    class SendOnPoolTask(
        private val task: ReportRetryTask,
        private val send: SendReportTask
    ) : Runnable {
        override fun run() {
            task.reporter.threadPool.execute(SendReportRunnable(send))
        }
    }

    class SendReportRunnable(
        private val send: SendReportTask
    ) : Runnable {
        override fun run() {
            send.invoke()
        }
    }

    /**
     * Serializes the whole store config as the first API argument and enqueues the call
     * asynchronously; SendReportCallback then decides between success and retry.
     */
    class SendReportTask(
        val task: ReportRetryTask,
        private val retryAction: RetryAction
    ) : Function0<Unit> {
        override fun invoke() {
            FLog.d(
                TAG,
                "server : ${task.reporter.finStoreConfig.apiServer}\r\nreq : ${task.reportReq.toString()}"
            )
            ApiServiceProvider.getApiService()
                .reportPrivateApm(gSon.toJson(task.reporter.finStoreConfig), task.reportReq, task.reporter.compressionType)
                .enqueue(SendReportCallback(this))
        }

        fun retry() {
            retryAction.invoke()
        }
    }

    /**
     * A non-successful HTTP response and a transport failure both schedule one delayed retry
     * through the main handler; success ends the chain.
     */
    class SendReportCallback(
        val post: SendReportTask
    ) : d<ApiResponse<ReportConfig>?> {
        override fun onResponse(
            call: b<ApiResponse<ReportConfig>?>,
            response: l<ApiResponse<ReportConfig>?>
        ) {
            // Success refreshes the cached message types and thresholds from the response data,
            // which changes later onReport, onRecordAsync and checkReport decisions.
            if (response.isSuccessful) {
                val apiResponse = response.body() as ApiResponse<ReportConfig>
                FLog.d(TAG, "report success")
                post.task.reporter.reportConfigManager.updateReportConfigCache(apiResponse.data)
                post.task.reportLog.invoke()
            } else {
                FLog.d("RestUtil", "response is not successful:$response")
                val parseApiError = ApiError.convert(response)
                val errorMsg = parseApiError.errorMsg
                // Falls back to the raw body error when errorMsg is blank.
                val msg = (if (errorMsg.isBlank()) parseApiError.bodyError else errorMsg)
                FLog.e(TAG, "report error : ${Throwable(msg).localizedMessage}")
                // The main handler only supplies the delay; the retry itself is moved back onto
                // threadPool.
                MainHandler.getHandler().postDelayed(
                    ReportRetryAfterErrorTask(
                        this,
                        post
                    ), REPORT_ERROR_TIME_OUT
                )
            }
        }

        override fun onFailure(
            call: b<ApiResponse<ReportConfig>?>,
            t: Throwable
        ) {
            FLog.d("RestUtil", "request onFailure:" + t.localizedMessage)
            FLog.e(TAG, "report error : ${t.localizedMessage}")
            MainHandler.getHandler().postDelayed(
                ReportRetryAfterFailureTask(this, post),
                REPORT_ERROR_TIME_OUT
            )
        }
    }

    /**
     * callback.post and post refer to the same SendReportTask here.
     */
    class ReportRetryAfterFailureTask(
        private val callback: SendReportCallback,
        private val post: SendReportTask
    ) : Runnable {
        override fun run() {
            callback.post.task.reporter.threadPool.execute(RetryAfterFailureRunnable(post))
        }
    }

    class RetryAfterFailureRunnable(
        private val post: SendReportTask
    ) : Runnable {
        override fun run() {
            post.retry()
        }
    }

    class ReportRetryAfterErrorTask(
        private val callback: SendReportCallback,
        private val post: SendReportTask
    ) : Runnable {
        override fun run() {
            callback.post.task.reporter.threadPool.execute(RetryAfterErrorRunnable(post))
        }
    }

    class RetryAfterErrorRunnable(
        private val post: SendReportTask
    ) : Runnable {
        override fun run() {
            post.retry()
        }
    }

    companion object {
        private const val TAG = "PrivateReporter"
        /**
         * Delay in milliseconds before a failed upload is retried, that is 30 seconds.
         */
        private const val REPORT_ERROR_TIME_OUT = 30000L
    }
}
