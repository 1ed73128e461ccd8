package com.syvonix.lib.applet.api.audio

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.MenuItem
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.api.ApiCallback
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.cancelAsFail
import com.syvonix.lib.applet.api.fail
import com.syvonix.lib.applet.appletdir.AbsAppletDirProvider
import com.syvonix.lib.applet.appletdir.AppletStoreDirProvider
import com.syvonix.lib.applet.appletdir.AppletTempDirProvider
import com.syvonix.lib.applet.appletdir.AppletUsrDirProvider
import com.syvonix.lib.applet.externallib.bottomsheet.BottomSheet
import com.syvonix.lib.applet.externallib.bottomsheet.BottomSheetListener
import com.syvonix.lib.applet.externallib.bottomsheet.menu.BottomSheetMenuItem
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.startImageEditeActivityForResult
import com.syvonix.lib.applet.main.startMediaViewerActivity
import com.syvonix.lib.applet.media.camera.capture.CameraCapture
import com.syvonix.lib.applet.model.FileInfo
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.lib.applet.modules.applet_scope.ScopeRequest
import com.syvonix.lib.applet.modules.ext.StringUtils
import com.syvonix.lib.applet.modules.ext.doAsync
import com.syvonix.lib.applet.modules.ext.withWriteStoragePermissionsCompat
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.mediaviewer.ImageEditeActivity
import com.syvonix.lib.applet.modules.mediaviewer.MediaViewerData
import com.syvonix.lib.applet.modules.permission.PermissionConfig
import com.syvonix.lib.applet.modules.permission.askForPermissions
import com.syvonix.lib.applet.sdk.api.IMediaPickerAppletHandler
import com.syvonix.lib.applet.monitor.analytics.AppletAnalytics
import com.syvonix.lib.applet.utils.DataUrlUtils
import com.syvonix.lib.applet.utils.FileUtils2
import com.syvonix.lib.applet.utils.HashUtils
import com.syvonix.lib.applet.utils.ImageUtils
import com.syvonix.lib.applet.utils.MediaChooser
import com.syvonix.lib.applet.modules.ext.compressImageToTargetSize
import com.syvonix.lib.applet.modules.ext.fixImageOrientation
import com.syvonix.lib.applet.modules.ext.getExifRotation
import com.syvonix.lib.applet.modules.feedback.image.ImageHandler
import com.syvonix.lib.applet.utils.getFilePath
import com.syvonix.lib.applet.utils.getFileSize
import com.syvonix.lib.applet.utils.getFileSuffix
import com.syvonix.lib.applet.utils.getFileUri
import com.syvonix.lib.applet.utils.saveToFile
import com.syvonix.lib.applet.utils.StreamLoadUtil
import com.syvonix.lib.applet.utils.ThemeModeUtil
import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.UUID
import java.util.concurrent.Executors
import kotlin.math.ceil
import org.json.JSONArray
import org.json.JSONObject

internal class ImageModuleHandler(private val host: Host) {
    companion object Utility {

    }


    internal val activity: FragmentActivity = host.activity

    internal val appId = host.appId

    /**
     * A single worker thread, so copying and compressing picked files in handleResult runs one
     * batch at a time, in the order the results arrive.
     */
    internal val executor = Executors.newSingleThreadExecutor()

    private val contentResolver by lazy { activity.contentResolver }

    internal val appConfig by lazy { host.appConfig }

    /**
     * The directory providers are built lazily from appConfig on first use, so host.appConfig is
     * not read until an API actually needs a directory.
     */
    private val usrDirProvider by lazy {
        AppletUsrDirProvider.createByAppConfig(activity, appConfig)
    }

    internal val tempDirProvider by lazy {
        AppletTempDirProvider.createByAppConfig(activity, appConfig)
    }

    internal val storeDirProvider by lazy {
        AppletStoreDirProvider.createByAppConfig(activity, appConfig)
    }

