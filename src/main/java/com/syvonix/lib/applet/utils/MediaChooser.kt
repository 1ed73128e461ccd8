/*
 * Starts the system pickers and capture apps with startActivityForResult, so every result arrives
 * later in the activity under the given request code. Image and video choosing build a GET_CONTENT
 * intent for openable content. Taking a photo or video first fixes a target file in the cache and
 * records its path in CameraCapture.pendingPath, which has to be set before the camera app
 * returns. When no app can handle an intent, the ActivityNotFoundException is caught instead of
 * being thrown.
 */
package com.syvonix.lib.applet.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.provider.MediaStore
import com.syvonix.lib.applet.media.camera.capture.CameraCapture
import java.io.File

/** Opens the system album or camera for an applet; the result comes back to [Activity.onActivityResult]. */
object MediaChooser {

    /**
     * Opens the album for pictures ([multiple] lets the user pick several). When no album app is
     * there, [onDenied] gets the (empty) list of refused permissions, as the caller reports it.
     */
    @JvmStatic
    fun chooseImages(
        activity: Activity,
        multiple: Boolean,
        requestCode: Int,
        mimeTypes: Array<String>?,
        onDenied: ((Array<String>) -> Unit)?
    ) {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .setType("image/*")
            .addCategory(Intent.CATEGORY_OPENABLE)
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple)
        if (!mimeTypes.isNullOrEmpty()) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        }
        try {
            activity.startActivityForResult(intent, requestCode)
        } catch (e: ActivityNotFoundException) {
            // The array is always empty here, because this failure is a missing app, not a refused
            // permission.
            onDenied?.invoke(emptyArray())
        }
    }

    /**
     * Opens the camera to take a photo ([type] "image", or a video with "video") into the cache's camera folder;
     * [CameraCapture.parseResult] gives it back. [camera] "front" asks for the front camera.
     */
    @JvmStatic
    fun takePhoto(activity: Activity, requestCode: Int, type: String, camera: String?, appId: String?) {
        val dir = File(activity.cacheDir, "camera").apply { mkdirs() }
        val video = type == "video"
        // Example: appId "a1" at 1234 ms with type "video" gives cache/camera/a1_1234.mp4, and a
        // null appId gives a name starting with "_".
        val file = File(dir, "${appId.orEmpty()}_${System.currentTimeMillis()}" + if (video) ".mp4" else ".jpg")
        // This is recorded before the intent starts, so the result handler can find the file the
        // camera app writes into.
        CameraCapture.pendingPath = file.absolutePath
        val intent = Intent(if (video) MediaStore.ACTION_VIDEO_CAPTURE else MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, activity.getFileUri(file))
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        // Any other value, including null, leaves the choice of camera to the capture app.
        if (camera == "front") {
            intent.putExtra("android.intent.extras.CAMERA_FACING", 1)
        }
        try {
            activity.startActivityForResult(intent, requestCode)
        } catch (e: ActivityNotFoundException) {
            // No camera app is there to take the capture.
        }
    }

    /**
     * Opens the album for videos; [onOpened] runs once the album is asked for. When no album app is
     * there, [onDenied] gets the (empty) list of refused permissions.
     */
    @JvmStatic
    fun chooseVideo(
        activity: Activity,
        multiple: Boolean,
        requestCode: Int,
        onOpened: (() -> Unit)?,
        onDenied: ((Array<String>) -> Unit)?
    ) {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .setType("video/*")
            .addCategory(Intent.CATEGORY_OPENABLE)
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple)
        try {
            activity.startActivityForResult(intent, requestCode)
            // This runs only when startActivityForResult did not throw, so onOpened and onDenied
            // never both fire for one call.
            onOpened?.invoke()
        } catch (e: ActivityNotFoundException) {
            onDenied?.invoke(emptyArray())
        }
    }
}
