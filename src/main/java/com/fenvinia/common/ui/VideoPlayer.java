/*
 * Wraps one MediaPlayer with its own State, so callers can use start, pause and stop without
 * tracking MediaPlayer's legal states. MediaPlayer callbacks and the public methods both update
 * state. A main-thread Handler reports progress every 500 ms while PLAYING. The usual order is
 * setDataSource, an optional setTextureView, prepare, then start; release ends all use.
 */
package com.fenvinia.common.ui;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.NonNull;

/**
 * A MediaPlayer for the audio and short videos of the news pages, drawn on a TextureView when
 * one is given. The page follows it through its State and the OnStateChangeListener (progress
 * while playing, first frame, size, pause, stop, completion, reset).
 */
public class VideoPlayer {

    public enum State {
        IDLE, PREPARING, PLAYING, PAUSE, STOP, COMPLETE, ERROR
    }

    public interface OnStateChangeListener {
        default void onReset() {
        }

        default void onRenderingStart() {
        }

        /** percent 0..100 of the whole. */
        default void onProgressUpdate(float percent) {
        }

        default void onPause() {
        }

        default void onStop() {
        }

        default void onComplete() {
        }

        default void onSizeChange() {
        }
    }

    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private State state = State.IDLE;
    private OnStateChangeListener listener;
    /**
     * Set when start arrives before preparation ends. The prepared callback reads it, and pause,
     * stop and reset clear it.
     */
    private boolean startWhenPrepared;
    private Surface surface;
    private boolean released;

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            // Returning without reposting ends the loop once playback leaves PLAYING. For example,
            // at 30000 ms of 120000 ms the listener gets 25.0. A duration of 0 or less skips the
            // report but keeps the polling going.
            if (state != State.PLAYING) return;
            int duration = mediaPlayer.getDuration();
            if (listener != null && duration > 0) {
                listener.onProgressUpdate(100f * mediaPlayer.getCurrentPosition() / duration);
            }
            handler.postDelayed(this, 500);
        }
    };

    public VideoPlayer() {
        mediaPlayer.setOnPreparedListener(mp -> {
            // Prepared media is treated as paused, so a later start is allowed. If start was
            // requested during PREPARING, it runs now.
            state = State.PAUSE;
            if (startWhenPrepared) start();
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            state = State.COMPLETE;
            handler.removeCallbacks(progress);
            if (listener != null) listener.onComplete();
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            state = State.ERROR;
            handler.removeCallbacks(progress);
            // Returning true marks the error as handled, which keeps MediaPlayer from also calling
            // the completion listener.
            return true;
        });
        mediaPlayer.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && listener != null) listener.onRenderingStart();
            return false;
        });
        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
            if (listener != null) listener.onSizeChange();
        });
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.listener = listener;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public State getState() {
        return state;
    }

    public void setDataSource(Context context, String url) {
        try {
            // A failed source sets ERROR, which makes prepare and start do nothing until reset
            // returns the player to IDLE.
            mediaPlayer.setDataSource(context, Uri.parse(url));
        } catch (Exception e) {
            state = State.ERROR;
        }
    }

    public void setDataSource(Context context, String url, java.util.Map<String, String> headers) {
        try {
            mediaPlayer.setDataSource(context, Uri.parse(url), headers);
        } catch (Exception e) {
            state = State.ERROR;
        }
    }

    /** Draws the video on textureView (now, or as soon as its surface exists). */
    public void setTextureView(TextureView textureView) {
        // The listener is installed even when the surface already exists, so a surface recreated
        // later is picked up too.
        if (textureView.isAvailable()) {
            setSurface(textureView.getSurfaceTexture());
        }
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(@NonNull SurfaceTexture texture, int width, int height) {
                setSurface(texture);
            }

            @Override
            public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture texture) {
                // Detaches the player from a surface that is going away. Returning true lets the
                // TextureView release the texture.
                if (!released) mediaPlayer.setSurface(null);
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(@NonNull SurfaceTexture texture) {
            }
        });
    }

    private void setSurface(SurfaceTexture texture) {
        if (released) return;
        // The old Surface is released before its replacement is made, so only one stays alive
        // across TextureView changes.
        if (surface != null) surface.release();
        surface = new Surface(texture);
        mediaPlayer.setSurface(surface);
    }

    /** Prepares in the background; start() before it is ready starts it once it is. */
    public void prepare() {
        if (state == State.ERROR) return;
        state = State.PREPARING;
        mediaPlayer.prepareAsync();
    }

    public void start() {
        // Before preparation ends, the request is only recorded, and the prepared callback calls
        // start again once state is PAUSE. prepare must still be called from IDLE, because start
        // alone never prepares.
        if (state == State.PREPARING || state == State.IDLE) {
            startWhenPrepared = true;
            return;
        }
        // From COMPLETE, MediaPlayer.start plays again from the beginning.
        if (state == State.ERROR || state == State.STOP) return;
        mediaPlayer.start();
        state = State.PLAYING;
        handler.post(progress);
    }

    public void pause() {
        startWhenPrepared = false;
        if (state != State.PLAYING) return;
        mediaPlayer.pause();
        state = State.PAUSE;
        handler.removeCallbacks(progress);
        if (listener != null) listener.onPause();
    }

    public void stop() {
        startWhenPrepared = false;
        // MediaPlayer.stop is called only in the states listed, but state becomes STOP and onStop
        // fires whatever the previous state was.
        if (state == State.PLAYING || state == State.PAUSE || state == State.COMPLETE) mediaPlayer.stop();
        state = State.STOP;
        handler.removeCallbacks(progress);
        if (listener != null) listener.onStop();
    }

    public void reset() {
        startWhenPrepared = false;
        // reset is the only way out of ERROR. From STOP, prepare can also be called again.
        mediaPlayer.reset();
        state = State.IDLE;
        handler.removeCallbacks(progress);
        if (listener != null) listener.onReset();
    }

    public void release() {
        handler.removeCallbacks(progress);
        // released is set before the player is freed, so surface callbacks that arrive afterwards
        // leave it alone.
        released = true;
        mediaPlayer.release();
        if (surface != null) surface.release();
        state = State.IDLE;
    }

    public int getDuration() {
        // Returns 0 in states where the player has no prepared media, instead of asking
        // MediaPlayer.
        return state == State.IDLE || state == State.PREPARING || state == State.ERROR ? 0 : mediaPlayer.getDuration();
    }

    public int getCurrentPosition() {
        return state == State.IDLE || state == State.ERROR ? 0 : mediaPlayer.getCurrentPosition();
    }
}
