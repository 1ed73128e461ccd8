/*
 * Checks that leaving the audio list without playing anything releases the one MediaPlayer it
 * creates. A ShadowMediaPlayer create listener collects every player made. After the back button
 * is tapped, the controller takes the activity through pause, stop and destroy.
 */
package com.fenvinia.news.epai;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;

import com.fenvinia.news.R;
import com.quavanex.xhbycm.StartDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

/** The audio list (the publish page's audio pick): its sample player goes with the screen. */
@RunWith(RobolectricTestRunner.class)
public class ActivityMusicListTest {

    @Test
    public void thePlayerIsReleasedWhenTheListIsLeftWithoutPlaying() throws Exception {
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        Activity page = StartDriver.launch(new Intent(RuntimeEnvironment.getApplication(), ActivityMusicList.class));

        page.findViewById(R.id.img_back).performClick();
        // The controller drives the rest of the lifecycle after the back tap, so the page's
        // teardown code runs.
        StartDriver.controller(page).pause().stop().destroy();

        assertEquals(1, players.size());
        // END is the state a shadow player reaches once it has been released.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
    }
}
