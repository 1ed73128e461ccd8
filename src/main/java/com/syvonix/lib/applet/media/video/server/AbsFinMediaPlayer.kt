/*
 * Declares the engine that a player drives. Read-only properties report timing, size, buffering
 * and looping, and the abstract methods cover sources, output, volume, speed and a lifecycle of
 * setDataSource, prepare or prepareAsync, start, pause, stop, seekTo, reset and release. Engine
 * events travel through playerListener, which holds one listener at a time; assigning a new one
 * replaces the old.
 */
package com.syvonix.lib.applet.media.video.server

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.AudioAttributes
import android.view.Surface
import android.view.SurfaceHolder

/**
 * A media player engine behind the video component (FinAndroidMediaPlayer wraps the system
 * MediaPlayer); its events go to [playerListener].
 */
abstract class AbsFinMediaPlayer {

    interface PlayerListener {
        fun onVideoSizeChanged(width: Int, height: Int)

        fun onPrepared(mp: AbsFinMediaPlayer)

        fun onCompletion(mp: AbsFinMediaPlayer)

        fun onInfo(mp: AbsFinMediaPlayer, what: Int, extra: Int): Boolean

        /**
         * error defaults to null, so callers may report only the two codes.
         */
        fun onError(mp: AbsFinMediaPlayer, what: Int, extra: Int, error: String? = null): Boolean

        fun onSeekComplete(mp: AbsFinMediaPlayer)

        fun onBufferingUpdate(mp: AbsFinMediaPlayer, percent: Int)
    }

    var playerListener: PlayerListener? = null

    abstract val tag: String
    abstract val tcpSpeed: Long
    abstract val bufferedPercentage: Int
    abstract val currentPosition: Int
    abstract val duration: Int
    abstract val videoHeight: Int
    abstract val videoWidth: Int
    abstract val isLooping: Boolean
    abstract val isPlaying: Boolean

    abstract fun setOptions()
    abstract fun pause()
    abstract fun prepare()
    abstract fun prepareAsync()
    abstract fun release()
    abstract fun reset()
    abstract fun seekTo(time: Long)
    abstract fun setAudioAttributes(attributes: AudioAttributes)
    abstract fun setAudioStreamType(streamType: Int)
    /**
     * A source is either a path string with a Context and optional headers, or an asset file
     * descriptor.
     */
    abstract fun setDataSource(context: Context, path: String?, headers: Map<String, String>?)
    abstract fun setDataSource(fd: AssetFileDescriptor?)
    abstract fun setDisplay(holder: SurfaceHolder?)
    abstract fun setLooping(isLooping: Boolean)
    abstract fun setSurface(surface: Surface?)
    abstract fun setVolume(leftVolume: Float, rightVolume: Float)
    abstract fun start()
    abstract fun stop()
    abstract fun getSpeed(): Float
    abstract fun setSpeed(speed: Float)
}
