package com.syvonix.lib.applet.rest.model

import com.syvonix.lib.applet.cache.FinAppletStore
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.modules.store.FinAppletType

/**
 * An applet version as the store server describes it (the data of an applet-info reply).
 */
data class FinStoreApp(
    var appId: String? = null,
    var name: String? = null,
    var version: String? = null,
    var sequence: Int = 0,
    var appletType: String? = null,
    var url: String? = null,
    var fileMd5: String? = null,
    var icon: String? = null,
    var thumbnail: String? = null,
    var description: String? = null,
    var versionDescription: String? = null,
    var coreDescription: String? = null,
    var groupId: String? = null,
    var groupName: String? = null,
    var developer: String? = null,
    var developerStatus: Int = 0,
    var createdBy: String? = null,
    var createdTime: String? = null,
    var appTag: String? = null,
    var projectType: Int = 0,
    var ftpkgUrl: String? = null,
    var ftpkgSha256: String? = null,
    var frameworkVersion: String? = null,
    var packages: List<Package>? = null,
    var packageConfig: String? = null,
    var info: Map<String, Any>? = null,
    var wechatLoginInfo: com.syvonix.lib.applet.rest.model.WechatLoginInfo? = null,
    var privacySettingType: Int = 0,
    var inGrayRelease: Boolean = false,
    var isOfflineWeb: Boolean = false,
    var isNeedCrt: Boolean = false,
    var preFetchUrl: String? = null,
    var backgroundFetchUrl: String? = null
) {

    /**
     * The stored applet for this reply, marked with the store and request it came from; the time it
     * was last used carries over from the applet [appletStore] holds.
     */
    internal fun toFinApplet(
        requestType: String?,
        codeId: String?,
        appletStore: FinAppletStore?,
        appType: String,
        apiServer: String,
        extraData: Map<String, Any>?,
        hashcode: String?
    ): FinApplet = FinApplet(
        id = appId.orEmpty(),
        name = name,
        version = version,
        sequence = sequence,
        appletType = appletType ?: appType,
        url = url,
        fileMd5 = fileMd5,
        icon = icon,
        thumbnail = thumbnail,
        description = description,
        versionDescription = versionDescription,
        coreDescription = coreDescription,
        groupId = groupId,
        groupName = groupName,
        developer = developer,
        developerStatus = developerStatus,
        createdBy = createdBy,
        createdTime = createdTime,
        appTag = appTag,
        codeId = codeId,
        projectType = projectType,
        ftpkgUrl = ftpkgUrl,
        ftpkgSha256 = ftpkgSha256,
        frameworkVersion = frameworkVersion,
        packages = packages,
        packageConfig = packageConfig,
        info = info,
        wechatLoginInfo = wechatLoginInfo,
        privacySettingType = privacySettingType,
        inGrayRelease = inGrayRelease,
        isOfflineWeb = isOfflineWeb,
        isNeedCrt = isNeedCrt,
        preFetchUrl = preFetchUrl,
        backgroundFetchUrl = backgroundFetchUrl,
        extraData = extraData,
        requestType = requestType,
        hashcode = hashcode,
        apiUrl = apiServer,
        timeLastUsed = appId?.let { id ->
            appletStore?.getAppletByType(id, FinAppletType.parse(appletType ?: appType))?.timeLastUsed
        } ?: 0L
    )
}
