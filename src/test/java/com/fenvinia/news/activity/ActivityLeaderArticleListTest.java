package com.fenvinia.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvinia.common.base.ServiceConfig;
import com.fenvinia.network.util.NetworkConfig;
import com.fenvinia.news.LocalServer;
import com.fenvinia.news.R;
import com.fenvinia.news.model.LeaderInfoModel;
import com.fenvinia.news.model.NewsModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * A leader's articles (/government/article/list, which the government lists open with the leader
 * under "key"): the leader heads the page and the articles of the leader's column follow.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityLeaderArticleListTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, Paths.get("stubs/server/data"));
        ServiceConfig.setBaseUrl(server.getUrl());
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
        leader.setLeaderColumnId("col-news-local");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityLeaderArticleList.class).putExtra("key", leader);
        ActivityLeaderArticleList activity = Robolectric.buildActivity(ActivityLeaderArticleList.class, intent).setup().get();

        RecyclerView list = activity.findViewById(R.id.rv_article_list);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        LocalServer.await(() -> !adapter.getData().isEmpty());

        List<String> titles = new ArrayList<>();
        for (Object item : adapter.getData()) {
            titles.add(((NewsModel) item).getTitle());
        }
        assertTrue(titles.toString(), titles.contains("城市图书馆新馆今日开放"));
        assertEquals("张三", ((TextView) adapter.getHeaderLayout().findViewById(R.id.tv_name)).getText().toString());
        assertEquals("市长", ((TextView) adapter.getHeaderLayout().findViewById(R.id.tv_discription)).getText().toString());
    }
}
