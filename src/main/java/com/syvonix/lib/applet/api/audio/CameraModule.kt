package com.syvonix.lib.applet.api.audio

import android.Manifest.permission.CAMERA
import android.Manifest.permission.RECORD_AUDIO
import android.app.Activity
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.api.fail
import com.syvonix.lib.applet.appletdir.AppletTempDirProvider
import com.syvonix.lib.applet.camera4.CameraFrameRecorder as CameraFrameListener
import com.syvonix.lib.applet.camera5.CameraManager as FinCameraManager
import com.syvonix.lib.applet.camera6.PageCamera
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.compress.CompressOptions as CompressConfig
import com.syvonix.lib.applet.compress.VideoCompressor
import com.syvonix.lib.applet.media.closeCompat
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.lib.applet.modules.applet_scope.ScopeRequest
import com.syvonix.lib.applet.modules.applet_scope.bean.AppletScopeBean
import com.syvonix.lib.applet.modules.ext.isMissingFile
import com.syvonix.lib.applet.modules.ext.isNotTrue
import com.syvonix.lib.applet.modules.ext.orDefault
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.permission.askForPermissions
import com.syvonix.lib.applet.modules.permission.checkPermissions
import com.syvonix.lib.applet.modules.permission.isPermissionGranted

import java.io.File
import java.io.FileOutputStream
import kotlin.math.max

import org.json.JSONObject

/**
 * Bound to the host's activity through BaseApi. The host is kept for its app id, current page and
 * app config.
 */
internal class CameraModule(host: Host) : BaseApi(host.activity) {

    private val host = host

    /**
     * Holds the running video compression so onDestroy can cancel it. The compression callbacks
     * set it back to null on cancel or completion.
     */
    private var task: AsyncTask<*, *, *>? = null

    /**
     * Posts callback results onto the main looper.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun apis(): Array<String> {
        return arrayOf("cameraContextInvoke")

    }

    /**
     * Cancels any pending compression with interruption and stops frame delivery to the listener.
     */
    override fun onDestroy() {
        super.onDestroy()
        task?.let {
            it.cancel(true)
            task = null
        }
        frameListener.stop()
    }

