/*
 * Reads a whole content Uri into memory and pairs the bytes with the caller's mime type. It
 * returns null when the resolver yields no stream, and it closes the stream after reading.
 */
package com.syvonix.lib.applet.utils

import android.content.Context
import android.net.Uri

/** Reads a picked media item's bytes through the content resolver. */
object MediaUtils {

    class Media(val content: ByteArray?, val mimeType: String?)

    fun load(context: Context, uri: Uri, mimeType: String?): Media? =
        context.contentResolver.openInputStream(uri)?.use { Media(it.readBytes(), mimeType) }
}
