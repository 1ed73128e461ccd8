package com.fenvinia.news.fragment.episodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvinia.common.util.SPUtil;
import com.fenvinia.common.util.SpKeys;
import com.fenvinia.news.LocalServer;
import com.quavanex.xhbycm.ShadowARouterClassUtils;
import com.quavanex.xhbycm.StartDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * The short-drama search ("/episodes/search", from the drama column's search bar) keeps the four
 * newest keywords, a repeated one moved to the front, and asks the server for each keyword.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowARouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class EpisodesSearchActivityTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        StartDriver.registerRoutesWithoutRoot();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void historyKeepsTheFourNewestKeywords() throws Exception {
        ARouter.getInstance().build("/episodes/search").navigation();
        EpisodesSearchActivity activity = (EpisodesSearchActivity) StartDriver.followNext(5000);

        for (String word : new String[]{"a", "b", "c", "d", "e", "c"}) {
            activity.binding.etSearch.setText(word);
            activity.binding.tvSearch.performClick();
        }
        StartDriver.idleUntil(() -> server.paths.stream().anyMatch(p -> p.startsWith("GET /drama/api/v1/drama/dramas?")), 5000);

        assertEquals(Arrays.asList("c", "e", "d", "b"), activity.getHistory());
        assertEquals(Arrays.asList("c", "e", "d", "b"), SPUtil.getListBean(SpKeys.SHORT_DREAM_SEARCH_HISTORY, String.class));
        assertTrue(server.paths.toString(), server.paths.stream().anyMatch(p -> p.startsWith("GET /drama/api/v1/drama/dramas?")));
    }
}
