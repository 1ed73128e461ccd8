/*
 * Keeps at most one InnerAudioContext per id and routes the applet's play, seek, pause, stop and
 * destroy calls to the context stored under that id. create builds a context on the host's
 * activity and replaces any earlier one with the same id. play creates a context on first use. The
 * other calls do nothing for an unknown id, and destroyAll destroys every context before emptying
 * the map.
 */
package com.syvonix.lib.applet.api.audio

import com.syvonix.lib.applet.main.host.Host

/** The applet's inner-audio contexts by id; [ignoreSilentSwitch] is the API whose speaker/mixing options they follow. */
internal class InnerAudioContextManager(private val ignoreSilentSwitch: InnerAudioApi?, private val host: Host) {

    private val contexts = HashMap<String, InnerAudioContext>()

    fun getInnerAudioContext(id: String): InnerAudioContext? = contexts[id]

    fun create(
        id: String, src: String, startTime: Double, autoplay: Boolean, loop: Boolean, volume: Float,
        playbackRate: Float, endTime: Long? = null, endCallback: InnerAudioContext.EndCallback? = null
    ): InnerAudioContext {
        // The old context is destroyed before it is replaced; a plain put would drop it from the
        // map without calling destroy.
        contexts.remove(id)?.destroy()
        return InnerAudioContext(ignoreSilentSwitch, host.activity, host, id, src, startTime, autoplay, false, loop,
            volume, playbackRate, endTime, endCallback).also { contexts[id] = it }
    }

    fun play(
        id: String, src: String, isPlayMethod: Boolean, autoplay: Boolean, startTime: Double, loop: Boolean,
        volume: Float, playbackRate: Float, endTime: Long? = null
    ) {
        (contexts[id] ?: create(id, src, startTime, autoplay, loop, volume, playbackRate, endTime))
            .play(src, autoplay, isPlayMethod, startTime, loop, volume, playbackRate, endTime)
    }

    fun seek(id: String, position: Double) {
        contexts[id]?.seek(true, position, true)
    }

    fun pause(id: String) {
        contexts[id]?.pause(true)
    }

    fun stop(id: String) {
        contexts[id]?.stop()
    }

    fun destroy(id: String) {
        contexts.remove(id)?.destroy()
    }

    fun destroyAll() {
        contexts.values.forEach { it.destroy() }
        contexts.clear()
    }
}
