package com.syvonix.lib.applet.sdk.model

/**
 * An applet version as the host's local handler (ILocalInterfaceAppletHandler) describes it, in place
 * of the store server.
 */
data class FetchAppletInfo(
    val appId: String,
    val name: String? = null,
    val version: String? = null,
    val sequence: Int = 0,
    val appletType: String? = null,
    val url: String? = null,
    val md5: String? = null,
    val icon: String? = null,
    val description: String? = null,
    val groupId: String? = null,
    val groupName: String? = null,
    val frameworkVersion: String? = null,
    val projectType: Int = 0,
    val packages: List<FetchPackage>? = null,
    val info: Map<String, Any>? = null
)
