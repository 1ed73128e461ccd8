/*
 * Wraps one SoundPool that holds a single loaded sound. load stores the sound id, setVolume clamps
 * the level, and play uses that id with the same volume on both channels.
 */
package com.syvonix.lib.applet.externallib.wheel.sound

import android.content.Context
import android.media.SoundPool
import kotlin.math.max
import kotlin.math.min

/**
 * Plays a sound loaded from a resource.
 */
internal class SoundPlayer private constructor() {
    private val soundPool: SoundPool = SoundPool.Builder().build()
    private var soundId: Int = 0
    private var volume: Float = 0f

    fun play() {
        // soundId stays 0 until load is called, so play before load does nothing.
        if (soundId != 0) {
            soundPool.play(soundId, volume, volume, 1, 0, 1f)
        }
    }

    fun release() {
        soundPool.release()
    }

    fun setVolume(volume: Float) {
        // Clamps to 0..1, so 1.5 becomes 1 and -0.2 becomes 0.
        this.volume = min(1f, max(volume, 0f))
    }

    fun getVolume(): Float = volume

    fun load(context: Context, resId: Int) {
        soundId = soundPool.load(context, resId, 1)
    }

    companion object {
        /**
         * Creates a [SoundPlayer] instance.
         */
        @JvmStatic
        fun create(): SoundPlayer {
            return SoundPlayer()
        }
    }
}
