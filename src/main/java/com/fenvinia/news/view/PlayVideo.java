/*
 * Extends the JiaoZi standard player with hooks. startVideo notifies MiniWindowHolder first and
 * then plays. On entering the playing state, the volume from volumeOpen is applied and the
 * listener's play is called; pause calls stop and auto-complete calls onCompletion. Every hook
 * runs super first, so the listener sees the state the player has already entered.
 */
package com.fenvinia.news.view;

import android.content.Context;
import android.util.AttributeSet;

import com.fenvinia.news.utils.MiniWindowHolder;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

/**
 * The app's video player: JiaoZi's standard player that tells an EventListen when it plays,
 * stops and completes, plays portrait videos filled, and can start muted.
 */
public class PlayVideo extends JzvdStd {

    /**
     * Told of playback starting, stopping and completing.
     */
    public interface EventListen {
        void play();

        void stop();

        void onCompletion();
    }

    /** Whether the sound is on while playing. */
    public boolean volumeOpen = true;
    private EventListen eventListen;

    public PlayVideo(Context context) {
        super(context);
    }

    public PlayVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEventListen(EventListen eventListen) {
        this.eventListen = eventListen;
    }

    /**
     * A portrait video fills the player (cropped); a landscape one fits in it.
     */
    public void setVertical(boolean vertical) {
        // This is a static setting of Jzvd, not of this instance, so it holds for every player
        // until it is changed again.
        Jzvd.setVideoImageDisplayType(vertical ? Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_FILL_SCROP
                : Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER);
    }

    @Override
    public void startVideo() {
        // MiniWindowHolder hears of this player before super.startVideo begins playback.
        MiniWindowHolder.onOtherPlayerStart(this);
        super.startVideo();
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        // mediaInterface may not exist yet. volumeOpen is read here each time play starts, so a
        // change made while not playing takes effect at the next start.
        if (mediaInterface != null) {
            // Both channels get the same value: 1 for full sound, 0 for silence.
            float volume = volumeOpen ? 1f : 0f;
            mediaInterface.setVolume(volume, volume);
        }
        if (eventListen != null) {
            eventListen.play();
        }
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        if (eventListen != null) {
            eventListen.stop();
        }
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        if (eventListen != null) {
            eventListen.onCompletion();
        }
    }
}
