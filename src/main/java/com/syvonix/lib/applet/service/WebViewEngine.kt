/*
 * Runs the applet's service layer inside a hidden web view. It loads the service HTML from disk,
 * injects configuration scripts into it, and then feeds package JavaScript files into the page
 * through the page's `window.injectHtml` function. Each script file goes through packageManager's
 * load state: it is marked as loading before injection and marked complete when one of two things
 * happens. Either the page reports back through the `injectHtmlCallback` bridge call, or the
 * evaluation result is blank after a 200 ms delay. `injectHtmlRecords` maps callback ids to the
 * files and callback of each injection. `pendingInjectPackageJsRecords` holds `loadPackageJs`
 * requests that are waiting on files already being loaded, and `onGameServiceReady` releases them.
 */
package com.syvonix.lib.applet.service

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.ValueCallback
import android.webkit.WebResourceResponse
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.debug.AppletDebugChecker
import com.syvonix.lib.applet.packages.AppletPackageManager
import com.syvonix.lib.applet.devtools.remote.DebugHub
import com.syvonix.lib.applet.monitor.analytics.AppletAnalytics
import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.modules.ext.isNotEmptyText
import com.syvonix.lib.applet.modules.ext.toList
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.view.webview.FinWebView
import com.syvonix.lib.applet.rest.model.Package
import com.syvonix.lib.applet.utils.FileConstants
import com.syvonix.lib.applet.utils.FileUtils
import com.syvonix.lib.applet.utils.FinFileResourceUtil
import com.syvonix.lib.applet.utils.StreamLoadUtil
import com.syvonix.lib.applet.webview.IWebView
import com.syvonix.lib.applet.webview.WebChromeClient
import com.syvonix.lib.applet.webview.WebViewClient
import java.io.File
import java.util.UUID
import org.json.JSONObject

/**
 * Serves both as the JS engine for appService and as the `JSBridge` the service web view calls
 * into; `setUpWebView` registers this instance as that bridge.
 */
internal class WebViewEngine(appService: AppService) : AbsJSEngine(appService), JSBridge {

    override val bridgeTag: String = "WebViewEngine"

    /**
     * Created on first use and kept `GONE`, so the service page runs without being shown; every
     * load, script call and router lookup goes through this one instance.
     */
    private val serviceWebView: ServiceWebView by lazy {
        ServiceWebView(appService.context, finAppConfig, finAppInfo).apply {
            visibility = View.GONE
        }
    }

    /**
     * Produced by `createServiceHtmlContent`; `onEventServiceStart` writes it over the service
     * file only when it is non-empty.
     */
    private val serviceHtmlContent: String by lazy {
        createServiceHtmlContent()
    }

    /**
     * Keyed by the random callback id passed to `window.injectHtml`; an entry is removed when the
     * page reports that id back.
     */
    private val injectHtmlRecords: HashMap<String, InjectRecord> by lazy {
        createInjectHtmlRecords()
    }

    /**
     * Keyed by a random id that never reaches the page; entries leave only through
     * `onGameServiceReady`, once all their files are complete.
     */
    private val pendingInjectPackageJsRecords: HashMap<String, InjectRecord> by lazy {
        createPendingInjectPackageJsRecords()
    }

    /**
     * Returns the HTML with configuration and user/account scripts injected; any exception is
     * logged and the original HTML is returned, so the page still loads without them.
     */
    private fun onGameConfigUpdate(html: String): String {
        return try {
            val enableDebug = AppletDebugChecker.isDebugEnabled(activity, host.finAppConfig, finAppInfo)

            // Stays null unless the host is an `AppHost` whose `hostLayout` returns a zone list.
            var hostZoneNameList: JSONObject? = null
            val appHost = host as? AppHost
            val zoneNameList = appHost?.hostLayout?.getZoneNameList()
            if (zoneNameList != null) {
                hostZoneNameList = zoneNameList
            }

            InjectedScripts.injectIntoHtml(
                activity,
                html,
                finAppConfig.uiConfig.isUseNativeLiveComponent,
                null,
                finAppConfig.pageCountLimit,
                enableDebug,
                finContext.startParams,
                appConfig,
                hostZoneNameList,
                InjectedScripts.buildUserInfo(host),
                InjectedScripts.buildAccountInfo(finAppInfo)
            )
        } catch (e: Exception) {
            FLog.e(TAG, "injectJSToHTML error", e)
            html
        }
    }

