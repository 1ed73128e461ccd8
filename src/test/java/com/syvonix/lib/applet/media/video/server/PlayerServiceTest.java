package com.syvonix.lib.applet.media.video.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;

import com.syvonix.lib.applet.media.video.IPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The player service as a video component binds it: one player per page and id, played on in the background with a notification. */
@RunWith(RobolectricTestRunner.class)
public class PlayerServiceTest {

    @Test
    public void aBackgroundPlayerShowsItsNotificationWhileItsViewIsAway() {
        PlayerService service = Robolectric.buildService(PlayerService.class).create().get();
        PlayerBinder binder = (PlayerBinder) service.onBind(new Intent());

        IPlayer player = binder.getPlayer("demo", 1, "video1");
        assertSame(player, binder.getPlayer("demo", 1, "video1"));
        assertNotSame(player, binder.getPlayer("demo", 2, "video1"));

        player.setPlaybackInfo("Evening news", null, 0);
        player.startBackgroundPlayback();
        assertTrue(player.isInBackgroundPlayback());

        player.onVideoViewPause();
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertNotNull(shown);
        assertFalse(shadowOf(service).isForegroundStopped());

        player.onVideoViewResume();
        assertTrue(shadowOf(service).isForegroundStopped());
        assertEquals(1, player.getPageId());
    }
}
