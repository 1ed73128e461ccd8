package com.fenvinia.news.fragment.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvinia.common.base.Constant;
import com.fenvinia.news.PathServer;
import com.fenvinia.news.base.BaseDetailFragment;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.utils.AudioPlayManger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;

/**
 * An audio story opened as ActivityNewsDetails opens an AUDIO item ("/audio/detail/fgt" with the
 * item under "param"; the audio route group is not in the build yet): with nothing queued, the
 * story becomes the player's list and its voice, fetched from the server, plays.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioFragmentTest {
    private PathServer server;

    @Before
    public void setUp() throws Exception {
        server = new PathServer();
        AudioPlayManger.getInstance().setDataList(new ArrayList<>());
        AudioPlayManger.getInstance().setCurNewsModel(null);
    }

    @After
    public void tearDown() {
        if (AudioPlayManger.getInstance().getMediaController() != null) {
            AudioPlayManger.getInstance().getMediaController().release();
            AudioPlayManger.getInstance().setMediaController(null);
        }
        server.stop();
    }

    @Test
    public void openedAudioStoryPlaysItsVoice() throws Exception {
        String voice = server.url + "/a1.mp3";
        server.answer("/interaction/api/v1/interaction/story-voices/a1", "{\"voiceUrl\":\"" + voice + "\"}");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(60000, 0));
        NewsModel news = new NewsModel(1);
        news.setId("a1");
        news.setTitle("Morning audio");
        news.setType(Constant.Type.AUDIO);
        AudioFragment fragment = new AudioFragment();
        Bundle args = new Bundle();
        args.putSerializable(BaseDetailFragment.PARAM_KEY, news);
        fragment.setArguments(args);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        AudioPlayManger player = AudioPlayManger.getInstance();
        com.quavanex.xhbycm.StartDriver.idleUntil(
                () -> player.getMediaController() != null && player.getMediaController().isPlaying(), 5000);

        assertTrue(server.paths.toString(), server.paths.contains("GET /interaction/api/v1/interaction/story-voices/a1"));
        assertEquals(1, player.getDataList().size());
        assertEquals("a1", player.getCurNewsModel().getId());
        assertTrue(player.getMediaController().isPlaying());
    }
}
