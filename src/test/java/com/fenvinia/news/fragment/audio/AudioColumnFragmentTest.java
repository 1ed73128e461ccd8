/*
 * Adds the audio column fragment to a bare AppCompatActivity against a local server whose one
 * answer holds a plain story and a programme. It then checks the first request's path and the
 * order and item types of the adapter's rows. The test polls until the adapter has rows before
 * asserting.
 */
package com.fenvinia.news.fragment.audio;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvinia.common.base.ServiceConfig;
import com.fenvinia.news.LocalServer;
import com.fenvinia.news.R;
import com.fenvinia.news.model.NewsModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The audio column page loads its column's stories: the podcast programmes (s_appType 8) first,
 * then the other audio stories.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioColumnFragmentTest {
    /**
     * Created before each test and stopped after it, so no test sees another's requests in paths.
     */
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void audioColumnListsProgrammesBeforeStories() throws Exception {
        // The programme (s_appType 8) comes second in the reply, so finding it first in the
        // adapter shows the fragment reorders the rows rather than keeping server order.
        server.answer = "{\"code\":0,\"message\":\"ok\",\"data\":{\"uuid\":\"audio\",\"blocks\":[],\"storyList\":["
                + "{\"id\":\"n1\",\"title\":\"Morning news\",\"coverStyle\":3,\"publishTime\":\"2024-05-03T07:00:00.000+0800\",\"properties\":{\"s_appType\":\"1\"}},"
                + "{\"id\":\"p1\",\"title\":\"Weekly podcast\",\"coverStyle\":3,\"publishTime\":\"2024-05-02T07:00:00.000+0800\",\"properties\":{\"s_appType\":\"8\"}}]}}";
        AudioColumnFragment fragment = new AudioColumnFragment();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its loading has started before the
        // await.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        LocalServer.await(() -> fragment.mAdapter != null && !fragment.mAdapter.getData().isEmpty());

        // The first recorded request must ask for page 0 of the configured audio column.
        assertEquals("GET /columns/" + ServiceConfig.getAudioColumnId() + "/pages/0/stories.json", server.paths.get(0));
        @SuppressWarnings("unchecked")
        List<NewsModel> items = (List<NewsModel>) fragment.mAdapter.getData();
        assertEquals(2, items.size());
        assertEquals("Weekly podcast", items.get(0).getTitle());
        // Rows are told apart by item type: the test expects 2 for the programme row and 3 for the
        // plain story.
        assertEquals(2, items.get(0).getItemType());
        assertEquals("Morning news", items.get(1).getTitle());
        assertEquals(3, items.get(1).getItemType());
    }
}
