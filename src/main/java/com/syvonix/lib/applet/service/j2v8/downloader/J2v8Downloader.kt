/*
 * Fetches a J2V8 native-library archive that matches the device CPU ABI and unpacks it into the
 * app's library directory. download enqueues an asynchronous request on the shared OkHttp client.
 * The response body is streamed into a temporary "j2v8Downloading" file in the download directory.
 * installDownloaded then renames that file to "j2v8Downloaded" and unzips it. Both steps run on
 * OkHttp's callback thread, not on the thread that called download.
 */
package com.syvonix.lib.applet.service.j2v8.downloader

import android.content.Context
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.net.FinHttpManager
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import okio.BufferedSink
import okio.Okio
import com.syvonix.lib.applet.utils.CpuArchUtil
import com.syvonix.lib.applet.utils.FileConstants
import com.syvonix.lib.applet.utils.ZipUtils
import java.io.File
import java.io.IOException

class J2v8Downloader(private val appContext: Context) {

    private fun resolveDownloadUrl(): String {
        // Any ABI not listed here falls back to the arm64-v8a archive.
        return when (CpuArchUtil.getCpuArch()) {
            "arm64-v8a" -> "https://cdn.applet-sdk.example/sdk/j2v8/arm64-v8a.zip"
            "x86_64" -> "https://cdn.applet-sdk.example/sdk/j2v8/x86_64.zip"
            "x86" -> "https://cdn.applet-sdk.example/sdk/j2v8/x86.zip"
            "armeabi-v7a" -> "https://cdn.applet-sdk.example/sdk/j2v8/armeabi-v7a.zip"

            else -> "https://cdn.applet-sdk.example/sdk/j2v8/arm64-v8a.zip"
        }
    }

    fun download() {
        val url = resolveDownloadUrl()
        val request = Request.Builder().url(url).build()
        FinHttpManager
            .getInstance()
            .okhttpClient
            .newCall(request)
            .enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    // A failed request is only logged. Nothing retries, and nothing is installed.
                    FLog.e("J2V8Downloader", "J2V8 download failed")
                }

                override fun onResponse(call: Call, response: Response) {
                    val directory = FileConstants.getDownloadDir(appContext)
                    val downloadsDir = File(directory)
                    if (!downloadsDir.exists()) {
                        downloadsDir.mkdirs()
                    }
                    val j2v8DownloadingFile = File(directory, "j2v8Downloading")
                    var sink: BufferedSink? = null
                    try {
                        // Deleting any leftover file first means each attempt writes into a fresh
                        // file.
                        if (j2v8DownloadingFile.exists()) {
                            j2v8DownloadingFile.delete()
                        }
                        sink = Okio.buffer(Okio.sink(j2v8DownloadingFile))
                        // A null body leaves the file empty, and installation still goes ahead
                        // afterwards.
                        response.body()?.let { sink.writeAll(it.source()) }
                        sink.close()
                    } catch (e: Throwable) {
                        FLog.e("J2V8Downloader", "save j2v8 failed", e)
                        // Returning here on a write error means a partially written file is never
                        // renamed or unzipped.
                        return
                    } finally {
                        sink?.close()
                    }
                    installDownloaded(j2v8DownloadingFile)
                }

            })
    }

    /**
     * Expects a fully written archive. Any earlier downloaded copy is deleted first, so only the
     * new archive ends up under that name before it is extracted into the lib directory, which is
     * created if missing.
     */
    fun installDownloaded(downloadingFile: File) {
        val libDir = FileConstants.getDownloadDir(appContext)
        val j2v8DownloadedFile = File("${libDir}j2v8Downloaded")
        if (j2v8DownloadedFile.exists()) {
            j2v8DownloadedFile.delete()
        }
        downloadingFile.renameTo(j2v8DownloadedFile)
        val destLibDir = FileConstants.getLibDir(appContext)
        val libDirFile = File(destLibDir)
        if (!libDirFile.exists()) {
            libDirFile.mkdirs()
        }
        ZipUtils.unzip(j2v8DownloadedFile.path, destLibDir, listener = UnzipListener())
    }


}
