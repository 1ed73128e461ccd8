/*
 * Kotlin extensions that resolve a Uri to a path or display name, read path sizes and suffixes,
 * share a file through the app's file provider and copy a stream to disk; FileUtils2 forwards to
 * several of them.
 */
package com.syvonix.lib.applet.utils

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import androidx.core.content.FileProvider
import java.io.File
import java.io.InputStream

/**
 * The path of the file behind [uri]: the file itself for a file address, else the name of the
 * content (its extension is what the callers keep), or null when it has none.
 */
fun Context.getFilePath(uri: Uri?): String? {
    if (uri == null) return null
    // A file address already carries a real path, so no content resolver query is made.
    if (uri.scheme == "file") return uri.path
    return try {
        // Only the first row's DISPLAY_NAME is read; a null cursor or empty result falls back to
        // the last path segment, as does any exception the query throws.
        contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) cursor.getString(0) else null
        } ?: uri.lastPathSegment
    } catch (e: Exception) {
        uri.lastPathSegment
    }
}

/** The size in bytes of the file at this path (0 when there is none). */
fun String.getFileSize(): Long = File(this).length()

/** The extension of this path with its dot (".jpg"), or "" when it has none. */
fun String.getFileSuffix(): String {
    val name = substringAfterLast('/')
    val dot = name.lastIndexOf('.')
    // dot > 0 skips names that start with a dot and the upper bound skips a trailing dot:
    // "/a/b.tar.gz" gives ".gz", while "/a/.profile" and "/a/x." give "".
    return if (dot > 0 && dot < name.length - 1) name.substring(dot) else ""
}

/** A content address of [file] another app may read (through the app's file provider). */
fun Context.getFileUri(file: File): Uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", file)

/** Copies this stream into the file at [path] and closes it; false when there is no stream or it fails. */
fun InputStream?.saveToFile(path: String): Boolean {
    if (this == null) return false
    return try {
        // Both streams are closed by use even when copying throws, and parent folders are created
        // first so a new path can be written.
        use { input -> File(path).apply { parentFile?.mkdirs() }.outputStream().use { input.copyTo(it) } }
        true
    } catch (e: Exception) {
        false
    }
}

/** The MD5 hash of this text (hex). */
fun String.toHash(): String = HashUtils.hash(this)
