package com.syvonix.lib.applet.api.audio

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.MenuItem
import android.webkit.URLUtil
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.authDeny
import com.syvonix.lib.applet.api.cancelAsFail
import com.syvonix.lib.applet.api.file.FileSystemApi
import com.syvonix.lib.applet.appletdir.AbsAppletDirProvider
import com.syvonix.lib.applet.appletdir.AppletStoreDirProvider
import com.syvonix.lib.applet.appletdir.AppletTempDirProvider
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.externallib.bottomsheet.BottomSheet
import com.syvonix.lib.applet.externallib.bottomsheet.BottomSheetListener
import com.syvonix.lib.applet.externallib.bottomsheet.menu.BottomSheetMenuItem
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.startMediaViewerActivity
import com.syvonix.lib.applet.media.camera.capture.CameraCapture
import com.syvonix.lib.applet.media.video.server.PlayerWindowManager
import com.syvonix.lib.applet.model.FileInfo
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.lib.applet.modules.applet_scope.ScopeRequest
import com.syvonix.lib.applet.modules.ext.DimensionUtils
import com.syvonix.lib.applet.modules.ext.StringUtils2
import com.syvonix.lib.applet.modules.ext.isEmpty
import com.syvonix.lib.applet.modules.ext.withWriteStoragePermissionsCompat
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.mediaviewer.MediaViewerData
import com.syvonix.lib.applet.modules.permission.PermissionConfig
import com.syvonix.lib.applet.modules.permission.askForPermissions
import com.syvonix.lib.applet.sdk.api.IMediaPickerAppletHandler
import com.syvonix.lib.applet.compress.CompressOptions
import com.syvonix.lib.applet.compress.VideoCompressor
import com.syvonix.lib.applet.utils.HashUtils
import com.syvonix.lib.applet.utils.MediaChooser
import com.syvonix.lib.applet.utils.TaskChain
import com.syvonix.lib.applet.utils.ThemeModeUtil
import com.syvonix.lib.applet.utils.FileUtils2
import com.syvonix.lib.applet.widget.LoadingDialog
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.Locale
import java.util.UUID
import java.util.concurrent.Executors
import kotlin.math.roundToInt
import org.json.JSONObject

/**
 * 相册/相机模块
 */
//提供的api： ["chooseVideo", "previewVideo", "saveVideoToPhotosAlbum", "compressVideo", "exitPictureInPicture", "getVideoInfo"]
class VideoModule(internal val host: Host) : BaseApi(host.activity) {

    /**
     * Used for dialogs, permission requests, resource strings and starting the picker, camera and
     * viewer activities.
     */
    internal val activity: FragmentActivity = host.activity
    private val contentResolver = activity.contentResolver
    /**
     * onActivityResult starts processPickedFile here rather than on the thread that delivers the
     * activity result.
     */
    internal val executor = Executors.newSingleThreadExecutor()
    /**
     * Created on first use and reused for every picked file; getVideoInfo creates and releases its
     * own retriever instead.
     */
    private val retriever: MediaMetadataRetriever by lazy { MediaMetadataRetriever() }
    /**
     * Maps rotation metadata strings in degrees to orientation words; getVideoInfo only uses it to
     * tell "left" and "right" (90 and 270) from the other values.
     */
    private val orientationMap by lazy {
        mapOf(
            "0" to "up",
            "90" to "right",
            "180" to "down",
            "270" to "left"
        )
    }

    /**
     * The single loading dialog; showTipDialog replaces it, dismissDialog clears it, and onDestroy
     * dismisses whatever is still showing.
     */
    private var tipDialog: LoadingDialog? = null
    /**
     * Set only by the camera branch of onActivityResult, which reads it back when the executor
     * task runs.
     */
    private var pickedFile: FileInfo? = null
    /**
     * Copied from the request's "compressed" flag when the album chooser is opened;
     * processPickedFile reads it to choose between compressing and plain copying, and to choose
     * the dialog text.
     */
    internal var compressed = false
    internal val appConfig: AppConfig by lazy {
        host.appConfig
    }
    internal val tempDirProvider: AppletTempDirProvider by lazy {
        AppletTempDirProvider.createByAppConfig(activity, appConfig)
    }
    /**
     * Used only by previewVideo, which passes this directory's absolute path to the media viewer.
     */
    private val storeDirProvider: AppletStoreDirProvider by lazy {
        AppletStoreDirProvider.createByAppConfig(activity, appConfig)
    }