    override fun invoke(event: String?, param: JSONObject?, callback: ICallback) {
        FLog.d(TAG, "onInvokeAsync event=$event param=$param")
        // A null event or param returns without calling the callback.
        if (event == null || param == null) {
            return
        }
        // A missing cname yields an empty string and ends in the final logging branch, with no
        // callback.
        val cname = param.optString("cname") ?: return
        // A missing webviewId reads as 0.
        val webviewId = param.optInt("webviewId")

        // removeCamera does not return here. It marks the camera hidden, removes it, then
        // continues on to the scope lookup and the removeCamera branch below, which reports the
        // result.
        if (cname == "removeCamera") {
            cameraManager.setHidden(webviewId, true)
            cameraManager.removeCamera(webviewId)
        } else if (cameraManager.isHideCamera(webviewId)) {
            if (cname == "takePhoto" || cname == "startRecord") {
                callback.onFail(JSONObject().apply {
                    put("errMsg", "Not allow to invoke $cname if camera is hidden.")
                })
            }
            return
        }

        val scopeManager = AppletScopeManager(context, host.appId)
        // If either scope bean is unavailable, the call ends here with no callback, whatever the
        // cname.
        val cameraScope = AppletScopeBean.getBean("scope.camera") ?: return
        val recordScope = AppletScopeBean.getBean("scope.record") ?: return
        if (cname == "startRecord") {
            val request = ScopeRequest().apply {
                addScope(cameraScope)
                addScope(recordScope)
            }
            // Both scopes are requested together. On denial the camera scope is checked before the
            // record scope, and only the first disallowed one is reported. If both read as
            // allowed, no callback is sent.
            scopeManager.requestScope(host, request) { result ->
                if (result) {
                    startRecord(cname, param, scopeManager, request, callback)
                } else {
                    if (!scopeManager.isAllowed(cameraScope)) {
                        scopeManager.authResultCallback(cameraScope.scope, false)
                        callback.onFail(apiFail(cname, "camera unauthorized, auth deny"))
                    } else if (!scopeManager.isAllowed(recordScope)) {
                        scopeManager.authResultCallback(recordScope.scope, false)
                        callback.onFail(apiFail(cname, "microphone unauthorized, auth deny"))
                    }
                }
            }
        } else if (cname == "stopRecord") {
            val request = ScopeRequest().apply { addScope(cameraScope) }
            scopeManager.requestScope(host, request) { result ->
                if (result) {
                    stopRecord(param, callback)
                } else {
                    scopeManager.authResultCallback(cameraScope.scope, false)
                    callback.onFail(apiFail(cname, "camera unauthorized, auth deny"))
                }
            }

        } else if (cname == "takePhoto") {
            val request = ScopeRequest().apply { addScope(cameraScope) }
            // Unlike stopRecord, the scope result is reported to the scope manager whether it was
            // granted or denied.
            scopeManager.requestScope(host, request) { result ->
                scopeManager.authResultCallback(cameraScope.scope, result)
                if (result) {
                    takePhoto(param, callback)
                } else {
                    callback.onFail(apiFail(cname, "camera unauthorized, auth deny"))
                }
            }
        } else if (cname == "removeCamera") {
            // A null result (no page, page core or camera view) counts as failure. Both outcomes
            // go through onSuccess, and errMsg tells them apart.
            val webviewId = param.optInt("webviewId")
            val page = host.getCurrentPage()
            val result = page?.pageCore?.cameraView?.removeCamera(webviewId)
            if (result == true) {
                callback.onSuccess(JSONObject().apply {
                    put("errMsg", "removeCamera:ok")
                })
            } else {
                callback.onSuccess(JSONObject().apply {
                    put("errMsg", "removeCamera:fail")
                })
            }
        } else if (cname == "setZoom") {
            // setZoom skips the scope request and relies only on the runtime permission prompt.
            setZoom(param, callback)
        } else if (cname == "cameraFrameListenerStart") {
            val request = ScopeRequest().apply { addScope(cameraScope) }
            scopeManager.requestScope(host, request) { result ->
                scopeManager.authResultCallback(cameraScope.scope, result)
                if (result) {
                    startCameraFrameListener(param, callback)
                } else {
                    callback.onFail(apiFail(cname, "camera unauthorized, auth deny"))
                }
            }
        } else if (cname == "cameraFrameListenerStop") {
            // Stopping and polling the frame listener run without a scope check.
            stopCameraFrameListener(param, callback)
        } else if (cname == "cameraFrameListenerRemove") {
            removeFrameListener(param, callback)
        } else {
            FLog.d(TAG, "invoke event=$event param=$param")
        }
    }

    /**
     * Preconditions are checked in order: a working camera, then not in scan mode, then not
     * already recording. Only after that are permissions requested.
     */
    private fun startRecord(
        event: String,
        param: JSONObject,
        scopeManger: AppletScopeManager,
        request: ScopeRequest,
        callback: ICallback?
    ) {
        if (!cameraManager.hasWorkingCamera()) {
            FLog.d(TAG, "startRecord fail(No working camera)")
            callback?.onFail()
            return
        }
        if (cameraManager.getCamera()?.isScanMode() == true) {
            callback?.onFail(apiFail(event, "Not allow to invoke startRecord in 'scanCode' mode"))
            return
        }
        if (cameraManager.getCamera()?.isRecording() == true) {
            FLog.d(TAG, "startRecord fail(Already recording)")
            callback?.fail("is recording")
            return
        }

        // Runs once both permissions are granted. It reports the camera scope as granted and names
        // the file after the current millisecond. The success reply is sent right after
        // startRecording is called, without waiting for a result.
        val action: () -> Unit = {
            scopeManger.authResultCallback(request.requestScopeList.first().scope, true)
            val dir = tempDirProvider.getDirForWrite()
            val file = File(dir, "${System.currentTimeMillis()}.mp4")
            cameraManager.getCamera()?.startRecording(file, param)

            callback?.onSuccess(JSONObject().apply {
                put("errMsg", "startRecord:ok")
            })
        }
        // The two denial lambdas map camera denial to the first scope and microphone denial to the
        // last. This relies on invoke adding the camera scope before the record scope.
        checkPermissions(context as Activity, arrayOf(CAMERA, RECORD_AUDIO), action,
            null,
            {
                scopeManger.authResultCallback(request.requestScopeList.first().scope, false)
                callback?.onFail(apiFail(event, "camera unauthorized, auth deny"))
            },
            {
                scopeManger.authResultCallback(request.requestScopeList.last().scope, false)
                callback?.onFail(apiFail(event, "microphone unauthorized, auth deny"))
            })
    }


