package com.syvonix.lib.applet.apppage

import android.content.Context
import android.webkit.URLUtil
import com.syvonix.lib.applet.appletdir.AbsAppletDirProvider
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.metrics.analytics.AppletAnalytics
import com.syvonix.lib.applet.modules.ext.FileUtils2
import com.syvonix.lib.applet.modules.ext.StringUtils2
import com.syvonix.lib.applet.modules.imageloader.ImageLoader
import com.syvonix.lib.applet.utils.StreamLoadUtil
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.IOException

class ImageLoadHandler(
        private val appConfig: AppConfig,
        private val pageCore: PageCore
) {

    /**
     * The context is read from pageCore on first use, not when the handler is constructed.
     */
    private val contextLazy = lazy { pageCore.context }

    private val context by contextLazy

    fun loadImage(callbackId: String?, data: String?) {
        val callback = ImageCallback(this, callbackId)
        // Null, empty or blank data completes the callback with no arguments.
        if (data.isNullOrBlank()) {
            callback.complete()
            return
        }
        try {
            val src = JSONObject(data).optString("src")
            if (src.isNullOrBlank()) {
                callback.complete(src)
                return
            }
            val key: String = StringUtils2.toKey(src)
            when {
                // The callback is not completed here; it is handed to the listener together with
                // src and key, so loadImage returns before the image arrives.
                URLUtil.isNetworkUrl(src) -> ImageLoader.get(context).load(src,
                        ImageLoadListener(callback, src, key))
                src.startsWith("finfile://") -> {
                    val realSrc = AbsAppletDirProvider.convertFinFilePath(context, appConfig, src)
                    callback.complete(src, key, FileUtils2.toBase64(File(realSrc)))
                }
                else -> {
                    if (AppletAnalytics.isEnabled(appConfig.appId)) {
                        StreamLoadUtil.loadStream(pageCore.host, src)
                    }
                    val sourcePath = appConfig.getMiniAppSourcePath(context)
                    // The leading slash is dropped before appending, e.g. with sourcePath
                    // "/data/src/" the src "/img/a.png" becomes "/data/src/img/a.png".
                    val realPath = "${sourcePath}${src.removePrefix("/")}"
                    val realFile = File(realPath)
                    // A path that resolves outside the source directory, such as "../x.png",
                    // completes with src only and no content.
                    if (!isInsideDir(sourcePath, realFile)) {
                        callback.complete(src)
                        return
                    }
                    callback.complete(src, key, FileUtils2.toBase64(realFile))
                }
            }
        } catch (e: JSONException) {
            // Malformed JSON is logged and completes the callback with no arguments, the same as
            // empty data.
            e.printStackTrace()
            callback.complete()
        }
    }

    /**
     * Both paths are canonicalized before comparing, which resolves ".." segments. The prefix ends
     * in a separator so that "/a/bc" does not count as inside "/a/b". For example, base "/a/src"
     * and file "/a/src/../x.png" gives "/a/x.png", so the result is false. An IOException while
     * canonicalizing also yields false.
     */
    private fun isInsideDir(base: String, file: File): Boolean {
        return try {
            val basePath = File(base).canonicalPath
            val filePath = file.canonicalPath
            val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
            filePath == basePath || filePath.startsWith(prefix)
        } catch (e: IOException) {
            false
        }
    }


}
