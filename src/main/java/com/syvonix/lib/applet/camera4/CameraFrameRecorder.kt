/*
 * Records camera frames on a worker thread that has its own Looper, fed by onFrame as messages
 * carrying the raw bytes and the frame size. Depending on the camera config, the worker either
 * hands each frame to the JS engine or appends it to a temporary file. In the file case it queues
 * a URL that points at the frame's byte range, and pollFrame later takes these URLs off the queue
 * and sends them to the JS bridge. The worker creates its handler asynchronously after start, so
 * onFrame and stop do nothing with frames until that handler exists. stop sends a quit message and
 * schedules the file for deletion.
 */
package com.syvonix.lib.applet.camera4

import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.StatFs
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.api.ApiCallbacks
import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.screenOrientation
import com.syvonix.lib.applet.service.j2v8.J2V8AsyncEngine
import com.syvonix.lib.applet.service.j2v8.J2V8Engine
import com.syvonix.lib.applet.utils.FinFileResourceUtil
import com.syvonix.lib.applet.utils.MainHandler
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.LinkedBlockingDeque
import kotlin.concurrent.thread

/**
 * The event name is put in front of error messages and is also added to each frame URL.
 */
internal class CameraFrameRecorder(private val host: Host, private val event: String) {
    private val activity: FragmentActivity = host.activity
    @Volatile
    private var outputStream: FileOutputStream? = null
    /**
     * Holds (url, width, height) for each frame cached in the file; the worker adds to it and
     * pollFrame removes from it.
     */
    private val frameQueue = LinkedBlockingDeque<Triple<String, Int, Int>>()
    private var recording = false
    private var handler: Handler? = null
    private var frameFile: File? = null
    /**
     * Measured only once, when start runs, and used as the basis for the cache size limit.
     */
    private var freeSpace = 0L
    /**
     * Largest width and height the engine frame buffer has been allocated for so far.
     */
    private var frameWidth = 0
    private var frameHeight = 0
    /**
     * Captured at start and read only by onFrame; the worker looks up the config again for every
     * message.
     */
    private var useEngineCache: Boolean = false

    fun start() {
        // A repeated start while recording is ignored, which keeps the existing file and worker.
        if (recording) {
            return
        }
        useEngineCache = host.runtimeConfig().cameraConfig().useEngineFrames()
        if (!useEngineCache) {
            // Any leftover file is deleted so offsets start from zero. The file is then opened in
            // append mode, so each frame's offset equals the file length before it was written.
            val file = FinFileResourceUtil.getTempFinFile(activity, host.appConfig, FRAME_FILE)
            if (file.exists()) {
                file.delete()
            }
            outputStream = FileOutputStream(file, true)
            frameFile = file

            val dataDirectory = Environment.getDataDirectory()
            freeSpace = StatFs(dataDirectory.absolutePath).availableBytes

            frameQueue.clear()
        }

        recording = true
        this.startWorker()
    }

    private fun startWorker() {
        thread {
            Looper.prepare()
            // If no Looper is available, the thread ends without ever setting handler.
            val looper = Looper.myLooper() ?: return@thread
            handler = object : Handler(looper) {
                override fun handleMessage(msg: Message) {
                    // arg1 == -1 asks the worker to release its resources and quit
                    if (msg.arg1 == -1) {
                        if (host.runtimeConfig().cameraConfig().useEngineFrames()) {
                            val engine = (host.jsEngine as J2V8AsyncEngine)
                            engine.releaseCameraFrame()
                        }
                        outputStream?.let {
                            outputStream = null
                            it.close()
                        }
                        handler?.let {
                            handler = null
                            it.looper.quit()
                        }
                        return
                    }

                    val buffer = msg.obj as? ByteArray
                    val deviceOrientation = msg.data.getInt("deviceOrientation")
                    val originWidth = msg.data.getInt("width")
                    val originHeight = msg.data.getInt("height")

                    if (host.runtimeConfig().cameraConfig().useEngineFrames()) {
                        buffer?.let { pushFrame(it, originWidth, originHeight) }
                    } else {
                        // The frame cache may use at most half of the free space measured at start
                        if ((frameFile?.length() ?: 0) < freeSpace / 2) {
                            buffer?.let {
                                outputStream?.write(it)
                                outputStream?.flush()
                                frameFile?.let { file ->
                                    val skip = file.length() - it.size
                                    val queryPair = arrayOf(
                                        "skip" to skip.toString(),
                                        "length" to it.size.toString(),
                                        "deviceOrientation" to deviceOrientation.toString(),
                                        "originWidth" to originWidth.toString(),
                                        "originHeight" to originHeight.toString(),
                                        "width" to originWidth.toString(),
                                        "height" to originHeight.toString(),
                                        "event" to event
                                    )

                                    val url = FinFileResourceUtil.createTempUrl(file, *queryPair)
                                    frameQueue.put(Triple(url, originWidth, originHeight))

                                    // Only the first frame in the file starts a delivery here.
                                    // Later queued frames go out only when pollFrame is called
                                    // again.
                                    if (skip == 0L) {
                                        pollFrame(null)
                                    }
                                }
                            }
                        } else {
                            val json = JSONObject().apply {
                                put("errMsg", "$event:fail frame cache is up to limit")
                            }
                            sendToBridge(json)
                        }
                    }
                }
            }
            // This call blocks the worker thread until the quit message stops the looper.
            Looper.loop()
        }
    }

