/*
 * Holds an applet's stored record as mutable fields that all have defaults, so a record can be
 * created empty and filled in afterwards. isComponent and isApplet are derived from projectType.
 * toFinAppInfo is the one conversion. It passes the identity fields to FinAppInfo's constructor,
 * builds the FinStoreConfig from apiUrl and storeName, and copies most of the other fields onto
 * the new object. url, developer, isNeedCrt, hashcode and timeLastUsed are not carried into the
 * result.
 */
package com.syvonix.lib.applet.db.entity

import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.client.FinStoreConfig
import com.syvonix.lib.applet.rest.model.FrameworkInfo
import com.syvonix.lib.applet.rest.model.Package

/**
 * An applet as the SDK stores it locally: the store's description of one version (id, name, version,
 * sequence, type, packages, framework) plus where it came from (store, apiUrl) and when it was last
 * used.
 */
data class FinApplet(
    var id: String = "",
    var name: String? = null,
    var version: String? = null,
    var sequence: Int = 0,
    var appletType: String? = null,
    var path: String? = null,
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
    var codeId: String? = null,
    var projectType: Int = 0,
    var ftpkgUrl: String? = null,
    var ftpkgSha256: String? = null,
    var frameworkVersion: String? = null,
    var frameworkInfo: FrameworkInfo? = null,
    var packages: List<Package>? = null,
    var packageConfig: String? = null,
    var info: Map<String, Any>? = null,
    var wechatLoginInfo: com.syvonix.lib.applet.rest.model.WechatLoginInfo? = null,
    var privacySettingType: Int = 0,
    var inGrayRelease: Boolean = false,
    var isOfflineWeb: Boolean = false,
    var isLocalInterfaceApplet: Boolean = false,
    var isNeedCrt: Boolean = false,
    var preFetchUrl: String? = null,
    var backgroundFetchUrl: String? = null,
    var extraData: Map<String, Any>? = null,
    var requestType: String? = null,
    var hashcode: String? = null,
    var storeName: String? = null,
    var apiUrl: String? = null,
    var timeLastUsed: Long = 0L
) {
    /** 1: a component, 0: an applet. */
    val isComponent: Boolean
        get() = projectType == 1

    // A projectType other than 0 or 1, such as 2, makes both isApplet and isComponent false.
    val isApplet: Boolean
        get() = projectType == 0

    /** The launch description of this applet version. */
    fun toFinAppInfo(): FinAppInfo {
        // Named so the apply block can reach this record. Inside apply, this is the FinAppInfo,
        // and an unqualified name such as groupId would refer to its own field.
        val applet = this
        // The constructor takes only id, type, title, avatar, version, sequence and the store
        // config, and everything else is set in apply. A null apiUrl or storeName becomes an empty
        // string in the config.
        return FinAppInfo(
            appId = id,
            appType = appletType,
            appTitle = name,
            appAvatar = icon,
            appVersion = version,
            sequence = sequence,
            finStoreConfig = FinStoreConfig(apiServer = apiUrl.orEmpty(), storeName = storeName.orEmpty())
        ).apply {
            // Every assignment in this block writes a FinAppInfo field from the field of the same
            // name on the record, with two exceptions below.
            appDescription = applet.description
            appThumbnail = applet.thumbnail
            appTag = applet.appTag
            appPath = applet.path
            appVersionDescription = applet.versionDescription
            coreDescription = applet.coreDescription
            createdBy = applet.createdBy
            createdTime = applet.createdTime
            developerStatus = applet.developerStatus
            groupId = applet.groupId
            groupName = applet.groupName
            projectType = applet.projectType
            // The record's fileMd5 becomes md5.
            md5 = applet.fileMd5
            ftpkgUrl = applet.ftpkgUrl
            ftpkgSha256 = applet.ftpkgSha256
            frameworkVersion = applet.frameworkVersion
            frameworkInfo = applet.frameworkInfo
            packages = applet.packages
            packageConfig = applet.packageConfig
            info = applet.info
            wechatLoginInfo = applet.wechatLoginInfo
            privacySettingType = applet.privacySettingType
            isOfflineWeb = applet.isOfflineWeb
            isLocalInterfaceApplet = applet.isLocalInterfaceApplet
            // inGrayRelease becomes isGrayVersion.
            isGrayVersion = applet.inGrayRelease
            preFetchUrl = applet.preFetchUrl
            backgroundFetchUrl = applet.backgroundFetchUrl
            extraData = applet.extraData
            requestType = applet.requestType
            codeId = applet.codeId
        }
    }
}