    /**
     * Reads the whole file into memory and returns it as a data URL. The MIME subtype is the
     * path's extension, or "*" when there is none: for example "img/a.png" gives
     * "data:image/png;base64,...". A blank path fails without a message, while a missing file
     * fails with an errMsg that names the path.
     */
    fun getImageBase64(paramObj: JSONObject, callback: ICallback) {
        val path = paramObj.optString("path")
        if (path.isNullOrBlank()) {
            callback.onFail()
            return
        }

        val file = appConfig.getLocalFile(activity, path)
        if (!file.exists()) {
            callback.onFail(JSONObject().put("errMsg", "The picture doesn't exist, path:$path"))
            return
        }

        val suffix = StringUtils.getFileExtension(path).let {
            if (it.isNullOrBlank()) {
                "*"
            } else {
                it
            }
        }
        val localData = "data:image/$suffix;base64," + android.util.Base64.encodeToString(file.readBytes(), android.util.Base64.NO_WRAP)
        callback.onSuccess(JSONObject().put("localData", localData))
    }

    fun previewImage(paramObj: JSONObject, callback: ICallback) {
        val current = paramObj.optString("current", "")
        val urls = paramObj.optJSONArray("urls")
        if (urls == null || urls.length() == 0) {
            FLog.w("ImageModuleHandler", "urls is null")
            callback.onFail()
            return
        }
        val showMenu = paramObj.optBoolean("showmenu", true)
        val len = urls.length()
        val realUrls = ArrayList<String>(len)
        var index = 0
        for (i in 0 until len) {
            val thisUrl = urls.optString(i)
            if (!TextUtils.isEmpty(thisUrl)) {
                var mediaUrl = thisUrl
                when {
                    mediaUrl.startsWith("finfile://usr/") -> mediaUrl = appConfig.getLocalFileAbsolutePath(activity, mediaUrl)
                    mediaUrl.startsWith("finfile://") -> mediaUrl = AbsAppletDirProvider.convertFinFilePath(activity, appConfig, mediaUrl)
                    DataUrlUtils.isDataUrl(mediaUrl) -> {
                        // The temp file name is an md5 of the whole data URL, so previewing the
                        // same data again writes to the same file instead of piling up copies.
                        val imageFile = File(tempDirProvider.getDirForWrite(), "tmp_" + HashUtils.md5("previewImage_${mediaUrl}"))
                        mediaUrl = DataUrlUtils.saveToFile(DataUrlUtils.decodeDataUrl(mediaUrl), imageFile.absolutePath)?.absolutePath
                    }
                    StringUtils.isValidWebUrl(mediaUrl) -> {}
                    else -> {
                        // This covers any other string: first the pending mini-app source file,
                        // then, if stream loading is on, the stream-load resource, and finally the
                        // string read as a plain file path. If none of these exists, mediaUrl
                        // keeps the raw string and is dropped by the existence check below.
                        val miniAppFile = appConfig.getMiniAppSourcePendingFile(activity, mediaUrl)
                        if (miniAppFile.exists()) {
                            mediaUrl = miniAppFile.absolutePath
                        } else if (AppletAnalytics.shouldStreamLoad(appId)) {
                            val streamFile = StreamLoadUtil.getStreamLoadAppletResPath(host, mediaUrl)
                            if (streamFile.exists()) {
                                mediaUrl = streamFile.absolutePath
                            } else {
                                val file = File(mediaUrl)
                                if (file.exists()) {
                                    mediaUrl = file.absolutePath
                                }
                            }
                        } else {
                            val file = File(mediaUrl)
                            if (file.exists()) {
                                mediaUrl = file.absolutePath
                            }
                        }
                    }
                }
                // Only web URLs and files that exist are kept. A data URL whose save fails gives
                // null here and is skipped.
                if (mediaUrl != null && (StringUtils.isValidWebUrl(mediaUrl) || File(mediaUrl).exists())) {
                    // index is the position among the kept URLs, not among the input: for urls [a,
                    // missing, c] with current c, c is added second, so index is 1. If no URL
                    // matches, it stays 0; if several match, the last match wins.
                    if (thisUrl == current) {
                        index = realUrls.size
                    }
                    realUrls.add(mediaUrl)
                }
            }
        }
        if (realUrls.isEmpty()) {
            callback.onFail(apiFail("previewImage", "No medias, sources may not exist."))
            return
        }

        val mediaList: ArrayList<MediaViewerData> = ArrayList()
        for (url in realUrls) {
            mediaList.add(MediaViewerData(1, url, showMenu))
        }
        // Each entry is given type 1, the value previewMedia also uses for "image".
        activity.startMediaViewerActivity(appId, mediaList, index, storeDirProvider.getDirForWrite().absolutePath)
        callback.onSuccess(null)
    }

