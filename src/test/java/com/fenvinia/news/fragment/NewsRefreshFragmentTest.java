/*
 * Shows NewsRefreshFragment for a column inside a bare AppCompatActivity and reads the stories its
 * adapter holds. setUp starts the stub server on a free port with data from stubs/server/data and
 * points both ServiceConfig and NetworkConfig at it. The second test starts a LocalServer for its
 * own column and records the page requests it receives. showColumn is the shared path: it builds
 * the column argument, attaches the fragment, and waits until the first page is in the adapter.
 */
package com.fenvinia.news.fragment;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvinia.common.base.ServiceConfig;
import com.fenvinia.network.util.NetworkConfig;
import com.fenvinia.news.LocalServer;
import com.fenvinia.news.R;
import com.fenvinia.news.model.NewsColumnModel;
import com.fenvinia.news.model.NewsModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.nio.file.Paths;
import java.time.Duration;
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
        // NetworkConfig's base URL takes a trailing slash; the server's URL has none.
        NetworkConfig.baseUrl = server.getUrl() + "/";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The column goes in under BaseColumnFragment.PARAM_COLUMN. The title is fixed, so only the id
     * differs between the two tests.
     */
    private static NewsRefreshFragment showColumn(String id) throws Exception {
        NewsColumnModel column = new NewsColumnModel();
        column.setId(id);
        column.setTitle("本地");
        Bundle args = new Bundle();
        args.putSerializable(com.fenvinia.news.base.BaseColumnFragment.PARAM_COLUMN, column);
        NewsRefreshFragment fragment = new NewsRefreshFragment();
        fragment.setArguments(args);

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        // Returns only once the adapter exists and holds at least one item. A column that loads no
        // stories would never meet this condition.
        LocalServer.await(() -> fragment.mAdapter != null && !fragment.mAdapter.getData().isEmpty());
        return fragment;
    }

    @Test
    public void columnPageListsTheColumnsStories() throws Exception {
        NewsRefreshFragment fragment = showColumn("col-news-local");

        List<String> titles = new ArrayList<>();
        for (Object item : fragment.mAdapter.getData()) {
            titles.add(((NewsModel) item).getTitle());
        }
        assertTrue(titles.toString(), titles.contains("城市图书馆新馆今日开放"));
        assertTrue(titles.toString(), titles.contains("地铁三号线开通试运营"));
        // a story of another column is not listed
        assertTrue(titles.toString(), !titles.contains("国际航线恢复至疫情前水平"));
    }

    /** Pulling the list up past its last story asks for the next page. */
    @Test
    public void pullingUpPastTheLastStoryAsksForTheNextPage() throws Exception {
        LocalServer local = new LocalServer();
        try {
            // One story in column c1. paths records each request that reaches this server, showing
            // which page was asked for.
            local.answer = "{\"code\":0,\"message\":\"ok\",\"data\":{\"uuid\":\"c1\",\"storyList\":[{\"id\":\"p1\","
                    + "\"storyType\":\"COMPO\",\"title\":\"One\",\"publishTime\":\"2024-03-05T14:07:09.000+0800\",\"coverStyle\":9}]}}";
            NewsRefreshFragment fragment = showColumn("c1");
            // The first request is for page 0.
            assertTrue(local.paths.toString(), local.paths.get(0).contains("/pages/0/"));

            // the list carries the app's pull-down header and a footer for the next page
            assertTrue(fragment.getRefreshLayout().getRefreshHeader() instanceof com.fenvinia.common.widget.CustomRefreshHeader);
            assertTrue(fragment.getRefreshLayout().getRefreshFooter() != null);
            View list = fragment.getRefreshLayout();
            // All events share the down time t. Moves run from y 380 to 0 in steps of 20, each
            // timed at t + 400 - y: y 380 is at t + 20 and y 0 at t + 400. The up follows at t +
            // 500.
            long t = SystemClock.uptimeMillis();
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
            for (int y = 380; y >= 0; y -= 20) {
                list.dispatchTouchEvent(MotionEvent.obtain(t, t + 400 - y, MotionEvent.ACTION_MOVE, 100, y, 0));
            }
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, 0, 0));
            // Up to 100 rounds, each giving 50 ms of looper time and a 20 ms real sleep so the
            // background load gets both main-thread time and wall time. The loop stops as soon as
            // a page-1 request appears.
            for (int i = 0; i < 100 && local.paths.stream().noneMatch(p -> p.contains("/pages/1/")); i++) {
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
            }
            assertTrue(local.paths.toString(), local.paths.stream().anyMatch(p -> p.contains("/pages/1/")));
        } finally {
            local.stop();
        }
    }
}
