package com.fenvinia.news.fragment;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvinia.common.base.ServiceConfig;
import com.fenvinia.network.util.NetworkConfig;
import com.fenvinia.news.LocalServer;
import com.fenvinia.news.R;
import com.fenvinia.news.TestBindings;
import com.fenvinia.news.databinding.FragmentNewsRefreshListBindingImpl;
import com.fenvinia.news.model.NewsColumnModel;
import com.fenvinia.news.model.NewsModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** A column's list page (/news/list/fgt) shows the stories the server holds for that column. */
@RunWith(RobolectricTestRunner.class)
public class NewsRefreshFragmentTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, Paths.get("stubs/server/data"));
        ServiceConfig.setBaseUrl(server.getUrl());
        NetworkConfig.baseUrl = server.getUrl() + "/";
        TestBindings.register(R.layout.fragment_news_refresh_list, FragmentNewsRefreshListBindingImpl::new);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void columnPageListsTheColumnsStories() throws Exception {
        NewsColumnModel column = new NewsColumnModel();
        column.setId("col-news-local");
        column.setTitle("本地");
        Bundle args = new Bundle();
        args.putSerializable(com.fenvinia.news.base.BaseColumnFragment.PARAM_COLUMN, column);
        NewsRefreshFragment fragment = new NewsRefreshFragment();
        fragment.setArguments(args);

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        LocalServer.await(() -> fragment.mAdapter != null && !fragment.mAdapter.getData().isEmpty());

        List<String> titles = new ArrayList<>();
        for (Object item : fragment.mAdapter.getData()) {
            titles.add(((NewsModel) item).getTitle());
        }
        assertTrue(titles.toString(), titles.contains("城市图书馆新馆今日开放"));
        assertTrue(titles.toString(), titles.contains("地铁三号线开通试运营"));
        // a story of another column is not listed
        assertTrue(titles.toString(), !titles.contains("国际航线恢复至疫情前水平"));
    }
}
