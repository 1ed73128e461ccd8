/*
 * Declares the contract for recording applet lifecycle, page, error and interaction events, and
 * for reading back and removing stored events per app. Every record method takes the same
 * identifying fields (app id, version, version type, debug flag, open id, device id), then its own
 * event values, then scene and launch type. The report method accepts any object marked
 * Reportable. queryEvents and deleteEvents both work on ReportEvent objects, so a caller can read
 * events for an app and later pass those same objects back to be deleted.
 */
package com.syvonix.lib.applet.privatereport

import com.syvonix.lib.applet.db.entity.ReportEvent

interface EventReporter {
    /**
     * Generic over Reportable so only types carrying the marker interface below can be passed in;
     * the bound is the only check, since the marker declares no members.
     */
    fun <T : Reportable> report(event: T)

    fun queryEvents(appId: String, limit: Int): List<ReportEvent>

    /**
     * Takes the same ReportEvent type that queryEvents returns, so a list read for an appId can be
     * handed straight back here once it has been handled.
     */
    fun deleteEvents(appId: String, events: List<ReportEvent>)

    /**
     * As in most record methods, launchType defaults to DEFAULT so callers may omit it;
     * versionType and isDebug are nullable, so implementations must accept them missing.
     */
    fun recordAppletShow(
        appId: String,
        appVersion: String,
        versionType: Int?,
        isDebug: Boolean?,
        openId: String,
        deviceId: String,
        path: String,
        timeStamp: Long,
        scene: Int,
        launchType: LaunchType = LaunchType.DEFAULT
    )

    /**
     * Carries two separate Long values, durationTime and duration, alongside the closeType string.
     */
    fun recordAppletClose(
        appId: String,
        appVersion: String,
        versionType: Int?,
        isDebug: Boolean?,
        openId: String,
        deviceId: String,
        path: String,
        timeStamp: Long,
        durationTime: Long,
        duration: Long,
        closeType: String,
        scene: Int,
        launchType: LaunchType = LaunchType.DEFAULT
    )

    fun recordAppletHide(
        appId: String,
        appVersion: String,
        versionType: Int?,
        isDebug: Boolean?,
        openId: String,
        deviceId: String,
        path: String,
        timeStamp: Long,
        duration: Long,
        hideType: String,
        scene: Int,
        launchType: LaunchType = LaunchType.DEFAULT
    )

    fun recordCustomData(
        appId: String,
        appVersion: String,
        versionType: Int?,
        isDebug: Boolean?,
        openId: String,
        deviceId: String,
        path: String,
        timeStamp: Long,
        customData: String,
        scene: Int,
        launchType: LaunchType = LaunchType.DEFAULT
    )

    fun recordAppletStart(
        appId: String,
        appVersion: String,
        versionType: Int?,
        isDebug: Boolean?,
        openId: String,
        deviceId: String,
        path: String,
        timeStamp: Long,
        fromPath: String,
        duration: Long,
        source: String,
        shareOpenId: String,
        scene: Int,
        launchType: LaunchType = LaunchType.DEFAULT
    )

    /**
     * Uses failTime in place of timeStamp, with failReason as a plain String.
     */
    fun recordAppletStartFail(
        appId: String,
        appVersion: String,
        versionType: Int?,
        isDebug: Boolean?,
        openId: String,
        deviceId: String,
        path: String,
        failReason: String,
        failTime: Long,
        scene: Int,
        launchType: LaunchType = LaunchType.DEFAULT
    )

    fun recordPageShow(
        appId: String,
        appVersion: String,
        versionType: Int?,
        isDebug: Boolean?,
        openId: String,
        deviceId: String,
        path: String,
        url: String,
        tabUrl: String,
        timeStamp: Long,
        scene: Int,
        launchType: LaunchType = LaunchType.DEFAULT
    )

    /**
     * Takes url, tabUrl and framePath but no path parameter, unlike the neighbouring page methods.
     */
    fun recordPageLoad(
        appId: String,
        appVersion: String,
        versionType: Int?,
        isDebug: Boolean?,
        openId: String,
        deviceId: String,
        url: String,
        tabUrl: String,
        framePath: String,
        timeStamp: Long,
        duration: Long,
        scene: Int,
        launchType: LaunchType = LaunchType.DEFAULT
    )

    /**
     * The time parameter is spelled timestamp here, and throwable arrives as a String, so callers
     * convert the error before calling.
     */
    fun recordApmMonitor(
        appId: String,
        appVersion: String,
        versionType: Int?,
        isDebug: Boolean?,
        openId: String,
        deviceId: String,
        path: String,
        event: String,
        type: String,
        timestamp: Long,
        throwable: String,
        scene: Int,
        launchType: LaunchType = LaunchType.DEFAULT
    )

    fun recordAppletShare(
        appId: String,
        appVersion: String,
        versionType: Int?,
        isDebug: Boolean?,
        openId: String,
        deviceId: String,
        path: String,
        timeStamp: Long,
        scene: Int,
        launchType: LaunchType = LaunchType.DEFAULT
    )

    /**
     * Unlike most record methods, launchType has no default here, so every caller must pass one.
     */
    fun recordAppletError(
        appId: String,
        appVersion: String,
        versionType: Int?,
        isDebug: Boolean?,
        openId: String,
        deviceId: String,
        path: String,
        failReason: String,
        failTime: Long,
        scene: Int,
        launchType: LaunchType
    )

    /**
     * Also requires launchType explicitly; failStack is a String, so the stack must be rendered to
     * text by the caller.
     */
    fun recordAccessException(
        appId: String,
        appVersion: String,
        versionType: Int?,
        isDebug: Boolean?,
        openId: String,
        deviceId: String,
        path: String,
        failReason: String,
        failStack: String,
        failTime: Long,
        scene: Int,
        launchType: LaunchType
    )

    fun recordPageHide(
        appId: String,
        appVersion: String,
        versionType: Int?,
        isDebug: Boolean?,
        openId: String,
        deviceId: String,
        path: String,
        url: String,
        tabUrl: String,
        timeStamp: Long,
        duration: Long,
        scene: Int,
        launchType: LaunchType = LaunchType.DEFAULT
    )

    fun recordAppletLaunch(
        appId: String,
        appVersion: String,
        versionType: Int?,
        isDebug: Boolean?,
        openId: String,
        deviceId: String,
        path: String,
        timeStamp: Long,
        scene: Int,
        launchType: LaunchType = LaunchType.DEFAULT
    )

    fun recordElementClick(
        appId: String,
        appVersion: String,
        versionType: Int?,
        isDebug: Boolean?,
        openId: String,
        deviceId: String,
        path: String,
        timeStamp: Long,
        scene: Int,
        launchType: LaunchType = LaunchType.DEFAULT
    )

    /**
     * 无实际意义的接口，仅作为标识，标记被此接口实现的类是用于上报的。
     */
    interface Reportable

    /**
     * DEFAULT is the value used when a caller omits launchType; recordAppletError and
     * recordAccessException have no such fallback.
     */
    enum class LaunchType {
        DEFAULT,

        DIRECT,

        APPLET_RUNNING_DEFAULT_OR_DIRECT
    }
}
