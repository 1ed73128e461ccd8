/*
 * Opens the short-drama detail activity through the "/episodes/detail" route, with the drama
 * served by a local server or by the seeded stub. It checks which episode the pager and the Jzvd
 * player land on: the chosen episodeNo extra wins, and without it the episode saved in the watch
 * history is used. The column test also drives the genre filter dialog and the speed dialog. Jzvd
 * keeps its current player in a static field, so tearDown releases all videos before the next
 * test.
 */
package com.fenvinia.news.fragment.episodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvinia.common.util.SPUtil;
import com.fenvinia.common.util.SpKeys;
import com.fenvinia.network.entity.ShortDreamModel;
import com.fenvinia.news.R;
import com.fenvinia.news.LocalServer;
import com.quavanex.xhbycm.ShadowARouterClassUtils;
import com.quavanex.xhbycm.StartDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

import stubserver.StubServer;

import cn.jzvd.Jzvd;

/**
 * A short drama opened as the drama lists open it ("/episodes/detail" with dreamId and the chosen
 * episodeNo): the drama loads, the pager goes to that episode and its video starts. From the home's
 * drama column: the filter narrows the list to a genre, the drama opens and its speed is chosen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowARouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class EpisodesDetailActivityTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        StartDriver.registerRoutesWithoutRoot();
    }

    @After
    public void tearDown() {
        Jzvd.releaseAllVideos();
        server.stop();
    }

    /**
     * One episode's JSON, e.g. episode(2) gives uuid e2, episodeNo 2 and a single 720p video at
     * server.url + "/e2.mp4", so each play address names its episode.
     */
    private String episode(int no) {
        return "{\"uuid\":\"e" + no + "\",\"episodeNo\":" + no + ",\"videos\":[{\"definitionName\":\"720p\",\"playUrl\":\""
                + server.url + "/e" + no + ".mp4\"}]}";
    }

    private void answerDrama() {
        // Drama d1 with episodes 1 to 3; each test calls this before navigating, so the reply is
        // in place when the activity asks for the drama.
        server.answer("/drama/api/v1/drama/dramas/d1", "{\"uuid\":\"d1\",\"dramaName\":\"Drama\",\"totalEpisodes\":\"3\","
                + "\"freeEpisodes\":0,\"screenType\":1001,\"episodes\":[" + episode(1) + "," + episode(2) + "," + episode(3) + "]}");
    }

    @Test
    public void chosenEpisodeOfTheDramaPlays() throws Exception {
        answerDrama();

        ARouter.getInstance().build("/episodes/detail").withString("dreamId", "d1").withInt("episodeNo", 2).navigation();
        EpisodesDetailActivity activity = (EpisodesDetailActivity) StartDriver.followNext(5000);
        // Polls until Jzvd has a current player, that is until some episode's video has started.
        StartDriver.idleUntil(() -> Jzvd.CURRENT_JZVD != null, 5000);

        assertTrue(server.paths.toString(), server.paths.contains("GET /drama/api/v1/drama/dramas/d1"));
        assertEquals(2, activity.getVideoAdapter().getMCurrentData().getEpisodeNo());
        assertEquals("第2集", activity.binding.tvNo.getText().toString());
        // The playing view must be the one in the holder the adapter treats as current, not a
        // neighbouring page's player.
        assertTrue(Jzvd.CURRENT_JZVD == activity.getVideoAdapter().getCurrentHolder().videoplayer);
        assertEquals(server.url + "/e2.mp4", Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl().toString());
        // The test expects the player to still be preparing when it is checked.
        assertEquals(Jzvd.STATE_PREPARING, Jzvd.CURRENT_JZVD.state);
    }

    @Test
    public void dramaColumnFiltersByGenreOpensTheDramaAndSetsItsSpeed() throws Exception {
        StubServer stub = StartDriver.startServer();
        try {
            android.app.Activity home = StartDriver.home();
            StartDriver.selectColumn(home, "短剧");
            EpisodesColumnFragment column = StartDriver.fragment(home, EpisodesColumnFragment.class);
            // The seeded drama column lists four dramas before filtering.
            StartDriver.idleUntil(() -> column.mAdapter.getData().size() == 4, 5000);
            column.getView().findViewById(R.id.iv_filter).performClick();
            Dialog filter = StartDriver.latestDialog();
            StartDriver.tapRow(filter.findViewById(R.id.rv_genre), 2);   // 悬疑
            // Confirming the filter reloads the list; the test waits for it to shrink to the one
            // matching drama.
            filter.findViewById(R.id.tv_sure).performClick();
            StartDriver.idleUntil(() -> column.mAdapter.getData().size() == 1, 5000);
            assertEquals("雾中来信", ((ShortDreamModel) column.mAdapter.getData().get(0)).getDramaName());

            StartDriver.tapRow(column.getRvContent(), 0);
            EpisodesDetailActivity drama = (EpisodesDetailActivity) StartDriver.followNext(5000);
            StartDriver.idleUntil(() -> Jzvd.CURRENT_JZVD != null, 5000);
            // The opened drama's video address must come from the stub.
            assertEquals(stub.getUrl() + "/media/d3e1.mp4", Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl().toString());
            drama.binding.tvSpeed.performClick();
            StartDriver.tapRow(drama.getChooseSpeedDialog().binding.rvSpeed, 3);
            // Tapping row 3 of the speed dialog must select it and leave row 1 unselected; row 3's
            // label is 1.5x.
            assertTrue(drama.getSpeedList().get(3).isSelect() && !drama.getSpeedList().get(1).isSelect());
            assertEquals("1.5x", drama.getSpeedList().get(3).getDictLabel());
        } finally {
            stub.stop();
        }
    }

    @Test
    public void withoutAChosenEpisodeTheLastWatchedOnePlays() throws Exception {
        answerDrama();
        ShortDreamModel watched = new ShortDreamModel();
        watched.setUuid("d1");
        watched.setEpisodeId("e3");
        watched.setEpisodeNo(3);
        // The history is stored before navigating and records episode e3, number 3, of drama d1.
        SPUtil.putBean(SpKeys.SHORT_DREAM_HISTORY, Collections.singletonList(watched));

        // No episodeNo extra, so the saved episode 3 is expected rather than episode 1.
        ARouter.getInstance().build("/episodes/detail").withString("dreamId", "d1").navigation();
        EpisodesDetailActivity activity = (EpisodesDetailActivity) StartDriver.followNext(5000);
        StartDriver.idleUntil(() -> Jzvd.CURRENT_JZVD != null, 5000);

        assertEquals(3, activity.getVideoAdapter().getMCurrentData().getEpisodeNo());
        assertEquals(server.url + "/e3.mp4", Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl().toString());
    }
}
