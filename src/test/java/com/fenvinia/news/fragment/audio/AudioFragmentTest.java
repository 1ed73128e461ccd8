/*
 * Exercises audio playback through the shared AudioPlayManger singleton in four ways: opening an
 * audio story by its detail route, tapping a row of the home's audio column, tapping a play-list
 * row, and calling the list's load-more. Each story is registered with the local server and with
 * Robolectric's media player shadow before anything plays. The player fetches the story's voice
 * address from the server, and the shadow needs media info for that address to prepare it. setUp
 * empties the singleton's list and current story, and tearDown releases its controller, because
 * the singleton outlives each test.
 */
package com.fenvinia.news.fragment.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvinia.common.base.Constant;
import com.fenvinia.news.LocalServer;
import com.fenvinia.news.activity.ActivityNewsDetails;
import com.fenvinia.news.fragment.NewsRefreshFragment;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.utils.AudioPlayManger;
import com.fenvinia.news.utils.DetailUtils;
import com.quavanex.xhbycm.ShadowARouterClassUtils;
import com.quavanex.xhbycm.StartDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;

import stubserver.StubServer;

/**
 * An audio story opened from a list (DetailUtils: ActivityNewsDetails, which opens an AUDIO item
 * on "/audio/detail/fgt"): with nothing queued, the story becomes the player's list and its voice,
 * fetched from the server, plays. A story tapped in the play list (AudioListDialog, the list
 * button of that page) plays next; the list's load-more appends the column's next page once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowARouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class AudioFragmentTest {
    /**
     * Local server answering per path; story() registers each story's voice reply on it.
     */
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        StartDriver.registerRoutesWithoutRoot();
        // The player is a singleton, so the list and current story left by an earlier test are
        // cleared. openedAudioStoryPlaysItsVoice relies on the empty list, so that the opened
        // story becomes the whole list.
        AudioPlayManger.getInstance().setDataList(new ArrayList<>());
        AudioPlayManger.getInstance().setCurNewsModel(null);
    }

    @After
    public void tearDown() {
        // Releasing and dropping the controller keeps a still-playing player from carrying into
        // the next test, where the isPlaying polls would pass too early.
        if (AudioPlayManger.getInstance().getMediaController() != null) {
            AudioPlayManger.getInstance().getMediaController().release();
            AudioPlayManger.getInstance().setMediaController(null);
        }
        server.stop();
    }

    @Test
    public void openedAudioStoryPlaysItsVoice() throws Exception {
        NewsModel news = story("a1");

        DetailUtils.getDetailActivity(news);
        android.app.Activity page = StartDriver.followNext(5000);
        AudioPlayManger player = AudioPlayManger.getInstance();
        // Playing is reached asynchronously after the voice request is answered, so the test polls
        // instead of asserting at once.
        StartDriver.idleUntil(() -> player.getMediaController() != null && player.getMediaController().isPlaying(), 5000);

        assertEquals(ActivityNewsDetails.class, page.getClass());
        assertTrue(((ActivityNewsDetails) page).getSupportFragmentManager().getFragments().get(0) instanceof AudioFragment);
        assertTrue(server.paths.toString(), server.paths.contains("GET /interaction/api/v1/interaction/story-voices/a1"));
        // One entry: the opened story alone, since setUp emptied the list.
        assertEquals(1, player.getDataList().size());
        assertEquals("a1", player.getCurNewsModel().getId());
    }

    @Test
    public void audioOfTheHomesAudioColumnPlays() throws Exception {
        StubServer stub = StartDriver.startServer();
        try {
            String voice = stub.getUrl() + "/media/noon.mp3";
            // The tapped story's voice is at this stub address; MediaInfo(180000, 0) gives it a
            // duration of 180000 ms and no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(180000, 0));
            android.app.Activity home = StartDriver.home();
            StartDriver.selectColumn(home, "音频");
            // Picked among the home's NewsRefreshFragment instances by its column id col-audio.
            NewsRefreshFragment audios = StartDriver.fragment(home, NewsRefreshFragment.class,
                    f -> "col-audio".equals(f.getMNewsColumnModel().getId()));
            StartDriver.tapRow(audios.getRvContent(), 0);
            android.app.Activity page = StartDriver.followNext(5000);
            AudioPlayManger player = AudioPlayManger.getInstance();
            StartDriver.idleUntil(() -> player.getMediaController() != null && player.getMediaController().isPlaying(), 5000);

            assertTrue(StartDriver.describe(page.getWindow().getDecorView()).contains("午间快讯 5月6日"));
            assertEquals("s-audio-2", player.getCurNewsModel().getId());
            // The controller's data source shows that the voice played is the tapped story's.
            assertEquals(DataSource.toDataSource(voice), shadowOf(player.getMediaController()).getDataSource());
        } finally {
            stub.stop();
        }
    }

    private NewsModel story(String id) {
        // Each id gets its own voice address, e.g. id b2 gives server.url + "/b2.mp3", and the
        // story-voices reply for that id returns it, so a play request for b2 can be traced in
        // paths.
        String voice = server.url + "/" + id + ".mp3";
        server.answer("/interaction/api/v1/interaction/story-voices/" + id, "{\"voiceUrl\":\"" + voice + "\"}");
        // 60000 ms duration and no preparation delay, so the shadow can prepare the voice at once.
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
        // Starts with b1, the first of the two stories; story() has already registered both voice
        // replies before this call.
        player.startPlayAudio(Arrays.asList(story("b1"), story("b2")), 0, 0L);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AudioListDialog dialog = new AudioListDialog(activity, player.getDataList());
        dialog.show();
        // The dialog lays out its rows asynchronously; row 1 (b2) must be bound before its view
        // can be clicked.
        StartDriver.idleUntil(() -> dialog.rvAudio.findViewHolderForAdapterPosition(1) != null, 5000);

        dialog.rvAudio.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Waits both for the current story to switch and for the new voice to play, since the
        // voice is fetched from the server first.
        StartDriver.idleUntil(() -> "b2".equals(player.getCurNewsModel().getId())
                && player.getMediaController() != null && player.getMediaController().isPlaying(), 5000);

        assertEquals("b2", player.getCurNewsModel().getId());
        assertTrue(server.paths.toString(), server.paths.contains("GET /interaction/api/v1/interaction/story-voices/b2"));
        assertTrue(player.getMediaController().isPlaying());
    }

    @Test
    public void playListLoadMoreAppendsTheNextPageOnce() throws Exception {
        AudioPlayManger player = AudioPlayManger.getInstance();
        NewsModel first = story("c1");
        // The column id decides which column's next page the player asks for, here col-a.
        first.setColumnId("col-a");
        player.startPlayAudio(Arrays.asList(first), 0, 0L);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AudioListDialog dialog = new AudioListDialog(activity, player.getDataList());
        dialog.show();
        // Page 1 of col-a answers one further story, c2; it is registered before loadMorePage so
        // the first request already finds it.
        server.answers.put("/columns/col-a/pages/1/stories.json", "{\"code\":0,\"message\":\"ok\",\"data\":{\"storyList\":["
                + "{\"id\":\"c2\",\"title\":\"Next story\",\"publishTime\":\"2024-05-03T07:00:00.000+0800\",\"properties\":{\"s_appType\":\"1\"}}]}}");

        // what the list's load-more (its refresh layout's onLoadMore) calls
        player.loadMorePage();
        // Polls until the appended story arrives. Asserting exactly 2 afterwards, rather than at
        // least 2, checks that the page was appended only once.
        StartDriver.idleUntil(() -> player.getDataList().size() == 2, 5000);

        assertEquals(2, player.getDataList().size());
        // The dialog's adapter shows the appended story too, after c1.
        assertEquals(2, dialog.getAudioAdapter().getData().size());
        assertEquals("c2", dialog.getAudioAdapter().getData().get(1).getId());
    }
}
