/*
 * Reuses PlayVideo's playback and listener but strips the standard controls. After each switch to
 * the playing or paused UI, the parent does its layout work first, and then the bottom bar, top
 * bar and start button are hidden again. Instances start muted.
 */
package com.fenvinia.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A player without controls for videos that play by themselves (banner videos): muted, no
 * bottom bar; a tap passes through to the page.
 */
public class NoControlPlayVideo extends PlayVideo {

    /** Set when videos must not play by themselves (no Wi-Fi). */
    public static boolean isWifiDisable = false;

    public NoControlPlayVideo(Context context) {
        super(context);
        // Set after super so it overrides PlayVideo's default of true; onStatePlaying then applies
        // volume 0.
        volumeOpen = false;
    }

    public NoControlPlayVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        volumeOpen = false;
    }

    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        // The parent call shows the controls for this state, so hiding must come after it.
        hideControls();
    }

    @Override
    public void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        hideControls();
    }

    private void hideControls() {
        // Each container is checked for null before it is hidden.
        if (bottomContainer != null) bottomContainer.setVisibility(View.GONE);
        if (topContainer != null) topContainer.setVisibility(View.GONE);
        if (startButton != null) startButton.setVisibility(View.GONE);
    }
}
