/*
 * Robolectric MediaPlayer shadow that stores the last PlaybackParams set on it and returns them,
 * starting from a default instance, so code under test can read and change playback params.
 */
package com.syvonix.lib.applet.api.audio;

import android.media.MediaPlayer;
import android.media.PlaybackParams;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Robolectric's media player with playback params (its own shadow leaves them to the native player). */
@Implements(MediaPlayer.class)
public class PlayableMediaPlayer extends ShadowMediaPlayer {
    private PlaybackParams params = new PlaybackParams();

    @Implementation
    protected PlaybackParams getPlaybackParams() {
        return params;
    }

    @Implementation
    protected void setPlaybackParams(PlaybackParams params) {
        this.params = params;
    }
}