    fun previewMedia(paramObj: JSONObject, callback: ICallback) {
        val sources = paramObj.optJSONArray("sources")
        if (sources == null) {
            callback.onFail()
            return
        }
        val len = sources.length()
        if (len < 1) {
            callback.onFail()
            return
        }
        val showMenu = paramObj.optBoolean("showmenu", true)
        // current is clamped into the range of the source array: with 3 sources, -2 becomes 0 and
        // 5 becomes 2. The index is not adjusted when sources are skipped below.
        val current = paramObj.optInt("current")
        val index = when {
            current < 0 -> {
                0
            }
            current > len - 1 -> {
                len - 1
            }
            else -> {
                current
            }
        }
        val mediaList = ArrayList<MediaViewerData>()
        for (i in 0 until len) {
            // Entries that are not JSON objects are skipped silently, as are entries whose URL
            // cannot be resolved to a web URL or an existing file.
            val source = sources.get(i) as? JSONObject ?: continue
            val rawUrl = source.optString("url")
            val type = source.optString("type", "image")
            val poster = source.optString("poster")

            val mediaUrl = when {
                rawUrl.startsWith("finfile://") -> AbsAppletDirProvider.convertFinFilePath(activity, appConfig, rawUrl)
                DataUrlUtils.isDataUrl(rawUrl) -> {
                    val imageFile = File(tempDirProvider.getDirForWrite(), "tmp_" + HashUtils.md5("previewMedia_${rawUrl}"))
                    // A failed save gives an empty string here rather than null, and the existence
                    // check below then rejects it.
                    val result = StringUtils.orEmpty(DataUrlUtils.saveToFile(DataUrlUtils.decodeDataUrl(rawUrl), imageFile.absolutePath)?.absolutePath)

                    result
                }
                else -> {
                    if (rawUrl.isNotEmpty()) {
                        if (!StringUtils.isValidWebUrl(rawUrl)) {
                            var miniAppSourceFile = appConfig.getMiniAppSourcePendingFile(activity, rawUrl)
                            // The stream-load resource is tried only when the pending source file
                            // is missing, and a plain file path only when both of those are
                            // missing.
                            if (!miniAppSourceFile.exists() && AppletAnalytics.shouldStreamLoad(appId)) {
                                miniAppSourceFile = StreamLoadUtil.getStreamLoadAppletResPath(host, rawUrl)
                            }

                            if (miniAppSourceFile.exists()) {
                                miniAppSourceFile.absolutePath
                            } else {
                                val file = File(rawUrl)
                                if (file.exists()) file.absolutePath else null
                            }
                        } else {
                            rawUrl
                        }
                    } else {
                        null
                    }
                }
            }

            if (mediaUrl != null && (StringUtils.isValidWebUrl(mediaUrl) || File(mediaUrl).exists())) {
                mediaList.add(
                        MediaViewerData(
                                if (type == "image") 1 else 2,
                                mediaUrl,
                                poster,
                                showMenu
                        )
                )
            }
        }
        if (mediaList.isEmpty()) {
            callback.onFail(apiFail("previewMedia", "No medias, sources may not exist."))
            return
        }
        activity.startMediaViewerActivity(appId, mediaList, index, storeDirProvider.getDirForWrite().absolutePath)
        callback.onSuccess(null)
    }

