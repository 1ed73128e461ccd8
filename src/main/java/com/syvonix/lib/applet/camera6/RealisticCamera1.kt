/*
 * Drives one device camera through android.hardware.Camera for a page's camera component. open()
 * first releases any camera it holds, then opens the last chosen id, points the preview at the
 * component's surface, hooks preview frames and starts the preview. It reports the new status or
 * the failure to the CameraCallback given to open(cameraId, status, callback). The status config
 * holds flash, zoom, mode and frame size; setters update it even when no camera is held. pause and
 * stop release the device camera, and resume reopens it only after a pause.
 */
package com.syvonix.lib.applet.camera6

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.hardware.Camera
import android.graphics.Canvas
import android.graphics.Rect
import android.view.Surface
import android.view.SurfaceHolder
import android.media.CamcorderProfile
import android.media.MediaRecorder
import android.view.SurfaceView
import com.syvonix.lib.applet.camera.CameraControl.CameraIdPair
import com.syvonix.lib.applet.camera.core.CameraController
import com.syvonix.lib.applet.camera5.CameraComponent
import com.syvonix.lib.applet.modules.barcode.DecoderFactory
import com.syvonix.lib.applet.modules.log.FLog
import com.google.zxing.PlanarYUVLuminanceSource
import org.json.JSONObject
import java.io.File

/**
 * The page camera on the device's camera (android.hardware.Camera): opens the chosen id into the
 * component's surface, applies the config's flash and zoom, takes pictures, decodes the preview's
 * codes in scan mode, and pauses, resumes and stops with the page.
 */
class RealisticCamera1(private val context: Context, private val component: CameraComponent) : PageCamera<Int>, CameraController {

    private val params = HashMap<Int, Any?>()
    /**
     * Null whenever no device camera is held: before the first open, after pause or stop, or when
     * opening failed before this field was set.
     */
    private var camera: Camera? = null
    private var cameraId = -1
    private var status = PageCamera.CameraConfig()
    private var callback: PageCamera.CameraCallback? = null
    private var scanCallback: PageCamera.ScanCallback? = null
    private val scanDecoder by lazy { DecoderFactory().createDecoder(emptyMap()) }
    /**
     * Set on the thread that delivers preview frames and cleared on the decoding thread, hence
     * volatile. While it is true, new frames are not decoded.
     */
    @Volatile
    private var decoding = false
    private val frameCallbacks = ArrayList<PageCamera.FrameCallback>()
    /**
     * started stays true through a pause and turns false only in stop. paused is set by pause and
     * cleared by open and stop.
     */
    private var started = false
    private var paused = false
    /**
     * The file written by the last takePicture; saveResult copies it.
     */
    private var lastPicture: File? = null

    fun setParam(key: Int, value: Any?) {
        params[key] = value
    }

    fun getParam(key: Int): Any? = params[key]

    override fun getCameraId(): Int = cameraId

    override fun getCameraIds(): CameraIdPair<Int> {
        var front = -1
        var back = -1
        val info = Camera.CameraInfo()
        // When several cameras face the same way, the highest index wins, and a facing with no
        // camera stays -1. For example, back cameras 0 and 2 with a front camera 1 give
        // CameraIdPair(1, 2).
        for (index in 0 until Camera.getNumberOfCameras()) {
            Camera.getCameraInfo(index, info)
            when (info.facing) {
                Camera.CameraInfo.CAMERA_FACING_BACK -> back = index
                Camera.CameraInfo.CAMERA_FACING_FRONT -> front = index
            }
        }
        return CameraIdPair(front, back)
    }

    override fun getStatus(): PageCamera.CameraConfig = status

    fun open(cameraId: Int, status: PageCamera.CameraConfig, callback: PageCamera.CameraCallback) {
        this.cameraId = cameraId
        this.status = status
        this.callback = callback
        open()
    }

