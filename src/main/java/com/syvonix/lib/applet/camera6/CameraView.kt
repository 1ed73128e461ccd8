/*
 * Shows a camera preview on a SurfaceView inside a page and ties one camera's life to the surface,
 * the page and the window. The constructor registers a surface callback and a page display
 * listener. When the surface is created, the camera is opened with a config built from the start
 * params, and its status changes and failures are forwarded to the state callback. Hiding the page
 * or destroying the surface pauses the camera, and showing the page resumes it. Attaching to the
 * window registers the camera with the camera manager, and detaching stops it and unregisters it.
 */
package com.syvonix.lib.applet.camera6

import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.apppage.CameraPageListener
import com.syvonix.lib.applet.apppage.PageCore
import com.syvonix.lib.applet.camera5.CameraComponent
import com.syvonix.lib.applet.camera5.CameraManager
import com.syvonix.lib.applet.model.CameraParams
import com.syvonix.lib.applet.utils.Size

class CameraView(
    private val pageCore: PageCore,
    startParams: CameraParams
) : SurfaceView(pageCore.getContext()), CameraComponent {
    interface StateCallback {
        fun onCameraStatus(camera: PageCamera<*>, status: PageCamera.CameraConfig)
        fun onCameraFailure(camera: PageCamera<*>, error: Throwable)
    }

    private val cameraManager by lazy {
        CameraManager.getInstance(pageCore.host)
    }

    /**
     * Created on first use, in surfaceCreated or onAttachedToWindow, whichever runs first. The
     * three params tag it with the camera id and webview id from the start params and with the
     * page core's id.
     */
    private val camera by lazy {
        RealisticCamera1(context, this).also {
            it.setParam(R.id.fin_applet_camera_id, startParams.cameraId)
            it.setParam(R.id.fin_applet_camera_webview_id, startParams.webviewId)
            it.setParam(R.id.fin_applet_camera_page_core_id, pageCore.getPageCoreId())
        }
    }

    private var stateCallback: StateCallback? = null

    /**
     * Reports the view's current pixel size, which is 0 by 0 until the view has been laid out.
     */
    override fun getSize(): Size {
        return Size(width, height)
    }

    override fun getSurface(): Surface {
        return holder.surface
    }

    private val onPageDisplayListener by lazy {
        object : CameraPageListener {
            override fun onPageHide(closeType: String) {
                super.onPageHide(closeType)
                camera.pause()
            }

            override fun onPageShow(openType: String) {
                super.onPageShow(openType)
                // Resumes only when the camera reports itself paused; otherwise showing the page
                // leaves the camera as it is.
                if (camera.isPaused()) {
                    camera.resume()
                }
            }
        }
    }

    init {
        holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                // Null mode, flash and frame size in the start params fall back to normal, auto
                // and medium.
                val status = PageCamera.CameraConfig(
                    resolution = startParams.getResolutionCompat(),
                    mode = startParams.mode ?: "normal",
                    flashMode = startParams.flash ?: "auto",
                    frameSize = startParams.frameSize ?: "medium"
                )
                // Any device position other than "front" selects the back camera id.
                val cameraId = if (startParams.getDevicePositionCompat() == "front") {
                    camera.getCameraIds().frontId
                } else {
                    camera.getCameraIds().backId
                }
                // Status changes and open failures go to whatever state callback is set when they
                // arrive. Those that arrive before setStateCallback are dropped.
                camera.open(cameraId, status, object : PageCamera.CameraCallback {
                    override fun onStatusChanged(status: PageCamera.CameraConfig) {
                        stateCallback?.onCameraStatus(camera, status)
                    }

                    override fun onFailure(error: Throwable) {
                        stateCallback?.onCameraFailure(camera, error)
                    }
                })
            }

            // The camera is only paused here, not stopped; stopping happens in
            // onDetachedFromWindow.
            override fun surfaceDestroyed(holder: SurfaceHolder) {
                camera.pause()
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {

            }
        })
        // Added once, in the constructor, and removed in onDetachedFromWindow.
        pageCore.addPageDisplayListener(onPageDisplayListener)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        cameraManager.addCamera(camera)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        pageCore.removePageDisplayListener(onPageDisplayListener)
        // The camera is stopped and then removed from the manager that onAttachedToWindow added it
        // to.
        camera.stop()
        cameraManager.removeCamera(camera)
    }

    fun setStateCallback(callback: StateCallback) {
        this.stateCallback = callback
    }

    companion object
}
