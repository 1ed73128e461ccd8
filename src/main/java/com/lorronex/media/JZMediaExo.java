/*
 * Drives a Media3 ExoPlayer as the media engine of a JZVideo player view. The first available
 * texture is kept in SAVED_SURFACE, and prepare then releases any existing player and posts
 * creation of a new one, with a Surface over that texture and a progressive source for the current
 * URL. Listener callbacks refresh the cached playing flag and positions, and they post prepared,
 * completion, error, size, seek and buffer events to jzvd through handler. release posts teardown
 * of the captured player and Surface and clears the fields at once, so a following prepare builds
 * a new player without touching the old one.
 */
package com.lorronex.media;

import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Handler;
import android.view.Surface;

import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.Jzvd;

public class JZMediaExo extends JZMediaInterface implements Player.Listener {

    public ExoPlayer exoPlayer;
    private DefaultDataSource.Factory dataSourceFactory;
    private Surface videoSurface;
    /**
     * Cached flag returned by isPlaying: start, pause, release, end and error set it, and
     * onIsPlayingChanged overwrites it whenever the player reports a change.
     */
    private boolean isPlaying;
    /**
     * STATE_READY recurs after each buffering spell or seek, so this flag limits onPrepared to one
     * post per prepare or switchUrl; both of them reset it.
     */
    private boolean preparedNotified;
    private long currentPosition;
    private long bufferedPosition;

    public JZMediaExo(Jzvd jzvd) {
        super(jzvd);
    }

    @Override
    public void start() {
        // A start that comes before prepare's posted task has built the player does nothing, and
        // onStatePlaying is posted without waiting for playback to begin.
        if (exoPlayer != null) {
            isPlaying = true;
            exoPlayer.play();
            handler.post(() -> jzvd.onStatePlaying());
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Only the first texture triggers prepare; a later callback, with a texture already saved,
        // puts the saved texture back on the view so the existing player keeps drawing to it
        // without a rebuild.
        if (SAVED_SURFACE == null) {
            SAVED_SURFACE = surface;
            prepare();
        } else {
            jzvd.textureView.setSurfaceTexture(SAVED_SURFACE);
        }
    }

    @Override
    public void prepare() {
        // release nulls SAVED_SURFACE when a player exists, so the texture is saved before it and
        // restored after it; otherwise the posted task would return early and no player would be
        // built.
        SurfaceTexture surfaceTexture = SAVED_SURFACE;
        release();
        SAVED_SURFACE = surfaceTexture;
        // Both handlers use the calling thread's looper, so the creation below runs on that same
        // thread after prepare returns, in posting order.
        mMediaHandler = new Handler();
        handler = new Handler();
        preparedNotified = false;
        mMediaHandler.post(() -> {
            if (SAVED_SURFACE == null) {
                return;
            }

            exoPlayer = new ExoPlayer.Builder(jzvd.getContext()).build();
            exoPlayer.addListener(JZMediaExo.this);

            exoPlayer.setPlayWhenReady(false);
            if (dataSourceFactory == null) {
                dataSourceFactory = new DefaultDataSource.Factory(jzvd.getContext());
            }

            // Release previous surface if exists
            if (videoSurface != null) {
                try {
                    videoSurface.release();
                } catch (Exception e) {
                    //ignore
                }
                videoSurface = null;
            }
            videoSurface = new Surface(SAVED_SURFACE);
            exoPlayer.setVideoSurface(videoSurface);

            Uri uri = Uri.parse(jzvd.jzDataSource.getCurrentUrl().toString());
            MediaItem mediaItem = MediaItem.fromUri(uri);
            MediaSource mediaSource;

            mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);

            // objects[0] must be an Integer display type; a null entry, a non-Integer value or an
            // empty array throws, and the adapter type is used instead.
            if (jzvd.jzDataSource.objects != null) {
                try {
                    Jzvd.setVideoImageDisplayType((int) jzvd.jzDataSource.objects[0]);
                } catch (Exception e) {
                    Jzvd.setVideoImageDisplayType(Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER);
                }
            } else {
                Jzvd.setVideoImageDisplayType(Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER);
            }
            exoPlayer.setMediaSource(mediaSource);
            exoPlayer.prepare();
        });
    }

    /**
     * Keeps the current player and surface, swaps in the new item and keeps the previous
     * play-when-ready choice; a positive position is sought after prepare, and setMediaItem uses
     * the player's default source factory, not the progressive one built in prepare.
     */
    public void switchUrl(String url, long position) {
        if (mMediaHandler != null && exoPlayer != null) {
            mMediaHandler.post(() -> {
                if (exoPlayer == null) return;
                boolean shouldPlay = exoPlayer.getPlayWhenReady();
                preparedNotified = false;
                MediaItem mediaItem = MediaItem.fromUri(Uri.parse(url));
                exoPlayer.setMediaItem(mediaItem);
                exoPlayer.prepare();
                if (position > 0) {
                    exoPlayer.seekTo(position);
                }
                if (shouldPlay) {
                    exoPlayer.play();
                } else {
                    exoPlayer.pause();
                }
            });
        }
    }