    override fun open() {
        // Releasing first means a reopen, whether for a new id or after a pause, never holds two
        // cameras at once.
        release()
        try {
            val camera = Camera.open(cameraId)
            this.camera = camera
            val parameters = camera.parameters
            // When zoom is not supported, maxZoom is reported as 1.
            status.setMaxZoom(if (parameters.isZoomSupported) parameters.maxZoom else 1)
            camera.parameters = parameters
            (component as? SurfaceView)?.let { camera.setPreviewDisplay(it.holder) }
                ?: camera.setPreviewDisplay(SurfaceHolderOf(component.getSurface()))
            camera.setPreviewCallback { data, cam ->
                val size = cam.parameters.previewSize
                // Each frame goes to every registered frame callback, with the preview size,
                // before any scan decode.
                frameCallbacks.forEach { it.onPreviewFrame(this, data, size.width, size.height) }
                // In scan mode one frame at a time is decoded off the main thread; frames that come
                // meanwhile are skipped.
                val scan = scanCallback
                if (scan != null && isScanning() && !decoding) {
                    decoding = true
                    Thread {
                        try {
                            // The whole frame is handed to the decoder as luminance; in the
                            // preview's default NV21 format, the first width*height bytes are the
                            // luminance plane.
                            scanDecoder.decode(PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false))
                                ?.let { scan.onScanResult(it) }
                        } finally {
                            // Cleared in finally, so a decode that throws still lets later frames
                            // be decoded.
                            decoding = false
                        }
                    }.start()
                }
            }
            camera.startPreview()
            // Flash is applied once the camera is held, so the mode stored in status takes effect
            // on every open.
            applyFlash(status.getFlashMode())
            started = true
            paused = false
            callback?.onStatusChanged(status)
        } catch (t: Throwable) {
            FLog.w(TAG, "open camera $cameraId failed", t)
            // Any failure, from Camera.open through startPreview, is logged and reported to the
            // callback rather than thrown.
            callback?.onFailure(t)
        }
    }

    override fun setCameraId(cameraId: Int) {
        if (cameraId == this.cameraId) return
        this.cameraId = cameraId
        open()
    }

    override fun setScanCallback(callback: PageCamera.ScanCallback) {
        scanCallback = callback
    }

    override fun isScanning(): Boolean = scanCallback != null && status.isScanCode()

    override fun saveResult(file: File, options: JSONObject) {
        lastPicture?.copyTo(file, true)
    }

    override fun setResolution(resolution: String) {
        status = PageCamera.CameraConfig(resolution, status.getMode(), status.getFlashMode(), status.getFrameSize())
    }

    override fun setMode(mode: String) {
        status = PageCamera.CameraConfig(status.getResolution(), mode, status.getFlashMode(), status.getFrameSize())
    }

    override fun isStarted(): Boolean = started

    override fun isReady(): Boolean = camera != null

    override fun isRunning(): Boolean = camera != null && !paused

    override fun isPaused(): Boolean = paused

    override fun setFrameCallback(callback: PageCamera.FrameCallback) {
        frameCallbacks.add(callback)
    }

    override fun removeFrameCallback(callback: PageCamera.FrameCallback) {
        frameCallbacks.remove(callback)
    }

    override fun takePhoto(callback: PageCamera.ResultCallback<Bitmap>) {
        val camera = camera ?: return callback.onFailure(IllegalStateException("camera not open"))
        // Taking a picture stops the preview, so the JPEG callback restarts it before decoding;
        // data that is missing or cannot be decoded becomes a failure.
        camera.takePicture(null, null) { data, cam ->
            cam.startPreview()
            val bitmap = data?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
            if (bitmap != null) callback.onSuccess(bitmap) else callback.onFailure(IllegalStateException("no picture"))
        }
    }

    override fun takePicture(callback: PageCamera.ResultCallback<File>?) {
        val camera = camera ?: return run { callback?.onFailure(IllegalStateException("camera not open")) }
        camera.takePicture(null, null) { data, cam ->
            cam.startPreview()
            if (data == null) {
                callback?.onFailure(IllegalStateException("no picture"))
                return@takePicture
            }
            val file = File(context.cacheDir, "camera_${System.currentTimeMillis()}.jpg").apply { writeBytes(data) }
            lastPicture = file
            callback?.onSuccess(file)
        }
    }

    override fun toZoomLevel(zoom: Float): Float {
        // status turns the zoom into the camera's integer level. The level is applied only when a
        // camera is held and supports zoom; the method returns what status.setZoom gives for that
        // level.
        val level = status.zoomToLevel(zoom)
        camera?.let { camera ->
            val parameters = camera.parameters
            if (parameters.isZoomSupported) {
                parameters.zoom = level
                camera.parameters = parameters
            }
        }
        return status.setZoom(level)
    }

    override fun applyFlash(flash: String) {
        // Stored in status first, so a flash chosen while no camera is held takes effect at the
        // next open.
        status.setFlashMode(flash)
        val camera = camera ?: return
        val parameters = camera.parameters
        // Any value other than torch, on and off maps to auto.
        val mode = when (flash) {
            "torch" -> Camera.Parameters.FLASH_MODE_TORCH
            "on" -> Camera.Parameters.FLASH_MODE_ON
            "off" -> Camera.Parameters.FLASH_MODE_OFF
            else -> Camera.Parameters.FLASH_MODE_AUTO
        }
        // A mode the device does not list, or a device with no flash-mode list at all, leaves the
        // camera's parameters as they were, while status keeps the requested mode.
        if (parameters.supportedFlashModes?.contains(mode) == true) {
            parameters.flashMode = mode
            camera.parameters = parameters
        }
    }

    override fun setFrameSize(frameSize: String) {
        status.setFrameSize(frameSize)
        refreshPreview()
    }

    override fun refreshPreview() {
        val camera = camera ?: return
        camera.stopPreview()
        camera.startPreview()
    }

    override fun resume() {
        // Only a paused camera is reopened; after stop, resume does nothing.
        if (paused) {
            open()
        }
    }

    override fun pause() {
        release()
        paused = true
    }

    override fun stop() {
        release()
        started = false
        paused = false
    }

    private fun release() {
        // The recorder is released first because that step relocks the camera, and the lock has to
        // happen before the camera itself is released.
        releaseRecorder()
        camera?.let {
            // The preview callback is removed before stopping, so no frame arrives for a released
            // camera.
            it.setPreviewCallback(null)
            it.stopPreview()
            it.release()
        }
        camera = null
    }

    private var recorder: MediaRecorder? = null
    private var recordFile: File? = null

    override fun isRecording(): Boolean = recorder != null

    /** Records the open camera with its microphone into [file] (the device's high profile where it has one). */
    override fun startRecording(file: File, options: JSONObject) {
        val camera = camera ?: return
        val recorder = MediaRecorder()
        try {
            // The camera is unlocked so MediaRecorder can take it over; audio and video sources
            // are set before the profile or output format.
            camera.unlock()
            recorder.setCamera(camera)
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER)
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA)
            // The high-quality profile sets the output format and encoders in one call; without
            // it, MPEG-4 with H.264 and AAC is set by hand.
            if (CamcorderProfile.hasProfile(cameraId, CamcorderProfile.QUALITY_HIGH)) {
                recorder.setProfile(CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_HIGH))
            } else {
                recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264)
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            }
            recorder.setOutputFile(file.absolutePath)
            (component as? SurfaceView)?.let { recorder.setPreviewDisplay(it.holder.surface) }
            recorder.prepare()
            recorder.start()
            this.recorder = recorder
            recordFile = file
        } catch (t: Throwable) {
            FLog.w(TAG, "start recording failed", t)
            // On failure the recorder is released and the camera relocked for the preview. The
            // recorder field stays null, so isRecording remains false.
            recorder.release()
            camera.lock()
        }
    }

    override fun stopRecording(callback: PageCamera.ResultCallback<File>) {
        val recorder = recorder
        val file = recordFile
        if (recorder == null || file == null) {
            callback.onFailure(IllegalStateException("Not recording"))
            return
        }
        try {
            recorder.stop()
        } catch (t: Throwable) {
            // stopped at once after the start: nothing was recorded
            file.delete()
        }
        releaseRecorder()
        callback.onSuccess(file)
    }

    private fun releaseRecorder() {
        recorder?.let {
            recorder = null
            recordFile = null
            it.release()
            camera?.lock()
        }
    }

    companion object {
        private const val TAG = "RealisticCamera1"
    }
}

/** A surface handed over without a view (the X5 same-layer camera's), as the holder the device camera previews into. */
private class SurfaceHolderOf(private val surface: Surface) : SurfaceHolder {
    /**
     * Lock and unlock go straight to the surface, and the frame is an empty Rect. Callback, size,
     * type and format calls are ignored, so this holder only passes the surface through.
     */
    override fun getSurface(): Surface = surface
    override fun lockCanvas(): Canvas = surface.lockCanvas(null)
    override fun lockCanvas(dirty: Rect?): Canvas = surface.lockCanvas(dirty)
    override fun unlockCanvasAndPost(canvas: Canvas) = surface.unlockCanvasAndPost(canvas)
    override fun getSurfaceFrame(): Rect = Rect()
    override fun isCreating(): Boolean = false
    override fun addCallback(callback: SurfaceHolder.Callback?) {}
    override fun removeCallback(callback: SurfaceHolder.Callback?) {}
    override fun setType(type: Int) {}
    override fun setFixedSize(width: Int, height: Int) {}
    override fun setSizeFromLayout() {}
    override fun setFormat(format: Int) {}
    override fun setKeepScreenOn(screenOn: Boolean) {}
}
