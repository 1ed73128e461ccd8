package com.syvonix.lib.applet.client

/**
 * One applet store (server) the SDK talks to: its address, the SDK key and secret it signs requests
 * with, how it signs (cryptType "MD5" or "SM") and whether data and user ids go encrypted. Gson
 * serializes it into the store-config header of every request.
 */
data class FinStoreConfig @JvmOverloads constructor(
    var sdkKey: String = "",
    var sdkSecret: String = "",
    var apiServer: String = "",
    var apmServer: String = "",
    var fingerprint: String = "",
    var cryptType: String = "MD5",
    var encryptServerData: Boolean = false,
    var encryptUserId: Boolean = false,
    var storeName: String = "",
    var isOffline: Boolean = false,
    var externalVerify: Boolean = false,
    var netDiskUploadSliceSize: Int = com.syvonix.lib.applet.netdisk.NetDiskManager.UPLOAD_SLICE_SIZE_DEFAULT
)
