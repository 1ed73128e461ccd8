/*
 * Wraps a single android.media.MediaPlayer behind AbsFinMediaPlayer. Commands such as
 * setDataSource, prepare/prepareAsync, start, pause, seekTo, stop, reset and release go straight
 * to the platform player. Its callbacks come back through this object, which registers itself as
 * all seven listeners in init and forwards each callback to playerListener, passing itself as the
 * player. Many calls catch platform exceptions: commands turn them into playerListener.onError
 * with the exception message, and getters fall back to defaults such as 0 size, not playing or
 * speed 1.0. Four state flags make repeated start, pause, stop or reset calls no-ops.
 */
package com.syvonix.lib.applet.media.video.server.android

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.media.MediaPlayer.OnBufferingUpdateListener
import android.media.MediaPlayer.OnCompletionListener
import android.media.MediaPlayer.OnErrorListener
import android.media.MediaPlayer.OnInfoListener
import android.media.MediaPlayer.OnPreparedListener
import android.media.MediaPlayer.OnSeekCompleteListener
import android.media.MediaPlayer.OnVideoSizeChangedListener
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.Surface
import android.view.SurfaceHolder
import com.syvonix.lib.applet.media.video.server.AbsFinMediaPlayer
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.MainHandler

class FinAndroidMediaPlayer : AbsFinMediaPlayer(), OnErrorListener, OnCompletionListener, OnInfoListener, OnBufferingUpdateListener, OnPreparedListener, OnVideoSizeChangedListener, OnSeekCompleteListener {
    companion object {
        private const val TAG = "FinAndroidMediaPlayer"
    }

