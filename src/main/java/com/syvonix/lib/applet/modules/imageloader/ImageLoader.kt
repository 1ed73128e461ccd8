package com.syvonix.lib.applet.modules.imageloader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.MD5Utils
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The SDK's image loader (applet icons, menu images, covers): a picture is fetched once into a disk
 * cache named after its address, decoded off the main thread, and handed over on the main thread.
 * Local files are read in place.
 */
class ImageLoader private constructor(context: Context) {

    private val cacheDir = File(context.cacheDir, CACHE_DIR)
    private val mainHandler = Handler(Looper.getMainLooper())

    /** The cache file of [url] (it exists once the picture has been fetched). */
    fun getDiskCacheFile(url: String): File = File(cacheDir, MD5Utils.getMD5String(url))

    fun load(url: String?, callback: ImageLoaderCallback<Bitmap>) {
        if (url.isNullOrEmpty()) {
            callback.onLoadFailure()
            return
        }
        executor.execute {
            val bitmap = try {
                BitmapFactory.decodeFile(fetch(url).absolutePath)
            } catch (e: Exception) {
                FLog.e(TAG, "load $url failed", e)
                null
            }
            mainHandler.post {
                if (bitmap != null) callback.onLoadSuccess(bitmap) else callback.onLoadFailure()
            }
        }
    }

    private fun fetch(url: String): File {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            return File(url.removePrefix("file://"))
        }
        val file = getDiskCacheFile(url)
        if (file.length() > 0) {
            return file
        }
        cacheDir.mkdirs()
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            val body = response.body
            if (!response.isSuccessful || body == null) {
                throw IllegalStateException("HTTP ${response.code}")
            }
            val tmp = File(cacheDir, file.name + ".tmp")
            tmp.outputStream().use { out -> body.byteStream().copyTo(out) }
            tmp.renameTo(file)
        }
        return file
    }

    companion object {
        private const val TAG = "ImageLoader"
        const val CACHE_DIR = "fin_image_cache"
        private val client by lazy { OkHttpClient() }
        private val executor: ExecutorService by lazy { Executors.newFixedThreadPool(2) }

        @Volatile
        private var instance: ImageLoader? = null

        @JvmStatic
        fun get(context: Context): ImageLoader =
            instance ?: synchronized(this) {
                instance ?: ImageLoader(context.applicationContext).also { instance = it }
            }
    }
}

/** Shows the picture at [url] in [imageView] once it is loaded. */
@JvmName("loadImageInto")
fun Context.loadImage(imageView: ImageView, url: String?) {
    ImageLoader.get(this).load(url, object : BitmapCallback {
        override fun onLoadSuccess(r: Bitmap) {
            imageView.setImageBitmap(r)
        }

        override fun onLoadFailure() {
        }
    })
}

fun loadImage(context: Context, imageView: ImageView, url: String?) = context.loadImage(imageView, url)
