/*
 * Runs a V8 runtime on its own HandlerThread. The runtime is created in onLooperPrepared, which
 * runs on that thread before its loop starts. Every task given to post and the final release are
 * queued to the same looper, so the runtime is only used from the thread that created it. The
 * thread must be started before post or shutdown is called.
 */
package com.syvonix.lib.applet.service.j2v8.executor

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import com.eclipsesource.v8.V8
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.CpuArchUtil
import com.syvonix.lib.applet.utils.FileConstants

@Suppress("UNUSED")
abstract class V8AsyncExecutor(private val context: Context) : HandlerThread("V8-Async"), V8Executor {

    /**
     * The Handler is built on first use from this thread's looper. HandlerThread.getLooper returns
     * null until the thread is started, which is why post and shutdown need a started thread.
     */
    private val handlerLazy = lazy { Handler(looper) }
    private val handler by handlerLazy
    private lateinit var v8: V8

    override fun onLooperPrepared() {
        super.onLooperPrepared()

        try {
            System.load(FileConstants.getV8LibPath(context.applicationContext, CpuArchUtil.getCPUArch()))
        } catch (e: Throwable) {
            FLog.e("J2V8AndroidExecutor", "load j2v8 so failed",e)
        }

        v8 = V8.createV8RuntimeForSyvonix(
                null, FileConstants.getV8LibPath(context.applicationContext, CpuArchUtil.getCPUArch())
        )

        onV8Created(v8)
    }

    override fun shutdown() {
        // Pending tasks are dropped first, so the release runs next on the queue. quitSafely still
        // lets that already-queued release run before the loop ends.
        handler.removeCallbacksAndMessages(null)
        handler.post {
            v8.release(false)
        }
        quitSafely()
    }

    override fun post(task: Runnable) {
        handler.post(task)
    }
}