    /**
     * Each of start, pause, stop and reset sets its own flag and clears the other three. A
     * repeated command is therefore skipped, but any other command re-arms it: start, start is one
     * platform call, while start, pause, start is three.
     */
    private var isStarted: Boolean = false
    private var isPaused: Boolean = false
    private var isStopped: Boolean = false
    private var isReset = false
    private var isPreparing = false
    /**
     * Last percent received in onBufferingUpdate. It is 0 until the first update arrives.
     */
    private var bufferedPercent = 0
    private val mediaPlayer: MediaPlayer
    override val tag: String
        get() = "MediaPlayer"
    override val tcpSpeed: Long
        get() = 0
    override val bufferedPercentage: Int
        get() = bufferedPercent
    override val currentPosition: Int
        get() = mediaPlayer.currentPosition
    override val duration: Int
        get() = mediaPlayer.duration
    override val videoHeight: Int
        get() {
            // Falls back to 0 when the platform call throws IllegalStateException. The width
            // getter below behaves the same way.
            var height = 0
            try {
                height = mediaPlayer.videoHeight
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
            return height
        }
    override val videoWidth: Int
        get() {
            var width = 0
            try {
                width = mediaPlayer.videoWidth
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
            return width
        }
    override val isLooping: Boolean
        get() = mediaPlayer.isLooping
    override val isPlaying: Boolean
        get() {
            // Any exception counts as not playing. The delayed check in onError relies on this
            // getter.
            var playing = false
            try {
                playing = mediaPlayer.isPlaying
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return playing
        }

    override fun setOptions() {
    }

    /**
     * True as soon as any track reports the video type. An empty track list or any exception gives
     * false, so onPrepared then treats the media as audio.
     */
    private val isVideo: Boolean
        get() {
            try {
                val trackInfoArray = mediaPlayer.trackInfo
                for (trackInfo in trackInfoArray) {
                    if (trackInfo.trackType == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_VIDEO) {
                        return true
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            return false
        }

    /**
     * Called with this from init and with null from release. The same object serves every listener
     * type.
     */
    private fun setListeners(listener: FinAndroidMediaPlayer?) {
        mediaPlayer.setOnBufferingUpdateListener(listener)
        mediaPlayer.setOnCompletionListener(listener)
        mediaPlayer.setOnErrorListener(listener)
        mediaPlayer.setOnInfoListener(listener)
        mediaPlayer.setOnPreparedListener(listener)
        mediaPlayer.setOnSeekCompleteListener(listener)
        mediaPlayer.setOnVideoSizeChangedListener(listener)
    }

    /**
     * Stores the percent before forwarding it, so bufferedPercentage matches what the listener was
     * just told.
     */
    override fun onBufferingUpdate(mp: MediaPlayer, percent: Int) {
        bufferedPercent = percent
        playerListener?.onBufferingUpdate(this, percent)
    }

    override fun onCompletion(mp: MediaPlayer) {
        playerListener?.onCompletion(this)
    }

    /**
     * Logs the error, then checks again 2000 ms later on the main handler. If playback is running
     * by then, only a warning is logged; otherwise what/extra are forwarded to playerListener.
     * Returning true marks the error as handled, so MediaPlayer does not follow it with
     * onCompletion.
     */
    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        FLog.e(TAG, "onError(what=$what, extra=$extra)")
        MainHandler.getInstance().postDelayed({
            if (isPlaying) {
                FLog.w(TAG, "Player recovered from error, no action needed")
            } else {
                FLog.e(TAG, "Player did not recover, triggering error callback")
                playerListener?.onError(this@FinAndroidMediaPlayer, what, extra)
            }
        }, 2000L)
        return true
    }

    /**
     * Returns true after forwarding, marking every info event as handled.
     */
    override fun onInfo(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        playerListener?.onInfo(this, what, extra)
        return true
    }

    /**
     * For media without a video track, a MEDIA_INFO_VIDEO_RENDERING_START with extra 0 is sent
     * right after onPrepared. Listeners that wait for that signal therefore also proceed for
     * audio.
     */
    override fun onPrepared(mp: MediaPlayer) {
        isPreparing = false
        playerListener?.onPrepared(this)
        if (!isVideo) {
            // 音频的话，播放中添加回调
            playerListener?.onInfo(this, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0)
        }
    }

    override fun onSeekComplete(mp: MediaPlayer) {
        playerListener?.onSeekComplete(this)
    }

    override fun onVideoSizeChanged(mp: MediaPlayer, width: Int, height: Int) {
        // Takes the size from mp instead of the callback arguments. A size is reported only when
        // both sides are nonzero, so a 0x0 size, as for audio, is dropped.
        val mpWidth = mp.videoWidth
        val mpHeight = mp.videoHeight
        if (mpWidth != 0 && mpHeight != 0) {
            playerListener?.onVideoSizeChanged(mpWidth, mpHeight)
        }
    }

    override fun pause() {
        // Skipped when already paused. A failure is reported with codes 0, 0 and the exception
        // message, like the other commands.
        if (isPaused) return
        isStarted = false
        isPaused = true
        isStopped = false
        isReset = false
        try {
            mediaPlayer.pause()
        } catch (e: Exception) {
            playerListener?.onError(this, 0, 0, e.localizedMessage)
        }
    }

    /**
     * Prepare the player to play synchronously
     */
    override fun prepare() {
        // Blocks until the player is prepared. A failure reaches playerListener.onError rather
        // than the caller.
        try {
            isPreparing = true
            mediaPlayer.prepare()
            isPreparing = false
        } catch (e: Exception) {
            playerListener?.onError(this, 0, 0, e.localizedMessage)
        }
    }

    override fun prepareAsync() {
        try {
            isPreparing = true
            // Returns immediately. Completion arrives later through onPrepared, which clears
            // isPreparing.
            mediaPlayer.prepareAsync()
        } catch (e: Exception) {
            e.printStackTrace()
            playerListener?.onError(this, 0, 0, e.localizedMessage)
        }
    }

    /**
     * Release resources associated with this player
     */
    override fun release() {
        // Listeners are detached before stop and release, so the platform player no longer calls
        // back into this object. A failing stop is only logged, so release still runs.
        setListeners(null)
        try {
            mediaPlayer.stop()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        mediaPlayer.release()
    }

    /**
     * Resets the player to its uninitialized state
     */
    override fun reset() {
        // A second reset is skipped until start, pause or stop clears isReset.
        if (isReset) return
        isStarted = false
        isPaused = false
        isStopped = false
        isReset = true
        try {
            mediaPlayer.reset()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Seeks to specified time position.
     *
     * @param time The offset in milliseconds from the start to seek to
     */
    override fun seekTo(time: Long) {
        try {
            // From API 26, SEEK_CLOSEST is used so the seek lands on the requested position. Older
            // versions take an int millisecond offset.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mediaPlayer.seekTo(time, MediaPlayer.SEEK_CLOSEST)
            } else {
                mediaPlayer.seekTo(time.toInt())
            }
        } catch (e: Exception) {
            playerListener?.onError(this, 0, 0, e.localizedMessage)
        }
    }

    override fun setAudioAttributes(attributes: AudioAttributes) {
        mediaPlayer.setAudioAttributes(attributes)
    }

    override fun setAudioStreamType(streamType: Int) {
        mediaPlayer.setAudioStreamType(streamType)
    }

    override fun setDataSource(context: Context, path: String?, headers: Map<String, String>?) {
        // A null path does nothing and raises no error callback. Headers are handed to the
        // platform as given.
        if (path != null) {
            try {
                mediaPlayer.setDataSource(context, Uri.parse(path), headers)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                playerListener?.onError(this, 0, 0, e.localizedMessage)
            }
        }
    }

    override fun setDisplay(holder: SurfaceHolder?) {
        try {
            mediaPlayer.setDisplay(holder)
        } catch (e: Exception) {
            e.printStackTrace()
            playerListener?.onError(this, 0, 0, e.localizedMessage)
        }
    }

    override fun setLooping(isLooping: Boolean) {
        mediaPlayer.isLooping = isLooping
    }

    override fun setSurface(surface: Surface?) {
        // A null surface is passed through to the platform. A non-null surface that is not valid
        // is logged and ignored without calling onError.
        if (surface != null && !surface.isValid) {
            Log.e(TAG, "setSurface - The surface is not valid")
            return
        }
        try {
            mediaPlayer.setSurface(surface)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            playerListener?.onError(this, 0, 0, e.localizedMessage)
        }
    }

    override fun setVolume(leftVolume: Float, rightVolume: Float) {
        mediaPlayer.setVolume(leftVolume, rightVolume)
    }

    override fun start() {
        if (isStarted) return
        isStarted = true
        isPaused = false
        isStopped = false
        isReset = false
        try {
            mediaPlayer.start()
        } catch (e: java.lang.Exception) {
            playerListener?.onError(this, 0, 0, e.localizedMessage)
        }
    }

    override fun stop() {
        if (isStopped) return
        isStarted = false
        isPaused = false
        isStopped = true
        isReset = false
        try {
            mediaPlayer.stop()
        } catch (e: java.lang.Exception) {
            playerListener?.onError(this, 0, 0, e.localizedMessage)
        }
    }

    override fun getSpeed(): Float {
        var speed = 1.0f
        try {
            // A reported speed of 0 is returned as 1.0, and so is any exception, so callers always
            // see a positive speed.
            speed = mediaPlayer.playbackParams.speed
            if (speed == 0.0f) {
                speed = 1.0f
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return speed
    }

    override fun setSpeed(speed: Float) {
        try {
            // Copies the current playback params and changes only the speed. A failure is reported
            // with codes -1, -1, unlike the 0, 0 used elsewhere.
            val playbackParams = mediaPlayer.playbackParams
            mediaPlayer.playbackParams = playbackParams.setSpeed(speed)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            playerListener?.onError(this, -1, -1, e.localizedMessage)
        }
    }

    override fun setDataSource(fd: AssetFileDescriptor?) {
        // A null descriptor is reported through onError with a fixed message. Otherwise
        // startOffset and length limit reading to that slice of the file.
        if (fd == null) {
            val msg = "AssetFileDescriptor object is null"
            playerListener?.onError(this, 0, 0, msg)
            return
        }
        try {
            mediaPlayer.setDataSource(fd.fileDescriptor, fd.startOffset, fd.length)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            playerListener?.onError(this, 0, 0, e.localizedMessage)
        }
    }

    init {
        // The player is created first, then setOptions runs, and finally this object is registered
        // as the listener, so callbacks can only start after setup.
        mediaPlayer = MediaPlayer()
        setOptions()
        setListeners(this)
    }
}
