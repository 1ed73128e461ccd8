package com.fenvinia.news.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvinia.news.LocalServer;
import com.fenvinia.news.R;
import com.fenvinia.news.model.NewsModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The account matrix page (Jhh): four tabs, the first listing the recommended accounts' stories from the server. */
@RunWith(RobolectricTestRunner.class)
public class JhhListFragmentTest {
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
    public void theRecommendTabListsTheServersStories() throws Exception {
        server.answer = "{\"code\":0,\"message\":\"ok\",\"data\":{\"uuid\":\"c1\",\"storyList\":["
                + "{\"id\":\"n1\",\"title\":\"First\",\"coverStyle\":3,\"publishTime\":\"2024-03-05T14:07:09.000+0800\"},"
                + "{\"id\":\"n2\",\"title\":\"Second\",\"coverStyle\":3,\"publishTime\":\"2024-03-05T14:07:09.000+0800\"}]}}";
        JhhListFragment page = new JhhListFragment();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        ViewPager pager = page.requireView().findViewById(R.id.vp_jhh);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("推荐", pager.getAdapter().getPageTitle(0).toString());

        JhhRecommendFragment recommend = (JhhRecommendFragment) page.mFragments.get(0);
        LocalServer.await(() -> recommend.getView() != null);
        RecyclerView list = recommend.requireView().findViewById(R.id.news_list);
        LocalServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        assertTrue(server.paths.toString(), server.paths.get(0).contains("/entry/api/v1/entry/entry-infos/search"));
        NewsModel first = (NewsModel) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0);
        assertEquals("First", first.getTitle());
    }
}
