package com.syvonix.lib.applet.model

/**
 * What was last extracted for an applet: the version, type and content hashes of its package, and
 * whether it was taken in pre-download (subpackage) mode. A sync compares it before extracting again.
 */
class FinAppUnzippedInfo(
    val appId: String,
    val appType: String,
    val appVersion: String,
    val appMd5: String,
    val appFtpkgSha256: String?,
    val isSubpackagesLoad: Boolean
)
