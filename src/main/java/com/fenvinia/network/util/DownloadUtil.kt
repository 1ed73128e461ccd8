/*
 * Saves network images into the device gallery. saveUrlImage has Glide download the url to a
 * cached file. saveFileToGallery then inserts a new MediaStore image row and copies the file's
 * bytes into it, showing a toast for success or failure. The two private helpers work out a file
 * extension or MIME type from a url, each with a fixed fallback.
 */
package com.fenvinia.network.util

import android.content.ContentValues
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.fenvinia.common.toast.ToastUtils
import java.io.File
import java.io.FileInputStream
import java.util.Locale
import java.util.UUID

/**
 * desc: 下载文件
 */
object DownloadUtil {
    /**
     * desc: 保存网络图片【带有url】
     * url 可能带有格式 ，也可能不带
     */
    fun saveUrlImage(url: String?,context: Context){
        // A null or empty url returns without any toast.
        if (url == null || url.isEmpty()) return
        Glide.with(context)
            .downloadOnly()
            .load(url)
            .into(object : SimpleTarget<File>() {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    ToastUtils.showShort("图片下载失败")
                }

                override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                    saveFileToGallery(resource,context)
                }
            })
    }
    /**
     * desc: 将图片保存到手机相册，当作通用方法
     */
    internal fun saveFileToGallery(sourceFile: File,context: Context) {
        val resolver = context.contentResolver
        val contentValues = ContentValues().apply {
            // A random UUID name avoids clashes with existing gallery entries. The name and MIME
            // type are set to .jpg and image/jpeg whatever format was downloaded.
            put(MediaStore.MediaColumns.DISPLAY_NAME, "${UUID.randomUUID()}.jpg")
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        }
        val imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
        try {
            // If insert returns null, the !! throws inside the try, and the catch shows the
            // failure toast. use closes the output stream after the copy.
            resolver.openOutputStream(imageUri!!).use { out ->
                FileInputStream(sourceFile).copyTo(out!!)

            }
            ToastUtils.showShort("图片保存成功")
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.showShort("图片保存失败")
        }
    }

    /**
     * desc: 从文件名中获取扩展名【带有url】
     */
    private fun getExtensionFromUrl(filename: String?): String {
        // Falls back to "jpg" only when the extension lookup yields null.
        return MimeTypeMap.getFileExtensionFromUrl(filename) ?: "jpg"
    }

    /**
     * desc: 通过url获取 mime类型【带有url】
     */
    private fun getMimeType(url: String?): String {
        return MimeTypeMap.getFileExtensionFromUrl(url)?.let { MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(it.lowercase(Locale.ROOT)) } ?: "image/*"
    }
}