    /**
     * The file path depends on the store name and framework version. If the file is missing, its
     * directories and an empty file are created first, so `readText` yields an empty string
     * instead of failing.
     */
    override fun loadServiceHtml() {
        val serviceFile = FileConstants.serviceHtmlFile(
            activity,
            finAppInfo.finStoreConfig.storeName,
            finAppInfo.frameworkVersion
        )
        if (!serviceFile.exists()) {
            if (!serviceFile.parentFile.exists()) {
                serviceFile.parentFile.mkdirs()
            }
            serviceFile.createNewFile()
        }
        // Runs before the file is read, so any content written here is what gets loaded.
        onEventServiceStart(serviceFile.absolutePath)
        val content = serviceFile.readText()

        val serviceHtml = onGameConfigUpdate(content)
        // The trailing separator makes relative script and resource URLs in the page resolve
        // inside the service file's directory.
        val baseURL = FileUtils.getDirPath(serviceFile.parentFile) + File.separator
        serviceWebView.loadDataWithBaseURL(baseURL, serviceHtml, "text/html", "UTF-8", null)
    }

    /**
     * Reads `service.html` from the mini app source path; unlike `loadServiceHtml` nothing is
     * created here, so a missing file makes `readText` throw.
     */
    override fun loadServiceHtmlFromSource() {
        val serviceFile = File(appConfig.getMiniAppSourcePath(activity), "service.html")
        val serviceHtml = onGameConfigUpdate(serviceFile.readText())
        val baseURL = FileUtils.getDirPath(serviceFile.parentFile) + File.separator
        serviceWebView.loadDataWithBaseURL(baseURL, serviceHtml, "text/html", "UTF-8", null)
    }

    override fun executeJavaScript(script: String, valueCallback: ValueCallback<String>?) {
        serviceWebView.executeJavaScript(script, valueCallback)
    }

    /**
     * Resolves the matching injection record first, which marks its files complete, and then
     * re-checks pending requests so they can see those files as done.
     */
    private fun handleInjectHtmlCallback(paramsString: String?) {
        FLog.d(TAG, "onInjectHtmlCallback $paramsString")
        onEventServiceReady(paramsString)
        onGameServiceReady()
    }

