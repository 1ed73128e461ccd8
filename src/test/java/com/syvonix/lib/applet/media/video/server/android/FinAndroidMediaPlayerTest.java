/*
 * Drives FinAndroidMediaPlayer directly with a listener that records each callback as a string, so
 * tests can assert both which events arrived and in what order. The shadow MediaPlayer only knows
 * sources registered with addMediaInfo: a registered path prepares and plays, an unregistered one
 * fails. The prepared and seek callbacks are checked only after the main looper is idled.
 */
package com.syvonix.lib.applet.media.video.server.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;

import com.syvonix.lib.applet.media.video.server.AbsFinMediaPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/** The system-player engine of the video component, driven as MediaPlayerProxy drives it. */
@RunWith(RobolectricTestRunner.class)
public class FinAndroidMediaPlayerTest {

    /**
     * Records callbacks by name in arrival order. onInfo appends the what code so different info
     * events can be told apart, such as the rendering-start code. onInfo and onError both return
     * true, reporting the event as handled.
     */
    static class Events implements AbsFinMediaPlayer.PlayerListener {
        final List<String> seen = new ArrayList<>();

        public void onVideoSizeChanged(int width, int height) { seen.add("size"); }
        public void onPrepared(AbsFinMediaPlayer mp) { seen.add("prepared"); }
        public void onCompletion(AbsFinMediaPlayer mp) { seen.add("completion"); }
        public boolean onInfo(AbsFinMediaPlayer mp, int what, int extra) { seen.add("info" + what); return true; }
        public boolean onError(AbsFinMediaPlayer mp, int what, int extra, String error) { seen.add("error"); return true; }
        public void onSeekComplete(AbsFinMediaPlayer mp) { seen.add("seek"); }
        public void onBufferingUpdate(AbsFinMediaPlayer mp, int percent) { seen.add("buffer"); }
    }

    @Test
    public void playsAPreparedSourceAndReportsItsEvents() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String path = "http://127.0.0.1:8080/video/a.mp4";
        // A 5000 ms duration with zero preparation delay; getDuration must later report exactly
        // this value.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.parse(path), null),
                new ShadowMediaPlayer.MediaInfo(5000, 0));
        FinAndroidMediaPlayer player = new FinAndroidMediaPlayer();
        Events events = new Events();
        player.setPlayerListener(events);

        player.setDataSource(context, path, null);
        player.prepareAsync();
        shadowOf(Looper.getMainLooper()).idle();
        // Prepared must be the very first event recorded, ahead of the rendering-start info.
        assertEquals("prepared", events.seen.get(0));
        // audio-only media: the player itself announces rendering start
        assertTrue(events.seen.contains("info" + MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START));
        assertEquals(5000, player.getDuration());

        player.start();
        assertTrue(player.isPlaying());
        // Uses the long overload of seekTo; the seek callback is only looked for after the looper
        // is idled.
        player.seekTo(2000L);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.seen.contains("seek"));
        player.release();
    }

    @Test
    public void anUnknownSourceIsReportedAsAnError() {
        FinAndroidMediaPlayer player = new FinAndroidMediaPlayer();
        Events events = new Events();
        player.setPlayerListener(events);
        // No media info is registered for this path, so the error is already recorded right after
        // setDataSource, with no prepare call and no looper idling.
        player.setDataSource(RuntimeEnvironment.getApplication(), "http://127.0.0.1:8080/missing.mp4", null);
        assertEquals("error", events.seen.get(0));
    }
}
