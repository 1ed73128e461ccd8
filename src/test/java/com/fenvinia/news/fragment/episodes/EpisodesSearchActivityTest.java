package com.fenvinia.news.fragment.episodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvinia.common.util.SPUtil;
import com.fenvinia.common.util.SpKeys;
import com.fenvinia.network.entity.ShortDreamModel;
import com.fenvinia.news.LocalServer;
import com.fenvinia.news.R;
import com.quavanex.xhbycm.ShadowARouterClassUtils;
import com.quavanex.xhbycm.StartDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import stubserver.StubServer;

/**
 * The short-drama search ("/episodes/search", from the drama column's search bar) keeps the four
 * newest keywords, a repeated one moved to the front, and asks the server for each keyword; from the
 * home's drama column it lists the dramas whose name holds the keyword, and an empty box changes
 * nothing.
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

    @Test
    public void searchFromTheDramaColumnListsTheMatchingDramas() throws Exception {
        StubServer stub = StartDriver.startServer();
        try {
            Activity home = StartDriver.home();
            StartDriver.selectColumn(home, "短剧");
            StartDriver.fragment(home, EpisodesColumnFragment.class).getView().findViewById(R.id.ll_search).performClick();
            EpisodesSearchActivity search = (EpisodesSearchActivity) StartDriver.followNext(5000);
            search.binding.tvSearch.performClick();
            assertTrue(search.getHistory().isEmpty());
            // The results list first loads without a keyword once the filter options arrive; wait for
            // that answer so it can't land after the keyword's.
            EpisodesColumnFragment results = search.getListFragment();
            assertTrue(StartDriver.idleUntil(() -> results.mAdapter.getData().size() > 1, 5000));

            search.binding.etSearch.setText("小院");
            search.binding.tvSearch.performClick();
            assertTrue(StartDriver.idleUntil(() -> results.mAdapter.getData().size() == 1, 5000));
            assertEquals("小院春风", ((ShortDreamModel) results.mAdapter.getData().get(0)).getDramaName());
        } finally {
            stub.stop();
        }
    }
}