    /**
     * An explicit iterator is used so satisfied entries can be removed while looping; entries
     * whose files are not all complete stay for a later check.
     */
    private fun onGameServiceReady() {
        FLog.d(TAG, "checkPendingInjectPackageJsRecords start: $pendingInjectPackageJsRecords")
        if (pendingInjectPackageJsRecords.isNotEmpty()) {
            val iterator = pendingInjectPackageJsRecords.entries.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                val pendingInjectRecord = entry.value
                if (packageManager.areAllPackageJSLoadCompleted(pendingInjectRecord.list)) {
                    pendingInjectRecord.callback.onReceiveValue(null)
                    iterator.remove()
                }
            }
        }
        FLog.d(TAG, "checkPendingInjectPackageJsRecords end: $pendingInjectPackageJsRecords")
    }

    override fun setUpWebView() {
        // Remote-debug applets connect to the debug hub with the channel id and URL from
        // `debugInfo`; either may be null when `debugInfo` is absent.
        if (finAppInfo.appType == "remoteDebug") {
            val debugInfo = finAppInfo.debugInfo
            DebugHub.connect(activity, host, debugInfo?.channelId, debugInfo?.url)
        }
        val isRemoteDebug = host.finAppInfo.appType == "remoteDebug"
        if (isRemoteDebug) {
            // Sets the page title to the router string, for example `webview:7` for view id 7.
            serviceWebView.executeJavaScript("document.title = '${getRouter()}'", null)
        }
        serviceWebView.setJSBridge(host, this)
        serviceWebView.setWebChromeClient(object : WebChromeClient() {
            // Only ERROR-level console messages are logged; the result still comes from the
            // default handling.
            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                val level = consoleMessage.messageLevel()
                if (level == ConsoleMessage.MessageLevel.ERROR) {
                    FLog.d(
                        TAG,
                        "onConsoleMessage ${consoleMessage.lineNumber()}, ${level}, ${consoleMessage.message()}, ${consoleMessage.sourceId()}"
                    )
                }
                return super.onConsoleMessage(consoleMessage)
            }

            override fun onProgressChanged(webView: IWebView, newProgress: Int) {
                FLog.d(TAG, "onProgressChanged $newProgress")
            }

            // Whenever the page changes its title during remote debugging, the title is set back
            // to the router string.
            override fun onReceivedTitle(webView: IWebView, title: String?) {
                // keep the page title on the router while remote debugging
                if (isRemoteDebug) {
                    val router = getRouter()
                    if (title != router) {
                        webView.executeJavaScript("document.title = '$router'", null)
                    }
                }
            }
        })
        serviceWebView.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(webView: IWebView, url: String?) {
                // Package scripts are injected on page finish only when pre-download is enabled
                // and the applet is not a game.
                if (isLoadCompleted() && !finAppInfo.isGame) {
                    injectPackageJss()
                }
            }

            // Lookups are tried in this order. First comes `FinFileResourceUtil`. Next, framework
            // files other than `service.html` are stream-loaded when stream loading is on and the
            // stream framework file is non-empty. Then sources of encrypted apps inside the mini
            // app path are read through `readSourceResponse`. Any other URL gets the default
            // response.
            override fun shouldInterceptRequest(webView: IWebView, url: String?): WebResourceResponse? {
                FLog.d(TAG, "shouldInterceptRequest $url")
                val webResourceResponse = FinFileResourceUtil.getFinFileResource(host, url)
                if (webResourceResponse != null) {
                    return webResourceResponse
                }
                url?.let {
                    val frameworkDir = appConfig.getFrameworkDir(activity).absolutePath
                    val miniApp = appConfig.getMiniAppSourcePath(activity)
                    val streamLoad = StreamLoadUtil.isStreamLoadEnabled(finAppInfo, activity)
                    // Example: a URL under `frameworkDir` that ends in `service.html` skips this
                    // branch even with stream loading on.
                    if (url.contains(frameworkDir) && !url.endsWith("service.html") && streamLoad) {
                        val streamLoadFrameworkFile = appConfig.getStreamLoadFrameworkFile(activity)
                        if (streamLoadFrameworkFile.exists() && streamLoadFrameworkFile.length()>0){
                            return StreamLoadUtil.loadStreamResponse(activity, url, appConfig)
                        }
                        return super.shouldInterceptRequest(webView, it)
                    } else if (url.contains(miniApp) && AppletAnalytics.isEncryptedApp(appConfig.appId)) {
                        return StreamLoadUtil.readSourceResponse(host, it, appConfig)
                    }
                    super.shouldInterceptRequest(webView, it)
                }
                return super.shouldInterceptRequest(webView, url)
            }
        })
        // Adds the view at full size; it stays hidden because its visibility was set to `GONE` at
        // creation.
        appService.addView(serviceWebView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * Only makes the service web view's background transparent.
     */
    fun isStandaloneVConsoleEnabled() {
        serviceWebView.setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * `injectHtmlCallback` is handled here, because it closes this class's own injection records.
     * Every other API name goes to `AbsJSEngine`.
     */
    override fun invokeApi(apiCallbackName: String?, paramsString: String?, callbackId: String) {
        if (apiCallbackName != "injectHtmlCallback") {
            super.invokeApi(apiCallbackName, paramsString, callbackId)
        } else {
            handleInjectHtmlCallback(paramsString)
        }
    }

    /**
     * Builds one HTML string of script tags and injects it in a single `injectHtml` call. The base
     * script comes first: `common.app.js` when lazy loading, otherwise `pageframe.js`. After that
     * come the files each package lists. A file is skipped when packageManager already reports it
     * complete, and each added file is marked as loading before injection.
     */
    override fun injectPackages(result: List<Package>) {
        val packagePath = packageManager.miniAppDir
        val dirPath = FileUtils.getDirPath(packagePath)
        val list = arrayListOf<String>()
        var content = ""
        if (finAppInfo.isLazyLoading) {
            if (!packageManager.isPackageJSLoadCompleted("common.app.js")) {
                packageManager.onPackageJSLoad("common.app.js")
                list.add("common.app.js")
                content += "<script charset=\"utf-8\" src=\"$dirPath/common.app.js\" type=\"text/javascript\"></script>\n"
            }
        } else {
            if (!packageManager.isPackageJSLoadCompleted("pageframe.js")) {
                packageManager.onPackageJSLoad("pageframe.js")
                list.add("pageframe.js")
                content += "<script charset=\"utf-8\" src=\"$dirPath/pageframe.js\" type=\"text/javascript\"></script>\n"
            }
        }

        // Encrypted apps read the package JSON from `<dir>/<name><packageSuffix>` and decrypt it;
        // other apps read the file named by `packageFileName`. A failure to read or parse gives an
        // empty list for that package only, so the remaining packages are still injected.
        result.map {
            try {
                val packageJson = if (AppletAnalytics.isEncryptedApp(appConfig.appId)) {
                    val decryptKey = AppletPackageManager.encryptionKey()
                    val fullPath = packagePath.absolutePath + File.separator + it.name + FileConstants.packageSuffix
                    JSONObject(
                        String(
                            AppletAnalytics.decrypt(
                                AppletAnalytics.readBytes(fullPath),
                                decryptKey
                            )
                        )
                    )
                } else {
                    val packageFileName = AppletPackageManager.packageFileName(it)
                    val file = File("$packagePath/$packageFileName")
                    JSONObject(file.readText())
                }
                // Lazy-loading apps list their files under `lazyCodes`, others under `links`; a
                // missing array gives an empty list.
                val key = if (finAppInfo.isLazyLoading) "lazyCodes" else "links"
                packageJson.optJSONArray(key)?.toList<String>()?.map { link ->
                    if (link == "appservice.app.js") {
                        // The generic "appservice.app.js" link is swapped for the file name
                        // AppletPackageManager gives this package.
                        return@map AppletPackageManager.appServiceFileName(it)
                    }
                    return@map link
                }.also { links ->
                    FLog.d(TAG, "loadPackageJs $key : $links")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                emptyList<String>()
            } ?: emptyList()
        }
            .flatten()
            .forEach {
                if (!packageManager.isPackageJSLoadCompleted(it)) {
                    packageManager.onPackageJSLoad(it)
                    list.add(it)
                    content += "<script charset=\"utf-8\" src=\"$dirPath/$it\" type=\"text/javascript\"></script>\n"
                }
            }
        FLog.d(TAG, "injectPackageJss content: $content")
        // Nothing is injected when every file was already complete. Otherwise the tags travel as
        // JSON `{"content": "<script ...>"}` together with the record's callback id, so the page's
        // `injectHtmlCallback` can find the record.
        if (content.isNotBlank()) {
            val params = JSONObject()
                .put("content", content)
                .toString()

            val callback = packageJsCallback()
            val callbackId = createInjectHtmlRecord(list, callback)
            injectPackagesJs(
                list,
                "javascript:window.injectHtml(document.head, $params, \"$callbackId\")",
                callback
            )
        }

        // Package names are recorded whether or not any script was injected for them; null or
        // empty names are skipped.
        result.forEach {
            if (it.name.isNotEmptyText()) {
                packageManager.loadedPackageNames.add(it.name!!)
            }
        }
    }

    /**
     * Unlike `injectPackages`, content here is a newline-separated list of full paths, and no base
     * script is added. There are three outcomes. With no files listed, the callback fires at once.
     * If every file was already requested, the callback fires if all are complete, or else a
     * pending record waits for them. Otherwise only the files not yet complete are marked as
     * loading and injected.
     */
    override fun loadPackageJs(packages: List<Package>, valueCallback: ValueCallback<String?>) {
        val packagePath = packageManager.miniAppDir
        val dirPath = FileUtils.getDirPath(packagePath)

        val list = packages.map {
            try {
                // For encrypted apps, `fileName` holds `AppletPackageManager.encryptionKey()` and
                // is passed to `decrypt`; otherwise it is the package's file name under
                // `packagePath`.
                val fileName = if (AppletAnalytics.isEncryptedApp(appConfig.appId)) {
                    AppletPackageManager.encryptionKey()
                } else {
                    AppletPackageManager.packageFileName(it)
                }
                val json = if (AppletAnalytics.isEncryptedApp(appConfig.appId)) {
                    JSONObject(
                        String(
                            AppletAnalytics.decrypt(
                                AppletAnalytics.readBytes(packagePath.absolutePath + File.separator + it.name + FileConstants.packageSuffix),
                                fileName
                            )
                        )
                    )
                } else {
                    JSONObject(File("$packagePath/$fileName").readText())
                }
                val key = if (finAppInfo.isLazyLoading) "lazyCodes" else "links"
                json.optJSONArray(key)?.toList<String>()?.map { link ->
                    if (link == "appservice.app.js") {
                        return@map AppletPackageManager.appServiceFileName(it)
                    }
                    return@map link
                }.also { links ->
                    FLog.d(TAG, "loadPackageJs $key : $links")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                emptyList<String>()
            } ?: emptyList()
        }

        val allPackageJss = list.flatten()
        FLog.d(TAG, "loadPackageJs allPackageJss: $allPackageJss")
        // Example: packages whose JSON has no `links` array produce an empty list, so the callback
        // receives null immediately.
        if (allPackageJss.isEmpty()) {
            FLog.d(TAG, "loadPackageJs allPackageJss is empty")
            valueCallback.onReceiveValue(null)
            return
        }

        val packageJss = mutableListOf<String>()
        allPackageJss.forEach {
            if (!packageManager.isPackageJSLoadCompleted(it)) {
                packageJss.add(it)
            }
        }
        FLog.d(TAG, "loadPackageJs packageJss: $packageJss")
        if (packageJss.isEmpty()) {
            FLog.d(TAG, "loadPackageJs packageJss is empty")
            // Files can be not-complete-by-this-check yet already requested elsewhere; the pending
            // record lets `onGameServiceReady` call back once the other injection finishes.
            if (packageManager.areAllPackageJSLoadCompleted(allPackageJss)) {
                FLog.d(TAG, "loadPackageJs all packages js is load completed")
                valueCallback.onReceiveValue(null)
            } else {
                createPendingInjectPackageJsRecord(allPackageJss, valueCallback)
            }
        } else {
            // Marks the whole batch as loading before injection, so a later call for the same
            // files takes the pending path instead of injecting them again.
            packageManager.onPackageJSLoadBatch(packageJss)

            val content = packageJss.joinToString(separator = "\n", transform = { "${dirPath}/${it}" })
            FLog.d(TAG, "loadPackageJs content: $content")
            val params = JSONObject()
                .put("content", content)
                .toString()

            val callbackId = createInjectHtmlRecord(packageJss, valueCallback)
            injectPackagesJs(
                packageJss,
                "javascript:window.injectHtml(document.head, $params, \"$callbackId\")",
                valueCallback
            )
        }

        // As in `injectPackages`, non-empty package names are recorded regardless of which branch
        // was taken.
        packages.forEach {
            if (it.name.isNotEmptyText()) {
                packageManager.loadedPackageNames.add(it.name!!)
            }
        }
    }

    /**
     * Encrypted apps get their bytes through `StreamLoadUtil.readSourceBytes` and decode them as
     * UTF-8. Other apps read the file directly from the source path. Both paths return null when
     * the source is not found.
     */
    override fun readSourceFile(path: String): String? {
        val minApp = appConfig.getMiniAppSourcePath(activity)
        val content = if (AppletAnalytics.isEncryptedApp(appConfig.appId)) {
            val source = StreamLoadUtil.readSourceBytes(host, path, minApp)
            if (source != null)
                String(source!!) else null
        } else {
            val file = File(minApp, path)
            if (!file.exists()) {
                return null
            } else {
                FileUtils.readText(file)
            }
        }
        return content
    }

    /**
     * Used by `injectPackages`, where no caller waits on completion; its `onReceiveValue` ignores
     * the value.
     */
    private fun packageJsCallback() = object : ValueCallback<String?> {
        override fun onReceiveValue(value: String?) {
            // Nothing to do once the injected scripts are loaded.
        }
    }

    /**
     * When the evaluation result, with its surrounding quotes removed, is null or blank,
     * completion is assumed after 200 ms. The files are then marked complete, pending requests are
     * re-checked, and the callback receives null. A non-blank result leaves completion to the
     * page's `injectHtmlCallback`.
     */
    private fun injectPackagesJs(
        list: List<String>,
        js: String,
        callback: ValueCallback<String?>
    ) {
        FLog.d(TAG, "injectPackagesJs $js")

        serviceWebView.executeJavaScript(js, object : ValueCallback<String> {
            override fun onReceiveValue(value: String?) {
                FLog.d(TAG, "injectPackagesJs $js, $value")

                val packageInter = value?.removePrefix("\"")?.removeSuffix("\"")
                if (packageInter.isNullOrBlank()) {
                    serviceWebView.postDelayed(object : Runnable {
                        override fun run() {
                            packageManager.onPackageJSLoadCompleted(list)
                            onGameServiceReady()
                            callback.onReceiveValue(null)
                        }
                    }, 200)
                }
            }

        })
    }

    /**
     * The id is only a map key; the page never sees it.
     */
    private fun createPendingInjectPackageJsRecord(list: List<String>, callback: ValueCallback<String?>) {
        val callbackId = UUID.randomUUID().toString()
        val pendingInjectRecord = InjectRecord(callbackId, list, callback)
        pendingInjectPackageJsRecords[callbackId] = pendingInjectRecord

        FLog.d(TAG, "createPendingInjectPackageJsRecord: $pendingInjectRecord")
    }

    /**
     * The returned id is embedded in the `window.injectHtml` call, and the page sends it back in
     * `injectHtmlCallback`.
     */
    private fun createInjectHtmlRecord(list: List<String>, callback: ValueCallback<String?>): String {
        val callbackId = UUID.randomUUID().toString()
        val injectHtmlRecord = InjectRecord(callbackId, list, callback)
        injectHtmlRecords[callbackId] = injectHtmlRecord

        FLog.d(TAG, "createInjectHtmlRecord: $injectHtmlRecord")
        return callbackId
    }

    /**
     * Expects JSON such as `{"callbackId": "<uuid>"}`. Blank or malformed parameters, a missing
     * id, or an id with no record are ignored. On a match, the record's files are marked complete,
     * its callback receives the id (not null as on other paths), and the record is removed.
     */
    private fun onEventServiceReady(paramsString: String?) {
        FLog.d(TAG, "checkInjectHtmlRecords paramsString: $paramsString")
        if (!paramsString.isNullOrBlank()) {
            val paramsJson = try {
                JSONObject(paramsString)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

            if (paramsJson != null) {
                val callbackId = paramsJson.optString("callbackId")
                if (!callbackId.isNullOrBlank()) {
                    FLog.d(TAG, "checkInjectHtmlRecords injectHtmlCallbacks: $injectHtmlRecords")
                    val serviceInjectPackageJsRecord = injectHtmlRecords[callbackId]
                    FLog.d(
                        TAG,
                        "checkInjectHtmlRecords serviceInjectPackageJsRecord: $serviceInjectPackageJsRecord"
                    )
                    if (serviceInjectPackageJsRecord != null) {
                        packageManager.onPackageJSLoadCompleted(serviceInjectPackageJsRecord.list)
                        val callback = serviceInjectPackageJsRecord.callback
                        callback.onReceiveValue(callbackId)

                        injectHtmlRecords.remove(callbackId)
                    }
                }
            }
        }
    }

    /**
     * "Load completed" here means only that pre-download is enabled in packageManager.
     */
    private fun isLoadCompleted(): Boolean {
        return packageManager.isPreDownloadEnabled()
    }

    /**
     * The same string is used as the page title during remote debugging.
     */
    override fun getRouter(): String {
        return "webview:${serviceWebView.viewId}"
    }

    private fun createServiceHtmlContent(): String {
        return ""
    }

    private fun createInjectHtmlRecords(): HashMap<String, InjectRecord> {
        return hashMapOf()
    }

    private fun createPendingInjectPackageJsRecords(): HashMap<String, InjectRecord> {
        return hashMapOf()
    }

    /**
     * With empty content the service file is left as it is, so `loadServiceHtml` reads what is
     * already on disk.
     */
    private fun onEventServiceStart(path: String?) {
        if (serviceHtmlContent.isNotEmpty()) {
            File(path).writeText(serviceHtmlContent)
        }
    }

    /**
     * Destroys only the web view; both record maps keep their entries.
     */
    override fun destroy() {
        serviceWebView.destroy()
    }

    /** The service web view (the debugger attaches to it). */
    val webView: IWebView
        get() = serviceWebView

    /** The service page is loaded again from the start. */
    fun reset() {
        // Re-reads and re-injects the service HTML; the injection and pending record maps are not
        // cleared.
        loadServiceHtml()
    }

    /**
     * Forwards pause to the service web view.
     */
    fun pause() {
        serviceWebView.onPause()
    }

    /**
     * Passes `finAppConfig`, `finAppInfo` and `false` to `FinWebView`; only `tag` is overridden.
     */
    private class ServiceWebView(
        context: Context,
        finAppConfig: FinAppConfig,
        finAppInfo: FinAppInfo?
    ) : FinWebView(
        context,
        finAppConfig,
        false,
        finAppInfo
    ) {

        /**
         * Identifies this web view as the service view.
         */
        override fun tag(): String {
            return "ServiceWebView"
        }
    }

    companion object {
        /**
         * Log tag for every `FLog` call in this class; the same text as `bridgeTag`.
         */
        private const val TAG = "WebViewEngine"
    }
}
