/*
 * Serves the applet's inner-audio calls. One event carries a method name that dispatchMethod
 * routes to create, play, seek, stop, pause or destroy on a lazily built InnerAudioContextManager
 * keyed by innerAudioContextId; a second event sets the speaker and mixing options. Each handler
 * checks the id and, where needed, the data object, resolves local paths, clamps ranges and
 * converts doubles to floats before calling the manager, then reports success with no payload. The
 * manager is torn down with the API in onDestroy.
 */
package com.syvonix.lib.applet.api.audio

import android.webkit.URLUtil
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.isEmpty
import com.syvonix.lib.applet.modules.log.FLog
import org.json.JSONObject

/**
 * {
 *     "innerAudioContextId": "1", //InnerAudioContext的id，不能为空
 *     "data": { //参数，不能为空
 *         "src": "", //音频的地址
 *         "startTime": 10, //开始播放的位置（单位：s），默认为 0
 *         "autoplay": true, //是否自动开始播放，默认为 false
 *         "loop": false, //是否循环播放，默认为 false
 *         "volume": 1, //音量，默认为1
 *     }
 * }
 */
internal class InnerAudioApi(
    private val host: Host
) : BaseApi(host.activity) {

    override fun apis(): Array<String> = arrayOf(
        INNER_AUDIO_API,
        SET_INNER_AUDIO_OPTION_API
    )

    /**
     * Kept as a Lazy handle and not only as a delegate, so that onDestroy can ask whether the
     * manager was ever built.
     */
    private val contextManagerLazy = lazy {
        InnerAudioContextManager(this, host)
    }
    private val contextManager: InnerAudioContextManager
            by contextManagerLazy

    /**
     * Both default to true, are read through isSpeakerOn and isMixWithOther, and change only in
     * setInnerAudioOption.
     */
    private var speakerOn = true
    private var mixWithOther = true

    val isSpeakerOn: Boolean
        get() = speakerOn
    val isMixWithOther: Boolean
        get() = mixWithOther

    /**
     * Any event other than the two listed is ignored, and its callback is not answered.
     */
    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        FLog.d(INNER_AUDIO_CONTEXT_MODULE_TAG, "invoke $event, $param")
        when (event) {
            INNER_AUDIO_API -> {
                dispatchMethod(param, callback)
            }
            SET_INNER_AUDIO_OPTION_API -> {
                setInnerAudioOption(param, callback)
            }
            else -> {
                // ignore
            }
        }
    }

    override fun onDestroy() {
        // Checking isInitialized first avoids building a manager merely to destroy it.
        if (contextManagerLazy.isInitialized()) {
            contextManager.destroyAll()
        }
    }

    private fun create(param: JSONObject, callback: ICallback) {
        val id = param.optString("innerAudioContextId")
        // optString returns an empty string for a missing key, so isNullOrBlank rejects a missing
        // id as well as a blank one.
        if (id.isNullOrBlank()) {
            callback.onFail(JSONObject().put("errMsg", "innerAudioContextId is $id"))
            return
        }
        val data = param.optJSONObject("data")
        if (data == null || data.isEmpty()) {
            callback.onFail(JSONObject().put("errMsg", "data is $data"))
            return
        }
        // A non-empty src that is not an http or https URL is treated as an applet-local path and
        // resolved to an absolute file path; network URLs and an empty src pass through unchanged.
        val src = data.optString("src").let {
            if (it.length > 0 && !URLUtil.isNetworkUrl(it)) {
                host.appConfig.getLocalFileAbsolutePath(context, it)
            } else {
                it
            }
        }
        // Negative start positions become zero, so -5 gives 0.0.
        val startTime = data.optDouble("startTime", 0.0).coerceAtLeast(0.0)
        val autoplay = data.optBoolean("autoplay", false)
        val loop = data.optBoolean("loop", false)
        val volume = data.optDouble("volume", 1.0)
        // The rate is clamped to the range 0.5 to 2.0, so 3.0 becomes 2.0 and 0.25 becomes 0.5;
        // volume is passed on without clamping.
        val playbackRate = data.optDouble("playbackRate", 1.0)
            .coerceAtLeast(0.5)
            .coerceAtMost(2.0)
        contextManager.create(
            id,
            src,
            startTime,
            autoplay,
            loop,
            volume.toFloat(),
            playbackRate.toFloat()
        )
        callback.onSuccess(null)
    }

    private fun play(param: JSONObject, callback: ICallback) {
        val id = param.optString("innerAudioContextId")
        if (id.isNullOrBlank()) {
            callback.onFail(JSONObject().put("errMsg", "innerAudioContextId is $id"))
            return
        }
        val data = param.optJSONObject("data")
        if (data == null || data.isEmpty()) {
            callback.onFail(JSONObject().put("errMsg", "data is $data"))
            return
        }
        val src = data.optString("src").let {
            // Unlike create, a whitespace-only src is not resolved and passes through as it is.
            if (it.isNotBlank() && !URLUtil.isNetworkUrl(it)) {
                host.appConfig.getLocalFileAbsolutePath(context, it)
            } else {
                it
            }
        }
        val startTime = data.optDouble("startTime", 0.0)
        // An absent isPlayMethod counts as true; only an explicit value, read with a false
        // fallback, can turn it off.
        val isPlayMethod = if (data.has("isPlayMethod"))
            data.optBoolean("isPlayMethod", false) else true
        val autoplay = data.optBoolean("autoplay", false)
        val loop = data.optBoolean("loop", false)
        val volume = data.optDouble("volume", 1.0)
        val playbackRate = data.optDouble("playbackRate", 1.0)
            .coerceAtLeast(0.5)
            .coerceAtMost(2.0)
        contextManager.play(
            id,
            src,
            isPlayMethod,
            autoplay,
            startTime,
            loop,
            volume.toFloat(),
            playbackRate.toFloat()
        )
        callback.onSuccess(null)
    }

    private fun seek(param: JSONObject, callback: ICallback) {
        val id = param.optString("innerAudioContextId")
        if (id.isNullOrBlank()) {
            callback.onFail(JSONObject().put("errMsg", "innerAudioContextId is $id"))
            return
        }
        val data = param.optJSONObject("data")
        if (data == null || data.isEmpty()) {
            callback.onFail(JSONObject().put("errMsg", "data is $data"))
            return
        }
        // A missing position seeks to 0.
        val position = data.optDouble("position", 0.0)
        contextManager.seek(id, position)
        callback.onSuccess(null)
    }

    private fun setInnerAudioOption(param: JSONObject, callback: ICallback) {
        speakerOn = param.optBoolean("speakerOn", true)
        mixWithOther = param.optBoolean("mixWithOther", true)
        // With the speaker off, mixing is forced off, so speakerOn false with mixWithOther true
        // still stores false for both.
        if (!speakerOn) {
            mixWithOther = false
        }
        callback.onSuccess(null)
    }

    /**
     * Stop, pause and destroy need only the id; no data object is checked.
     */
    private fun stop(param: JSONObject, callback: ICallback) {
        val id = param.optString("innerAudioContextId")
        if (id.isNullOrBlank()) {
            callback.onFail(JSONObject().put("errMsg", "innerAudioContextId is $id"))
            return
        }
        contextManager.stop(id)
        callback.onSuccess(null)
    }

    private fun pause(param: JSONObject, callback: ICallback) {
        val id = param.optString("innerAudioContextId")
        if (id.isNullOrBlank()) {
            callback.onFail(JSONObject().put("errMsg", "innerAudioContextId is $id"))
            return
        }
        contextManager.pause(id)
        callback.onSuccess(null)
    }

    private fun destroy(param: JSONObject, callback: ICallback) {
        val id = param.optString("innerAudioContextId")
        if (id.isNullOrBlank()) {
            callback.onFail(JSONObject().put("errMsg", "innerAudioContextId is $id"))
            return
        }
        contextManager.destroy(id)
        callback.onSuccess(null)
    }

    private fun dispatchMethod(param: JSONObject, callback: ICallback) {
        // An empty parameter object or an unrecognised method fails without an error message.
        if (param.isEmpty()) {
            callback.onFail()
            return
        }
        when (param.optString("method")) {
            "create" -> {
                create(param, callback)
            }
            "play" -> {
                play(param, callback)
            }
            "seek" -> {
                seek(param, callback)
            }
            "stop" -> {
                stop(param, callback)
            }
            "pause" -> {
                pause(param, callback)
            }
            "destroy" -> {
                destroy(param, callback)
            }
            else -> {
                callback.onFail()
            }
        }
    }

    companion object {
        private const val INNER_AUDIO_CONTEXT_MODULE_TAG = "InnerAudioContextModule"
        private const val INNER_AUDIO_API = "innerAudio"
        private const val SET_INNER_AUDIO_OPTION_API = "setInnerAudioOption"
    }

}
