/*
 * Provides the shared base for the applet's service-side JS engines. It picks which code package
 * to inject at startup, builds the list of package scripts still to load, and routes events coming
 * up from the JS side. Most properties are getters that read through appService.host on each
 * access, so they reflect the host's current loader, config and context. Scripts already reported
 * complete by packageManager are filtered out before returning, and the returned ones are reported
 * back to it. The two ready events share the flag on AppService, so only the first one reaching it
 * runs its callbacks.
 */
package com.syvonix.lib.applet.service

import android.webkit.ValueCallback
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.packages.AppletPackageManager
import com.syvonix.lib.applet.devtools.remote.DebugHub
import com.syvonix.lib.applet.main.AppServiceBridge
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.loader.IAppletLoader
import com.syvonix.lib.applet.model.Error
import com.syvonix.lib.applet.model.Event
import com.syvonix.lib.applet.modules.ext.doAsync
import com.syvonix.lib.applet.modules.ext.orDefault
import com.syvonix.lib.applet.modules.ext.orElse
import com.syvonix.lib.applet.modules.ext.parseToIntArray
import com.syvonix.lib.applet.modules.ext.toList
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.view.vconsole.VConsoleManager
import com.syvonix.lib.applet.rest.model.Package
import com.syvonix.lib.applet.security.crypto.FileCrypto
import com.syvonix.lib.applet.utils.FileConstants
import org.json.JSONObject
import java.io.File

/**
 * Subclasses supply injectPackages and the script execution used by invokeCallbackHandler; this
 * class decides what to inject and dispatches bridge events.
 */
internal abstract class AbsJSEngine(val appService: AppService) : IJSEngine {

    companion object {
        private const val TAG = "AbsJSEngine"
    }

    /**
     * Evaluated on first access in handleCustomEvent, so VConsoleManager.onLaunch runs at most
     * once per engine and only after a custom event arrives.
     */
    private val useStandaloneVConsole by lazy {
        VConsoleManager.onLaunch(activity, host)
    }

    abstract fun injectPackages(packages: List<Package>)

    val host: Host = appService.host

    private val router: IAppletLoader
        get() = host.appletLoader

    override fun notifyPageEvent(eventName: String?, params: String?) {
        super.notifyPageEvent(eventName, params)
    }

    override fun invokeCallbackHandler(callbackId: String?, params: String?) {
        // Both arguments are inserted as raw text, so params must already be a JS expression; for
        // example id 3 and {"a":1} give ServiceJSBridge.invokeCallbackHandler(3,{"a":1}).
        val script = String.format("javascript:ServiceJSBridge.invokeCallbackHandler(%s,%s)",
                callbackId,
                params)

        executeJavaScript(script)
    }

    val activity
        get() = appService.host.activity

    val api
        get() = host.appletLoader.apiDispatcher

    val appConfig: AppConfig
        get() = host.appConfig

    val finAppConfig: FinAppConfig
        get() = host.finAppConfig

    val finAppInfo: FinAppInfo
        get() = host.finAppInfo

    val appletManager
        get() = host.appletLoader.appletManager

    val finContext
        get() = host.finContext

    val packageManager
        get() = finContext.packageManager

    val webViewManager
        get() = finContext.webViewManager

    protected fun injectPackageJss() {
        // Games skip startup package injection entirely.
        if (finAppInfo.isGame) {
            FLog.d(TAG, "injectPackageJss is game return")
            return
        }
        // Leading slashes are stripped, so "/pages/index" is looked up as "pages/index".
        val rootPath = appConfig.rootPath.removePrefix("/")

        var pagePath = rootPath
        val startParams = finAppInfo.startParams
        val pageURL = startParams?.pageURL
        FLog.d(TAG, "injectPackageJss startParams : $startParams")
        // A non-blank start pageURL replaces the root path as the page to look up.
        if (pageURL != null && pageURL.isNotBlank()) {
            pagePath = pageURL.removePrefix("/")
        }
        var targetPkg = packageManager.findPackageByPage(pagePath)
        // When no package claims the page, the main app package is used and the page falls back to
        // its first non-blank page entry.
        if (targetPkg == null) {
            targetPkg = packageManager.appPackage
            // firstOrNull yields null when pages holds no non-blank entry, and the root path is
            // used.
            val targetPage = targetPkg?.pages?.firstOrNull {
                !it.isNullOrBlank()
            }.orElse { rootPath }
            pagePath = targetPage
        }

        FLog.d(TAG, "injectPackageJss path : $pagePath, pack : $targetPkg")

        // targetPkg is copied to a val inside the lambda because Kotlin cannot smart-cast a
        // captured var.
        doAsync {
            val pack = targetPkg
            if (pack != null) {
                injectPackages(mutableListOf(pack))
            }
        }
    }