    fun isRecording() = recording

    fun stop() {
        handler?.apply {
            obtainMessage().apply {
                arg1 = -1
                sendToTarget()
            }
        }

        // The flag is cleared at once, but the worker may still be handling frame messages queued
        // ahead of the quit message.
        recording = false
        // The file is deleted a second later, not at once, so the quit message can close the
        // stream first and any URL already sent still has a moment to be read. It is kept if a
        // new recording has started on it by then.
        val file = frameFile
        MainHandler.get().postDelayed({
            if (!recording) {
                file?.delete()
            }
        }, 1000L)
    }

    private fun pushFrame(frame: ByteArray?, originWidth: Int, originHeight: Int) {
        val engine = (host.jsEngine as J2V8AsyncEngine)
        frame?.let { engine.sendFrameData("camera", it, originWidth, originHeight) }
    }

    fun onFrame(frame: ByteArray, originWidth: Int, originHeight: Int) {
        if (useEngineCache) {
            val engine = (host.jsEngine as J2V8Engine)
            if (originWidth > frameWidth || originHeight > frameHeight) {
                // The buffer is sized at 4 bytes per pixel, so 640x480 needs 1,228,800 bytes. It
                // is reallocated only when either dimension exceeds what was recorded before.
                engine.allocateFrameBuffer(originWidth * originHeight * 4)
                frameWidth = originWidth
                frameHeight = originHeight
            }
        }

        // While the handler is null, before the worker is ready or after it quits, the frame is
        // dropped.
        handler?.apply {
            obtainMessage().apply {
                obj = frame
                data = Bundle().apply {
                    putInt("width", originWidth)
                    putInt("height", originHeight)
                    // Orientation is read on the calling thread at the moment the frame arrives.
                    putInt("deviceOrientation", activity.screenOrientation())
                }
                sendToTarget()
            }
        }
    }

    fun pollFrame(callback: ICallback?) {
        thread {
            // Sleeps 200 ms per round while the queue is empty, up to ten rounds (about 2 s).
            // After that, take blocks until a frame arrives.
            for (i in 0 until 10) {
                if (frameQueue.isEmpty()) {
                    Thread.sleep(200)
                }
            }

            val frame = frameQueue.take()
            JSONObject().apply {
                put("url", frame.first)
                put("width", frame.second)
                put("height", frame.third)
            }.also {
                sendToBridge(it)
            }

            // The callback is completed on the UI thread, and only if it is a tracked callback not
            // yet invoked.
            activity.runOnUiThread {
                if (callback is ApiCallbacks.TrackedCallback && !callback.isInvoked())
                    callback.onSuccess(apiOk("cameraFrameListenerRemove"))
            }
        }
    }

    private fun sendToBridge(data: JSONObject) {
        // Frames and errors alike go out on the same "cameraFrameListener" channel.
        host.sendToServiceJSBridge("cameraFrameListener", data.toString(), 0, null)
    }

    companion object {
        private const val FRAME_FILE = "cameraframe.tmp"
    }
}
