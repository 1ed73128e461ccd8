/*
 * Embeds a native camera preview in a page. It tracks the widget's rectangle, converted to pixels,
 * and the surface the host hands over. Once both are present it asks for the camera scope and
 * runtime permission on the main thread, then opens the camera through a lazily built controller
 * registered with a shared manager. Outcomes reach the page as JSON events keyed by the camera's
 * page id. A display listener added at construction pauses the controller on hide and resumes it
 * on show, and onDestroy removes that listener.
 */
package com.syvonix.lib.applet.camera2

import android.Manifest
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.Surface

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.apppage.CameraPageListener
import com.syvonix.lib.applet.apppage.PageCore
import com.syvonix.lib.applet.camera5.CameraManager
import com.syvonix.lib.applet.camera5.CameraComponent
import com.syvonix.lib.applet.camera6.PageCamera
import com.syvonix.lib.applet.camera6.RealisticCamera1 as CameraController
import com.syvonix.lib.applet.embedded.EmbeddedWidgetBase
import com.syvonix.lib.applet.page.components.embedded.camera.CameraUtils
import com.syvonix.lib.applet.model.CameraParams
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.lib.applet.modules.applet_scope.ScopeRequest
import com.syvonix.lib.applet.modules.ext.toPx
import com.syvonix.lib.applet.modules.permission.checkPermissions
import com.syvonix.lib.applet.utils.MainHandler
import com.syvonix.lib.applet.utils.Size
import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidget

import org.json.JSONObject

/**
 * Acts as the CameraComponent handed to the controller; getSize and getSurface expose the tracked
 * rectangle and the host surface.
 */
