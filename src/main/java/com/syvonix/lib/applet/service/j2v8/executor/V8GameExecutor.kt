/*
 * Runs a V8 runtime on the canvas thread instead of a thread of its own, reaching that thread
 * through AppServiceBridge.runOnCanvas. start only registers a listener on the canvas view. When
 * the first surface is created, the listener creates the runtime, injects the canvas globals into
 * it, hands it to onV8Created and then unregisters itself. post and shutdown go through the same
 * runOnCanvas path, so creating, using and releasing the runtime all happen on one thread.
 */
package com.syvonix.lib.applet.service.j2v8.executor

import com.eclipsesource.v8.V8
import com.syvonix.lib.applet.canvas.surface.lifecycle.CanvasLifecycleListener
import com.syvonix.lib.applet.canvas.v8.V8WebCanvasView
import com.syvonix.lib.applet.main.AppServiceBridge
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.CpuArchUtil
import com.syvonix.lib.applet.utils.FileConstants

abstract class V8GameExecutor(private val activity: FinAppHomeActivity) : V8Executor {

    private var v8: V8? = null
    /**
     * Throws before the first surface has created the runtime and after shutdown has cleared it.
     */
    private val requireV8: V8
        get() = v8 ?: throw UninitializedPropertyAccessException("lateinit property v8runtime has not been initialized")
    private val homeDelegate
        get() = AppServiceBridge.getInstance(activity)

    /**
     * The native library is loaded when the object is constructed. A failure is only logged, and
     * construction still completes.
     */
    init {
        try {
            System.load(
                    FileConstants.getV8LibPath(
                            activity.applicationContext,
                            CpuArchUtil.getCPUArch()
                    )
            )
        } catch (e: Throwable) {
            FLog.e("J2V8GameExecutor", "load j2v8 so failed",e)
        }
        FLog.d(TAG, "J2V8GameExecutor init --->")
    }

    override fun start() {
        launchWith { canvasView ->
            canvasView.addLifecycleListener(object : CanvasLifecycleListener {
                override fun onSurfaceDestroyed() {
                    FLog.d(TAG, "onSurfaceDestroyed")
                }

                override fun onThreadDestroyed() {
                    FLog.d(TAG, "onThreadDestroyed")
                }

                override fun onSurfaceCreated() {

                    // The null check makes sure the runtime is built only once, even if another
                    // surface callback arrives before the listener is removed.
                    if (v8 == null) {
                        v8 = V8.createV8RuntimeForSyvonix(
                            null, FileConstants.getV8LibPath(
                                activity.applicationContext,
                                CpuArchUtil.getCPUArch()
                            )
                        )
                        canvasView.injectGlobals(requireV8)
                        onV8Created(requireV8)
                        // Unregistering here means a later surface recreation does not build or
                        // inject a second runtime.
                        canvasView.removeLifecycleListener(this)
                    }
                }

                override fun onThreadCreated() {
                    FLog.d(TAG, "onThreadCreated")
                }
            })
        }
    }

    /**
     * Releases the runtime on the canvas thread, where it was created.
     */
    override fun shutdown() {
        launchWith {
            v8?.let { runtime ->
                v8 = null
                if (!runtime.isReleased) runtime.release(false)
            }
        }
    }

    override fun post(task: Runnable) {
        launchWith { task.run() }
    }

    /**
     * Every call is handed the canvas view and runs on the canvas thread; post ignores the view.
     */
    private fun launchWith(function: (V8WebCanvasView) -> Unit) {
        homeDelegate.runOnCanvas(function)
    }

    companion object {
        private const val TAG = "J2V8GameExecutor"
    }

}