    private fun stopRecord(param: JSONObject, callback: ICallback?) {
        if (!cameraManager.hasWorkingCamera()) {
            FLog.d(TAG, "stopRecord fail(No working camera)")
            callback?.onFail()
            return
        }
        if (cameraManager.getCamera()?.isScanMode() == true) {
            FLog.d(TAG, "stopRecord fail(ScanMode)")
            callback?.onFail(apiFail("cameraContextInvoke", "Not allow to invoke stopRecord in 'scanCode' mode"))
            return
        }

        if (cameraManager.getCamera()?.isRecording().isNotTrue()) {
            FLog.d(TAG, "stopRecord fail(Not recording)")
            callback?.fail("is not recording")
            return
        }

        // Defaults to no compression when data or data.compressed is absent or not a boolean.
        val compressed = try {
            param.getJSONObject("data").getBoolean("compressed")
        } catch (t: Throwable) {
            false
        }

        val finishRecord = { output: File ->
            if (output.exists()) {
                val retriever = MediaMetadataRetriever()
                retriever.setDataSource(output.absolutePath)
                // If no frame can be extracted, the thumbnail is skipped and tempThumbPath is left
                // out of the reply.
                val thumbPath = retriever.getFrameAtTime(0)?.let { bitmap ->
                    val thumbFile = File(output.parentFile, "tmp_thumb_" + output.name.replace(".mp4", ".jpg"))
                    FileOutputStream(thumbFile).apply {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, this)
                        flush()
                        close()
                    }
                    bitmap.recycle()
                    "finfile://" + thumbFile.name
                }
                retriever.closeCompat()
                val videoFile = File(output.parentFile, "tmp_" + output.name)
                output.renameTo(videoFile)
                val videoPath = "finfile://" + videoFile.name
                handler.post {
                    callback?.onSuccess(JSONObject().apply {
                        put("errMsg", "stopRecord:ok")
                        thumbPath?.let {
                            put("tempThumbPath", it)
                        }
                        put("tempVideoPath", videoPath)
                    })
                }
            }
        }

