/*
 * Robolectric tests against StartDriver's stub server, restarted for each test. One attaches
 * VideoDetailFragment with a VIDEO NewsModel for s-video-1 and checks the title and player source
 * that the loaded story gives. The other selects the home's 视频 column and taps a row. findTitle
 * reaches the title through the header of the page's list.
 */
package com.fenvinia.news.fragment.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.fenvinia.common.base.Constant;
import com.fenvinia.news.LocalServer;
import com.fenvinia.news.R;
import com.fenvinia.news.base.BaseDetailFragment;
import com.fenvinia.news.model.NewsModel;
import com.quavanex.xhbycm.ShadowARouterClassUtils;
import com.quavanex.xhbycm.StartDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * The video page (/video/detail/fgt, which ActivityNewsDetails opens for a video item with the
 * list item under "param"): the story comes from the local server, its title shows and its player
 * is set to the story's video. The home's video column lists the video stories newest first and
 * opens the one tapped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowARouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class VideoDetailFragmentTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StartDriver.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void videoLoadsShowsItsTitleAndSetsUpItsPlayer() throws Exception {
        // Only the id and type are set, so the title and video URL must come from the server.
        NewsModel item = new NewsModel(1);
        item.setId("s-video-1");
        item.setType(Constant.Type.VIDEO);
        Bundle args = new Bundle();
        args.putSerializable(BaseDetailFragment.PARAM_KEY, item);
        VideoDetailFragment fragment = new VideoDetailFragment();
        fragment.setArguments(args);

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        TextView[] title = new TextView[1];
        // Polls until the header exists and has text; findTitle returns null before the adapter or
        // header is ready.
        LocalServer.await(() -> {
            title[0] = findTitle(fragment);
            return title[0] != null && title[0].getText().length() > 0;
        });
        assertTrue(title[0] != null);
        assertEquals("视频：龙舟队备战端午", title[0].getText().toString());
        cn.jzvd.Jzvd player = fragment.getView().findViewById(R.id.player);
        // The player's current URL must be the stub server's URL followed by /media/boat.mp4.
        assertEquals(server.getUrl() + "/media/boat.mp4", player.jzDataSource.getCurrentUrl().toString());
    }

    @Test
    public void videoColumnOfTheHomeListsTheVideosAndOpensOne() throws Exception {
        Activity home = StartDriver.home();
        StartDriver.selectColumn(home, "视频");
        VideoColumnFragment column = StartDriver.fragment(home, VideoColumnFragment.class);
        BaseQuickAdapter<?, ?> videos = (BaseQuickAdapter<?, ?>) column.getRvContent().getAdapter();
        // Waits for the four seeded video stories; the first two titles show the newest-first
        // order.
        StartDriver.idleUntil(() -> videos.getData().size() == 4, 5000);
        assertEquals("视频：湖畔樱花开了", ((NewsModel) videos.getData().get(0)).getTitle());
        assertEquals("视频：老街修鞋匠", ((NewsModel) videos.getData().get(1)).getTitle());

        StartDriver.tapRow(column.getRvContent(), 2);   // the second video (the header comes first)
        Activity page = StartDriver.followNext(5000);
        // The opened page is judged by the text of its whole view tree, whatever kind of page it
        // is.
        StartDriver.idleUntil(() -> StartDriver.describe(page.getWindow().getDecorView()).contains("视频：老街修鞋匠"), 5000);
        System.out.println("VIDEOPAGE " + page.getClass() + " " + StartDriver.describe(page.getWindow().getDecorView()));
        assertTrue(StartDriver.describe(page.getWindow().getDecorView()).contains("视频：老街修鞋匠"));
    }

    /** The title sits in the header of the page's list (null until the list has its header). */
    private static TextView findTitle(VideoDetailFragment fragment) {
        RecyclerView list = fragment.getView().findViewById(R.id.recycle_view);
        // Before the story loads, the adapter may be absent or of another kind; either case gives
        // null.
        if (!(list.getAdapter() instanceof BaseQuickAdapter)) return null;
        android.widget.LinearLayout header = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayout();
        return header == null ? null : header.findViewById(R.id.tv_title);
    }
}
