package com.syvonix.lib.applet.utils

import android.webkit.WebResourceResponse
import com.syvonix.lib.applet.main.host.Host
import java.io.File

/**
 * The "finfile://" files of an applet (its user, temp and store folders) as web view responses.
 */
object FinFileResourceUtil {

    private const val FIN_FILE_SCHEME = "finfile://"

    /** The response for a "finfile://" [url]; null for any other address or a missing file. */
    @JvmStatic
    fun getFinFileResource(host: Host, url: String?): WebResourceResponse? {
        if (url == null || !url.startsWith(FIN_FILE_SCHEME)) {
            return null
        }
        val path = url.substringBefore('?')
        val file = File(host.appConfig.getLocalFileAbsolutePath(host.activity, path))
        if (!file.isFile) {
            return null
        }
        // The MIME type comes from the file name's extension, and the open stream goes to the
        // response for the web view to read.
        return WebResourceResponse(FileUtils2.getMimeType(file.name), "UTF-8", file.inputStream())
    }

    /** A "finfile://" address of [file] that carries [params] (read position, length...) as its query. */
    @JvmStatic
    fun createTempUrl(file: File, vararg params: Pair<String, String>): String =
        android.net.Uri.parse(FIN_FILE_SCHEME + file.name).buildUpon()
            .apply { params.forEach { appendQueryParameter(it.first, it.second) } }.build().toString()

    /** The file [name] in the applet's temp folder (a "finfile://" name). */
    @JvmStatic
    fun getTempFinFile(context: android.content.Context, appConfig: com.syvonix.lib.applet.config.AppConfig, name: String): File =
        File(com.syvonix.lib.applet.appletdir.AppletTempDirProvider.createByAppConfig(context, appConfig).getDirForWrite(), name)
}
