/*
 * Declares the player contract: getters report position, duration, video size, speed, page and
 * player ids, tag and an integer state; setters configure looping, mute, volume, speed, surface
 * and playback info; and each setOn method registers one listener type. FullscreenVideoHolder
 * drives it in the order setDataSource, then prepareAsync or prepareAsyncWithCallback, then start
 * once prepared, and ends with release. It reads getState values 3 to 7 as prepared and maps 4, 5,
 * 7 and -1 to play, pause, end and error. setup hands the player a PlayerEnv.
 */
package com.syvonix.lib.applet.media.video;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.view.Surface;

/**
 * A video player of the player service, one per page and player id (AIDL interface, in its plain
 * in-process form: the stub is its own binder).
 */
public interface IPlayer extends IInterface {

    int getCurrentPosition();

    int getDuration();

    int getPageId();

    float getPlaybackSpeed();

    String getPlayerId();

    int getState();

    String getTag();

    int getVideoHeight();

    int getVideoWidth();

    boolean isInBackgroundPlayback();

    boolean isLooping();

    boolean isMuted();

    boolean isPaused();

    boolean isPlaying();

    void onVideoViewPause();

    void onVideoViewResume();

    void pause();

    void prepare();

    void prepareAsync();

    void prepareAsyncWithCallback(PreparedCallback onPrepared);

    void release();

    void reset();

    void seekTo(int msec);

    void setDataSource(String path);

    void setLooping(boolean looping);

    void setMuted(boolean muted);

    void setOnBackgroundPlaybackListener(BackgroundPlaybackListener listener);

    void setOnBufferingUpdateListener(BufferingUpdateListener listener);

    void setOnCompletionListener(CompletionListener listener);

    void setOnErrorListener(ErrorListener listener);

    void setOnInfoListener(InfoListener listener);

    void setOnPositionChangeCallback(PositionChangeCallback listener);

    void setOnPreparedListener(PreparedListener listener);

    void setOnSeekCompleteListener(SeekCompleteListener listener);

    void setOnStateChangeCallback(StateChangeCallback callback);

    void setPlaybackInfo(String title, String cover, int duration);

    void setPlaybackSpeed(float speed);

    void setSurface(Surface surface);

    void setVolume(float leftVolume, float rightVolume);

    void setup(PlayerEnv playerEnv);

    void start();

    void startBackgroundPlayback();

    void stop();

    void stopBackgroundPlayback(Surface surface);

    /**
     * Base for in-process players: asBinder returns the object itself, so one object serves as
     * both interface and binder.
     */
    abstract class PlayerStub extends Binder implements IPlayer {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
