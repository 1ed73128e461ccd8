/*
 * Keeps one process-wide list of listeners and, on closeOtherAudio, calls onCloseOther on each
 * registered listener in the order they were added.
 */
package com.fenvinia.common.base

/**
 * 管理音频事件
 */
object AudioControl {
    private val listeners = mutableListOf<AudioControlListener>()

    fun closeOtherAudio() {
        listeners.forEach {
            it.onCloseOther()
        }
    }

    fun addAudioListener(listener: AudioControlListener) {
        // Duplicates are not filtered, so a listener added twice is notified twice.
        listeners.add(listener)
    }

    fun removeListener(listener: AudioControlListener) {
        listeners.remove(listener)
    }

}
