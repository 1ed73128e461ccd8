/*
 * Drives the leader article page under Robolectric against a local server that serves the files
 * under stubs/server/data. The page is reached two ways: built directly with a LeaderInfoModel
 * extra, or reached by tapping a province leader on the affairs column fragment. setUp points both
 * ServiceConfig and NetworkConfig at the same server URL before any page is built, so every
 * request the pages make lands there, and tearDown stops the server after each test. Both tests
 * wait on the list adapter's data instead of asserting right after setup, because the list fills
 * only after its request returns.
 */
package com.fenvinia.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvinia.common.base.ServiceConfig;
import com.fenvinia.network.util.NetworkConfig;
import com.fenvinia.news.LocalServer;
import com.fenvinia.news.R;
import com.fenvinia.news.model.LeaderInfoModel;
import com.fenvinia.news.model.NewsModel;
import com.quavanex.xhbycm.ShadowARouterClassUtils;
import com.quavanex.xhbycm.StartDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * A leader's articles (/government/article/list, which the government lists open with the leader
 * under "key"): the leader heads the page and the articles of the leader's column follow; opened
 * from the province leaders of the home's 政情 column, as is the leader's resume.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowARouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class ActivityLeaderArticleListTest {
    /**
     * Started fresh for each test on port 0, so it takes a free port and its URL is read back from
     * the server.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, Paths.get("stubs/server/data"));
        ServiceConfig.setBaseUrl(server.getUrl());
        // NetworkConfig is given the URL with a trailing slash and ServiceConfig without one. Both
        // are set before the activity is built, since its first request is made during setup.
        NetworkConfig.baseUrl = server.getUrl() + "/";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void leaderPageListsTheLeadersArticles() throws Exception {
        LeaderInfoModel leader = new LeaderInfoModel();
        leader.setName("张三");
        leader.setDuty("市长");
        // col-news-local is the column whose stories the title assertion below looks for.
        leader.setLeaderColumnId("col-news-local");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityLeaderArticleList.class).putExtra("key", leader);
        ActivityLeaderArticleList activity = Robolectric.buildActivity(ActivityLeaderArticleList.class, intent).setup().get();

        RecyclerView list = activity.findViewById(R.id.rv_article_list);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Right after setup() the adapter is still empty, so the test polls until the first page
        // of articles has arrived.
        LocalServer.await(() -> !adapter.getData().isEmpty());

        List<String> titles = new ArrayList<>();
        // Titles are collected so that a failed contains check prints every title that did arrive.
        for (Object item : adapter.getData()) {
            titles.add(((NewsModel) item).getTitle());
        }
        assertTrue(titles.toString(), titles.contains("城市图书馆新馆今日开放"));
        // The leader's name and duty are read from the adapter's header layout, where the page
        // shows the leader above the articles.
        assertEquals("张三", ((TextView) adapter.getHeaderLayout().findViewById(R.id.tv_name)).getText().toString());
        assertEquals("市长", ((TextView) adapter.getHeaderLayout().findViewById(R.id.tv_discription)).getText().toString());
    }

    @Test
    public void theGovernmentColumnsProvinceLeadersOpenTheirArticlesAndResume() throws Exception {
        // Registers the router's routes without a root group so that the affairs fragment path
        // below resolves.
        StartDriver.registerRoutesWithoutRoot();
        // the home's 政情 column page, as the column bar makes it
        Fragment affairs = (Fragment) ARouter.getInstance().build("/government/affairs/fgt").withSerializable("action_bar", false).navigation();
        // A bare AppCompatActivity hosts the fragment; commitNow adds it synchronously, so its
        // views exist before the wait below.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, affairs).commitNow();
        // The one-element array lets the lambda store the RecyclerView it finds, for the code
        // after it to reuse.
        RecyclerView[] leaders = new RecyclerView[1];
        // Waits up to 5000 ms until the province leader list exists, has laid out a row and its
        // adapter holds exactly two leaders.
        assertTrue(StartDriver.idleUntil(() -> (leaders[0] = host.findViewById(R.id.province_leader_list)) != null
                && leaders[0].getChildCount() > 0 && ((BaseQuickAdapter<?, ?>) leaders[0].getAdapter()).getData().size() == 2, 5000));
        View first = leaders[0].getChildAt(0);
        assertEquals("孙立", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());

        // The more area of the first leader's row starts the article list; followNext returns the
        // next started activity within 3000 ms.
        first.findViewById(R.id.layout_more).performClick();
        ActivityLeaderArticleList articles = (ActivityLeaderArticleList) StartDriver.followNext(3000);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) articles.findViewById(R.id.rv_article_list)).getAdapter();
        // The leader's column is expected to hold two articles, the first one titled as asserted.
        assertTrue(StartDriver.idleUntil(() -> adapter.getData().size() == 2, 5000));
        assertEquals("国际航线恢复至疫情前水平", ((NewsModel) adapter.getData().get(0)).getTitle());

        // the resume entry is there to tap
        assertTrue(first.findViewById(R.id.layout_resume).getHeight() > 0);
        // A height above zero shows the resume entry was laid out and not gone, before it is
        // tapped.
        first.findViewById(R.id.layout_resume).performClick();
        Activity resume = StartDriver.followNext(3000);
        // String.valueOf puts whatever did start, null included, into the failure message.
        assertTrue(String.valueOf(resume), resume instanceof ActivityResumeList);
        // describe renders the decor view tree as text, so the resume title can be found without
        // knowing its view id.
        assertTrue(StartDriver.describe(resume.getWindow().getDecorView()).contains("孙立同志履历介绍"));
    }
}