    /**
     * Receives results for the activities this class starts: 1017 is the gallery request made by
     * chooseFromGallery and 1019 the editor request made by editImage, while 1018 is read through
     * CameraCapture. Any result that is not RESULT_OK, and any unknown request code, is reported
     * as a cancel.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, callback: ICallback) {
        if (resultCode != Activity.RESULT_OK) {
            callback.cancelAsFail()
            return
        }
        when (requestCode) {
            1017 -> {
                if (data == null) {
                    callback.onFail()
                    return
                }

                // When several items are picked they arrive in clipData; a single pick comes only
                // through data.data.
                val clipData = data.clipData
                val fileList: List<FileInfo?>
                if (clipData == null) {
                    val uri = data.data
                    val displayName = activity.getFilePath(uri)
                    fileList = listOf(FileInfo(data.data, displayName))
                } else {
                    val itemCount = clipData.itemCount
                    fileList = ArrayList(itemCount)
                    for (i in 0 until itemCount) {
                        val item = clipData.getItemAt(i)
                        val uri = item.uri
                        val displayName = activity.getFilePath(uri)
                        fileList.add(FileInfo(uri, displayName))
                    }
                }

                // The copy is done off the UI thread because handleResult reads every picked
                // stream and may compress it.
                executor.execute {
                    handleResult(fileList, callback)
                }
            }
            1018 -> {
                val photo = CameraCapture.parseResult(data)
                if (photo == null) {
                    callback.onFail()
                    return
                }

                val file = File(photo.path)
                // From API 24 (N) on, the photo is referenced through getFileUri; older versions
                // use a plain file Uri. Either way, handleResult opens it through the content
                // resolver.
                val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    activity.getFileUri(file)
                } else {
                    Uri.fromFile(file)
                }
                // The FileInfo is stored in a field before being passed to the executor, and the
                // lambda reads that field when it runs, not a local copy.
                pickedFile = FileInfo(uri, file.absolutePath)
                executor.execute {
                    handleResult(listOf(pickedFile), callback)
                }
            }
            1019 -> {
                if (data == null) {
                    callback.onFail()
                    return
                }
                val path = data.getStringExtra("tempFilePath")
                if (path.isNullOrBlank()) {
                    callback.onFail()
                    return
                }
                // The editor returns a path it has already written, so it is passed through
                // without copying.
                callback.onSuccess(JSONObject().put("tempFilePath", path))
            }
            else -> {
                callback.cancelAsFail()
                return
            }
        }


    }

    /**
     * Set by each chooseImage call from sizeType; handleResult reads it later on the executor
     * thread.
     */
    private var compressImages = false

    /**
     * Set through markNeedRestart. When true, it turns off compression even if compressImages is
     * set.
     */
    private var keepOriginal = false

    /**
     * Set by chooseImage, with a default of 9. A value of 0 or less means handleResult keeps every
     * picked item; a value above 1 also makes the gallery allow multiple selection.
     */
    internal var maxCount = 0

    internal fun handleResult(photos: List<FileInfo?>, callback: ICallback) {
        FLog.d("ImageModuleHandler", "handleResult photos: $photos")
        val tempFilePaths = JSONArray()
        val tempFiles = JSONArray()
        val list = if (maxCount > 0) photos.take(maxCount) else photos
        try {
            for (photo in list) {
                if (photo == null) {
                    continue
                }
                val uri = photo.uri
                val path = photo.path
                if (uri == null || path.isNullOrBlank()) {
                    continue
                }
                val f = JSONObject()
                var ext = path.getFileSuffix()
                FLog.d("ImageModuleHandler", "handleResult ext: $ext")
                if (ext.isNullOrBlank()) {
                    val mimeType = FileUtils2.getMimeType(path)
                    FLog.d("ImageModuleHandler", "handleResult mimeType: $mimeType")
                    ext = when (mimeType) {
                        "image/jpeg" -> ""
                        "image/tiff" -> ""
                        "" -> ""
                        "image/bmp" -> ""
                        "image/gif" -> ""
                        "image/png" -> ""
                        "image/svg+xml" -> ""
                        "image/x-ico" -> ""
                        else -> ""
                    }
                }
                // A random UUID makes every copy a new name, even when the same picture is picked
                // twice.
                val fileName = "tmp_" + HashUtils.md5(UUID.randomUUID().toString()) + ext
                val destFile = File(tempDirProvider.getDirForWrite(), fileName)
                val isSuccess = contentResolver.openInputStream(uri).saveToFile(destFile.absolutePath)
                FLog.d("ImageModuleHandler", "handleResult copy result=$isSuccess")
                val size: Long
                val dstSize: Long
                var dstFile: File = destFile
                if (isSuccess) {
                    size = destFile.length()
                    FLog.d("ImageModuleHandler", "handleResult compressWhenChooseImage : $compressImages, isOriginal: $keepOriginal")
                    if (compressImages && !keepOriginal) {
                        // The rotation is read from the copy before compressing and is applied to
                        // the compressed file afterwards.
                        val orientation = destFile.getExifRotation()
                        dstFile = compressInPlace(destFile)
                        fixImageOrientation(dstFile.absolutePath, dstFile.absolutePath, orientation)
                    }
                    dstSize = dstFile.length()
                    FLog.d("ImageModuleHandler", "handleResult: file:${destFile.absolutePath} dstFile:${dstFile.absolutePath}")
                    FLog.d("ImageModuleHandler", "handleResult: size:$size dstSize:$dstSize")
                    FLog.d("ImageModuleHandler", "handleResult tempFilePaths1=$tempFilePaths destFile=${dstFile}")
                    tempFilePaths.put("finfile://" + dstFile.name)
                    FLog.d("ImageModuleHandler", "handleResult tempFilePaths2=$tempFilePaths")
                    f.put("path", "finfile://" + dstFile.name)
                    // The size is read again after compression, so it describes the file the
                    // applet will actually receive.
                    f.put("size", dstFile.absolutePath.getFileSize())
                } else {
                    tempFilePaths.put("file:$path")
                    f.put("path", "file:$path")
                    f.put("size", path.getFileSize())
                }
                tempFiles.put(f)
            }
            val result = JSONObject()
                    .put("tempFilePaths", tempFilePaths)
                    .put("tempFiles", tempFiles)

            activity.runOnUiThread(ImageHandler.AssembleResultAction(callback, result))
        } catch (e: Exception) {
            FLog.e("ImageModuleHandler", "chooseImage assemble result exception!")
            activity.runOnUiThread(ImageHandler.AssembleFailAction(callback))
        }
    }

