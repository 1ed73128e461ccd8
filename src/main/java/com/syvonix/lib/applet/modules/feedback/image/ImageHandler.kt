/*
 * Handles a mini-program chooseImage request, from picking the source to building the JSON result.
 * chooseImage stores the request's options in shared fields, then opens the album or camera
 * directly or shows a bottom sheet to choose between them. The album route tries a picker module
 * loaded by reflection and falls back to the system chooser; the camera route first requests the
 * camera scope. System chooser and camera results arrive through handleActivityResult. Every route
 * ends in assembleResult on one background thread, which copies each image into the applet temp
 * directory, may compress it, and posts the result to the callback on the UI thread.
 */
package com.syvonix.lib.applet.modules.feedback.image

import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.view.MenuItem
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.api.AppletApi
import com.syvonix.lib.applet.api.apiDenied
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.cancelAsFail
import com.syvonix.lib.applet.api.unauthorized
import com.syvonix.lib.applet.appletdir.AppletTempDirProvider
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.externallib.bottomsheet.BottomSheet
import com.syvonix.lib.applet.externallib.bottomsheet.BottomSheetListener
import com.syvonix.lib.applet.externallib.bottomsheet.menu.BottomSheetMenuItem
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.FinContext
import com.syvonix.lib.applet.model.FileInfo
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeRequestCallback
import com.syvonix.lib.applet.modules.applet_scope.ScopeRequest
import com.syvonix.lib.applet.modules.ext.compressImageToTargetSize
import com.syvonix.lib.applet.modules.ext.fileExtension
import com.syvonix.lib.applet.modules.ext.fixImageOrientation
import com.syvonix.lib.applet.modules.ext.getExifRotation
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.permission.PermissionConfig
import com.syvonix.lib.applet.modules.permission.askForPermissions
import com.syvonix.lib.applet.sdk.api.IMediaPickerAppletHandler
import com.syvonix.lib.applet.utils.MediaChooser
import com.syvonix.lib.applet.utils.ThemeModeUtil
import com.syvonix.lib.applet.utils.getFilePath
import com.syvonix.lib.applet.utils.getFileSize
import com.syvonix.lib.applet.utils.getFileSuffix
import com.syvonix.lib.applet.utils.getFileUri
import com.syvonix.lib.applet.utils.saveToFile
import com.syvonix.lib.applet.utils.toHash
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal class ImageHandler(
    mActivity: FragmentActivity,
    private val finContext: FinContext,
    appConfig: AppConfig
) {

    private val activity: FragmentActivity = mActivity
    /**
     * A single thread runs every assembleResult in order, so two result batches never copy or
     * compress at the same time.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Options from the latest chooseImage call, read later by assembleResult and the picker
     * actions; a new request overwrites them.
     */
    private var compressEnabled: Boolean = false
    private var maxCount: Int = 0
    /**
     * Set by the picker when the user asks for original images, which makes assembleResult skip
     * compression.
     */
    private var compressed: Boolean = false
    private var pickedFile: FileInfo? = null

    private val contentResolver: ContentResolver by lazy { activity.contentResolver }
    
    /**
     * Created on first use, which is on the executor thread in assembleResult or on the camera
     * path before the photo is taken.
     */
    private val tempDirProvider: AppletTempDirProvider by lazy { AppletTempDirProvider.createByAppConfig(activity, appConfig) }

    /**
     * Fails at once when sourceType is absent or empty; a single source opens directly and more
     * than one shows a chooser sheet.
     */
    fun chooseImage(event: String, param: JSONObject, callback: AppletApi.Callback) {
        val sourceType = param.optJSONArray("sourceType")
        if (sourceType == null) {
            callback.onFail()
            return
        }

        val sourceTypeLen = sourceType.length()
        if (sourceTypeLen < 1) {
            callback.onFail()
            return
        }

        val sizeType = param.optJSONArray("sizeType")
        // Compression is off only when sizeType is exactly ["original"]; a missing sizeType,
        // ["compressed"] or ["original","compressed"] all leave it on.
        compressEnabled = !(sizeType != null && sizeType.length() == 1 && sizeType[0] == "original")
        // A missing count defaults to 9; compressed is reset so a previous picker choice does not
        // carry over.
        maxCount = param.optInt("count", 9)
        compressed = false

        val camera = param.optString("camera", "back")
        val appId = param.optString("appId", "")

        if (sourceTypeLen == 1) {
            // With a single source, anything other than "album" is treated as the camera.
            if (sourceType.optString(0) == "album") {
                chooseFromMediaPicker(event, callback, appId, sizeType)
            } else {
                requestCameraScope(event, camera, appId, callback)
            }
        } else {
            val menuItems = mutableListOf<MenuItem>()
            // Each item's id is its index in sourceType; unknown source strings get no menu item.
            for (i in 0 until sourceTypeLen) {
                when (sourceType.optString(i)) {
                    "album" -> {
                        menuItems.add(BottomSheetMenuItem(activity, i, activity.getString(R.string.fin_applet_album), null))
                    }
                    "camera" -> {
                        menuItems.add(BottomSheetMenuItem(activity, i, activity.getString(R.string.fin_applet_camera), null))
                    }
                }
            }
            // The cancel item takes id sourceTypeLen, one past the last source index, so it never
            // clashes with a source item.
            menuItems.add(BottomSheetMenuItem(activity, sourceTypeLen, activity.getString(R.string.fin_applet_cancel), null))

            BottomSheet.Builder(activity, ThemeModeUtil.getBottomSheetStyle(finContext.finAppConfig.uiConfig, activity))
                .setMenuItems(menuItems)
                .setListener(object : BottomSheetListener {

                    // Guards against double replies: after an item is handled, the later dismissal
                    // must not send a second failure.
                    private var called = false

                    // Dismissal without any selection, such as a tap outside the sheet, reports
                    // failure.
                    override fun onSheetDismissed(sheet: BottomSheet, obj: Any?, position: Int) {
                        if (!called) {
                            callback.onFail(apiFail(event))
                        }
                    }

                    override fun onSheetItemSelected(
                        bottomSheet: BottomSheet,
                        menuItem: MenuItem,
                        o: Any?
                    ) {
                        if (called) {
                            return
                        }
                        // Items are matched by their displayed title, not by id; the cancel item
                        // matches neither title and fails the call.
                        val title = menuItem.title.toString()
                        if (title == activity.getString(R.string.fin_applet_album)) {
                            chooseFromMediaPicker(event, callback, appId, sizeType)
                        } else if (title == activity.getString(R.string.fin_applet_camera)) {
                            requestCameraScope(event, camera, appId, callback)
                        } else {
                            callback.onFail(apiFail(event))
                        }
                        called = true
                    }

                    override fun onSheetShown(bottomSheet: BottomSheet, o: Any?) {
                    }
                })
                .show()
        }
    }

    private fun chooseFromMediaPicker(event: String, callback: AppletApi.Callback, appId: String, sizeType: JSONArray?) {
        try {
            // The picker class is loaded by name, so when it is not present the lookup throws and
            // the catch falls back to the system album.
            val pickerHandler = Class.forName("com.syvonix.mop.picker.MediaPickerAppletHandler")
                .getConstructor().newInstance() as IMediaPickerAppletHandler
            // Without an image engine delegate the picker cannot show images, so the system album
            // is used instead.
            if (!pickerHandler.hasImageEngineDelegate()) {
                chooseFromAlbum(event, callback)
                return
            }
            val mimeTypes = listOf("image")
            // The read permissions are chosen for image media only; on grant ChooseMediaAction
            // opens the picker.
            val permissions = PermissionConfig.getReadPermissionArray(activity, mimeTypes)
            activity.askForPermissions(*permissions).onGranted(
                ChooseMediaAction(
                    this,
                    pickerHandler,
                    appId,
                    sizeType,
                    mimeTypes,
                    callback,
                    event
                )
            ).onDenied {
                // A denial reports unauthorized with the denied permissions and also shows a short
                // toast.
                unauthorized(callback, event, it)
                Toast.makeText(activity, activity.getString(R.string.fin_applet_album_permission_denied), Toast.LENGTH_SHORT)
                    .show()
            }.onDisallowByApplet(
                DisallowedByAppletAction(
                    callback,
                    event
                )
            ).go()
        } catch (e: Exception) {
            // Any exception in this block, including one from the permission chain, leads to the
            // system album.
            e.printStackTrace()
            chooseFromAlbum(event, callback)
        }
    }

    private fun chooseFromAlbum(event: String, callback: AppletApi.Callback) {
        // the album result comes back through handleActivityResult with request code 1017
        MediaChooser.chooseImages(activity, maxCount > 1, 1017, null, AlbumPermissionDeniedCallback(callback, event))
    }

    private fun requestCameraScope(
        event: String,
        camera: String,
        appId: String,
        callback: AppletApi.Callback
    ) {
        val scopeManager = AppletScopeManager(activity, appId)
        val request = ScopeRequest().apply {
            addScope("scope.camera")
        }
        // CameraScopeCallback launches the camera once the scope is authorized, or reports the
        // denial.
        scopeManager.requestScope(
            activity,
            finContext.finAppInfo,
            finContext.finAppConfig, request,
            CameraScopeCallback(
                this,
                camera,
                appId,
                callback,
                event,
                scopeManager
            )
        )
    }

    /**
     * Receives the system album and camera results; a result code other than RESULT_OK fails
     * before the request code is checked, and unknown codes go to cancelAsFail.
     */
    fun handleActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        callback: ICallback
    ) {
        if (resultCode != Activity.RESULT_OK) {
            callback.onFail()
            return
        }
        when (requestCode) {
            // album
            1017 -> {
                if (data == null) {
                    callback.onFail()
                    return
                }
                // A multiple selection arrives as clipData, a single one as data.data; a path that
                // cannot be resolved is kept as null and later skipped by assembleResult.
                val images = data.clipData?.let { clipData ->
                    val photoList = ArrayList<FileInfo>(clipData.itemCount)
                    for (index in 0 until clipData.itemCount) {
                        val item = clipData.getItemAt(index)
                        val uri = item.uri
                        val path = activity.getFilePath(uri)
                        photoList.add(FileInfo(uri, path))
                    }
                    photoList.toList()
                } ?: run {
                    val path = activity.getFilePath(data.data)
                    listOf(FileInfo(data.data, path))
                }
                // Copying and compressing happen off the UI thread on the shared executor.
                executor.execute { assembleResult(images, callback) }
            }
            // camera
            1018 -> {
                val choosePhoto = com.syvonix.lib.applet.media.camera.capture.CameraCapture.parseResult(data)
                if (choosePhoto == null) {
                    callback.onFail()
                    return
                }
                val file = File(choosePhoto.path)
                // From API 24 the Uri comes from activity.getFileUri; older releases use a plain
                // file Uri. Either way it is only read through the content resolver.
                val uri =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        activity.getFileUri(file)
                    } else {
                        Uri.fromFile(file)
                    }
                // Kept in a field that the executor task reads when it runs.
                pickedFile = FileInfo(uri, file.absolutePath)
                executor.execute {
                    assembleResult(listOf(pickedFile), callback)
                }
            }
            else -> cancelAsFail(callback)
        }
    }

    /**
     * Builds the chooseImage result, with tempFilePaths and tempFiles listed in the same order.
     * Null entries, entries without a Uri and entries with a blank path are skipped.
     */
    private fun assembleResult(photos: List<FileInfo?>, callback: ICallback) {
        FLog.d(TAG, "handleResult photos: $photos")
        val filePaths = JSONArray()
        val tempFiles = JSONArray()
        // For example, with maxCount 9 and 12 photos, isOverChoose is true and only the first 9
        // are processed; a maxCount of 0 or less keeps every photo.
        val isOverChoose = photos.size > maxCount
        val maxPhotos = if (maxCount > 0) {
            photos.take(maxCount)
        } else {
            photos
        }
        try {
            for (photo in maxPhotos) {
                if (photo == null) {
                    continue
                }
                val uri = photo.uri
                val filePath = photo.path
                if (uri == null || filePath.isNullOrBlank()) {
                    continue
                }
                val fileObj = JSONObject()
                // A hash of a random UUID plus the source path's suffix gives each copy a fresh
                // name, so repeated picks do not overwrite each other.
                val fileName = "tmp_${UUID.randomUUID().toString().toHash()}${filePath.getFileSuffix()}"
                val destFile = File(tempDirProvider.getDirForWrite(), fileName)
                // The image is copied through the content resolver into the writable temp
                // directory; a failed copy uses the original path instead.
                val result = contentResolver.openInputStream(uri).saveToFile(destFile.absolutePath)

                FLog.d(TAG, "handleResult copy result=$result")
                if (result) {
                    val size = destFile.length()
                    FLog.d(TAG, "handleResult compressWhenChooseImage : $compressEnabled")
                    // Compression runs only when the request allowed it and the picker did not ask
                    // for originals. The EXIF rotation is read before compression rewrites the
                    // file in place, then applied to the result.
                    val dstFile = if (compressEnabled && !compressed) {
                        val degree = destFile.getExifRotation()
                        val dstFile = destFile.compressImage()
                        fixImageOrientation(dstFile.absolutePath, dstFile.absolutePath, degree)
                        dstFile
                    } else {
                        destFile
                    }
                    val dstSize = dstFile.length()
                    FLog.d(
                        TAG,
                        "result: file:${destFile.absolutePath} dstFile:${dstFile.absolutePath}"
                    )
                    FLog.d(TAG, "result: size:$size dstSize:$dstSize")
                    FLog.d(TAG, "handleResult tempFilePaths1=$filePaths destFile=$dstFile")
                    filePaths.put("finfile://${dstFile.name}")
                    FLog.d(TAG, "handleResult tempFilePaths2=$filePaths")
                    fileObj.put("path", "finfile://${dstFile.name}")
                    fileObj.put("size", dstFile.absolutePath.getFileSize())
                } else {
                    // The fallback entry points at the original file with a file: prefix and
                    // reports that file's size.
                    filePaths.put("file:${filePath}")
                    fileObj.put("path", "file:${filePath}")
                    fileObj.put("size", filePath.getFileSize())
                }
                tempFiles.put(fileObj)
            }
            val resultJSON = JSONObject().apply {
                put("tempFilePaths", filePaths)
                put("tempFiles", tempFiles)
                put("isOverChoose", isOverChoose)
            }
            // The callback is invoked on the UI thread because this method runs on the executor.
            activity.runOnUiThread(
                AssembleResultAction(
                    callback,
                    resultJSON
                )
            )
        } catch (e: Exception) {
            FLog.e(TAG, "chooseImage assemble result exception!")
            activity.runOnUiThread(
                AssembleFailAction(callback)
            )
        }
    }

    /**
     * Compresses PNG, JPG and JPEG files in place, matching the extension in any case. Other
     * extensions and names without one are left unchanged, and the same File is always returned.
     */
    private fun File.compressImage(): File {
        val name = this.name
        val ext: String = name.fileExtension()
        if (ext.isBlank()) {
            return this
        }
        when {
            ext.equals("png", true) -> {
                // The target size is 409600 bytes, which is 400 * 1024.
                compressImageToTargetSize(
                    absolutePath,
                    absolutePath,
                    Bitmap.CompressFormat.PNG,
                    409600L
                )
            }
            ext.equals("jpg", true) || ext.equals("jpeg", true) -> {
                compressImageToTargetSize(
                    absolutePath,
                    absolutePath,
                    Bitmap.CompressFormat.JPEG,
                    409600L
                )
            }
        }
        return this
    }

    companion object {
        private const val TAG = "ImageHandler"
    }

    /**
     * Used by the system album chooser when its read permission is denied.
     */
    class AlbumPermissionDeniedCallback(private val apiCallback: AppletApi.Callback, private val event: String) :
        (Array<String>) -> Unit {
        override fun invoke(deniedPermissions: Array<String>) {
            unauthorized(apiCallback, event, deniedPermissions)
        }
    }

    /**
     * Posted to the UI thread so the callback runs there rather than on the executor.
     */
    class AssembleResultAction(
        private val apiCallback: ICallback,
        private val result: JSONObject
    ) : Runnable {
        override fun run() {
            apiCallback.onSuccess(result)
        }
    }

    class AssembleFailAction(
        private val apiCallback: ICallback
    ) : Runnable {
        override fun run() {
            apiCallback.onFail()
        }
    }

    /**
     * Carries the request's camera choice and appId through the scope check to the camera launch.
     */
    class CameraScopeCallback(
        private val imageHandler: ImageHandler,
        private val camera: String,
        private val appId: String,
        private val apiCallback: AppletApi.Callback,
        private val event: String,
        private val scopeManager: AppletScopeManager
    ) : AppletScopeRequestCallback {
        override fun onAuthorized(scopes: List<String?>) {
            FLog.d(TAG, "camera onAuthorized")
            // Asks the temp directory for 1 * 1024 * 1024 bytes of free space before the camera
            // writes the photo.
            imageHandler.tempDirProvider.requestFreeSpace(1 * 1024 * 1024)
            // the photo comes back through handleActivityResult with request code 1018
            MediaChooser.takePhoto(imageHandler.activity, 1018, "image", camera, appId)
        }

        override fun onDenied(scopes: List<String?>) {
            FLog.e(TAG, "camera onDenied")
            apiCallback.onFail(apiFail(event))
        }

        override fun onDisallowed(scopes: List<String?>) {
            // getInvalidScope lists the scopes the applet is not allowed to use, and apiDenied
            // reports them.
            apiCallback.onFail(apiDenied(event, scopeManager.getInvalidScope(scopes)))
        }

        override fun onLocalDisallowed() {}
    }

    /**
     * Runs when the applet itself may not use the requested permissions, and reports them through
     * apiDenied.
     */
    class DisallowedByAppletAction(
        private val callback: AppletApi.Callback,
        private val event: String
    ) : (List<String>) -> Unit {
        override fun invoke(deniedInvokedPermissions: List<String>) {
            callback.onFail(apiDenied(event, deniedInvokedPermissions))
        }
    }

    /**
     * Runs after the read permission is granted and opens the picker module with the handler's
     * current maxCount.
     */
    class ChooseMediaAction(
        private val imageHandler: ImageHandler,
        private val handler: IMediaPickerAppletHandler,
        private val appId: String,
        private val sizeType: JSONArray?,
        private val mimeTypes: List<String>,
        private val callback: AppletApi.Callback,
        private val eventName: String
    ) : () -> Unit {

        override fun invoke() {
            startChoosing()
        }

        private fun startChoosing() {
            // The boolean argument is true only when sizeType has two entries, that is, when both
            // original and compressed are offered.
            handler.chooseMedia(
                imageHandler.activity,
                appId,
                imageHandler.maxCount,
                (sizeType != null && sizeType.length() == 2),
                mimeTypes,
                MediaSelectionCallback(this),
                MediaCancelCallback(this),
                MediaErrorCallback(this)
            )
        }

        class MediaSelectionCallback(val action: ChooseMediaAction) :
            (Boolean, List<FileInfo>?) -> Unit {
            override fun invoke(isOriginal: Boolean, result: List<FileInfo>?) {
                // An empty or null selection fails the call without touching the executor.
                if (result.isNullOrEmpty()) {
                    action.callback.onFail()
                } else {
                    // Stored before assembly starts, so assembleResult sees it and skips
                    // compression for originals.
                    action.imageHandler.compressed = isOriginal
                    action.imageHandler.executor.execute(
                        DeliverMediaRunnable(
                            this,
                            result
                        )
                    )
                }
            }
        }

        /**
         * Moves result assembly from the picker's callback onto the handler's single executor
         * thread.
         */
        class DeliverMediaRunnable(private val callback: MediaSelectionCallback, private val result: List<FileInfo>) :
            Runnable {
            override fun run() {
                callback.action.imageHandler.assembleResult(result, callback.action.callback)
            }
        }

        class MediaErrorCallback(private val action: ChooseMediaAction) : () -> Unit {
            override fun invoke() {
                action.callback.onFail()
            }
        }

        /**
         * Cancelling in the picker is reported as a cancel, while a picker error is reported as a
         * failure.
         */
        class MediaCancelCallback(private val action: ChooseMediaAction) : () -> Unit {
            override fun invoke() {
                action.callback.onCancel()
            }
        }
    }
}
