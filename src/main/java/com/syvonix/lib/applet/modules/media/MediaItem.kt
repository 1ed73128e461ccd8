/*
 * Wraps a content uri returned by the system picker. It reads the item's MIME type and display
 * name through the content resolver, builds item lists from a picker result or a share bundle, and
 * can filter out items the app cannot open.
 */
package com.syvonix.lib.applet.modules.media

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns

/** One item the system picker handed back (a content uri). */
class MediaItem(private val uri: Uri) {

    fun getUri(): Uri = uri

    /**
     * Falls back to the generic binary type when the provider reports none.
     */
    fun getMimeType(context: Context): String = context.contentResolver.getType(uri) ?: "application/octet-stream"

    /**
     * Uses the provider's display name from the first row; if there is no cursor, no row or a null
     * name, the uri's last path segment is used instead.
     */
    fun getName(context: Context): String? =
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        } ?: uri.lastPathSegment

    companion object {
        /** The items of a picker result: its clip data, else its data uri. */
        fun fromIntent(data: Intent?): List<MediaItem>? {
            data ?: return null
            val clip = data.clipData
            // Clip data (several picks) wins over data; clip items without a uri are dropped.
            if (clip != null) return (0 until clip.itemCount).mapNotNull { clip.getItemAt(it).uri?.let(::MediaItem) }
            // No intent gives null, and so does an intent with neither clip data nor data.
            return data.data?.let { listOf(MediaItem(it)) }
        }

        /**
         * Reads the EXTRA_STREAM uri list of a share intent; a missing bundle or a missing list
         * gives null.
         */
        @Suppress("DEPRECATION")
        fun fromExtras(extras: Bundle?): List<MediaItem>? =
            extras?.getParcelableArrayList<Uri>(Intent.EXTRA_STREAM)?.map(::MediaItem)

        /** The items whose uri the app can open. */
        fun resolve(context: Context, items: List<MediaItem>?): List<MediaItem> = items.orEmpty().filter {
            // Each uri is opened and closed at once; an item that throws is left out, while a
            // provider returning a null stream still passes. A null list gives an empty one.
            runCatching { context.contentResolver.openInputStream(it.uri)?.close() }.isSuccess
        }
    }
}