    /**
     * Events not listed in apis() match no branch, so their callback is never called.
     */
    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        FLog.d(MODULE_NAME, "invoke event=$event param=$param")
        when (event) {
            API_CHOOSE_VIDEO -> {
                showSourceSheet(event, param, callback)
            }
            API_PREVIEW_VIDEO -> {
                previewVideo(param, callback)
            }
            API_SAVE_VIDEO_TO_PHOTOS_ALBUM -> {
                // Saving needs two grants in turn: the applet's scope.writePhotosAlbum scope
                // first, then, through requestAlbumScope, the system storage permission; a refused
                // scope is recorded as denied and reported with authDeny.
                AppletScopeManager(context, host.appId).run {
                    val scopeRequest = ScopeRequest()
                    scopeRequest.addScope(SCOPE_WRITE_PHOTOS_ALBUM)
                    requestScope(host, scopeRequest) { isAllGranted ->
                        if (isAllGranted) {
                            requestAlbumScope(event, param, this, scopeRequest, callback)
                        } else {
                            authResultCallback(SCOPE_WRITE_PHOTOS_ALBUM, false)
                            authDeny(callback, event)
                        }
                    }
                }

            }
            API_COMPRESS_VIDEO -> {
                compressVideo(param, callback)
            }
            API_EXTRA_EXIT_PIP -> {
                exitPictureInPicture(callback)
            }
            API_EXTRA_GET_VIDEO_INFO -> {
                getVideoInfo(param, callback)
            }
        }
    }

    /**
     * Succeeds only while some player is in picture-in-picture; otherwise it fails with errno
     * 1107007 and leaves all windows as they are.
     */
    private fun exitPictureInPicture(callback: ICallback) {
        val json = JSONObject()
        if (PlayerWindowManager.isInPipMode(host)) {
            PlayerWindowManager.closeAllPipMode(host)
            json.put("errMsg", "exitPictureInPicture:ok")
            json.put("errno", 0)
            callback.onSuccess(json)
        } else {
            json.put("errMsg", "exitPictureInPicture:fail:not in picture in picture mode now")
            json.put("errno", 1107007)
            callback.onFail(json)
        }
    }

    /**
     * Any result other than RESULT_OK is reported as a cancel before the request code is looked
     * at; unknown request codes return without calling the callback.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, callback: ICallback) {
        if (resultCode != Activity.RESULT_OK) {
            cancelAsFail(callback)
            return
        }
        when (requestCode) {
            REQ_CODE_CHOOSE_FROM_ALBUM -> {
                if (data == null) {
                    callback.onFail()
                    return
                }
                // Pickers that allow multiple selection put results in clipData; single-selection
                // pickers use data.data.
                val clipData = data.clipData
                val uri: Uri?
                if (clipData != null) {
                    val itemCount = clipData.itemCount
                    if (itemCount < 1) {
                        callback.onFail()
                        return
                    }
                    // 取第一个非空的条目
                    var item: ClipData.Item? = null
                    // Stops at the first non-null item, so only one video is used even when
                    // several were selected.
                    for (i in 0 until itemCount) {
                        item = clipData.getItemAt(i)
                        if (item != null) {
                            break
                        }
                    }
                    if (item == null) {
                        callback.onFail()
                        return
                    }
                    uri = item.uri
                } else {
                    uri = data.data
                }

                // The URI is resolved to a file path because processPickedFile needs a path to
                // take the temp file's suffix from.
                val path: String = FileUtils2.getPath(activity, uri)
                if (uri == null || TextUtils.isEmpty(path)) {
                    callback.onFail()
                    return
                }
                // A path with no dot gets the URI's extension, e.g. "/x/clip" with extension "mp4"
                // becomes "/x/clip.mp4"; a dot anywhere counts, so "/data/a.b/clip" is left
                // unchanged.
                val name = if (!path.contains('.')) "$path.${FileUtils2.getExtension(activity, uri)}" else path

                val fileInfo = FileInfo(uri, name)

                executor.execute {
                    processPickedFile(fileInfo, callback)
                }
            }
            REQ_CODE_CHOOSE_FROM_CAMERA -> {
                // A missing camera result is reported as failure through the elvis branch, which
                // returns the value of callback.onFail().
                val photo = CameraCapture.parseResult(data) ?: return callback.onFail()
                val file = File(photo.path)
                val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    FileUtils2.getUriForFile(activity, file)
                } else {
                    Uri.fromFile(file)
                }
                this.pickedFile = FileInfo(uri, file.absolutePath)
                executor.execute {
                    processPickedFile(pickedFile!!, callback)
                }
            }
        }
    }

    /**
     * Must list the same event names that invoke handles.
     */
    override fun apis(): Array<String> {
        return arrayOf(
            API_CHOOSE_VIDEO,
            API_PREVIEW_VIDEO,
            API_SAVE_VIDEO_TO_PHOTOS_ALBUM,
            API_COMPRESS_VIDEO,
            API_EXTRA_EXIT_PIP,
            API_EXTRA_GET_VIDEO_INFO
        )
    }

    override fun onDestroy() {
        dismissDialog()
    }

    /**
     * An empty sourceType array fails; with one entry, "album" opens the album and any other
     * value, even an unknown one, opens the camera.
     */
    private fun showSourceSheet(event: String, param: JSONObject?, callback: ICallback) {
        if (param == null || param.isEmpty()) {
            callback.onFail()
            return
        }
        val sourceTypeArray = param.optJSONArray("sourceType")
        if (sourceTypeArray == null) {
            callback.onFail()
            return
        }
        val size = sourceTypeArray.length()
        if (size < 1) {
            callback.onFail()
            return
        }
        if (size == 1) {
            val type = sourceTypeArray.optString(0)
            if (TYPE_SOURCE_ALBUM == type) {
                chooseMedia(event, param, callback)
            } else {
                chooseFromCamera(event, param, callback)
            }
            return
        }
        // Menu ids are the array indices and unknown source types get no item, so ids can skip;
        // the cancel item takes id size, e.g. ["album","camera"] gives ids 0, 1 and cancel 2.
        val menuItems = ArrayList<MenuItem>()
        for (i in 0 until size) {
            val sourceType = sourceTypeArray.optString(i)
            if (TYPE_SOURCE_ALBUM == sourceType) {
                menuItems.add(
                    BottomSheetMenuItem(context, i,
                        activity.getString(R.string.fin_applet_album), null)
                )
            } else if (TYPE_SOURCE_CAMERA == sourceType) {
                menuItems.add(
                    BottomSheetMenuItem(context, i,
                        activity.getString(R.string.fin_applet_camera), null)
                )
            }
        }
        menuItems.add(
            BottomSheetMenuItem(
                context,
                size,
                activity.getString(R.string.fin_applet_cancel),
                null
            )
        )

        val uiConfig = host.finAppConfig.uiConfig
        val style = ThemeModeUtil.getBottomSheetStyle(uiConfig, activity)
        val builder = BottomSheet.Builder(activity, style)
        builder.setMenuItems(menuItems)
            .setListener(object : BottomSheetListener {

                // Makes sure the callback is answered once: after a selection, later selections
                // and the dismiss event do nothing.
                private var handled: Boolean = false

                override fun onSheetShown(bottomSheet: BottomSheet, o: Any?) {

                }

                override fun onSheetItemSelected(bottomSheet: BottomSheet, menuItem: MenuItem, o: Any?) {
                    if (handled) {
                        return
                    }
                    // Items are told apart by comparing their titles with the localized strings,
                    // not by their ids.
                    val title = menuItem.title.toString()
                    if (title == activity.getString(R.string.fin_applet_album)) {
                        chooseMedia(event, param, callback)
                    } else if (title == activity.getString(R.string.fin_applet_camera)) {
                        chooseFromCamera(event, param, callback)
                    } else {
                        // Only the cancel item reaches here, since album and camera titles match
                        // above.
                        cancelAsFail(callback)
                    }
                    handled = true
                }

                // Closing the sheet without choosing anything counts as a cancel.
                override fun onSheetDismissed(bottomSheet: BottomSheet, o: Any?, i: Int) {
                    if (!handled) {
                        cancelAsFail(callback)
                    }
                }
            })
            .show()
    }

    /**
     * The lambda given to MediaChooser stores the request's "compressed" flag for
     * processPickedFile; the chosen video arrives in onActivityResult under
     * REQ_CODE_CHOOSE_FROM_ALBUM, and failure to open the album goes to OpenAlbumFailCallback.
     */
    private fun openAlbum(event: String, param: JSONObject, callback: ICallback) {
        MediaChooser.chooseVideo(activity, false, REQ_CODE_CHOOSE_FROM_ALBUM, {
            compressed = param.optBoolean("compressed")
        }, OpenAlbumFailCallback(callback, event))
    }

    /**
     * The camera needs the applet's scope.camera grant; VideoCameraScopeCallback gets the module,
     * request parameters, scope manager and callback to carry the flow on once the scope result is
     * known.
     */
    private fun chooseFromCamera(event: String, param: JSONObject, callback: ICallback) {
        val appId = host.appId
        AppletScopeManager(activity, appId).run {
            val scopeRequest = ScopeRequest()
            scopeRequest.addScope(SCOPE_CAMERA)
            requestScope(activity, host.finAppInfo, host.finAppConfig, scopeRequest, VideoCameraScopeCallback(this@VideoModule, param, this, appId, callback, event))
        }
    }

    /**
     * The picker handler is loaded by reflection; if the class cannot be loaded or built, or it
     * has no image engine delegate, the built-in album chooser is used; otherwise read permission
     * for "video" is asked first and the three outcome callbacks take over.
     */
    private fun chooseMedia(event: String, param: JSONObject, callback: ICallback) {
        try {
            val clazz = Class.forName("com.syvonix.mop.picker.MediaPickerAppletHandler")
            val any = clazz.getConstructor().newInstance()
            val imageEngine = any as IMediaPickerAppletHandler
            val hasDelegate = imageEngine.hasImageEngineDelegate()
            val requsetTypes = listOf("video")
            if (!hasDelegate) {
                openAlbum(event, param, callback)
                return
            }

            // check read permission
            askForPermissions(
                activity,
                *PermissionConfig.getReadPermissionArray(activity, requsetTypes)
            ).onGranted(MediaPickerGrantedCallback(this, imageEngine, requsetTypes, callback, param, event))
                .onDenied(MediaPickerDeniedCallback(callback, event)).onDisallowByApplet(
                    MediaPickerDisallowCallback(callback, event)
                ).go()
        } catch (e: Exception) {
            e.printStackTrace()
            openAlbum(event, param, callback)
        }
    }

    /**
     * Returns a JSON object with tempFilePath, coverImagePath, duration in seconds, size, width
     * and height; the loading dialog is shown when the chain starts and dismissed when it
     * completes, whether it succeeds or fails.
     */
    internal fun processPickedFile(fileInfo: FileInfo, callback: ICallback) {
        val uri = fileInfo.uri
        val path = fileInfo.path
        if (uri == null || TextUtils.isEmpty(path)) {
            callback.onFail()
            return
        }

        TaskChain.create {
            // One random hash names both outputs so they pair up: "tmp_<hash><suffix>" for the
            // video and "tmp_<hash>.png" for its cover.
            val hashPath = HashUtils.hash(UUID.randomUUID().toString())
            val tempFile = "tmp_${hashPath}${FileUtils2.getSuffix(path)}"
            val tempDirPath = tempDirProvider.getDirForWrite()
            val tempFileObj = File(tempDirPath, tempFile)
            // FileNotFoundException from opening the URI is rethrown unchecked so that it leaves
            // the task body instead of being returned as a result.
            val copySuccess = try {
                if (compressed) {
                    val videoCompress = VideoCompressor.compress(context,
                        CompressOptions.forUri(context, uri, tempFileObj.absolutePath))
                    videoCompress.success
                } else {
                    val inputStream = contentResolver.openInputStream(uri)
                    FileUtils2.copyToFile(inputStream, tempFileObj.absolutePath)
                }
            } catch (e: FileNotFoundException) {
                throw IllegalStateException(e)
            }
            val tempFilePath = if (copySuccess) "finfile://$tempFile" else "file:$path"

            // Metadata and the cover frame are read from the temp file even when the copy reported
            // failure.
            retriever.setDataSource(tempFileObj.absolutePath)
            // A negative time lets the retriever return any frame it considers representative, not
            // a frame at a set position.
            val bitmap = retriever.getFrameAtTime(-1)
            // Width and height come from the decoded frame, not from metadata; with no frame both
            // are 0.
            val width = DimensionUtils.orZero(bitmap?.width)
            val height = DimensionUtils.orZero(bitmap?.height)

            val imgId = "tmp_${hashPath}.png"
            var coverImgBmp = bitmap
            if (bitmap != null) {
                // The cover is a quarter of the frame in each side, using integer division, e.g.
                // 1920x1080 becomes 480x270.
                coverImgBmp = Bitmap.createScaledBitmap(bitmap, width / 4, height / 4, false)
            }
            // PNG is lossless, so the quality value 50 has no effect on the saved cover.
            FileUtils2.saveBitmap(File(tempDirPath, imgId), coverImgBmp, Bitmap.CompressFormat.PNG, 50)
            val coverImgPath = "finfile://$imgId"

            val json = JSONObject()
            try {
                json.put("tempFilePath", tempFilePath)
                json.put("coverImagePath", coverImgPath)
                // Duration metadata is in milliseconds and is cut to whole seconds, e.g. 65400
                // becomes 65; missing metadata gives 0.
                json.put("duration", DimensionUtils.orZero(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toInt()) / 1000)
                json.put("size", FileUtils2.getFileSize(tempFileObj.absolutePath))
                json.put("width", width)
                json.put("height", height)
            } catch (e: Throwable) {
                throw IllegalStateException(e)
            }
            return@create json
        }.onStart {
            // The dialog text says compressing only when the album request asked for compression.
            showTipDialog(if (compressed) R.string.fin_applet_compress_video_tip else R.string.fin_applet_loading_tip)
        }.onSuccess(PickedFileSuccessCallback(callback)).onFail(PickedFileFailCallback(callback)).onComplete { dismissDialog() }.start()
    }
    private fun compressVideo(param: JSONObject, callback: ICallback) {
        try {
            val originPath = param.getString("src")
            val quality = param.optString("quality")
            val srcFile: File?
            if (originPath.startsWith("finfile://")) {
                val absolutePath = AbsAppletDirProvider.convertFinFilePath(context, appConfig, originPath)
                srcFile = File(absolutePath)
            } else {
                srcFile = null
            }
            if (srcFile == null || !srcFile.exists()) {
                callback.onFail(apiFail(api = API_COMPRESS_VIDEO, message = "src path not be supported"))
                return
            }
            // The output name is a hash of the source path, so the same source always maps to the
            // same temp file name.
            val tmpFile = "tmp_${HashUtils.hash(srcFile.absolutePath)}.${srcFile.extension}"
            val tempDirPath = tempDirProvider.getDirForWrite()
            val destFile = File(tempDirPath, tmpFile)
            val compress: CompressOptions.Builder
            if (!TextUtils.isEmpty(quality)) {
                // Presets set scale, bitrate and frame rate together; an unknown quality value
                // gets the same settings as "high".
                compress = when (quality) {
                    QUALITY_HIGH -> CompressOptions.builder(srcFile.absolutePath).scale(0.8f).bitrate(1280000).frameRate(25)
                    QUALITY_MEDIUM -> CompressOptions.builder(srcFile.absolutePath).scale(0.5f).bitrate(1000000).frameRate(25)
                    QUALITY_LOW -> CompressOptions.builder(srcFile.absolutePath).scale(0.3f).bitrate(650000).frameRate(25)
                    else -> {
                        CompressOptions.builder(srcFile.absolutePath).scale(0.8f).bitrate(1280000).frameRate(25)
                    }
                }
            } else {
                // Custom settings are used only when quality is absent; missing numbers default to
                // -1 and each setting is applied only when positive.
                if (param.has("bitrate") || param.has("fps") || param.has("resolution")) {
                    val bitrate = param.optInt("bitrate", -1)
                    val fps = param.optInt("fps", -1)
                    val resolution = param.optDouble("resolution", -1.0).toFloat()
                    // Fails when none of the given values is positive, e.g. {"bitrate":0,"fps":0}.
                    if (bitrate <= 0 && fps <= 0 && resolution <= 0.0f) {
                        callback.onFail(apiFail(api = API_COMPRESS_VIDEO, message = "Invalid data"))
                        return
                    }
                    compress = CompressOptions.customBuilder(srcFile.absolutePath).let {
                        if (bitrate > 0) {
                            // The applet gives bitrate in kbps, so 2000 becomes 2,000,000 bits per
                            // second.
                            it.bitrate(bitrate * 1000)
                        }
                        if (fps > 0) {
                            it.frameRate(fps)
                        }
                        if (resolution > 0) {
                            it.scale(resolution)
                        }
                        it
                    }
                } else {
                    // 未指定任何压缩参数时直接返回源文件
                    val json = JSONObject()
                    // The source is returned without copying, named by file name only, with its
                    // size in whole kilobytes, e.g. 5,000,000 bytes gives 4882.
                    json.put("tempFilePath", "finfile://${srcFile.name}")
                    json.put("size", srcFile.length() / 1024)
                    callback.onSuccess(json)
                    return
                }
            }

            // The output path is set on the builder here; success and failure are reported by the
            // compress callbacks, and the dialog is dismissed on completion either way.
            VideoCompressor.compressAsync(context, compress.output(destFile.absolutePath).build())
                .onStart {
                    showTipDialog(R.string.fin_applet_compress_video_tip)
                }.onSuccess(CompressSuccessCallback(callback)).onFail(CompressFailCallback(callback)).onComplete { dismissDialog() }
                .start()

        } catch (e: Throwable) {
            // Also catches the JSONException from getString when "src" is missing, reporting it as
            // an API failure with the exception message.
            e.printStackTrace()
            callback.onFail(apiFail(api = API_COMPRESS_VIDEO, message = e.message))
        }
    }

    private fun getVideoInfo(param: JSONObject?, callback: ICallback) {
        // Only a non-null param without "src" fails here; a null param makes src the text "null",
        // which then goes through the path checks below.
        if (param != null && !param.has("src")) {
            callback.onFail(apiFail(api = API_EXTRA_GET_VIDEO_INFO, message = "getVideoInfo:fail parameter error: parameter.src should be String instead of Undefined"))
            return
        }
        val src = param?.opt("src").toString()
        if (TextUtils.isEmpty(src)) {
            callback.onFail(apiFail(api = API_EXTRA_GET_VIDEO_INFO, message = "src path not be supported"))
            return
        }
        // Only local files in the applet's temp, store or user areas are read; network URLs are
        // refused.
        if (URLUtil.isNetworkUrl(src)) {
            callback.onFail(apiFail(api = API_EXTRA_GET_VIDEO_INFO, message = "src path not be supported"))
            return
        }
        if (!FileSystemApi.isTempPath(src) && !FileSystemApi.isStorePath(src) && !FileSystemApi.isUserPath(src)) {
            callback.onFail(apiFail(api = API_EXTRA_GET_VIDEO_INFO, message = "src path not be supported"))
            return
        }
        val videoPath = appConfig.getLocalFileAbsolutePath(context, src)
        if (videoPath.isEmpty()) {
            callback.onFail(apiFail(api = API_EXTRA_GET_VIDEO_INFO, message = "src path not be supported"))
            return
        }
        val videoFile = File(videoPath)
        // A missing parent directory and a missing file fail with the same message.
        if (videoFile.parentFile?.exists() == true) {
            if (videoFile.exists()) {
                try {
                    val metadataRetriever = MediaMetadataRetriever()
                    metadataRetriever.setDataSource(videoPath)
                    val result = JSONObject()
                    // The string template turns missing rotation metadata into "null", which is
                    // not in orientationMap and so takes the no-swap branch below.
                    val rotationStr = "${metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)}"
                    val needSwitchSideLength = if (TextUtils.isEmpty(rotationStr)) {
                        true
                    } else {
                        val orientation = orientationMap[rotationStr]
                        // For 90 or 270 degrees the width and height keys are swapped, e.g. a
                        // 1920x1080 stream with rotation "90" reports height 1920 and width 1080.
                        !(orientation == "left" || orientation == "right")
                    }
                    // Orientation is always reported as "up", whatever the rotation metadata says.
                    result.put("orientation", "up")
                    result.put("type", metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE))
                    metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toFloat()?.let {
                        // Milliseconds become seconds rounded to one decimal, e.g. 65432 gives
                        // 65.4; Locale.US keeps the decimal point so that toFloat can parse the
                        // text.
                        result.put("duration", String.format(Locale.US, "%.1f", it / 1000).toFloat())
                    }

                    // Size is in kilobytes rounded to the nearest whole number, e.g. 1536 bytes
                    // gives 1.5 and then 2.
                    result.put("size", (videoFile.length() / 1024f).roundToInt())
                    val metaHeight = metadataRetriever.extractMetadata(if (needSwitchSideLength) {
                        MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT
                    } else {
                        MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH
                    })
                    if (metaHeight != null) {
                        result.put("height", metaHeight.toInt())
                    } else {
                        result.put("height", 0)
                    }
                    val metaWidth = metadataRetriever.extractMetadata(if (needSwitchSideLength) {
                        MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH
                    } else {
                        MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT
                    })
                    if (metaWidth != null) {
                        result.put("width", metaWidth.toInt())
                    } else {
                        result.put("width", 0)
                    }
                    // 读取fps
                    val mediaExtractor = MediaExtractor();

                    try {
                        mediaExtractor.setDataSource(videoPath);
                        val trackCount = mediaExtractor.getTrackCount();
                        // If more than one video track has a frame rate, the last one found is
                        // reported.
                        for (i in 0 until trackCount) {
                            val format = mediaExtractor.getTrackFormat(i);
                            val mime = format.getString(MediaFormat.KEY_MIME);
                            if (mime != null && mime.startsWith("video")) {
                                if (format.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                                    result.put("fps", format.getInteger(MediaFormat.KEY_FRAME_RATE));
                                }
                            }
                        }
                    } catch (e: IOException) {
                        // An unreadable file for the extractor only loses the fps value, which
                        // then falls back to 0 below.
                        e.printStackTrace();
                    } finally {
                        mediaExtractor.release();
                    }
                    if (!result.has("fps")) {
                        result.put("fps", 0)
                    }
                    metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)?.let {
                        // Bitrate metadata is in bits per second and is reported in kbps, e.g.
                        // 1,280,000 gives 1280; without metadata the key is left out.
                        result.put("bitrate", it.toInt() / 1000)
                    }
                    result.put("errMsg", "getVideoInfo:ok")
                    metadataRetriever.release()
                    callback.onSuccess(result)
                } catch (e: Throwable) {
                    callback.onFail(apiFail(api = API_EXTRA_GET_VIDEO_INFO, message = "can‘t get info from video File"))
                }
            } else {
                callback.onFail(apiFail(api = API_EXTRA_GET_VIDEO_INFO, message = "fail can‘t get info from video File"))
            }
        } else {
            callback.onFail(apiFail(api = API_EXTRA_GET_VIDEO_INFO, message = "fail can‘t get info from video File"))
        }
    }

    /**
     * Resolves url to a local path or a network URL, opens the media viewer on that one item, and
     * reports success straight after starting the viewer, not when viewing ends.
     */
    private fun previewVideo(param: JSONObject?, callback: ICallback) {
        if (param == null || param.isEmpty()) {
            callback.onFail()
            return
        }

        var url = param.optString("url", "")
        if (TextUtils.isEmpty(url)) {
            FLog.w(MODULE_NAME, "urls is null")
            callback.onFail()
            return
        }

        val autoplay = param.optBoolean("autoplay", false)

        if (url.startsWith("finfile://")) {
            // finfile格式需要转换路径
            val convertFinFilePath = AbsAppletDirProvider.convertFinFilePath(activity,
                    appConfig, url, true)
            if (convertFinFilePath == null) {
                callback.onFail(apiFail(api = API_PREVIEW_VIDEO, message = "url not exist"))
                return
            }
            val file = File(convertFinFilePath)
            if (!file.exists()) {
                FLog.d(MODULE_NAME, "The url($url) is not exists.")
                callback.onFail(apiFail(api = API_PREVIEW_VIDEO, message = "url not exist"))
                return
            }
            url = convertFinFilePath
        } else if (!URLUtil.isNetworkUrl(url)) {
            // 不是网络地址
            var filePath: String? = null

            // 转换成小程序标准目录里的路径
            val miniAppSourcePendingFile = appConfig.getMiniAppSourcePendingFile(activity, url)
            // 判断转换后是否存在
            if (miniAppSourcePendingFile.exists()) {
                filePath = miniAppSourcePendingFile.absolutePath
            } else {
                // 以完整路径判断是否存在
                val file = File(url)
                if (file.exists()) {
                    filePath = file.absolutePath;
                }
            }

            if (filePath == null) {
                callback.onFail(apiFail(api = API_PREVIEW_VIDEO, message = "url not exist"))
                return
            }
            url = filePath
        }

        val datas = ArrayList<MediaViewerData>()
        val data = MediaViewerData(2, url)
        data.autoPlay = autoplay
        data.thumbnailFromVideo = true
        datas.add(data)

        val appId = host.appId
        // The store directory's absolute path, passed as the viewer's last argument.
        val applicationContext = storeDirProvider.getDirForWrite().absolutePath
        activity.startMediaViewerActivity(appId, datas, 0, applicationContext)

        callback.onSuccess(null)
    }

    /**
     * Asks for the system write-storage permission; when granted, ScopeGrantedTask finishes the
     * scope request and AlbumResultCallback goes on with the save using the request parameters.
     */
    private fun requestAlbumScope(event: String, param: JSONObject, manager: AppletScopeManager, scopeRequest: ScopeRequest, callback: ICallback) {
        val resultCallback = AlbumResultCallback(this, param, callback)
        activity.withWriteStoragePermissionsCompat(
                ScopeGrantedTask(manager, scopeRequest, resultCallback),
                ScopeDeniedTask(manager, scopeRequest, callback, event),
                ScopeDisallowedTask(manager, scopeRequest, callback, event))
    }

    /**
     * Safe to call with no dialog showing, since the null check skips dismissal.
     */
    private fun dismissDialog() {
        tipDialog?.dismiss()
        tipDialog = null
    }

    /**
     * Dismisses any current dialog first so that a second task does not stack a new dialog over an
     * old one.
     */
    private fun showTipDialog(messageId: Int) {
        dismissDialog()
        tipDialog = LoadingDialog(activity, host.appConfig).setLoadingText(messageId).also {
            it?.show()
        }
    }

    companion object {
        private const val API_CHOOSE_VIDEO = "chooseVideo"
        private const val API_PREVIEW_VIDEO = "previewVideo"
        private const val API_SAVE_VIDEO_TO_PHOTOS_ALBUM = "saveVideoToPhotosAlbum"
        private const val API_COMPRESS_VIDEO = "compressVideo"
        private const val API_EXTRA_EXIT_PIP = "exitPictureInPicture"
        private const val API_EXTRA_GET_VIDEO_INFO = "getVideoInfo"

        /**
         * Tell album results from camera results in onActivityResult.
         */
        private const val REQ_CODE_CHOOSE_FROM_ALBUM = 1019
        private const val REQ_CODE_CHOOSE_FROM_CAMERA = 1020

        private const val SCOPE_CAMERA = "scope.camera"
        private const val SCOPE_WRITE_PHOTOS_ALBUM = "scope.writePhotosAlbum"

        /**
         * Values accepted in the request's sourceType array.
         */
        private const val TYPE_SOURCE_ALBUM = "album"
        private const val TYPE_SOURCE_CAMERA = "camera"

        /**
         * Values of the compressVideo "quality" parameter that select a preset.
         */
        private const val QUALITY_HIGH = "high"
        private const val QUALITY_MEDIUM = "medium"
        private const val QUALITY_LOW = "low"

        private const val MODULE_NAME = "VideoModule"
    }

}
