/*
 * Keeps one camera coordinator per Activity in a weak map, and drops it when the host is
 * destroyed. Cameras form a stack whose last element is the active one. Pushing pauses the
 * previous top, removing the top resumes the one below, and listeners hear of each add and remove.
 * Host pause and resume reach the top camera only while camera permission is granted.
 * Integer-keyed tables hold hide flags, hide parameters, JSON params and webview bindings, which
 * removeCamera(Int) clears together.
 */
package com.syvonix.lib.applet.camera5

import android.Manifest
import androidx.collection.SparseArrayCompat
import com.syvonix.lib.applet.camera6.PageCamera
import com.syvonix.lib.applet.camera.core.CameraController
import com.syvonix.lib.applet.lifecycle.LifecycleObserverAdapter
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.model.CameraHideParams
import com.syvonix.lib.applet.modules.permission.isPermissionGranted
import org.json.JSONObject
import java.util.LinkedList
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArrayList

internal class CameraManager private constructor(private val host: Host) {

    companion object {
        private val instances = WeakHashMap<android.app.Activity, CameraManager>()

        /**
         * Returns this activity's existing manager or creates one, whose init registers the
         * lifecycle observer.
         */
        fun getInstance(host: Host): CameraManager {
            return instances.getOrPut(host.activity) { CameraManager(host) }
        }
    }

    private val cameraStack = LinkedList<PageCamera<*>>()

    /**
     * Copy-on-write lets a listener register or unregister during a callback without disturbing
     * the loop in progress.
     */
    private val listeners = CopyOnWriteArrayList<CameraStackListener>()

    private val hideCamera = SparseArrayCompat<Boolean>()
    private val hideParams = SparseArrayCompat<CameraHideParams>()
    private val params = SparseArrayCompat<JSONObject>()


    init {
        host.lifecycleRegistry.addObserver(object : LifecycleObserverAdapter() {

            override fun onDestroy() {
                // Stops every camera before dropping this activity's entry from the map.
                stopAll()
                instances.remove(host.activity)
            }

            override fun onPause() {
                if (!host.activity.isPermissionGranted(Manifest.permission.CAMERA)) {
                    return
                }
                if (!hasCameras()) {
                    return
                }
                if (topCamera?.isRunning() == true) {
                    topCamera?.pause()
                }
            }

            override fun onResume() {
                if (!host.activity.isPermissionGranted(Manifest.permission.CAMERA)) {
                    return
                }
                if (!hasCameras()) {
                    return
                }
                // Only a paused top camera is resumed, after which the current page receives
                // onCameraInitDone carrying that camera's maxZoom.
                if (topCamera?.isPaused() == true) {
                    topCamera?.resume()
                    host.getCurrentPage()?.pageCore?.let {
                        val args = JSONObject()
                        args.put("maxZoom", topCamera!!.getStatus().getMaxZoom())
                        it.publishEvent("onCameraInitDone", args.toString())
                    }
                }
            }
        })
    }

    private fun stopAll() {
        // Stops from top to bottom; listeners are cleared without receiving removal callbacks.
        for (i in cameraStack.size - 1 downTo 0) {
            cameraStack[i].stop()
        }
        cameraStack.clear()
        listeners.clear()
    }

    fun hasCameras() = cameraStack.isNotEmpty()

    /** The webview ids whose camera is bound (with its hide flag). */
    private val webviews = SparseArrayCompat<Boolean>()

    fun bindWebview(webviewId: Int, hide: Boolean) = webviews.put(webviewId, hide)

    fun isEmpty(): Boolean = webviews.isEmpty

    fun contains(webviewId: Int): Boolean = webviews.containsKey(webviewId)

    fun getCamera(): PageCamera<*>? = topCamera

    fun getController(): CameraController? = topCamera as? CameraController

    /** The settings of the camera in the stack with [cameraId]; a default one when none has it. */
    fun getCameraSettings(cameraId: Int): PageCamera.CameraConfig =
        cameraStack.lastOrNull { it.getCameraId() == cameraId }?.getStatus() ?: PageCamera.CameraConfig()

    fun setHidden(cameraId: Int, hide: Boolean) = setHideCamera(cameraId, hide)

    /**
     * T is erased, so the cast is unchecked; a wrong T shows up as ClassCastException where the
     * caller uses the result, not here.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : PageCamera<*>> getTopCameraAs(): T? {
        return topCamera as? T?
    }

    /**
     * 获取栈顶相机
     */
    val topCamera: PageCamera<*>?
        get() {
            return cameraStack.lastOrNull()
        }


    /**
     * 添加一个相机到栈中
     */
    fun addCamera(camera: PageCamera<*>) {
        // A camera already in the stack is ignored, so it is neither paused nor announced again.
        if (cameraStack.contains(camera)) return
        if (cameraStack.isNotEmpty()) {
            cameraStack.last().pause()
        }
        cameraStack.add(camera)
        listeners.forEach {
            it.onCameraAdded(camera)
        }
    }

    /**
     * 从栈中移除相机
     */
    fun removeCamera(camera: PageCamera<*>) {
        // The new top is resumed only when the removed camera was the top. Listeners are notified
        // even if the camera was never in the stack.
        val isTopCaller = camera == cameraStack.lastOrNull()
        cameraStack.remove(camera)
        if (isTopCaller && cameraStack.isNotEmpty()) {
            cameraStack.last().resume()
        }
        listeners.forEach {
            it.onCameraRemoved(camera)
        }
    }

    /**
     * On first request a default is created and stored, so later calls return that same instance.
     */
    fun getHideParams(cameraId: Int) : CameraHideParams = hideParams[cameraId] ?: CameraHideParams("").also { hideParams.put(cameraId, it) }

    fun removeHideParams(cameraId: Int): Unit = hideParams.remove(cameraId)

    fun setHideCamera(cameraId: Int, hide: Boolean) {
        // Only true is stored; false removes the entry, and isHideCamera reads a missing entry as
        // false.
        if (hide) hideCamera.put(cameraId, hide) else hideCamera.remove(cameraId);
    }

    fun isHideCamera(cameraId: Int): Boolean = hideCamera.get(cameraId, false)


    fun putParams(cameraId: Int, params: JSONObject) {
        this.params.put(cameraId, params)
    }

    fun getParams(cameraId: Int): JSONObject?  = params[cameraId]

    interface CameraStackListener {
        fun onCameraAdded(camera: PageCamera<*>)
        fun onCameraRemoved(camera: PageCamera<*>)
    }

    /** Whether the top camera is open and not paused. */
    fun hasWorkingCamera(): Boolean = topCamera?.isRunning() == true

    /** Forgets the camera state kept for [webviewId] (its params, hide flag and binding). */
    fun removeCamera(webviewId: Int) {
        // webviewId is used as the key into params, hideParams and hideCamera, the same tables the
        // cameraId methods fill.
        webviews.remove(webviewId)
        params.remove(webviewId)
        hideParams.remove(webviewId)
        hideCamera.remove(webviewId)
    }

}