        // The recorded file arrives in this callback. If compression is requested, it is written
        // to "cps-<name>", so the final video becomes "tmp_cps-<name>".
        cameraManager.getCamera()?.stopRecording(object : PageCamera.ResultCallback<File> {
            override fun onSuccess(data: File) {
                // A recording that produced no usable file is reported as too short.
                if (data.isMissingFile()) {
                    handler.post {
                        callback?.onFail(apiFail("stopRecord", "record time too short"))
                    }
                    return
                }
                if (compressed) {
                    // Compress the recording first, then report the compressed file
                    val compressOutput = File(data.parentFile, "cps-${data.name}")
                    // finishRecord runs only on success. onComplete deletes the uncompressed
                    // source. Error and cancel replies are not posted through the handler.
                    task = VideoCompressor.compressAsync(context, CompressConfig.create(data.absolutePath, compressOutput.absolutePath))
                        .onSuccess {
                            finishRecord(compressOutput)
                        }
                        .onError {
                            callback?.onFail()
                        }
                        .onCancel {
                            callback?.onFail()
                            task = null
                        }
                        .onComplete {
                            data.delete()
                            task = null
                        }
                        .start()
                } else {
                    finishRecord(data)
                }
            }

            override fun onFailure(e: Throwable) {
                e.printStackTrace()
                val message = e.message
                handler.post {
                    // The "Not recording" failure message is mapped to the same "too short" reply
                    // used for missing files.
                    if (message != null && message == "Not recording") {
                        callback?.fail("record time too short")
                    } else {
                        callback?.onFail()
                    }
                }
            }
        })
    }

    /**
     * Unlike startRecord and setZoom, the camera permission is only checked here and never
     * requested.
     */
    private fun takePhoto(param: JSONObject, callback: ICallback?) {
        if (!cameraManager.hasWorkingCamera()) {
            callback?.onFail()
            return
        }

        if (!context.isPermissionGranted(CAMERA)) {
            callback?.onFail()
            return
        }

        if (cameraManager.getCamera()?.isScanMode() == true) {
            callback?.onFail(apiFail("takePhoto", "Not allow to invoke takePhoto in 'scanCode' mode"))
            return
        }

        // data.quality must be present. Otherwise a JSONException propagates before the camera is
        // used.
        val quality = param.getJSONObject("data").getString("quality")
        val dir = tempDirProvider.getDirForWrite()

        cameraManager.getCamera()?.takePhoto(object : PageCamera.ResultCallback<Bitmap> {
            override fun onSuccess(data: Bitmap) {
                val file = File(dir, "tmp_${System.currentTimeMillis()}.jpg")
                val out = FileOutputStream(file)
                // Maps the quality name to a JPEG quality. For example, "high" gives 80, and any
                // unlisted name such as "medium" gives 40.
                val value = when (quality) {
                    "low" -> 20
                    "original" -> 100
                    "high" -> 80
                    else -> 40
                }
                data.compress(Bitmap.CompressFormat.JPEG, value, out)
                out.flush()
                out.close()
                val tempImagePath = "finfile://${file.name}"
                handler.post {
                    callback?.onSuccess(JSONObject().apply {
                        put("errMsg", "takePhoto:ok")
                        put("tempImagePath", tempImagePath)
                    })
                }
            }

            // This failure reply is sent directly, not posted through the handler.
            override fun onFailure(e: Throwable) {
                callback?.onFail()
            }
        })
    }

    /**
     * Fails if the listener is already running. getInt requires webviewId and throws if it is
     * absent.
     */
    private fun startCameraFrameListener(param: JSONObject, callback: ICallback?) {
        if (frameListener.isRecording()) {
            callback?.onFail()
            return
        }

        val webviewId = param.getInt("webviewId")
        frameListener.start()
        cameraManager.getCamera()?.setFrameCallback(onFrameCallback)
        callback?.onSuccess(apiOk("startCameraFrameListener"))
    }

    /**
     * Detaches the shared frame callback from the camera, then stops the listener.
     */
    private fun stopCameraFrameListener(param: JSONObject, callback: ICallback?) {
        val webviewId = param.getInt("webviewId")
        cameraManager.getCamera()?.removeFrameCallback(onFrameCallback)
        frameListener.stop()
        callback?.onSuccess(apiOk("stopCameraFrameListener"))
    }

    private fun removeFrameListener(param: JSONObject, callback: ICallback?) {
        // Delegates to pollFrame, passing the caller's callback straight through.
        frameListener.pollFrame(callback)
    }

    private fun setZoom(param: JSONObject, callback: ICallback?) {
        // The event string from param becomes the API name in both the success and the failure
        // replies.
        val event = param.optString("event") ?: ""
        if (!cameraManager.hasWorkingCamera()) {
            FLog.d(TAG, "startRecord fail(No working camera)")
            callback?.onFail()
            return
        }

        // Reads data.zoom (default 1.0) and clamps it to at least 1. For example, 0.5 becomes 1
        // and 3 stays 3. Missing data also gives 1.
        val zoom = max(param.optJSONObject("data")?.optDouble("zoom", 1.0)?.toFloat().orDefault(1f), 1f)
        // On grant, the zoom level returned by toZoomLevel is put under "zoom". When there is no
        // camera, that value is null and org.json drops the key.
        askForPermissions(context as Activity, CAMERA)
            .onGranted {
                val z = cameraManager.getCamera()?.toZoomLevel(zoom)
                callback?.onSuccess(apiOk(event).put("zoom", z))
            }
            .onDenied { callback?.fail(event) }
            .onDisallowByApplet { callback?.fail(event) }
            .go()
    }

    /**
     * Created when the module is constructed, with "cameraFrameListenerStart" as its event name.
     */
    private val frameListener = CameraFrameListener(host, "cameraFrameListenerStart")

    /**
     * One lazily built instance, so the same object is both registered with and removed from the
     * camera.
     */
    private val onFrameCallback by lazy {
        object : PageCamera.FrameCallback {
            override fun onPreviewFrame(camera: PageCamera<*>, data: ByteArray, width: Int, height: Int) {
                // Frames are dropped while no camera is working.
                if (!cameraManager.hasWorkingCamera()) {
                    return
                }
                frameListener.onFrame(data, width, height)
            }
        }
    }

    /**
     * Obtained through getInstance(host) on first use.
     */
    private val cameraManager by lazy {
        FinCameraManager.getInstance(host)
    }

    /**
     * The temp directory comes from the host's app config. It is shared by recordings and photos.
     */
    private val tempDirProvider by lazy {
        AppletTempDirProvider.createByAppConfig(context, host.appConfig)
    }

    companion object {
        private const val TAG = "CameraModule"
    }

}
