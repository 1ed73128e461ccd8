/*
 * Wraps the legacy android.hardware.Camera API to open a camera by id, preview it into a
 * SurfaceTexture, and adjust focus, zoom and flash. openCamera and resume both lead to
 * startCamera, which opens the device and applies the caller's OnConfigListener, then its own
 * focus and zoom settings. pause, close and reopening go through releaseCamera. Both methods are
 * synchronized on the instance and share the camera field. setPreviewTexture must be called before
 * opening, since startCamera reads surfaceTexture only then.
 */
package com.syvonix.lib.applet.camera

import android.content.Context
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import com.syvonix.lib.applet.image.DisplayRotation
import com.syvonix.lib.applet.modules.log.FLog

class VirtualCamera(context: Context) : CameraControl {

    companion object {
        /**
         * Focus modes in order of preference; chooseFocusMode takes the first one the device
         * supports.
         */
        private val focusModes = listOf("continuous-video", "continuous-picture", "auto", "infinity", "fixed")
    }

    interface OnConfigListener {
        fun configure(parameters: Camera.Parameters)
    }

    private val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
    private var camera: Camera? = null

    private var surfaceTexture: SurfaceTexture? = null

    /**
     * Bound to the looper of the constructing thread, which must have one or the !! throws;
     * refocus requests run on that thread.
     */
    private val handler: Handler = Handler(Looper.myLooper()!!)

    private var rotation = 0

    private var configListener: OnConfigListener? = null

    private val autoFocusRunnable: Runnable
    private val autoFocusCallback: Camera.AutoFocusCallback

    private val cameraIds = findCameraIds()

    /**
     * Kept by pause so resume reopens the same camera; close resets it to -1.
     */
    private var selectedCameraId: Int = -1

    private var paused = false

    init {
        // Each completed focus pass schedules another after 1000 ms while a camera is open;
        // releaseCamera removes the pending runnable to end the loop.
        autoFocusCallback = object : Camera.AutoFocusCallback {
            override fun onAutoFocus(success: Boolean, camera: Camera?) {
                if (!isCameraOpen()) return
                handler.postDelayed(autoFocusRunnable, 1000)
            }
        }

        autoFocusRunnable = Runnable {
            if (!isCameraOpen()) return@Runnable
            camera?.autoFocus(autoFocusCallback)
        }
    }

    override fun getCameraIds(): CameraControl.CameraIdPair<Int> {
        return cameraIds
    }

    /**
     * Scans camera indexes and keeps the last one found for each facing, so with two back cameras
     * the higher index wins; a facing with no camera stays -1.
     */
    private fun findCameraIds(): CameraControl.CameraIdPair<Int> {
        var backId: Int = -1
        var frontId: Int = -1

        val cameraInfo = Camera.CameraInfo()
        val num = Camera.getNumberOfCameras()
        loop@ for (index in 0 until num) {
            Camera.getCameraInfo(index, cameraInfo)
            when (cameraInfo.facing) {
                Camera.CameraInfo.CAMERA_FACING_BACK -> backId = index
                Camera.CameraInfo.CAMERA_FACING_FRONT -> frontId = index
                else -> if (backId >= 0 && frontId >= 0) {
                    break@loop
                }
            }
        }

        return CameraControl.CameraIdPair(frontId, backId)
    }

    /**
     * Stops pending refocus first so the runnable cannot call autoFocus on a released device;
     * camera is cleared in finally even when stopPreview or release throws.
     */
    @Synchronized
    private fun releaseCamera() {
        try {
            handler.removeCallbacks(autoFocusRunnable)
            camera?.stopPreview()
            camera?.release()
        } catch (e: Throwable) {
            FLog.d("VirtualCamera1", "drawFrame e.message=" + e.message)
            e.printStackTrace()
        } finally {
            camera = null
        }
    }

    fun isCameraOpen(): Boolean {
        return camera != null
    }

    fun pause() {
        if (isCameraOpen()) {
            releaseCamera()
        }
        paused = true
    }

    fun resume() {
        startCamera(selectedCameraId, configListener)
        paused = false
    }

    fun close() {
        releaseCamera()
        selectedCameraId = -1
        configListener = null
    }

    fun isPaused(): Boolean {
        return paused
    }

    override fun getSelectedCameraId(): Int {
        return selectedCameraId
    }

