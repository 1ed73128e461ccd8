/*
 * Tells IAppletNetWorkConfigHandler.configure which client it is setting up.
 */
package com.syvonix.lib.applet.sdk.api

/** The applet network APIs whose HTTP client the host may configure. */
enum class NetWorkAPI {
    Request,
    DownloadFile,
    UploadFile
}
