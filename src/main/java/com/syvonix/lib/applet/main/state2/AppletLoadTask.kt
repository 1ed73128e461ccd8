/*
 * Resolves which code package an applet launch needs, reuses that package's file when it is
 * already on disk or asks appletStore to download it, and keeps each applet's SSL domain
 * certificates in step between a local organ store, a remote service and the host. In the
 * certificate path, fetchDomainCrts sends hashes of the stored certificates to the server, applies
 * the returned additions and removals to the organ store, then calls syncDomainCrts.
 * syncDomainCrts decodes every stored certificate and pushes the list to host. clearDomainCrts
 * empties the store and resyncs the same way; the remaining methods forward to host,
 * runtimeComponent or updateAppInfo.
 */
package com.syvonix.lib.applet.main.state2

import android.app.Application
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.cache.FinAppletStore
import com.syvonix.lib.applet.cache.StoreManager
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.db.entity.DomainCrt
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.framework.manager.FrameworkManager
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.main.event.AppletEventCallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.state.AbsFinAppletState
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.ext.getPagePath
import com.syvonix.lib.applet.modules.ext.isNotEmptyText
import com.syvonix.lib.applet.modules.ext.orDefault
import org.json.JSONObject
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.network.api.ApiServiceProvider
import com.syvonix.lib.applet.rest.model.ApiError
import com.syvonix.lib.applet.rest.model.ApiResponse
import com.syvonix.lib.applet.rest.model.DomainCrtListResp
import com.syvonix.lib.applet.rest.model.DomainCrtReq
import com.syvonix.lib.applet.rest.model.Package
import com.syvonix.lib.applet.rest.model.ValidateDomainCrtValue
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.syvonix.lib.applet.utils.CryptoHelper
import com.syvonix.lib.applet.utils.HashUtils
import java.io.File

/**
 * Abstract loading state; subclasses build on these shared helpers for certificates, package
 * lookup and error display.
 */