    /**
     * Clamps the request to maxZoom, so 50 with maxZoom 30 becomes 30; the return inside
     * runCatching leaves setZoom when that level is already set. Failures are printed and ignored.
     */
    override fun setZoom(zoom: Int) {
        val camera = camera ?: return
        @Suppress("NAME_SHADOWING")
        kotlin.runCatching {
            val parameters = camera.parameters
            val zoom = zoom.coerceAtMost(parameters.maxZoom)
            if (parameters.zoom == zoom) return
            if (parameters.isSmoothZoomSupported) {
                runCatching {
                    camera.stopPreview()
                }.onFailure {
                    it.printStackTrace()
                }
                runCatching {
                    camera.startSmoothZoom(zoom)
                }.onFailure {
                    it.printStackTrace()
                }
                runCatching {
                    camera.startPreview()
                }.onFailure {
                    it.printStackTrace()
                }
            } else if (parameters.isZoomSupported) {
                parameters.zoom = zoom
                camera.parameters = parameters
            }
        }.onFailure {
            it.printStackTrace()
        }
    }

    /**
     * Only an OnConfigListener or null is accepted as config; anything else throws before any
     * state changes.
     */
    override fun openCamera(cameraId: Int, config: Any?) {
        if (config !== null && config !is OnConfigListener) {
            throw IllegalStateException("Only accept OnConfigListener as config parameter")
        }

        // Stored before the open is attempted, so a later resume retries this id even if opening
        // fails.
        selectedCameraId = cameraId

        if (isCameraOpen()) {
            releaseCamera()
        }

        startCamera(cameraId, if (config is OnConfigListener) config else null)
    }

    /**
     * Any failure is logged and swallowed rather than thrown to openCamera or resume.
     */
    @Synchronized
    @Suppress("NAME_SHADOWING")
    private fun startCamera(cameraId: Int, listener: OnConfigListener?) {
        try {
            this.camera = Camera.open(cameraId)
            val camera = camera
            var parameters = camera?.parameters
            if (parameters != null) {
                // The listener runs first, so the focus mode and zoom set next override whatever
                // it chose for them; all changes are written back in one assignment.
                listener?.configure(parameters)
                parameters.focusMode = chooseFocusMode(parameters)
                parameters.setZoom(0)
            }
            this.camera?.parameters = parameters

            camera?.setPreviewTexture(surfaceTexture)
            rotation = DisplayRotation.getDisplayRotation(display, cameraId)
            this.camera?.setDisplayOrientation(rotation)
            this.camera?.startPreview()
            paused = false
            // Starting autofocus also starts the 1000 ms refocus loop through autoFocusCallback.
            // In the continuous modes autoFocus locks the focus, so it is cancelled at once, which
            // resumes continuous focus and ends the loop.
            this.camera?.autoFocus(autoFocusCallback)
            if (parameters?.focusMode == Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO
                || parameters?.focusMode == Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
            ) {
                this.camera?.cancelAutoFocus()
            }
            // Saved only after every step succeeded, so a failed open keeps the previous listener
            // for resume.
            this.configListener = listener
        } catch (t: Throwable) {
            t.printStackTrace()
            FLog.w("VirtualCamera1", null, t)
        }
    }

    /**
     * Falls back to the first supported mode when none of focusModes is available; an empty list
     * throws, which startCamera catches.
     */
    private fun chooseFocusMode(parameters: Camera.Parameters): String {
        val supportedFocusModes = parameters.supportedFocusModes
        var focusMode: String = supportedFocusModes[0]
        for (mode in focusModes) {
            if (supportedFocusModes.contains(mode)) {
                focusMode = mode
                break
            }
        }
        return focusMode
    }

    /**
     * Applies the mapped flash mode only if the device lists it as supported, otherwise leaving
     * parameters unchanged; the preview is restarted either way, and nothing happens without an
     * open camera.
     */
    fun setFlashMode(flashMode: String) {
        val camera = camera
        if (camera == null) {
            return
        }
        camera.stopPreview()

        var parameters = camera.parameters
        val flashCode = when (flashMode) {
            "torch" -> {
                "torch"
            }

            "on" -> {
                "auto"
            }

            "off" -> {
                "off"
            }

            else -> {
                "auto"
            }
        }
        val flashModes = parameters.supportedFlashModes
        if (flashModes?.contains(flashCode) == true) {
            parameters.flashMode = flashCode
            camera.parameters = parameters
        }
        camera.startPreview()
    }

    fun setPreviewTexture(texture: SurfaceTexture) {
        surfaceTexture = texture
    }
}
