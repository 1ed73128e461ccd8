/*
 * Defines the contract for a page camera whose camera ids are of type ID. It covers querying and
 * changing the camera's state, taking photos and pictures, scanning, preview frames, zoom and
 * recording, with callback interfaces for results. CameraConfig holds the string settings for
 * resolution, mode, flash and frame size, together with the zoom position. It maps zoom steps to
 * displayed ratios and back, and turns resolution and frame size into pixel sizes using tables
 * chosen by screen orientation. CameraIdMatcher checks that a camera's current id is one of its
 * back or front ids.
 */
package com.syvonix.lib.applet.camera6

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import com.syvonix.lib.applet.camera.CameraControl.CameraIdPair
import com.syvonix.lib.applet.utils.Size
import com.google.zxing.Result
import java.io.File
import kotlin.math.min
import org.json.JSONObject

interface PageCamera<ID> {
    object CameraIdMatcher {
        /** Whether the camera's current id is either its back or its front camera id. */
        @JvmStatic
        fun <ID> matchesCameraId(camera: PageCamera<ID>): Boolean {
            return camera.getCameraId() == camera.getCameraIds().backId || camera.getCameraId() == camera.getCameraIds().frontId
        }
    }

    companion object

    fun getCameraId(): ID
    fun getCameraIds(): CameraIdPair<ID>
    fun getStatus(): CameraConfig
    fun setScanCallback(callback: ScanCallback)
    fun isScanning(): Boolean
    fun saveResult(file: File, options: JSONObject)
    fun setResolution(resolution: String)
    fun setMode(mode: String)
    fun isStarted(): Boolean
    fun isReady(): Boolean
    fun isRunning(): Boolean
    fun isPaused(): Boolean
    fun setFrameCallback(callback: FrameCallback)
    fun removeFrameCallback(callback: FrameCallback)

    interface ResultCallback<T> {
        fun onSuccess(result: T)
        fun onFailure(error: Throwable)
    }

    interface CameraCallback {
        fun onStatusChanged(status: CameraConfig)

        /** The camera could not be opened (e.g. another app holds it). */
        fun onFailure(error: Throwable)
    }

    fun open()
    fun takePhoto(callback: ResultCallback<Bitmap>)
    fun takePicture(callback: ResultCallback<File>?)
    fun toZoomLevel(zoom: Float): Float
    fun resume()
    fun pause()
    fun stop()
    fun applyFlash(flash: String)
    fun setFrameSize(frameSize: String)
    fun refreshPreview()

    interface ScanCallback {
        fun onScanResult(result: Result)
    }

    interface FrameCallback {
        fun onPreviewFrame(camera: PageCamera<*>, data: ByteArray, width: Int, height: Int)
    }