    /**
     * Recompresses the file toward a target size of 400 KB (400 * 1024 bytes), writing over the
     * same path, and returns that same File. Only png, jpg and jpeg extensions, in any letter
     * case, are compressed; a file with any other extension, or with none, comes back unchanged.
     */
    private fun compressInPlace(file: File): File {
        val name = file.name
        val ext = StringUtils.getFileExtension(name)
        if (ext.isNullOrBlank()) {
            return file
        }
        when {
            ext.equals("png", ignoreCase = true) -> {
                compressImageToTargetSize(file.absolutePath, file.absolutePath,
                        Bitmap.CompressFormat.PNG, 400L * 1024)
            }
            ext.equals("jpg", ignoreCase = true) || ext.equals("jpeg", ignoreCase = true) -> {
                compressImageToTargetSize(file.absolutePath, file.absolutePath,
                        Bitmap.CompressFormat.JPEG, 400L * 1024)
            }
        }
        return file
    }

    private var pickedFile: FileInfo? = null

    /**
     * sourceType must be a non-empty array, or the call fails right away. The compression flag and
     * maxCount are stored in fields before any picker opens, because handleResult reads them when
     * the result comes back.
     */
    fun chooseImage(event: String, paramObj: JSONObject, callback: ApiCallback) {
        val sourceType = paramObj.optJSONArray("sourceType")
        if (sourceType == null) {
            callback.onFail()
            return
        }
        val len = sourceType.length()
        if (len < 1) {
            callback.onFail()
            return
        }

        val sizeType = paramObj.optJSONArray("sizeType")

        // Only a sizeType of exactly ["original"] turns compression off. A missing sizeType,
        // ["compressed"] and ["original", "compressed"] all compress.
        if (sizeType != null && sizeType.length() == 1 && sizeType.get(0) == "original") {
            compressImages = false
        } else {
            compressImages = true
        }

        maxCount = paramObj.optInt("count", 9)
        val camera = paramObj.optString("camera", "back")

        // With a single source, no sheet is shown: "album" opens the picker, and any other value,
        // even an unknown one, opens the camera.
        if (len == 1) {
            val type = sourceType.optString(0)
            if (type == "album") {
                chooseFromMediaPicker(event, callback, sizeType)
            } else {
                chooseFromCamera(event, camera, callback)
            }

            return
        }

        // Each menu item gets its index in sourceType as its id, and the cancel item gets len.
        // Unknown types get no item, but their index is still used up.
        val menuItems = ArrayList<MenuItem>()
        for (i in 0 until len) {
            val type = sourceType.optString(i)
            if ("album" == type) {
                menuItems.add(BottomSheetMenuItem(activity, i, activity.getString(R.string.fin_applet_album), null))
            } else if ("camera" == type) {
                menuItems.add(BottomSheetMenuItem(activity, i, activity.getString(R.string.fin_applet_camera), null))
            }
        }
        menuItems.add(BottomSheetMenuItem(activity, len, activity.getString(R.string.fin_applet_cancel), null))

        val sheetStyle = ThemeModeUtil.getBottomSheetStyle(host.finAppConfig.uiConfig, activity)
        BottomSheet.Builder(activity, sheetStyle)
                .setMenuItems(menuItems)
                .setListener(object : BottomSheetListener {
                    // Set after the first selection, so a second tap is ignored and the dismissal
                    // that follows a selection does not also report a cancel.
                    private var handled = false
                    override fun onSheetShown(bottomSheet: BottomSheet, any: Any?) {}

                    override fun onSheetItemSelected(bottomSheet: BottomSheet, menuItem: MenuItem, any: Any?) {
                        if (handled) {
                            return
                        }
                        // The chosen item is told apart by its title, compared with the same
                        // localized strings that were used to build the menu.
                        val type = menuItem.title.toString()
                        if (type == activity.getString(R.string.fin_applet_album)) {
                            chooseFromMediaPicker(event, callback, sizeType)
                        } else if (type == activity.getString(R.string.fin_applet_camera)) {
                            chooseFromCamera(event, camera, callback)
                        } else {
                            callback.cancelAsFail()
                        }
                        handled = true
                    }

                    override fun onSheetDismissed(bottomSheet: BottomSheet, any: Any?, dismissEvent: Int) {
                        if (handled) return
                        callback.cancelAsFail()
                    }
                })
                .show()
    }

