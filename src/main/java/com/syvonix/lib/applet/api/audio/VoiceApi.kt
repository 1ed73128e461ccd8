/*
 * Plays, pauses and stops a single recorded voice for an applet, and lists the audio input sources
 * it offers. The path of the voice last started is kept in currentFilePath, so pause and stop act
 * on that voice and fail while no path is set. Playback itself runs through a lazily created
 * InnerAudioContextManager keyed by the file path.
 */
package com.syvonix.lib.applet.api.audio

import android.webkit.URLUtil

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.fail
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.isEmpty

import org.json.JSONArray
import org.json.JSONObject

class VoiceApi(
    private val host: Host
) : BaseApi(host.activity) {

    /**
     * Set by startPlayback and cleared only by stopPlayback; the end-of-playback callback stops
     * the context but leaves this value set.
     */
    private var currentFilePath: String? = null
    private val innerAudioContextManager by lazy { InnerAudioContextManager(ignoreSilentSwitch = null, host = host) }

    override fun apis(): Array<String> {
        return arrayOf(
            "playVoice",
            "pauseVoice",
            "stopVoice",
            "getAvailableAudioSources"
        )
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        // Unknown events fall into the empty branch and never call the callback.
        when (event) {
            "playVoice" -> {
                startPlayback(param, callback)
            }
            "pauseVoice" -> {
                pausePlayback(callback)
            }
            "stopVoice" -> {
                stopPlayback(callback)
            }
            "getAvailableAudioSources" -> {
                queryAudioSources(callback)
            }
            else -> {
            }
        }
    }

    private fun pausePlayback(callback: ICallback) {
        val filePath = currentFilePath
        if (filePath.isNullOrBlank()) {
            callback.onFail()
        } else {
            innerAudioContextManager.pause(filePath)
            callback.onSuccess(null)
        }
    }

    private fun stopPlayback(callback: ICallback) {
        val filePath = currentFilePath
        if (filePath.isNullOrBlank()) {
            callback.onFail()
        } else {
            innerAudioContextManager.stop(filePath)
            // Cleared after stopping, so a following pause or stop fails until another voice
            // starts.
            currentFilePath = null
            callback.onSuccess(null)
        }
    }

    private fun startPlayback(param: JSONObject, callback: ICallback) {
        if (param.isEmpty()) {
            callback.onFail()
            return
        }
        val filePath = resolveLocalPath(param.optString("filePath"))
        if (filePath.isNullOrBlank()) {
            callback.onFail()
            return
        }
        // A missing or non-positive duration fails with the message "duration invalid", because
        // the duration is passed to both create and play.
        val duration = param.optLong("duration")
        if (duration <= 0) {
            fail(callback, "duration invalid")
            return
        }
        val audioContext = innerAudioContextManager.getInnerAudioContext(filePath)
        // With no context yet for this path, the previous voice's context is stopped and this path
        // becomes current. A new context is then created with an end callback that stops it, and
        // playback starts.
        if (audioContext == null) {
            currentFilePath?.let { innerAudioContextManager.stop(it) }
            currentFilePath = filePath
            innerAudioContextManager.create(
                filePath,
                filePath,
                0.0,
                false,
                false,
                1.0f,
                1.0f,
                duration,
                object : InnerAudioContext.EndCallback {
                    override fun onEnd() {
                        innerAudioContextManager.stop(filePath)
                    }
                }
            )
            innerAudioContextManager.play(
                filePath,
                filePath,
                true,
                false,
                0.0,
                false,
                1.0f,
                1.0f,
                duration
            )
        } else {
            // An existing context for the path is reused and replayed directly, without creating a
            // new one.
            currentFilePath = filePath
            audioContext.play(
                filePath,
                true,
                false,
                0.0,
                false,
                1.0f,
                1.0f,
                duration
            )
        }
        callback.onSuccess(null)
    }

    private fun resolveLocalPath(path: String?): String? {
        if (path.isNullOrBlank()) {
            return null
        }
        if (URLUtil.isNetworkUrl(path)) {
            return null
        }
        if (path.startsWith("finfile://")) {
            return host.appConfig.getLocalFileAbsolutePath(context, path)
        }
        return null
    }

    private fun queryAudioSources(callback: ICallback) {
        // The source list is fixed and does not query the device; errMsg follows the name:ok form.
        val result = JSONObject()
        val audioSources = JSONArray()
        // 输入音频流类型
        audioSources.apply {
            put("auto")
            put("mic")
            put("camcorder")
            put("voice_recognition")
            put("voice_communication")
        }
        result.put("audioSources", audioSources)
        result.put("errMsg", "getAvailableAudioSources:ok")
        callback.onSuccess(result)
    }

}
