/*
 * Formats applet download events and offline package steps into SDK log lines under fixed tags. A
 * download is logged at debug level when it starts and when it succeeds, and at error level when
 * it fails.
 */
package com.syvonix.lib.applet.modules.log

private const val DOWNLOAD_TAG = "FinAppDownload"

/** Logs a download of an applet file as it starts. */
fun logDownloadRequest(appId: String?, url: String?) {
    FLog.d(DOWNLOAD_TAG, "download request appId:$appId url:$url")
}

/** Logs how a download of an applet file ended. */
fun logDownloadResponse(success: Boolean, appId: String?, url: String?, fileName: String?, error: String?) {
    // Only failures go to the error level, along with their error text.
    if (success) {
        FLog.d(DOWNLOAD_TAG, "download success appId:$appId url:$url file:$fileName")
    } else {
        FLog.e(DOWNLOAD_TAG, "download failure appId:$appId url:$url file:$fileName error:$error")
    }
}

/** A step of loading an offline applet's package from the host app. */
fun logOfflinePackage(message: String?) {
    // Null messages are passed on; FLog skips the file write for empty text.
    FLog.d("OfflinePackage", message)
}
