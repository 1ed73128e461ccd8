package com.syvonix.lib.applet.ipc

/** What an applet's screen tells the host app's side when its applet is created (onAppCreate). */
data class AppCreateInfo(
    val pid: Int,
    val taskId: Int,
    val currentPath: String?,
    val codeId: String?,
    val appId: String?,
    val appType: String,
    val appVersion: String,
    val md5: String,
    val storeName: String,
    val frameworkVersion: String,
    val isNewProcess: Boolean,
    val isRestored: Boolean,
    val fromAppId: String?,
    val isRunningBackgroundTasks: Boolean,
    val appOpenTime: Long
)