internal abstract class AppletLoadTask(
    host: Host,
    finAppletEventCallback: AppletEventCallback
) : AbsFinAppletState(host) {

    val eventCallback: AppletEventCallback = finAppletEventCallback

    /**
     * Lazy, so activity.application is read once, on first use.
     */
    private val application: Application by lazy { activity.application }

    /**
     * Built once, on first access, from the application, finAppConfig and the event callback given
     * to this task.
     */
    internal val frameworkManager: FrameworkManager by lazy {
        FrameworkManager(application, finAppConfig, eventCallback)
    }

    /**
     * 获取SSL域名证书
     */
    private fun syncDomainCrts(appId: String) {
        // Works on deepCopy() results, so the domain and crt edits below are made on the copies
        // rather than on the queried entries.
        val sdkCore = CryptoHelper.SdkCoreUtil.getSdkCoreManager()
        val certificateList = databaseManager.getOrganStore(appId)
            .queryAll()?.map {
                val domainCrt = it.deepCopy()
                // Keep only the host part of the domain
                domainCrt.domain = (domainCrt.domain ?: "").removePrefix("http://")
                    .removePrefix("https://").substringBefore("/").substringBefore(":").substringBefore("：")
                val crt = (domainCrt.crt ?: "")
                // decodeKey is tried first, and decodeKeyBySM only when that gives null or blank;
                // if both fail, crt is set to null.
                var unwrappedCrt: String? = sdkCore.decodeKey(crt)
                if (unwrappedCrt == null || unwrappedCrt.isBlank()) {
                    unwrappedCrt = sdkCore.decodeKeyBySM(crt)
                }
                domainCrt.crt = unwrappedCrt
                domainCrt
            } ?: listOf()
        FLog.d(TAG, "syncDomainCrts \r\n $certificateList")
        host.updateDomainCrts(appId, certificateList)
    }

    /**
     * A getter, so getOrCreateInstance runs on every access rather than being cached here.
     */
    val databaseManager: StoreManager
        get() = StoreManager.getOrCreateInstance(activity.application)

    /**
     * Returns databaseManager.appletStore; applyCustomAppInfo saves applet records through it.
     */
    val domainCertStore: FinAppletStore
        get() = databaseManager.appletStore

    /**
     * 获取应用域名证书
     * @param appId 应用id
     */
    fun fetchDomainCrts(appId: String?) {
        // A null or empty id, or a local-interface applet, skips the request entirely.
        if (appId.isNullOrEmpty()) {
            return
        }
        if (finAppInfo.isLocalInterfaceApplet) {
            return
        }
        val organStore = databaseManager.getOrganStore(appId)
        // Maps each stored domain to the hash of its crt plus its expired flag. A null domain
        // becomes the "" key, and for duplicate domains the last entry wins.
        val domainCrts = organStore.queryAll()?.associate {
            it.domain.orEmpty() to ValidateDomainCrtValue(
                HashUtils.hash(it.crt).orEmpty(),
                it.expired
            )
        }

        FLog.d(TAG, "getDomainCrts \r\n $domainCrts")
        // Asynchronous: the store config travels as JSON and the body is signed. Results are
        // handled only in the callback below.
        ApiServiceProvider.getApiService()
            .getDomainCrts(
                gSon.toJson(storeConfig),
                DomainCrtReq(appId, domainCrts).apply {
                    // Signing runs inside apply, after appId and domainCrts are set, using
                    // sdkSecret and cryptType.
                    generateSign(storeConfig.sdkSecret, storeConfig.cryptType)
                }
            ).enqueue(object : Callback<ApiResponse<String>> {
                override fun onResponse(call: Call<ApiResponse<String>>, response: Response<ApiResponse<String>>) {
                    if (response.isSuccessful) {
                        val r = response.body() as ApiResponse<String>
                        FLog.d(TAG, "getDomainCrts \r\n $r")
                        val data = r.data
                        // The payload is encoded: blank data, or data that decodeKey cannot read,
                        // ends handling silently, leaving the store and host untouched.
                        if (data.isNullOrBlank())
                            return
                        val d = CryptoHelper.SdkCoreUtil.getSdkCoreManager().decodeKey(data)
                        if (d.isNullOrBlank())
                            return
                        // Malformed JSON is caught and turned into null, so nothing is applied.
                        val domainCrtListResp = try {
                            gSon.fromJson<DomainCrtListResp>(d, DomainCrtListResp::class.java)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                        domainCrtListResp?.let {
                            // Null fields default to "", "" and false before being wrapped with
                            // appId.
                            val domainCrts = it.domains?.map { crt ->
                                DomainCrt(
                                    appId,
                                    crt.domain ?: "",
                                    crt.crt ?: "",
                                    crt.expired ?: false
                                )
                            }
                            if (domainCrts != null) {
                                // A blank crt means the domain was revoked and its record is
                                // deleted by domain key; otherwise it is inserted or replaced.
                                // Example: {domain:"a", crt:""} removes "a".
                                domainCrts.forEach { domainCrt ->
                                    if (domainCrt.crt.isNullOrBlank()) {
                                        organStore.removeByKey(domainCrt.domain)
                                    } else {
                                        organStore.saveOrReplace(domainCrt)
                                    }
                                }
                            }
                            // Runs after any successful parse, even when domains is null, so host
                            // gets the current store contents.
                            syncDomainCrts(appId)
                        }

                    } else {
                        FLog.d("RestUtil", "response is not successful:$response")
                        // The logged message is errorMsg, or bodyError when errorMsg is blank;
                        // there is no retry.
                        val apiError = ApiError.convert(response)
                        val error = Throwable(
                            if (apiError.errorMsg.isBlank()) apiError.bodyError else apiError.errorMsg
                        )
                        FLog.e(
                            TAG,
                            "Service exception，domain cert request failed  ${error.localizedMessage} "
                        )
                    }
                }

                // A transport failure is only logged; certificates stay as they were.
                override fun onFailure(call: Call<ApiResponse<String>>, t: Throwable) {
                    FLog.d(
                        "RestUtil",
                        "request onFailure:" + t.localizedMessage
                    )
                    FLog.e(
                        TAG,
                        "Service exception，domain cert request failed  ${t.localizedMessage} "
                    )
                }
            })
    }

    /**
     * The lambda returns false only for a StartAppletInfo whose appletId equals codeId, after
     * renaming it to appId; every other entry yields true.
     */
    fun updateAppletId(codeId: String, appId: String) {
        host.updateStartAppletInfo("updateAppletId") {
            when (it) {
                is StartAppletInfo -> {
                    if (it.appletId == codeId) {
                        it.appletId = appId
                        false
                    } else {
                        true
                    }
                }
                else -> true
            }
        }
    }

    /**
     * Custom avatar and title replace the applet's icon and name only when non-empty, before it is
     * saved.
     */
    fun applyCustomAppInfo(applet: FinApplet) {
        if (finAppInfo.customAppAvatar.isNotEmptyText()) {
            applet.icon = finAppInfo.customAppAvatar
        }
        if (finAppInfo.customAppTitle.isNotEmptyText()) {
            applet.name = finAppInfo.customAppTitle
        }
        // The stored record is found again by its framework version (FinAppDownloader.getAvailableApplet).
        applet.frameworkVersion = applet.frameworkInfo?.version ?: applet.frameworkVersion
        domainCertStore.touchAndSave(applet)
        // Save applet info only for release version
        if (applet.appletType == "release") {
            val usedAppletStore = databaseManager.usedAppletStore
            usedAppletStore.saveApplet(applet)
        }
    }

    /**
     * The load work is wrapped in a LoadAppletAction and run through updateAppInfo with the new
     * info.
     */
    fun loadApplet(finAppInfo: FinAppInfo, useInnerStore: Boolean) {
        updateAppInfo(finAppInfo, LoadAppletAction(this, useInnerStore, finAppInfo))
    }

    /**
     * Host opens the applet first; only then is the loading indicator hidden.
     */
    open fun openApplet(finAppInfo: FinAppInfo) {
        host.openApplet(finAppInfo)
        runtimeComponent.showLoading(false)
    }

    /**
     * runtimeComponent.prepareApplet runs inside the updateAppInfo block, after the info update.
     */
    fun prepareApplet(finAppInfo: FinAppInfo, finApplet: FinApplet) {
        updateAppInfo(finAppInfo) {
            runtimeComponent.prepareApplet(finApplet)
        }
    }

    fun launchPage(
        firstPage: Boolean,
        frameworkVersion: String,
        finApplet: FinApplet,
        startParams: FinAppInfo.StartParams?,
        callback: FinCallback<File>
    ) {
        val packages = finApplet.packages
        // mainPack is whatever PackageResolver picks from packages; it may be null.
        val mainPack = PackageResolver(packages).invoke()

        fun findEntryPackage(): Package? {
            // entryPagePath is read from the packageConfig JSON; a missing key gives "", which
            // counts as no entry package.
            val entryPagePath = finApplet.packageConfig?.let { JSONObject(it).optString("entryPagePath") }
            if (entryPagePath.isNullOrBlank()) {
                return null
            }
            return packages?.find { p ->
                p?.pages?.contains(entryPagePath) ?: false
            }
        }

        fun findCurrentPackage(): Package? {
            // A leading "/" is stripped and the path is normalised with getPagePath; a blank
            // result falls back to the entry package.
            val pageUrl = startParams?.pageURL?.removePrefix("/")
            val path = pageUrl?.let { url -> getPagePath(url) }
            if (path.isNullOrBlank()) {
                return findEntryPackage()
            }

            // Each package page is normalised with getPagePath too, so "pages/a?x=1" can match a
            // start URL "/pages/a".
            return packages?.find { p ->
                p?.pages?.find { page -> getPagePath(page) == path } != null
            }
        }

        val launchPack = findCurrentPackage()
        // An existing package file on disk goes straight to callback.onSuccess; only a missing
        // file triggers a download.
        fun loadPackage(firstPage: Boolean, frameworkVersion: String, finApplet: FinApplet, pack: Package, callback: FinCallback<File>) {
            finContext.packageManager.also {
                val info = finApplet.toFinAppInfo()
                info.finStoreConfig = host.finStoreConfig
                val packageFile = it.getPackageFile(pack, info)
                if (packageFile.exists()) {
                    callback.onSuccess(packageFile)
                } else {
                    appletStore.downloadAppletPackage(finAppInfo.from, firstPage, frameworkVersion, finApplet, pack, callback)
                }
            }
        }

        // With no launch package, the main package is loaded; if that is also null, error 13001 is
        // reported.
        if (launchPack == null) {
            if (mainPack == null) {
                callback.onError(
                    13001,
                    activity.getString(R.string.fin_applet_page_not_found_notice).orDefault()
                )
            } else {
                loadPackage(firstPage, frameworkVersion, finApplet, mainPack, callback)
            }
        } else {
            // independent == null counts as not independent. Such a subpackage, when it differs
            // from the main package, is loaded by PackageLaunchAction through loadPackage once the
            // main package is done.
            if (launchPack.independent != true && mainPack != null && launchPack != mainPack) {
                // 下载主包，并使用应用拉起页面
                loadPackage(firstPage, frameworkVersion, finApplet, mainPack, PackageLaunchAction(::loadPackage, firstPage, frameworkVersion, finApplet, launchPack, callback))
            } else {
                // 下载包，并使用应用拉起页面
                loadPackage(firstPage, frameworkVersion, finApplet, launchPack, callback)
            }
        }
    }

    /**
     * Returns early when nothing is stored, so host is not resynced needlessly; otherwise it
     * deletes all records, and syncDomainCrts re-reads the store and pushes the result to host.
     */
    fun clearDomainCrts(appId: String?) {
        if (appId.isNullOrEmpty()) {
            return
        }
        val organStore = databaseManager.getOrganStore(appId)
        val crts = organStore.queryAll()
        FLog.d(TAG, "clearDomainCrts $crts")
        if (crts.isNullOrEmpty()) {
            return
        }
        organStore.deleteAll()
        syncDomainCrts(appId)
    }

    /**
     * Open, so subclasses can change how errors show; both variants pass false as the first
     * runtimeComponent argument.
     */
    open fun showError(errorCode: Int, title: String, message: String) {
        runtimeComponent.showError(false, errorCode, title, message)
    }

    fun showErrorAlert(errorCode: Int, title: String, message: String) {
        runtimeComponent.showErrorAlert(false, errorCode, title, message)
    }

    companion object {
        private const val TAG = "DownloadState"
    }

}
