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
import java.util.Arrays;

/**
 * An audio story opened as ActivityNewsDetails opens an AUDIO item ("/audio/detail/fgt" with the
 * item under "param"; the audio route group is not in the build yet): with nothing queued, the
 * story becomes the player's list and its voice, fetched from the server, plays. A story tapped in
 * the play list (AudioListDialog, the list button of that page) plays next.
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

    private NewsModel story(String id) {
        String voice = server.url + "/" + id + ".mp3";
        server.answer("/interaction/api/v1/interaction/story-voices/" + id, "{\"voiceUrl\":\"" + voice + "\"}");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(60000, 0));
        NewsModel news = new NewsModel(1);
        news.setId(id);
        news.setTitle("Story " + id);
        news.setType(Constant.Type.AUDIO);
        return news;
    }

    @Test
    public void storyTappedInThePlayListPlays() throws Exception {
        AudioPlayManger player = AudioPlayManger.getInstance();
        player.startPlayAudio(Arrays.asList(story("b1"), story("b2")), 0, 0L);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AudioListDialog dialog = new AudioListDialog(activity, player.getDataList());
        dialog.show();
        com.quavanex.xhbycm.StartDriver.idleUntil(() -> dialog.rvAudio.findViewHolderForAdapterPosition(1) != null, 5000);

        dialog.rvAudio.findViewHolderForAdapterPosition(1).itemView.performClick();
        com.quavanex.xhbycm.StartDriver.idleUntil(() -> "b2".equals(player.getCurNewsModel().getId())
                && player.getMediaController() != null && player.getMediaController().isPlaying(), 5000);

        assertEquals("b2", player.getCurNewsModel().getId());
        assertTrue(server.paths.toString(), server.paths.contains("GET /interaction/api/v1/interaction/story-voices/b2"));
        assertTrue(player.getMediaController().isPlaying());
    }
}