    /**
     * The picker is loaded by class name at runtime. If that class is missing or cannot be built,
     * or anything else here throws, the system gallery chooser is used instead, and it is also
     * used when the picker reports no image engine.
     */
    private fun chooseFromMediaPicker(event: String, callback: ApiCallback, sizeType: JSONArray?) {
        try {
            var clazz = Class.forName("com.syvonix.mop.picker.MediaPickerAppletHandler")
            val mediaPickerAppletHandler = clazz.getConstructor().newInstance() as IMediaPickerAppletHandler
            val hasImageEngine = mediaPickerAppletHandler.hasImageEngineDelegate()
            val requiredPermissions = listOf("image")
            if (hasImageEngine) {
                val permissions = PermissionConfig.getReadPermissionArray(activity, requiredPermissions)
                // Read permission for images is requested first. ChooseMediaTask runs only once it
                // is granted, and denial and applet-level refusal each fail the callback through
                // their own action.
                askForPermissions(activity, *permissions)
                        .onGranted(ChooseMediaTask(this, mediaPickerAppletHandler, sizeType, requiredPermissions, callback, event))
                        .onDenied(ImageHandler.AlbumPermissionDeniedCallback(callback, event))
                        .onDisallowByApplet(ImageHandler.DisallowedByAppletAction(callback, event))
                        .go()
            } else {
                chooseFromGallery(event, callback)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            chooseFromGallery(event, callback)
        }
    }

    private fun chooseFromGallery(event: String, callback: ApiCallback) {
        // Request code 1017 sends the picked items to the matching branch of onActivityResult.
        MediaChooser.chooseImages(activity, maxCount > 1, 1017, null, ImageHandler.AlbumPermissionDeniedCallback(callback, event))
    }

    private fun chooseFromCamera(event: String, camera: String, callback: ApiCallback) {
        // The camera scope is requested first; CameraScopeCallback is passed the camera choice
        // ("back" by default) together with the callback and event.
        val scopeManager = AppletScopeManager(activity, appId)
        val scopeRequest = ScopeRequest()
        scopeRequest.addScope("scope.camera")
        scopeManager.requestScope(activity, host.finAppInfo, host.finAppConfig, scopeRequest, CameraScopeCallback(this, scopeManager, camera, callback, event))
    }

    fun editImage(editeMode: String, paramObj: JSONObject, callback: ICallback) {
        val imagePath = paramObj.optString("src")
        if (imagePath.isEmpty()) {
            callback.onFail(apiFail(callback.event.name, "parameter error: parameter.src should be not empty string"))
            return
        }
        if (StringUtils.isValidWebUrl(imagePath)) {
            callback.onFail(apiFail(callback.event.name, ":Parse imageUrl fail, maybe imageUrl is illegal?"))
            return
        }
        val filePath = if (imagePath.startsWith("finfile://")) {
            AbsAppletDirProvider.convertFinFilePath(activity, appConfig, imagePath)
        } else {
            appConfig.getMiniAppSourcePath(activity) + imagePath.removePrefix("/")
        }
        if (!imagePath.startsWith("finfile://") && !isInMiniAppSourceDir(filePath)) {
            callback.onFail(apiFail(callback.event.name, ":Parse imageUrl fail, maybe imageUrl is illegal?"))
            return
        }
        var file = File(filePath)
        // Stream loading is used only as a fallback, when the resolved file is missing.
        if (!file.exists() && AppletAnalytics.shouldStreamLoad(appId)) {
            file = StreamLoadUtil.getStreamLoadAppletResPath(host, filePath)
        }
        if (!file.exists()) {
            callback.onFail(apiFail(callback.event.name, ":Parse imageUrl fail, maybe imageUrl is illegal?"))
            return
        }
        if (!FileUtils2.isImageValid(file.absolutePath)) {
            callback.onFail(apiFail(callback.event.name, "image invalid"))
            return
        }
        FLog.d("ImageModuleHandler", "editImage filePath:$filePath")

        // Only "fixedCrop" uses a crop ratio. It defaults to "1:1" and must be one of
        // ImageEditeActivity.supportFixedSize; every other mode passes an empty ratio.
        val scale = if (editeMode == "fixedCrop") {
            val temp = paramObj.optString("cropScale")

            val cropScale = if (temp.isEmpty()) {
                "1:1"
            } else {
                temp
            }

            if (!ImageEditeActivity.supportFixedSize.contains(cropScale)) {
                callback.onFail(apiFail(callback.event.name, "invalid cropScale"))
                return
            }
            cropScale
        } else {
            ""
        }

        activity.startImageEditeActivityForResult(1019, appId, file.absolutePath,
                tempDirProvider.getDirForWrite().absolutePath, editeMode = editeMode, cropScale = scale)
    }

    /**
     * Compares canonical paths, so ".." segments and links are resolved before the prefix test:
     * "../x" under the source directory resolves outside it and gives false. The added separator
     * keeps a sibling such as "src2" from matching "src". An IOException while resolving also
     * gives false.
     */
    private fun isInMiniAppSourceDir(filePath: String): Boolean {
        return try {
            val baseDir = File(appConfig.getMiniAppSourcePath(activity)).canonicalPath
            val target = File(filePath).canonicalPath
            val basePrefix = if (baseDir.endsWith(File.separator)) baseDir else baseDir + File.separator
            target == baseDir || target.startsWith(basePrefix)
        } catch (e: IOException) {
            false
        }
    }

    /**
     * Resolves src in the same way as editImage, reads only the image bounds, works out the target
     * size, then compresses on a background thread and reports the result on the UI thread through
     * CompressImageTask.
     */
    fun compressImage(paramObj: JSONObject, callback: ICallback) {
        val imagePath = paramObj.optString("src")
        val filePath = if (imagePath.startsWith("finfile://")) {
            AbsAppletDirProvider.convertFinFilePath(activity, appConfig, imagePath)
        } else {
            appConfig.getMiniAppSourcePath(activity) + imagePath.removePrefix("/")
        }
        if (!imagePath.startsWith("finfile://") && !isInMiniAppSourceDir(filePath)) {
            callback.onFail(JSONObject().put("errMsg", "compressImage:fail:file doesn't exist"))
            return
        }
        var file = File(filePath)
        if (!file.exists() && AppletAnalytics.shouldStreamLoad(appId)) {
            file = StreamLoadUtil.getStreamLoadAppletResPath(host, filePath)
        }
        if (!file.exists()) {
            callback.onFail(JSONObject().put("errMsg", "compressImage:fail:file doesn't exist"))
            return
        }
        val options = BitmapFactory.Options()
        // With inJustDecodeBounds, only the dimensions and MIME type are read, and no pixels are
        // loaded. An unreadable file leaves the width or height at 0 or below, which fails the
        // call.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(file.absolutePath, options)
        val originWidth = options.outWidth
        val originHeight = options.outHeight
        if (originWidth <= 0 || originHeight <= 0) {
            FLog.w("ImageModuleHandler", "compressImage error, image width:$originWidth height:$originHeight")
            fail(callback, "decode image fail")
            return
        }

        var newWidth = originWidth
        var newHeight = originHeight
        // Negative sizes are raised to 0, and 0 means not given. If neither side is given, the
        // original size is kept.
        val argResizedWidth = 0.coerceAtLeast(paramObj.optInt("compressedWidth"))
        val argResizedHeight = 0.coerceAtLeast(paramObj.optInt("compressedHeight"))
        if (argResizedWidth != 0 || argResizedHeight != 0) {
            newWidth = when {
                argResizedWidth > 0 && argResizedHeight > 0 -> {
                    newHeight = argResizedHeight
                    argResizedWidth
                }
                argResizedWidth > 0 -> {
                    // keep the aspect ratio for the missing side
                    newHeight = ceil((argResizedWidth * originHeight).toFloat() / originWidth).toInt()
                    argResizedWidth
                }
                argResizedHeight > 0 -> {
                    newHeight = argResizedHeight
                    // For example, a 4000x3000 image with compressedHeight 300 gives width
                    // ceil(300*4000/3000) = 400.
                    ceil((argResizedHeight * originWidth).toFloat() / originHeight).toInt()
                }
                else -> originWidth
            }
        }
        // The current time is part of the hash, so compressing the same file twice gives two
        // different output names.
        val prefix = "tmp_" + HashUtils.md5("compressImage_${filePath}_" + System.currentTimeMillis())
        val mimeType = options.outMimeType?.lowercase(Locale.getDefault())

        // PNG and GIF sources are written as PNG; every other type, including an unknown one, is
        // written as JPEG. The extension follows the chosen format.
        val format = when (mimeType) {
            "image/png", "image/gif" -> Bitmap.CompressFormat.PNG
            else -> Bitmap.CompressFormat.JPEG
        }
        val extName = when (format) {
            Bitmap.CompressFormat.PNG -> ".png"
            else -> ".jpg"
        }
        val compressedFile = File(tempDirProvider.getDirForWrite(), prefix + extName)
        val compressedUrl = "finfile://" + compressedFile.name
        val quality = paramObj.optInt("quality", 80)
        doAsync {
            val compressedFileBitmap = ImageUtils.compress(file.absolutePath, compressedFile.absolutePath, newWidth, newHeight, quality, format)
            activity.runOnUiThread(CompressImageTask(
                compressedFileBitmap,
                callback,
                compressedUrl,
                originWidth,
                originHeight
            ))
        }
    }

    /**
     * Wraps SaveAlbumTask in the write-storage permission flow. On grant, ScopeGrantedTask runs
     * it; denial and applet-level refusal go to their own tasks, each with the same scope manager
     * and request.
     */
    fun runWithScope(event: String, paramObj: JSONObject, scopeManager: AppletScopeManager, scopeRequest: ScopeRequest, callback: ICallback) {
        val saveAlbumTask = SaveAlbumTask(this, paramObj, callback)
        activity.withWriteStoragePermissionsCompat(ScopeGrantedTask(scopeManager, scopeRequest, saveAlbumTask),
                ScopeDeniedTask(scopeManager, scopeRequest, callback, event),
                ScopeDisallowedTask(scopeManager, scopeRequest, callback, event)
        )
    }

    private var finished: Boolean = false

    fun markFinished() {
        finished = true
    }

    /** The media picker's "original" tick: the picked pictures are kept uncompressed. */
    fun markNeedRestart(original: Boolean) {
        keepOriginal = original
    }
}
