/*
 * Checks that a work opened through the router plays its audio and releases the player when the
 * screen is left. The audio URL is registered with the shadow player, and a listener collects each
 * player created. The test navigates with the item as an extra object and follows the activity
 * that starts. It then opens the audio, starts and pauses it, goes back, and drives the lifecycle
 * to destroy.
 */
package com.fenvinia.news.epai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvinia.network.entity.FileModel;
import com.fenvinia.network.entity.HistoryActivityModel;
import com.fenvinia.news.R;
import com.quavanex.xhbycm.ShadowARouterClassUtils;
import com.quavanex.xhbycm.StartDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A work of my activities ("/activity/my/history", as the activity list opens it): its audio plays, and the player goes with the screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowARouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class HistoryActivityActivityTest {

    @Test
    public void thePlayerIsReleasedWhenTheScreenIsLeftWithItsAudioPaused() throws Exception {
        String voice = "http://127.0.0.1:1/works/voice.mp3";
        // Registers the source with the shadow player as 60000 ms long and prepared with no delay,
        // so it can be played.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(60000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        StartDriver.registerRoutesWithoutRoot();
        FileModel audio = new FileModel();
        audio.setUrl(voice);
        audio.setFileName("voice.mp3");
        HistoryActivityModel item = new HistoryActivityModel();
        item.setCreated_at("2024-05-06 12:00");
        item.setAudioList(Collections.singletonList(audio));
        ARouter.getInstance().build("/activity/my/history").withObject("item", item).navigation();
        // followNext waits up to 3000 ms for the activity that the navigation starts.
        Activity page = StartDriver.followNext(3000);

        page.findViewById(R.id.audio_layout).performClick();
        // A short settle lets the audio view opened by the tap get ready before play is tapped.
        StartDriver.settle(200);
        page.findViewById(R.id.iv_play).performClick();
        // isPlaying shows the first tap started playback; the second tap then pauses it, the state
        // the test name covers.
        assertTrue(StartDriver.idleUntil(() -> players.get(0).isPlaying(), 3000));
        page.findViewById(R.id.iv_play).performClick();
        page.findViewById(R.id.img_back).performClick();
        StartDriver.controller(page).pause().stop().destroy();

        // Exactly one player was made for the screen, and it ended released.
        assertEquals(1, players.size());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
    }
}