class CameraEmbeddedWidget internal constructor(
    pageCore: PageCore,
    params: Map<String, String?>,
    widget: IEmbeddedWidget
) : EmbeddedWidgetBase(pageCore, params, widget), CameraComponent {

    private val cameraManager: CameraManager by lazy {
        CameraManager.getInstance(pageCore.host)
    }
    private val cameraParams: CameraParams by lazy {
        CameraParams.fromMap(params)
    }
    /**
     * size holds the accepted pixel rectangle, while newRect is scratch space so size is replaced
     * only when needed.
     */
    private val size = Rect()
    private val newRect = Rect()
    /**
     * Stays null until onSurfaceCreated receives a non-null surface.
     */
    private var surface: Surface? = null
    /**
     * Guards requestCameraAuth so the scope and permission request is posted at most once.
     */
    private var cameraReady: Boolean = false
    /**
     * Set right after the open request is issued, not when opening succeeds, so later rect changes
     * take the resize path.
     */
    private var started: Boolean = false

    /**
     * Built on first use and tagged under resource ids with the camera id, webview id and page
     * core id.
     */
    private val cameraController: CameraController by lazy {
        CameraController(pageContext, this).apply {
            setParam(R.id.fin_applet_camera_id, cameraParams.cameraId)
            setParam(R.id.fin_applet_camera_webview_id, cameraParams.webviewId)
            setParam(R.id.fin_applet_camera_page_core_id, pageCore.getPageCoreId())
        }
    }

    private val pageContext: Context
        get() = pageCore.context

    override fun getSize(): Size = Size(size.width(), size.height())

    /**
     * Throws if read before a surface arrives; requestCameraAuth waits for the surface, so
     * startCamera runs only after it is set.
     */
    override fun getSurface(): Surface = surface ?: throw NullPointerException()

    /**
     * Either callback touches cameraController, which builds the controller even if the camera
     * never started.
     */
    private val pageListener: CameraPageListener by lazy {
        object : CameraPageListener {
            override fun onPageHide(closeType: String) {
                super.onPageHide(closeType)
                cameraController.pause()
            }

            override fun onPageShow(openType: String) {
                super.onPageShow(openType)
                if (cameraController.isPaused()) {
                    cameraController.resume()
                }
            }
        }
    }

    init {
        pageCore.addPageDisplayListener(pageListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        pageCore.removePageDisplayListener(pageListener)
        // Stop and unregister only when startCamera ran, since addCamera is called there.
        if (started) {
            cameraController.stop()
            cameraManager.removeCamera(cameraController)
        }
    }

    override fun onRectChanged(rect: Rect?) {
        super.onRectChanged(rect)
        // A null rect is ignored. Each edge goes through toPx, so page units become pixels before
        // any comparison.
        rect?.apply {
            newRect.set(
                left.toPx(pageContext),
                top.toPx(pageContext),
                right.toPx(pageContext),
                bottom.toPx(pageContext)
            )
            // After start, only a width or height change counts. Moving 0,0,100,50 to 10,10,110,60
            // keeps 100x50, so nothing refreshes. Before start, every rect is stored and an auth
            // attempt is made.
            if (started) {
                if (newRect.width() != size.width() || newRect.height() != size.height()) {
                    size.set(newRect)
                    if (cameraController.isRunning()) {
                        cameraController.refreshPreview()
                    }
                }
            } else {
                size.set(newRect)
                requestCameraAuth()
            }
        }
    }

    override fun onSurfaceCreated(surface: Surface?) {
        super.onSurfaceCreated(surface)
        // A null surface is ignored and the stored one is kept.
        surface?.apply {
            this@CameraEmbeddedWidget.surface = surface
            requestCameraAuth()
        }
    }

    fun getCameraId(): String {
        // Returns the controller's id as a string.
        return cameraController.getCameraId().toString()
    }

    // Asks for the camera scope and permission once a surface and a non-empty size are known
    private fun requestCameraAuth() {
        // Rect and surface callbacks may come in either order; only the later one passes both
        // checks.
        if (surface == null) return
        if (size.isEmpty) {
            return
        }
        if (cameraReady) {
            return
        }
        // Marked ready before the request is posted, before the scope or permission result
        // arrives, so later rect or surface callbacks cannot queue a second request.
        setCameraReady(true)
        // Runs on the main handler, and pageContext must be an Activity for the permission cast.
        MainHandler.getInstance().post {
            val host = pageCore.host
            AppletScopeManager(pageContext, host.appId).let {
                it.requestScope(host, ScopeRequest().apply {
                    addScope("scope.camera")
                }) { hasScope ->
                    if (hasScope) {
                        // A grant reports scope success and starts the camera. A denial and a
                        // disabled request publish different errMsg values, and the disabled case
                        // reports under the CAMERA permission name rather than the scope key.
                        checkPermissions(
                            pageContext as Activity, Manifest.permission.CAMERA,
                            onGranted = {
                                it.authResultCallback("scope.camera", true)
                                startCamera()
                            },
                            onDenied = { permissions ->
                                it.authResultCallback("scope.camera", false)
                                pageCore.publishEvent(
                                    CameraUtils.toPageId(cameraParams.cameraId),
                                    JSONObject()
                                        .put("errMsg", "insertCamera:fail unauthorized")
                                        .toString()
                                )
                            },
                            onDisabledRequest = {
                                it.authResultCallback(Manifest.permission.CAMERA, false)
                                pageCore.publishEvent(
                                    CameraUtils.toPageId(cameraParams.cameraId),
                                    JSONObject()
                                        .put("errMsg", "insertCamera:fail unauthorized disableauthorized")
                                        .toString()
                                )
                            }
                        )
                    } else {
                        // With the scope refused, the camera is never opened and started stays
                        // false.
                        it.authResultCallback("scope.camera", false)
                        pageCore.publishEvent(
                            CameraUtils.toPageId(cameraParams.cameraId),
                            JSONObject()
                                .put("errMsg", "insertCamera:fail auth deny")
                                .toString()
                        )
                    }
                }
            }
        }
    }

    private fun startCamera() {
        // Null mode, flash and frameSize fall back to normal, auto and medium.
        val config = PageCamera.CameraConfig(
            cameraParams.getResolutionCompat(),
            cameraParams.mode ?: "normal",
            cameraParams.flash ?: "auto",
            cameraParams.frameSize ?: "medium"
        )
        val cameraIds = cameraController.getCameraIds()
        // Any devicePosition other than "front", including null, selects the back camera id.
        val cameraId = when (cameraParams.devicePosition) {
            "front" -> {
                cameraIds.frontId
            }
            else -> {
                cameraIds.backId
            }
        }
        // Registered before open, which matches the removeCamera call in onDestroy.
        cameraManager.addCamera(cameraController)
        cameraController.open(cameraId, config, object : PageCamera.CameraCallback {
            // On each status change, publishes ok with maxZoom, attaches a scan listener in
            // scan-code mode, binds the webview, and pauses the manager's current camera when hide
            // is set.
            override fun onStatusChanged(status: PageCamera.CameraConfig) {
                pageCore.publishEvent(
                    CameraUtils.toPageId(cameraParams.cameraId),
                    JSONObject()
                        .put("errMsg", "insertCamera:ok")
                        .put("maxZoom", status.getMaxZoom())
                        .toString()
                )

                if (status.isScanCode()) {
                    cameraController.setScanCallback(ScanResultListener(pageCore))
                }
                cameraManager.bindWebview(cameraParams.webviewId, cameraParams.hide)
                if (cameraParams.hide) {
                    cameraManager.getCamera()?.pause()
                }
            }

            // A failed open only publishes an event; the controller stays registered and started
            // still becomes true.
            override fun onFailure(error: Throwable) {
                pageCore.publishEvent(
                    CameraUtils.toPageId(cameraParams.cameraId),
                    JSONObject()
                        .put("errMsg", "insertCamera:fail open camera failed")
                        .toString()
                )
            }
        })
        started = true
    }

    /**
     * The only writer of cameraReady; nothing here sets it back to false.
     */
    private fun setCameraReady(value: Boolean) {
        cameraReady = value
    }

    companion object
}
