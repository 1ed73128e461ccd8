/*
 * Receives calls from JavaScript through the WebView bridge and forwards each one to IJSBridge,
 * logging every event except a few high-volume ones. invokeHandler first asks handleInvokeSync for
 * an immediate answer and returns it. Only when that answer is null or empty does it queue
 * handleInvoke. That goes on the main looper, or, for innerAudio in a game, on a lazily started
 * HandlerThread. The publish and web methods always post to the main looper, and the host's
 * onDestroy quits the background thread.
 */
package com.syvonix.lib.applet.jsbridge

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.webkit.JavascriptInterface
import com.syvonix.lib.applet.lifecycle.LifecycleObserverAdapter
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.log.FLog

class JSInterface(host: Host?, private val jsBridge: IJSBridge) {

    /**
     * Read once at construction; a null host or missing app info counts as not a game.
     */
    private val isGame = host?.finAppInfo?.isGame == true
    /**
     * JavascriptInterface methods are called on a WebView bridge thread, so work posted here moves
     * onto the UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private var handlerThread: HandlerThread? = null
    private var threadHandler: Handler? = null
    private var released = false

    init {
        // With a null host no observer is registered, so a started background thread is not quit
        // by this class.
        host?.lifecycleRegistry?.addObserver(object : LifecycleObserverAdapter() {
            override fun onDestroy() {
                quitHandlerThread()
            }
        })
    }

    @JavascriptInterface
    fun invokeHandler(event: String?, params: String?, callbackId: Int): String? {
        if (shouldLog(event)) {
            FLog.d(jsBridge.bridgeTag, "invoke event:$event params:$params callbackId:$callbackId")
        }
        // A non-empty result means the call was answered synchronously: it goes straight back to
        // JavaScript and no asynchronous handling is queued.
        var result = this.jsBridge.handleInvokeSync(event, params)
        if (result.isNullOrEmpty()) {
            if (isGame && event == "innerAudio") { // 小游戏中的 innerAudio 事件放到后台线程按顺序处理
                ensureHandlerThread()
                // One looper runs posted runnables one at a time in posting order, so innerAudio
                // calls never overlap; callbackId 7 is passed on as "7".
                threadHandler?.post(object : Runnable {
                    override fun run() {
                        jsBridge.handleInvoke(event, params, callbackId.toString())
                    }
                })
            } else {
                mainHandler.post(object : Runnable {
                    override fun run() {
                        jsBridge.handleInvoke(event, params, callbackId.toString())
                    }
                })
            }
        }

        // For asynchronous calls this is the null or empty sync result; the real answer arrives
        // later through callbackId.
        return result
    }

    @JavascriptInterface
    fun publishHandler(event: String?, params: String?, viewIds: String?) {
        if (shouldLog(event)) {
            FLog.d(jsBridge.bridgeTag, "publish event:$event viewIds:$viewIds")
        }
        mainHandler.post(object : Runnable {
            override fun run() {
                jsBridge.handlePublish(event, params, viewIds)
            }
        })
    }

    @JavascriptInterface
    fun webInvokeHandler(event: String?, params: String?, callbackId: Int) {
        if (shouldLog(event)) {
            FLog.d(jsBridge.bridgeTag, "webInvoke event:$event params:$params callbackId:$callbackId")
        }
        mainHandler.post(object : Runnable {
            override fun run() {
                jsBridge.handleWebInvoke(event, params, callbackId.toString())
            }
        })
    }

    @JavascriptInterface
    fun webPublishHandler(event: String?, params: String?, viewIds: String?) {
        if (shouldLog(event)) {
            FLog.d(jsBridge.bridgeTag, "webPublish event:$event viewIds:$viewIds")
        }
        mainHandler.post(object : Runnable {
            override fun run() {
                jsBridge.handleWebPublish(event, params, viewIds)
            }
        })
    }

    private fun ensureHandlerThread() {
        if (released) return
        if (handlerThread == null) {
            handlerThread = HandlerThread("JSInterface-HandlerThread").also { newHandlerThread ->
                newHandlerThread.start()
                threadHandler = Handler(newHandlerThread.looper)
            }
        }
    }

    private fun quitHandlerThread() {
        // quitSafely still runs messages already due before stopping; clearing both fields lets a
        // later ensureHandlerThread start a fresh thread.
        handlerThread?.quitSafely()
        handlerThread = null
        threadHandler = null
    }

    /**
     * Only the listed events skip debug logging; any other event, including null, is logged.
     */
    private fun shouldLog(event: String?): Boolean {
        return when (event) {
            "custom_event_vdSync" -> false
            "custom_event_vdSyncBatch" -> false
            "updateTraceEvents" -> false
            "addPerformance" -> false
            "reportApmMonitor" -> false
            "custom_event_consoleForwardLogs" -> false
            else -> true
        }
    }

}
