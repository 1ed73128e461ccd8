/*
 * All three methods are static and keep no state of their own. They read the player library's
 * shared CURRENT_JZVD and each player's state. Both scroll methods rely on getViewVisiblePercent,
 * which measures the clipped rect against the view's full height.
 */
package com.fenvinia.news.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

/**
 * Autoplay of the video players in a news list: when the list stops, the first player that is
 * wholly on screen starts; while it scrolls, the playing one is released once it is mostly out of
 * view.
 */
public class AutoPlayUtils {

    /**
     * Starts the first player (found by jzvdId in the visible rows) that is fully visible, unless
     * it already plays.
     */
    public static void onScrollPlayVideo(RecyclerView recyclerView, int jzvdId, int firstVisiblePosition, int lastVisiblePosition) {
        // Child i is taken as the row at firstVisiblePosition + i. With first 3 and last 5, it
        // checks children 0 to 2 and skips any that are missing.
        for (int i = 0; i <= lastVisiblePosition - firstVisiblePosition; i++) {
            View child = recyclerView.getChildAt(i);
            if (child == null) {
                continue;
            }
            View view = child.findViewById(jzvdId);
            if (view instanceof Jzvd) {
                Jzvd player = (Jzvd) view;
                // Only a player whose whole height is on screen counts; 0.99 does not.
                if (getViewVisiblePercent(player) == 1f) {
                    if (player.state != Jzvd.STATE_PLAYING && player != Jzvd.CURRENT_JZVD) {
                        player.startButton.performClick();
                    }
                    // The loop stops at the first fully visible player even when that one already
                    // plays, so a second player further down never starts.
                    break;
                }
            }
        }
    }

    /**
     * Releases the playing list player when less than percent of it is visible (a full-screen
     * player is left alone).
     */
    public static void onScrollReleaseAllVideos(int firstVisiblePosition, int lastVisiblePosition, float percent) {
        Jzvd current = Jzvd.CURRENT_JZVD;
        // There is nothing to release when no player is current, or when the current one is in
        // full screen.
        if (current == null || current.screen == Jzvd.SCREEN_FULLSCREEN) {
            return;
        }
        // With percent 0.5, a player showing 40% of its height is released, while one showing 60%
        // keeps playing.
        if (getViewVisiblePercent(current) < percent) {
            Jzvd.releaseAllVideos();
        }
    }

    /**
     * The visible share of the view's height, 0 (off screen or not laid out) to 1.
     */
    public static float getViewVisiblePercent(View view) {
        if (view == null || view.getHeight() == 0) {
            return 0f;
        }
        Rect rect = new Rect();
        if (!view.getLocalVisibleRect(rect)) {
            return 0f;
        }
        // A height of 400 with a visible rect from top 100 to bottom 400 gives 300 / 400 = 0.75.
        return (float) (rect.bottom - rect.top) / view.getHeight();
    }
}