    @Override
    public void pause() {
        if (exoPlayer != null) {
            isPlaying = false;
            exoPlayer.pause();
        }
    }

    @Override
    public boolean isPlaying() {
        return isPlaying;
    }

    @Override
    public void seekTo(long time) {
        if (exoPlayer != null) {
            exoPlayer.seekTo(time);
        }
    }

    @Override
    public void release() {
        if (mMediaHandler != null && exoPlayer != null) {
            // The player and Surface are captured because the fields are nulled at once below. The
            // posted teardown frees these instances, and it removes the listener first so the
            // player being released posts no more events to jzvd.
            ExoPlayer tempPlayer = exoPlayer;
            Surface surface = videoSurface;
            SAVED_SURFACE = null;
            isPlaying = false;
            currentPosition = 0;
            bufferedPosition = 0;
            mMediaHandler.post(() -> {
                tempPlayer.removeListener(JZMediaExo.this);
                tempPlayer.clearVideoSurface();
                tempPlayer.release();
                if (surface != null) {
                    try {
                        surface.release();
                    } catch (Exception e) {
                        // ignore
                    }
                }
            });
            exoPlayer = null;
            videoSurface = null;
        }
    }

    @Override
    public long getCurrentPosition() {
        if (exoPlayer != null) {
            currentPosition = exoPlayer.getCurrentPosition();
        }
        return currentPosition;
    }

    @Override
    public long getDuration() {
        if (exoPlayer != null) {
            long dur = exoPlayer.getDuration();
            // Duration is TIME_UNSET until it is known and is reported here as 0, which
            // calculateBufferPercent turns into 0%.
            if (dur != androidx.media3.common.C.TIME_UNSET) {
                return dur;
            }
        }
        return 0;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (exoPlayer != null) {
            // ExoPlayer has a single volume, so the louder channel wins: (0.2, 0.8) sets 0.8.
            exoPlayer.setVolume(Math.max(leftVolume, rightVolume));
        }
    }

    @Override
    public void setSpeed(float speed) {
        if (exoPlayer != null) {
            exoPlayer.setPlaybackSpeed(speed);
        }
    }

    @Override
    public void setSurface(Surface surface) {
        if (exoPlayer != null) {
            exoPlayer.setVideoSurface(surface);
        }
    }

    // ===== Player.Listener callbacks =====

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        if (playbackState == Player.STATE_READY) {
            if (!preparedNotified) {
                preparedNotified = true;
                handler.post(() -> jzvd.onPrepared());
            }
        } else if (playbackState == Player.STATE_ENDED) {
            isPlaying = false;
            currentPosition = 0;
            bufferedPosition = 0;
            handler.post(() -> jzvd.onCompletion());
        } else if (playbackState == Player.STATE_BUFFERING) {
            if (exoPlayer != null) {
                currentPosition = exoPlayer.getCurrentPosition();
                bufferedPosition = exoPlayer.getBufferedPosition();
            }
            handler.post(() -> jzvd.setBufferProgress(calculateBufferPercent()));
        }
    }

    @Override
    public void onIsPlayingChanged(boolean playing) {
        isPlaying = playing;
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        isPlaying = false;
        currentPosition = 0;
        bufferedPosition = 0;
        handler.post(() -> jzvd.onError(error.errorCode, error.errorCode));
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        if (videoSize.unappliedRotationDegrees != 0) {
            Jzvd.setTextureViewRotation(videoSize.unappliedRotationDegrees);
        }
        handler.post(() -> jzvd.onVideoSizeChanged(videoSize.width, videoSize.height));
    }

    @Override
    public void onEvents(Player player, Player.Events events) {
        // Handle seek completion
        if (events.contains(androidx.media3.common.Player.EVENT_POSITION_DISCONTINUITY)) {
            // Position discontinuities also come from transitions other than seeks, so
            // onSeekComplete can be posted without a seek.
            handler.post(() -> jzvd.onSeekComplete());
        }

        // Update position and buffer on relevant events
        if (events.contains(androidx.media3.common.Player.EVENT_POSITION_DISCONTINUITY)
                || events.contains(androidx.media3.common.Player.EVENT_IS_LOADING_CHANGED)
                || events.contains(androidx.media3.common.Player.EVENT_PLAYBACK_PARAMETERS_CHANGED)
                || events.contains(androidx.media3.common.Player.EVENT_TIMELINE_CHANGED)) {
            currentPosition = player.getCurrentPosition();
            bufferedPosition = player.getBufferedPosition();
            handler.post(() -> jzvd.setBufferProgress(calculateBufferPercent()));
        }
    }

    /**
     * Returns the buffered share of the duration as a percent, truncated and capped at 100: 29999
     * ms buffered of 120000 ms gives 2999900 / 120000 = 24.
     */
    private int calculateBufferPercent() {
        long duration = getDuration();
        if (duration <= 0) return 0;
        return (int) Math.min(100, bufferedPosition * 100 / duration);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false tells the TextureView not to release the SurfaceTexture, so
        // SAVED_SURFACE stays usable when onSurfaceTextureAvailable puts it back on the view.
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
