/*
 * Decides which read permission an applet's media access needs, based on the device's Android
 * version and the app's target SDK.
 */
package com.syvonix.lib.applet.modules.permission

import android.Manifest
import android.content.Context
import android.os.Build

/** The system permissions an applet API asks for. */
object PermissionConfig {

    /**
     * What reading the user's media of [mimeTypes] ("image", "video", "audio") needs: the media
     * permission of each type from Android 13 on, the storage read permission before.
     */
    @JvmStatic
    fun getReadPermissionArray(context: Context, mimeTypes: List<String>?): Array<String> {
        // Both the device and the app's target SDK must be at Android 13 or above for the per-type
        // media permissions; otherwise the one storage permission is returned.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || context.applicationInfo.targetSdkVersion < Build.VERSION_CODES.TIRAMISU) {
            return arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        // Unknown types are dropped and duplicates removed: ["image", "image", "file"] gives only
        // READ_MEDIA_IMAGES. A null or empty list gives an empty array.
        return mimeTypes.orEmpty().mapNotNull {
            when (it) {
                "image" -> Manifest.permission.READ_MEDIA_IMAGES
                "video" -> Manifest.permission.READ_MEDIA_VIDEO
                "audio" -> Manifest.permission.READ_MEDIA_AUDIO
                else -> null
            }
        }.distinct().toTypedArray()
    }
}
