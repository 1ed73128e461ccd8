package com.syvonix.lib.applet.sdk.model

/** A package of an applet as the host's local handler describes it (see Package). */
data class FetchPackage(
    val md5: String? = null,
    val fileUrl: String? = null,
    val filename: String? = null,
    val ftpkgUrl: String? = null,
    val ftpkgSha256: String? = null,
    val independent: Boolean = false,
    val name: String? = null,
    val pages: List<String>? = null,
    val root: String? = null
)
