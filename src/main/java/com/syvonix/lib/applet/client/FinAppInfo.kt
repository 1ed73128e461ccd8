/*
 * Describes one applet launch in a mutable Serializable bean. The constructor takes the identity
 * fields and the store; every other field is set afterwards through its setter. Two values are
 * derived: frameworkVersion falls back to frameworkInfo's version, and isComponent and isApplet
 * read projectType. toFinApplet copies the stored subset into a FinApplet; there a null appId
 * becomes an empty id and the store's name and API server are copied as well. StartParams.deepCopy
 * gives a copy that shares no mutable object with the source.
 */
package com.syvonix.lib.applet.client

import android.content.Context
import com.syvonix.lib.applet.rest.model.FrameworkInfo
import com.syvonix.lib.applet.rest.model.Package
import org.json.JSONObject

/**
 * What an opened applet runs with: its id and version on a store, its packages and framework, how it
 * was started (StartParams) and the flags that shape its launch. Passed to the applet's activity and
 * to the host's handlers.
 */
open class FinAppInfo(
    var appId: String? = null,
    var appType: String? = null,
    var appTitle: String? = null,
    var appAvatar: String? = null,
    var appVersion: String? = null,
    var sequence: Int = 0,
    var finStoreConfig: FinStoreConfig = FinStoreConfig()
) : java.io.Serializable {

    /** How the applet was opened (a launch source code). */
    var from: Int = 0
    var codeId: String? = null
    var groupId: String? = null
    var groupName: String? = null
    var appDescription: String? = null
    var appThumbnail: String? = null
    var appTag: String? = null
    var appPath: String? = null
    var appJson: String? = null
    var appVersionDescription: String? = null
    var createdBy: String? = null
    var createdTime: String? = null
    var coreDescription: String? = null
    var developerStatus: Int = 0
    var projectType: Int = 0
    var md5: String? = null
    var ftpkgUrl: String? = null
    var ftpkgSha256: String? = null
    /**
     * Reading gives the explicit value if one is set, else frameworkInfo's version, else null.
     * Setting null brings the fallback back.
     */
    var frameworkVersion: String? = null
        get() = field ?: frameworkInfo?.version
    var frameworkInfo: FrameworkInfo? = null
    var packages: List<Package>? = null
    var packageConfig: String? = null
    var info: Map<String, Any>? = null
    var startParams: StartParams? = null
    var extraData: Map<String, Any>? = null
    var requestType: String? = null
    var cryptInfo: String? = null
    var wechatLoginInfo: com.syvonix.lib.applet.rest.model.WechatLoginInfo? = null
    var privacySettingType: Int = 0
    var userId: String? = null
    var fromAppId: String? = null
    var preFetchUrl: String? = null
    var backgroundFetchUrl: String? = null
    var customAppTitle: String? = null
    var customAppAvatar: String? = null
    var grayAppletVersionConfigs: List<com.syvonix.lib.applet.rest.model.GrayAppletVersionConfig>? = null
    var debugInfo: DebugInfo? = null
    var appRunId: String? = null
    var startTime: Long = 0L
    var launchTime: Long = 0L
    var reLaunchMode: String = "PARAMS_EXIST"
    var pendingRecordAppletLaunch: Boolean = false

    var isOfflineWeb: Boolean = false
    var isGame: Boolean = false
    var isLocalApplet: Boolean = false
    var isLocalAssetsApplet: Boolean = false
    var isLocalInterfaceApplet: Boolean = false
    var isOfflineApplet: Boolean = false
    var isLazyLoading: Boolean = false
    var isForceUpdate: Boolean = false
    /** Opened from the host app's applet manager. */
    var isFromManager: Boolean = false
    /**
     * toFinApplet stores this flag as inGrayRelease.
     */
    var isGrayVersion: Boolean = false
    /**
     * Nullable, unlike FinAppConfig.isDisableTbs, so that null can mean this applet set no value
     * of its own.
     */
    var isDisableTbs: Boolean? = null
    var isEnableHoleRender: Boolean = false
    var enableAccessibility: Boolean = false

    /** Set when a component may open an applet (strict project-type check). */
    var _componentAllowLoadApplet: Boolean = false

    /** 0 applet, 1 component. */
    val isComponent: Boolean
        get() = projectType == 1

    /**
     * A projectType other than 0 or 1 makes both isApplet and isComponent false.
     */
    val isApplet: Boolean
        get() = projectType == 0

    /** The version type as shown to the user ("release", "trial", ...). */
    fun getAppTypeText(context: Context): String = appType.orEmpty()

    /** The stored form of the applet this launch description names. */
    fun toFinApplet(): com.syvonix.lib.applet.db.entity.FinApplet =
        com.syvonix.lib.applet.db.entity.FinApplet(
            id = appId.orEmpty(),
            name = appTitle,
            version = appVersion,
            sequence = sequence,
            appletType = appType,
            path = appPath,
            fileMd5 = md5,
            icon = appAvatar,
            description = appDescription,
            groupId = groupId,
            groupName = groupName,
            projectType = projectType,
            ftpkgUrl = ftpkgUrl,
            ftpkgSha256 = ftpkgSha256,
            frameworkVersion = frameworkVersion,
            frameworkInfo = frameworkInfo,
            packages = packages,
            packageConfig = packageConfig,
            info = info,
            wechatLoginInfo = wechatLoginInfo,
            privacySettingType = privacySettingType,
            inGrayRelease = isGrayVersion,
            isOfflineWeb = isOfflineWeb,
            extraData = extraData,
            requestType = requestType,
            codeId = codeId,
            storeName = finStoreConfig.storeName,
            apiUrl = finStoreConfig.apiServer
        )

    /**
     * Where the applet opens and with what: the page, its query string, the scene and referrer.
     */
    class StartParams @JvmOverloads constructor(
        var pageURL: String? = null,
        var launchParams: String? = null,
        var scene: String? = null,
        context: Context? = null
    ) : java.io.Serializable {
        var referrerInfo: JSONObject? = null
        var shareDepth: Int = 0

        // The copy is made without a context. pageURL, launchParams and scene are immutable
        // strings, so they are shared and need no copying.
        fun deepCopy(): StartParams = StartParams(pageURL, launchParams, scene).also {
            // The referrer is copied by parsing its JSON text again, so the copy and the source
            // hold separate JSONObjects and an edit to one does not reach the other.
            it.referrerInfo = referrerInfo?.let { r -> JSONObject(r.toString()) }
            it.shareDepth = shareDepth
        }
    }

    /** Where a "remoteDebug" applet's debugger is reached. */
    class DebugInfo(var channelId: String? = null, var url: String? = null) : java.io.Serializable
}
