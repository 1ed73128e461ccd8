/*
 * Path-based file helpers (delete, copy, stream writes, reads, MIME lookup, digests, folder
 * creation) plus wrappers over the String, Uri, InputStream and File extensions. Failures mostly
 * become false, null or "" instead of exceptions, so callers check return values rather than
 * catching.
 */
package com.syvonix.lib.applet.utils

import android.webkit.MimeTypeMap
import android.graphics.BitmapFactory
import java.io.File
import java.io.InputStream
import android.content.Context
import android.net.Uri
import android.graphics.Bitmap

/**
 * File helpers on paths.
 */
object FileUtils2 {

    /** Deletes the file or folder at [path] with everything under it. */
    @JvmStatic
    fun delete(path: String?): Boolean = path != null && File(path).deleteRecursively()

    /**
     * Same as delete: false for a null path.
     */
    @JvmStatic
    fun deleteFile(path: String?): Boolean = delete(path)

    /** Copies the file or folder at [src] to [dest]. */
    @JvmStatic
    fun copy(src: String, dest: String): Boolean = try {
        // copyRecursively handles a single file or a whole folder and replaces existing targets;
        // its own false result and any exception both come back as false.
        File(src).copyRecursively(File(dest), overwrite = true)
    } catch (e: Exception) {
        false
    }

    @JvmStatic
    fun copyFile(src: String, dest: String): Boolean = try {
        // A single-file copy, unlike copy, which walks folders.
        File(src).copyTo(File(dest), overwrite = true)
        true
    } catch (e: Exception) {
        false
    }

    /** Writes [input] to the file at [path] (its folder is made); closes the stream. */
    @JvmStatic
    fun writeStream(input: InputStream?, path: String): Boolean {
        // A null stream returns false before any folder is created.
        if (input == null) return false
        return try {
            val file = File(path)
            file.parentFile?.mkdirs()
            // input.use closes the caller's stream even when opening or writing the file fails;
            // the inner use closes the output.
            input.use { i -> file.outputStream().use { i.copyTo(it) } }
            true
        } catch (e: Exception) {
            false
        }
    }

    @JvmStatic
    fun writeToFile(input: InputStream?, path: String): Boolean = writeStream(input, path)

    @JvmStatic
    fun readText(file: File?): String? = try {
        // takeIf turns missing paths and folders into null; read errors are caught too, and the
        // text is decoded as UTF-8.
        file?.takeIf { it.isFile }?.readText()
    } catch (e: Exception) {
        null
    }

    /** The folder part of [path]. */
    @JvmStatic
    fun getDirectoryPath(path: String?): String = path?.substringBeforeLast('/', "").orEmpty()

    @JvmStatic
    fun isImageValid(path: String?): Boolean {
        // inJustDecodeBounds reads only the header, so no pixel memory is allocated; the size
        // fields are -1 when decoding fails, so any non-positive size means the file is not an
        // image.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)
        return options.outWidth > 0 && options.outHeight > 0
    }

    @JvmStatic
    fun getFileExtension(file: File): String = file.extension

    /**
     * Lower-cased because MimeTypeMap expects lower-case extensions: "JPG" and "jpg" both give
     * "image/jpeg".
     */
    fun getMimeForExtension(extension: String?): String? =
        if (extension.isNullOrEmpty()) null else MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase())

    fun getMimeType(file: File): String = getMimeType(file.path) ?: "*/*"

    fun getMimeType(path: String?): String? {
        // "Photo.PNG" gives "png" and thus "image/png"; a path without a dot, or a null path,
        // gives "" and so null.
        val ext = path?.substringAfterLast('.', "")?.lowercase().orEmpty()
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)
    }

    /** The archive name of an applet's package: <appId>.zip, or <appId>.ftpkg for the stream format. */
    @JvmStatic
    fun fileNameOf(appId: String, ftpkg: Boolean): String = if (ftpkg) "$appId.ftpkg.z" else "$appId.zip"

    /** The folder name of an applet under the SDK's root. */
    @JvmStatic
    fun appletDir(appId: String): String = "app/$appId"

    /** The name of the SDK's root folder (under the app's files). */
    @JvmStatic
    fun rootDir(): String = FileConstants.ROOT_DIR

    /** The path of [name] inside [dir]. */
    @JvmStatic
    fun join(dir: File, name: String): String = File(dir, name).path

    /** The MD5 of a file's content (hex); "" when it can't be read. */
    @JvmStatic
    fun getFileMd5(file: File?): String = digest(file, "MD5")

    /** The SHA-256 of a file's content (hex); "" when it can't be read. */
    @JvmStatic
    fun getFileSha256(file: File?): String = digest(file, "SHA-256")

    fun digest(file: File?, algorithm: String): String {
        // A missing file or a folder returns "" before the algorithm is looked up.
        if (file == null || !file.isFile) return ""
        return try {
            val md = java.security.MessageDigest.getInstance(algorithm)
            file.inputStream().use { input ->
                val buffer = ByteArray(8192)
                while (true) {
                    val n = input.read(buffer)
                    if (n < 0) break
                    md.update(buffer, 0, n)
                }
            }
            // Each byte becomes two lower-case hex digits (byte -1 gives "ff", 10 gives "0a"), so
            // an MD5 is 32 characters; any failure, including an unknown algorithm name, yields
            // "".
            md.digest().joinToString("") { "%02x".format(it) }
        } catch (e: Exception) {
            ""
        }
    }

    /** Makes the folder [dir] (and its parents) when it is missing. */
    @JvmStatic
    fun ensureDirectory(dir: File?): Boolean = dir != null && (dir.isDirectory || dir.mkdirs())

    // VideoModule's helpers (onto the file helpers of FileExtKt.kt and BitmapFileKt.kt)

    /** The path of the file behind [uri] (see [getFilePath]), or "" when it has none. */
    @JvmStatic
    fun getPath(context: Context, uri: Uri?): String = context.getFilePath(uri).orEmpty()

    /** The extension of the content behind [uri], from its MIME type ("" when unknown). */
    @JvmStatic
    fun getExtension(context: Context, uri: Uri?): String =
        uri?.let { context.contentResolver.getType(it) }?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) }.orEmpty()

    /**
     * The authority is "<packageName>.fileprovider"; FileProvider throws IllegalArgumentException
     * when the file is outside the folders the provider exposes.
     */
    @JvmStatic
    fun getUriForFile(context: Context, file: File): Uri = context.getFileUri(file)

    /** Copies [input] into the file at [path] and closes it. */
    @JvmStatic
    fun copyToFile(input: InputStream?, path: String): Boolean = input.saveToFile(path)

    /** The extension of [path] with its dot, or "". */
    @JvmStatic
    fun getSuffix(path: String?): String = path.orEmpty().getFileSuffix()

    @JvmStatic
    fun saveBitmap(file: File, bitmap: Bitmap?, format: Bitmap.CompressFormat, quality: Int) = file.writeBitmap(bitmap, format, quality)

    /** The size in bytes of the file at [path]. */
    @JvmStatic
    fun getFileSize(path: String): Long = path.getFileSize()
}
