/*
 * Runs the special's "all" tab inside a bare AppCompatActivity against a StubServer serving the
 * files under stubs/server/data, then checks the titles its list loads. allTab builds the fragment
 * as its parent passes it: a special item under "model" carrying an empty one-page list, so every
 * title seen must come from the server. titlesOnceLoaded polls the adapter until a known title
 * appears. The second test recreates the activity and looks the tab up again by tag, since
 * recreation replaces the fragment instance, which must load its list anew.
 */
package com.fenvinia.news.fragment;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvinia.common.base.Constant;
import com.fenvinia.common.base.ServiceConfig;
import com.fenvinia.network.util.NetworkConfig;
import com.fenvinia.news.LocalServer;
import com.fenvinia.news.R;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.model.NewsPageModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * A special's "all" tab (/special/alllist/fgt, which SpecialDetailFragment opens with the special's
 * item under "model"): it lists the articles of each part of the special from the local server.
 */
@RunWith(RobolectricTestRunner.class)
public class SpecialAllListFragmentTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; the data path is relative to the working
        // directory the tests run in.
        server = StubServer.start(0, Paths.get("stubs/server/data"));
        ServiceConfig.setBaseUrl(server.getUrl());
        // Both base URLs point at the same server, and NetworkConfig's form carries a trailing
        // slash.
        NetworkConfig.baseUrl = server.getUrl() + "/";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void specialListsTheArticlesOfItsParts() throws Exception {
        SpecialAllListFragment fragment = allTab();

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow runs the transaction at once, so getView() is not null when titlesOnceLoaded
        // reads it.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        List<String> titles = titlesOnceLoaded(fragment);

        assertTrue(titles.toString(), titles.contains("老城区改造完成首批院落"));
        assertTrue(titles.toString(), titles.contains("居民谈改造：住得更舒心了"));
    }

    @Test
    public void theTabRecreatedAfterARotationListsTheArticlesAgain() throws Exception {
        ActivityController<AppCompatActivity> page = Robolectric.buildActivity(AppCompatActivity.class).setup();
        page.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, allTab(), "all").commitNow();
        // The first load is waited for, so the recreation below happens after the data has arrived
        // once.
        titlesOnceLoaded((SpecialAllListFragment) page.get().getSupportFragmentManager().findFragmentByTag("all"));

        // recreate() destroys and rebuilds the activity; the new fragment under tag "all" gets the
        // same arguments back and must fetch the list itself.
        page.recreate();
        List<String> titles = titlesOnceLoaded((SpecialAllListFragment) page.get().getSupportFragmentManager().findFragmentByTag("all"));

        // Passing this shows that the rebuilt tab fetched again, because the special it carries
        // holds no articles of its own.
        assertTrue(titles.toString(), titles.contains("老城区改造完成首批院落"));
    }

    /** The tab as SpecialDetailFragment opens it: the special with the page of articles it carried. */
    private static SpecialAllListFragment allTab() {
        NewsModel special = new NewsModel(1);
        special.setId("s-special-1");
        special.setType(Constant.Type.SPECIAL);
        special.setaLinkID("sp-1");
        NewsPageModel<List<NewsModel>> carried = new NewsPageModel<>();
        carried.setData(new ArrayList<>());
        // An empty data list with totalPage 1 gives the tab a finished but empty page, so the
        // titles asserted cannot come from the arguments.
        carried.setTotalPage(1);
        special.setNewsPageModel(carried);
        Bundle args = new Bundle();
        // Put under "model", the key the tab reads the special from when SpecialDetailFragment
        // opens it.
        args.putSerializable("model", special);
        SpecialAllListFragment fragment = new SpecialAllListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /** The titles the tab lists, once the first article has come in (or the wait ran out). */
    private static List<String> titlesOnceLoaded(SpecialAllListFragment fragment) throws InterruptedException {
        // The fragment must already be added and have a view; a detached fragment's getView()
        // returns null here.
        RecyclerView list = fragment.getView().findViewById(R.id.news_list);
        List<String> titles = new ArrayList<>();
        LocalServer.await(() -> {
            // Cleared on every poll, so the titles returned are those of the adapter's latest data
            // and not an accumulation across polls.
            titles.clear();
            RecyclerView.Adapter<?> adapter = list.getAdapter();
            for (Object item : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) adapter).getData()) {
                titles.add(((NewsModel) item).getTitle());
            }
            // Stops once the first part's article is in; if the wait ran out, titles keeps the
            // last read and callers print it in their failure message.
            return titles.contains("老城区改造完成首批院落");
        });
        return titles;
    }
}
