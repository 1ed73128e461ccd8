/*
 * Checks the player service through the binder its onBind returns. The binder hands out one player
 * per applet id, page id and player id. That player drives the service's foreground notification
 * and keeps its playback position across a trip through background playback. Both tests build the
 * service with Robolectric's service controller and call onBind directly with an empty Intent, so
 * no real binding or connection callback is involved.
 */
package com.syvonix.lib.applet.media.video.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;

import com.syvonix.lib.applet.media.video.IPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The player service as a video component binds it: one player per page and id, played on in the background with a notification. */
@RunWith(RobolectricTestRunner.class)
public class PlayerServiceTest {

    @Test
    public void aBackgroundPlayerShowsItsNotificationWhileItsViewIsAway() {
        PlayerService service = Robolectric.buildService(PlayerService.class).create().get();
        PlayerBinder binder = (PlayerBinder) service.onBind(new Intent());

        // The same three arguments return the same instance, while page 2 with the same player id
        // gets a distinct one, so the page id is part of the key.
        IPlayer player = binder.getPlayer("demo", 1, "video1");
        assertSame(player, binder.getPlayer("demo", 1, "video1"));
        assertNotSame(player, binder.getPlayer("demo", 2, "video1"));

        player.setPlaybackInfo("Evening news", null, 0);
        player.startBackgroundPlayback();
        assertTrue(player.isInBackgroundPlayback());

        // With background playback on, pausing the view puts the service into the foreground with
        // a notification. Resuming the view stops the foreground state again. The player still
        // reports the page id it was created for.
        player.onVideoViewPause();
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertNotNull(shown);
        assertFalse(shadowOf(service).isForegroundStopped());

        player.onVideoViewResume();
        assertTrue(shadowOf(service).isForegroundStopped());
        assertEquals(1, player.getPageId());
    }

    @Test
    public void anHlsVideoBackFromTheBackgroundGoesOnWhereItWas() {
        Context context = RuntimeEnvironment.getApplication();
        String hls = "http://127.0.0.1:8080/news/live.m3u8";
        // Registers a 60000 ms duration with no preparation delay for this URL, so the shadow
        // player accepts it as a source and prepares at once. The create listener captures the
        // MediaPlayer the player builds, so its position can be read directly.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.parse(hls), null), new ShadowMediaPlayer.MediaInfo(60000, 0));
        MediaPlayer[] engine = new MediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> engine[0] = mediaPlayer);
        PlayerService service = Robolectric.buildService(PlayerService.class).create().get();
        IPlayer player = ((PlayerBinder) service.onBind(new Intent())).getPlayer("demo", 3, "hls");

        player.setDataSource(hls);
        player.prepareAsync();
        shadowOf(Looper.getMainLooper()).idle();
        player.start();
        // Idling after the seek lets the shadow finish it. The test then checks that leaving
        // background playback does not reset the engine, which must still report 20000 ms.
        player.seekTo(20000);
        shadowOf(Looper.getMainLooper()).idle();
        player.startBackgroundPlayback();
        player.stopBackgroundPlayback(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(20000, engine[0].getCurrentPosition());
    }
}
