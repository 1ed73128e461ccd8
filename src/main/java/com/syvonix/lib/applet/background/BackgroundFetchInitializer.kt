/*
 * Fetches background data for applets over HTTP, either once while an applet starts ("pre") or
 * repeatedly for stored applets ("periodic"), and sends results to the applet's service JS bridge.
 * Both paths go through executeFetchData, which adds appid, any stored token and a timestamp to
 * the URL. It then calls requestFetchData, which enqueues a GET on one shared, lazily built
 * OkHttpClient with a FetchResponseCallback holding the applet's BackgroundFetchStore. The
 * periodic path keeps one record per applet id and checks the hours since the stored "periodic"
 * entry. It sends data only to applets found in AppletProcessRegistry.
 */
package com.syvonix.lib.applet.background

import android.app.Application
import android.webkit.URLUtil
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.cache.store.BackgroundFetchStore
import com.syvonix.lib.applet.cache.StoreManager
import com.syvonix.lib.applet.db.entity.BackgroundFetchData
import com.syvonix.lib.applet.db.entity.FinApplet
import okhttp3.Call
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.ipc.AppletProcessRegistry
import com.syvonix.lib.applet.ipc.IpcBridge
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.ext.addHttpLoggingInterceptor
import com.syvonix.lib.applet.modules.ext.sslSocketCompat
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.ScheduledTaskRunner
import org.json.JSONObject
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class BackgroundFetchInitializer {
    private fun getOkHttpClient(): OkHttpClient {
        return okHttpClient.value
    }

    /**
     * Built on the first getOkHttpClient call, so the debug flag for the logging interceptor is
     * read only once; later changes to debug mode do not reach this client.
     */
    private val okHttpClient = lazy {
        val builder = OkHttpClient.Builder().connectTimeout(100, TimeUnit.SECONDS).readTimeout(100, TimeUnit.SECONDS).writeTimeout(100, TimeUnit.SECONDS)
        builder.addHttpLoggingInterceptor(isDebugMode()).sslSocketCompat().build()
    }

    /**
     * Inside the applet process the flag comes from FinAppEnv; elsewhere it comes from the client
     * config, and is false when that config is null.
     */
    private fun isDebugMode(): Boolean {
        return if (FinAppEnv.isAppletProcess()) {
            FinAppEnv.finAppConfig.isDebugMode
        } else FinAppClient.finAppConfig?.isDebugMode ?: false
    }

    /**
     * Runs only for http/https URLs. For any other URL, or when an exception is caught, it only
     * logs, and the callback is never called.
     */
    private fun executeFetchData(url: String?, type: String, apiUrl: String?, appId: String?, userId: String?,
                                 application: Application, finAppInfo: FinAppInfo?,
                                 callback: FinCallback<BackgroundFetchData>) {

        FLog.d(TAG, "executeFetchData: $url ; $type ; $appId ; $apiUrl")
        var startParams: FinAppInfo.StartParams? = null
        try {
            if (URLUtil.isNetworkUrl(url)) {
                val store: BackgroundFetchStore = StoreManager.getOrCreateInstance(application).getStore(apiUrl.orEmpty(), appId.orEmpty(), userId)
                val token = store.get("token")?.token
                val urlBuilder = url!!.toHttpUrlOrNull()?.newBuilder()
                urlBuilder?.addQueryParameter("appid", appId)
                if (!token.isNullOrEmpty()) {
                    urlBuilder?.addQueryParameter("token", token)
                }
                urlBuilder?.addQueryParameter("timestamp", System.currentTimeMillis().toString())
                // Only the prefetch path adds launch context; each of path, query, scene and
                // customMiniprogramVersion is added only when non-empty.
                if (type == "pre") {
                    startParams = finAppInfo?.startParams

                    val path = startParams?.pageURL
                    val query = startParams?.launchParams
                    val scene = startParams?.scene
                    val customMiniprogramVersion = finAppInfo?.appVersion

                    if(!path.isNullOrEmpty()) {
                        urlBuilder?.addQueryParameter("path", path)
                    }
                    if(!query.isNullOrEmpty()) {
                        urlBuilder?.addQueryParameter("query", query)
                    }
                    if(!scene.isNullOrEmpty()) {
                        urlBuilder?.addQueryParameter("scene", scene)
                    }
                    if(!customMiniprogramVersion.isNullOrEmpty()) {
                        urlBuilder?.addQueryParameter("customMiniprogramVersion", customMiniprogramVersion)
                    }
                }
                // If the URL could not be parsed, urlBuilder is null and this yields the text
                // "null". Building the request from it then throws, and the catch below handles
                // that.
                val getUrl = urlBuilder?.build().toString()
                requestFetchData(getUrl, type, store, callback)
            }
        } catch (e: Exception) {
            FLog.e(TAG, "executeGetPreFetchData: ", e)
        }
    }

    /**
     * 小程序启动前 获取预加载数据
     */
    fun prefetch(host: Host) {
        val activity = host.activity
        val finAppInfo = host.finAppInfo
        val url = finAppInfo.preFetchUrl
        val apiUrl = finAppInfo.finStoreConfig.apiServer
        val appId = finAppInfo.appId
        val userId = host.finAppConfig.userId
        FLog.d(TAG, "executeGetPreFetchData: apiUrl: $apiUrl ; appId: $appId ; userId: $userId")
        val application = activity.application
        executeFetchData(url, "pre", apiUrl, appId, userId, application, finAppInfo, object : FinSimpleCallback<BackgroundFetchData>() {
            override fun onSuccess(result: BackgroundFetchData) {
                super.onSuccess(result)
                // The response comes back asynchronously, so the data is dropped if the host
                // activity has finished or been destroyed by then.
                if (activity.isFinishing || activity.isDestroyed) {
                    return
                }
                val startParams = finAppInfo.startParams
                val obj = JSONObject()
                        .put("fetchType", result.fetchType)
                        .put("fetchedData", result.fetchedData)
                        .put("timeStamp", result.timeStamp)
                        .put("path", startParams?.pageURL)
                        .put("query", startParams?.launchParams)
                        .put("scene", startParams?.scene)
                // The start params are echoed with the data so the service layer can tell which
                // launch the data belongs to.
                host.sendToServiceJSBridge("onBackgroundFetchData", obj.toString(), 0)
            }
        })
    }

    /**
     * 周期性缓存数据
     */
    fun startPeriodicFetch(backgroundFetchToken: Int, application: Application) {
        // A token of 0 turns periodic fetching off; any other value is the minimum number of hours
        // between fetches for each applet.
        if (backgroundFetchToken == 0) {
            return
        }
        ScheduledTaskRunner.schedule({ delay: Long, _: ScheduledExecutorService ->
            val applets = getUsedApplets(application)
            FLog.d(TAG, "executeGetPeriodicFetchDataTask: $delay ; usedApplets = ${applets.size}")

            applets.forEach {
                val url = it.backgroundFetchUrl
                if (URLUtil.isNetworkUrl(url)) {
                    val apiUrl = it.apiUrl
                    val appId = it.id
                    val userId = FinAppClient.finAppConfig?.userId
                    // 距上次缓存未满 backgroundFetchToken 小时则跳过
                    if (!shouldFetchPeriodicData(it, application, backgroundFetchToken)) {
                        return@forEach
                    }
                    FLog.d(TAG, "executeGetPeriodicFetchDataTask: apiUrl: $apiUrl ; appId: $appId ; userId: $userId")
                    // finAppInfo is null because only the "pre" branch of executeFetchData reads
                    // it.
                    executeFetchData(url, "periodic", apiUrl, appId, userId, application, null, object : FinSimpleCallback<BackgroundFetchData>() {
                        override fun onSuccess(result: BackgroundFetchData) {
                            super.onSuccess(result)
                            // Data is pushed only to an applet that currently has a registered
                            // process; otherwise nothing is sent from here.
                            val runningInfo = AppletProcessRegistry.get(appId)
                            if (runningInfo != null) {
                                val appletInfo = FinAppClient.appletApiManager.getAppletInfoFromRunning(appId)
                                val startParams = appletInfo?.startParams
                                val path = startParams?.pageURL
                                val query = startParams?.launchParams
                                val scene = startParams?.scene
                                val obj = JSONObject()
                                        .put("fetchType", result.fetchType)
                                        .put("fetchedData", result.fetchedData)
                                        .put("timeStamp", result.timeStamp)
                                        .put("path", path)
                                        .put("query", query)
                                        .put("scene", scene)
                                IpcBridge.jsBridge.sendToServiceJSBridge(runningInfo, "onBackgroundFetchData", obj.toString(), 0, ServiceCallback())
                            }
                        }
                    })
                }
            }
        }, 0L, 600000L)
    }

    /**
     * 距上次周期性缓存已满 backgroundFetchToken 小时才允许再次获取，首次只记录时间
     */
    private fun shouldFetchPeriodicData(applet: FinApplet, application: Application, backgroundFetchToken: Int): Boolean {
        val apiUrl = applet.apiUrl
        val appId = applet.id
        val userId = FinAppClient.finAppConfig?.userId
        val store: BackgroundFetchStore = StoreManager.getOrCreateInstance(application).getStore(apiUrl.orEmpty(), appId, userId)
        val periodicData = store.get("periodic")
        FLog.d(TAG, "canGetPeriodicFetchData periodicData = " + gSon.toJson(periodicData))
        if (periodicData == null) {
            store.put(BackgroundFetchData("periodic"))
            return false
        }
        return System.currentTimeMillis() - periodicData.timeStamp >= 3600 * 1000 * backgroundFetchToken
    }

    /**
     * 获取缓存数据
     */
    private fun requestFetchData(url: String, type: String,
                                 store: BackgroundFetchStore, callback: FinCallback<BackgroundFetchData>) {
        // Request.Builder defaults to GET, and enqueue returns at once; the callback runs later on
        // OkHttp's thread.
        val request: Request = Request.Builder()
                .url(url)
                .build()
        val call: Call = getOkHttpClient().newCall(request)
        call.enqueue(FetchResponseCallback(callback, type, store))
    }

    /**
     * 获得最后一次启动相同的小程序
     */
    private fun getUsedApplets(application: Application): List<FinApplet> {
        val appLets = StoreManager.getOrCreateInstance(application).appletStore.getAll()

        appLets?.let {
             it.groupBy { it.id }
             .flatMapTo(mutableListOf()) { group ->
                      if (group.value.size == 1) group.value
                      else {
                          val lastUsedValue = group.value.maxBy { applet -> applet.timeLastUsed}
                          // maxBy returns null only for an empty group, which groupBy never
                          // produces, so the fallback to the first element is not reached.
                          lastUsedValue?.let { list ->
                              listOf(list)
                          } ?: listOf(group.value[0])
                      }
              }
        }?.let {
            return it
        }

        return listOf()
    }

    companion object {

        private const val TAG = "BackgroundFetchInitializer"
    }
}
