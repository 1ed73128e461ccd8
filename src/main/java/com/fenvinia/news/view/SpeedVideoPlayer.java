/*
 * Keeps a chosen speed in a field and applies it to the media engine each time playback enters the
 * playing state, and at once if it is already playing.
 */
package com.fenvinia.news.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A PlayVideo whose playback speed can be changed; the speed holds across sources.
 */
public class SpeedVideoPlayer extends PlayVideo {

    private float speed = 1.0f;

    public SpeedVideoPlayer(Context context) {
        super(context);
    }

    public SpeedVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void changeSpeed(Float speed) {
        // A null speed means normal speed, 1.0.
        this.speed = speed == null ? 1.0f : speed;
        // When not playing, the speed is only stored: changeSpeed(1.5f) while paused takes effect
        // in onStatePlaying on resume.
        if (mediaInterface != null && state == STATE_PLAYING) {
            mediaInterface.setSpeed(this.speed);
        }
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        // At 1.0 no setSpeed call is made.
        if (mediaInterface != null && speed != 1.0f) {
            mediaInterface.setSpeed(speed);
        }
    }
}