    override fun sendToPageJSBridge(type: String?, params: String?, webViewId: Int?, callback: ValueCallback<String>?) {
        super.sendToPageJSBridge(type, params, webViewId, callback)
    }

    override fun sendToServiceJSBridge(type: String?, params: String?, webViewId: Int?, callback: ValueCallback<String>?) {
        super.sendToServiceJSBridge(type, params, webViewId, callback)
    }

    override fun dispatchEvent(type: String?, params: String?, callbackId: String) {
        super.dispatchEvent(type, params, callbackId)
    }

    /**
     * Decrypts each package's descriptor at <miniAppDir>/<name><suffix> and maps the package name
     * to its scripts, taken from lazyCodes when lazy loading is on and from links otherwise.
     */
    protected fun getPackageJssForStreamLoad(packages: List<Package>): Map<String, List<String>> {
        val miniAppDir = packageManager.miniAppDir
        val isLazy = finAppInfo.isLazyLoading
        val map = HashMap<String, List<String>>()
        packages.forEach { pack ->
            try {
                val decryptKey = AppletPackageManager.PackageFileNames.getDecryptKey()
                val content = FileCrypto.decrypt(
                        FileCrypto.readFile("${miniAppDir.absolutePath}${File.separator}${pack.name}${FileConstants.PACKAGE_FILE_SUFFIX}"),
                        decryptKey
                )
                val json: JSONObject = JSONObject(String(content, Charsets.UTF_8))
                val key = if (isLazy) "lazyCodes" else "links"
                val list = json.optJSONArray(key)?.toList<String>()
                        ?.filter {
                            // appservice.app.js entries are keyed with the package name, so
                            // package "sub1" checks "sub1_appservice.app.js"; other scripts use
                            // their own name.
                            if (it.contains("appservice.app.js")) {
                                !packageManager.isPackageJSLoadCompleted("${pack.name}_$it")
                            } else {
                                !packageManager.isPackageJSLoadCompleted(it)
                            }
                        }

                FLog.d(TAG, "getPackageJssForStreamLoad $key : $list")
                // Scripts are reported to packageManager under the same keys that the filter above
                // checked.
                list?.also { scripts ->
                    scripts.filter { it.contains("appservice.app.js") }.forEach {
                        packageManager.onPackageJSLoad("${pack.name}_$it")
                    }
                    packageManager.onPackageJSLoadBatch(scripts.filterNot { it.contains("appservice.app.js") })
                }
                // A package with a null name is left out of both the map and loadedPackageNames; a
                // missing array gives an empty list.
                pack.name?.let {
                    map[it] = list ?: emptyList()
                    packageManager.loadedPackageNames.add(it)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                emptyList<String>()
            }
        }
        return map
    }

    override fun handleCustomEvent(cmd: String?, params: String?, webViewIds: String?) {
        //来自H5的自定事件处理
        if (useStandaloneVConsole) {
            if (host.getVConsoleManager().handleJsEvent(cmd, params, webViewIds)) {
                return
            }
        }

        when (cmd) {
            "custom_event_H5_LOG_MSG" -> {
                FLog.d(TAG, params)
            }
            "custom_event_onLaunchCalled" -> {
                router.onLaunchCalled()
            }
            "custom_event_serviceStart" -> {
                onEventServiceStart(params)
            }
            "custom_event_serviceReady" -> {
                onEventServiceReady(params)
            }
            "custom_event_gameServiceReady" -> {
                onGameServiceReady()
            }
            "custom_event_gameConfigUpdate" -> {
                onGameConfigUpdate(params)
            }
            else -> {
                com.syvonix.lib.applet.jsbridge.page.PageBridge.sendCustomEvent(router, cmd, params, webViewIds.parseToIntArray())
            }
        }
    }

    private fun onGetPackageFailed(moudleName: String?, pack: Package?, errorCode: Int, errorMsg: String?) {
        FLog.d(TAG, "onGetPackageFailed $moudleName, $pack")
        // A null pack means the page was not found; otherwise a subpackage download failed. In
        // both cases errorMsg is passed through orDefault with the matching string resource.
        if (pack == null) {
            val error = activity.getString(R.string.fin_applet_page_not_found)
            val msg = errorMsg.orDefault(error)
            appletManager.onError(Error(errorCode, "", msg), false)
        } else {
            val error = activity.getString(R.string.fin_applet_error_code_download_applet_subpackage_failed)
            val msg = errorMsg.orDefault(error.orDefault())
            appletManager.onError(Error(errorCode, "", msg), false)
        }
    }

    override fun sendToPageBridgeWithCallback(eventName: String?, params: String?, webViewIds: String?) {
        // 发消给PageWebView调用
        com.syvonix.lib.applet.jsbridge.page.PageBridge.sendWithCallback(router, eventName, params, webViewIds.parseToIntArray())
    }

    private fun onEventServiceStart(params: String?) {
        FLog.d(TAG, "onEventServiceStart params=$params")
        appletManager.onServiceStart(router, params)
    }

    /**
     * Reads each package's plain config file and returns one flat list, renaming the bare
     * appservice.app.js entry to that package's own service file name before filtering.
     */
    protected fun getPackageJSs(packages: List<Package>): List<String> {
        val miniAppDir = packageManager.miniAppDir
        val isLazy = finAppInfo.isLazyLoading
        return packages.map { pack ->
            var list: List<String>? = null
            try {
                val name = AppletPackageManager.PackageFileNames.getConfigFileName(pack)
                val h5File = File("$miniAppDir/$name")
                val json = JSONObject(h5File.readText())
                val key = if (isLazy) "lazyCodes" else "links"
                list = json.optJSONArray(key)
                        ?.toList<String>()
                        ?.map {
                            if (it == "appservice.app.js") {
                                AppletPackageManager.PackageFileNames.getAppServiceFileName(pack)
                            } else {
                                it
                            }
                        }
                        ?.filter { !packageManager.isPackageJSLoadCompleted(it) }

                FLog.d(TAG, "getPackageJSs $key : $list")
                packageManager.onPackageJSLoadBatch(list)
                pack.name?.let {
                    packageManager.loadedPackageNames.add(it)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                list = emptyList()
            }
            list
        }.mapNotNull { it ?: emptyList() }
                .flatten()
    }

    private fun onGameConfigUpdate(params: String?) {
        if (params != null) {
            // The host activity must be a FinAppHomeActivity, or the cast throws
            // ClassCastException.
            AppServiceBridge.obtain(activity as FinAppHomeActivity).updateGameConfig(params)
        }
    }

    override fun invokeApi(api: String?, params: String?, callbackId: String) {
        // applyUpdate goes straight to the loader instead of the API dispatcher.
        if ("applyUpdate" == api) {
            router.applyUpdate()
        } else {
            // 发消给AppService调用
            this.api.invoke(Event(api, params, callbackId), this)
        }
    }

    private fun onGameServiceReady() {
        // Repeated ready events are ignored once the flag is set.
        if (appService.isServiceReady) {
            return
        }
        appService.setServiceReady(true)

        AppServiceBridge.obtain(activity as FinAppHomeActivity).onGameServiceReady()
    }

    private fun onEventServiceReady(params: String?) {
        FLog.d(TAG, "onEventServiceReady params=$params")

        if (appService.isServiceReady) {
            return
        }
        appService.setServiceReady(true)

        appService.host.onServiceReady()
        appletManager.onServiceReady(router, params)

        // Only the WebView engine attaches the remote debugger, and only for remoteDebug apps.
        if (this is WebViewEngine && finAppInfo.appType == "remoteDebug") {
            DebugHub.attach(webView)
        }
    }

    override fun invokeSyncApi(params: String?, webViewId: String?): String? {
        return this.api.invokeSync(Event(params, webViewId))
    }

}