    /**
     * Holds the four string settings; zoom and maxZoom both start at 1 and change only through
     * setZoom and setMaxZoom.
     */
    class CameraConfig(
        private var resolution: String = "medium",
        private var mode: String = "normal",
        private var flashMode: String = "auto",
        private var frameSize: String = "medium"
    ) {
        fun getFlashMode() = flashMode

        fun getFrameSize() = frameSize

        /**
         * The ratio at full zoom, which equals the step value of zoomRatio; for example, maxZoom
         * 29 gives (29 + 1) / 10 = 3.0.
         */
        fun getZoomRange() = zoomRatio(maxZoom, maxZoom)

        fun getMode() = mode
        fun isScanCode() = mode == "scanCode"

        fun getResolution() = resolution

        private var maxZoom = 1
        private var zoom = 1

        fun getZoomRatio() = zoomRatio(zoom, maxZoom)

        fun getZoom() = zoom

        fun getMaxZoom() = maxZoom

        fun setMaxZoom(maxZoom: Int) {
            this.maxZoom = maxZoom
        }

        /**
         * Maps a requested ratio back to a zoom step by placing it linearly between 1 and the zoom
         * range. With maxZoom 29 (range 3.0), level 2.0 gives ratio 0.5 and step (0.5 *
         * 29).toInt() = 14. Any level of 3.0 or more returns 29, and any level of 1 or less
         * returns 0.
         */
        fun zoomToLevel(level: Float): Int {
            if (level <= 1) {
                return 0
            }
            val ratio = (level - 1) / (getZoomRange() - 1)
            if (ratio >= 1) {
                return maxZoom
            }
            return (ratio * maxZoom).toInt()
        }

        /**
         * Stores the step without range checks and returns its ratio; with maxZoom 29, step 10
         * returns 1.7.
         */
        fun setZoom(zoom: Int): Float {
            this.zoom = zoom
            return getZoomRatio()
        }

        /**
         * Equality and hashCode use only the four strings and leave out zoom and maxZoom, so two
         * configs at different zoom levels compare equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CameraConfig) return false

            if (resolution != other.resolution) return false
            if (mode != other.mode) return false
            if (flashMode != other.flashMode) return false
            if (frameSize != other.frameSize) return false

            return true
        }

        override fun hashCode(): Int {
            var result = resolution.hashCode()
            result = 31 * result + mode.hashCode()
            result = 31 * result + flashMode.hashCode()
            result = 31 * result + frameSize.hashCode()
            return result
        }

        override fun toString(): String {
            return "CameraStatus(resolution=$resolution, mode=$mode, flashMode=$flashMode, frameSize=$frameSize)"
        }

        fun setFlash(flash: String) = setFlashMode(flash)

        fun setFlashMode(flashMode: String) {
            this.flashMode = flashMode
        }

        fun setFrameSize(frameSize: String) {
            this.frameSize = frameSize
        }

        /**
         * Keeps the view's aspect ratio at the chosen height. In portrait with resolution medium,
         * a 1080 by 1920 view and a screen taller than 1565 px, the height is 720. The width is
         * 1080 / 1920 * 720 = 405, which is odd and is raised to 406.
         */
        fun getCaptureSize(context: Context, viewSize: Size): Size {
            // The capture height never exceeds the screen height or 1565 px.
            val maxHeight = min(context.resources.displayMetrics.heightPixels, 1565)
            // Medium and low heights come from the table for the current orientation, so the
            // non-null assertions always find their key. Every other resolution string takes the
            // screen-bounded maximum instead.
            val captureHeight = if (context.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
                if (resolution == "medium" || resolution == "low") {
                    resolutionMapPortrait[resolution]!!
                } else {
                    maxHeight
                }
            } else {
                if (resolution == "medium" || resolution == "low") {
                    resolutionMapLandscape[resolution]!!
                } else {
                    maxHeight
                }
            }

            // Table heights are clamped too, so landscape medium at 1280 drops to the screen
            // height on a screen shorter than 1280 px.
            val h = min(captureHeight, maxHeight)
            val w = (viewSize.width / viewSize.height.toFloat() * h).toInt().let {
                if (it % 2 == 1) {
                    it + 1
                } else {
                    it
                }
            }
            return Size(w, h)
        }

        /**
         * The portrait and landscape tables swap width and height. An unknown frame size falls
         * back to the medium entry, for example 960 by 720 in portrait.
         */
        fun getPreviewSize(context: Context): Size {
            val table = if (context.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
                frameSizeMapPortrait
            } else {
                frameSizeMapLandscape
            }
            return table[frameSize] ?: table["medium"]!!
        }

        companion object {
            /**
             * Each size table is built on first use and shared by all configs.
             */
            private val frameSizeMapPortrait by lazy {
                linkedMapOf(
                    "low" to Size(640, 480),
                    "medium" to Size(960, 720),
                    "high" to Size(1280, 720)
                )
            }

            private val frameSizeMapLandscape by lazy {
                linkedMapOf(
                    "low" to Size(480, 640),
                    "medium" to Size(720, 960),
                    "high" to Size(720, 1280)
                )
            }

            private val resolutionMapPortrait by lazy {
                linkedMapOf(
                    "low" to 480,
                    "medium" to 720
                )
            }

            private val resolutionMapLandscape by lazy {
                linkedMapOf(
                    "low" to 640,
                    "medium" to 1280
                )
            }

            /**
             * Turns a zoom step into a displayed ratio rounded to one decimal. The top ratio is
             * (max + 1) / 10, and steps in between rise linearly from 1.0. For max 29, level 10
             * gives 10 / 29 = 0.345, then 1 + 0.345 * 2 = 1.69, shown as 1.7. Level 29 or more
             * gives 3.0.
             */
            fun zoomRatio(level: Int, max: Int): Float {
                val ratio = level / max.toFloat()
                val step = (max + 1) / 10f
                return if (ratio >= 1.0f) {
                    step
                } else {
                    (1.0f + ratio * (step - 1)).let {
                        kotlin.math.round(it * 10) / 10f
                    }
                }
            }
        }
    }

    /** Whether the camera is in the "scanCode" mode. */
    fun isScanMode(): Boolean = getStatus().isScanCode()

    fun isRecording(): Boolean

    /** Starts recording the camera (with sound) into [file]. */
    fun startRecording(file: File, options: JSONObject)

    /** Ends the recording: the recorded file, or an error "Not recording" when none runs. */
    fun stopRecording(callback: ResultCallback<File>)

}
