/*
 * Tests LiveDetailRoomFragment, the live room's list of host messages. The first two tests add the
 * fragment to a bare AppCompatActivity via room, passing the item and detail as its arguments, and
 * give LocalServer a fixed message-list answer. The third goes through the home's live column
 * against StartDriver's server and reads each row's text from its WebView with shown. Rows come
 * from the adapter on the fragment's rv_list, whose header holds the order switch.
 */
package com.fenvinia.news.fragment.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvinia.network.entity.LiveInfo;
import com.fenvinia.network.entity.LiveMasterMessageInfo;
import com.fenvinia.news.LocalServer;
import com.fenvinia.news.R;
import com.fenvinia.news.base.BaseDetailFragment;
import com.fenvinia.news.fragment.NewsRefreshFragment;
import com.fenvinia.news.model.NewsDetailModel;
import com.fenvinia.news.model.NewsModel;
import com.quavanex.xhbycm.ShadowARouterClassUtils;
import com.quavanex.xhbycm.StartDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * The live room tab (/live/detail/room/fgt, which the live and public-class pages open with the
 * live's detail under "param_detail"): it lists the host's messages of that live; opened from the
 * home's live column, the newest message first, and oldest first once the order is switched.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowARouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class LiveDetailRoomFragmentTest {
    private LocalServer server;

    @Test
    public void roomListsTheHostsMessages() throws Exception {
        server = new LocalServer();
        // data.content holds two messages, m1 and m2, which the list must show in that order.
        server.answer = "{\"code\":0,\"message\":\"ok\",\"data\":{\"content\":["
                + "{\"uuid\":\"m1\",\"acontent\":\"直播开始\"},{\"uuid\":\"m2\",\"acontent\":\"现场画面\"}]}}";
        NewsModel item = new NewsModel(1);
        item.setId("live-1");
        NewsDetailModel detail = new NewsDetailModel();
        detail.setOriginalId("live-1");
        // An empty LiveInfo is set here; the second test leaves it unset.
        detail.setLiveInfo(new LiveInfo());
        LiveDetailRoomFragment fragment = room(item, detail);
        RecyclerView list = fragment.getView().findViewById(R.id.rv_list);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Waits until the adapter holds data, meaning the message request has been answered.
        LocalServer.await(() -> !adapter.getData().isEmpty());

        // The first request the server sees is the POST for the live's messages.
        assertTrue(server.paths.toString(), server.paths.get(0).startsWith("POST /interaction/api/v1/comment/nis-lives"));
        List<String> messages = new ArrayList<>();
        for (Object row : adapter.getData()) {
            messages.add(((LiveMasterMessageInfo) row).getUuid());
        }
        assertEquals(List.of("m1", "m2"), messages);
        server.stop();
    }

    @Test
    public void roomOfALiveWithoutLiveInfoOpensAndListsItsMessages() throws Exception {
        server = new LocalServer();
        server.answer = "{\"code\":0,\"message\":\"ok\",\"data\":{\"content\":[{\"uuid\":\"m1\",\"acontent\":\"直播开始\"}]}}";
        NewsDetailModel detail = new NewsDetailModel();
        detail.setOriginalId("live-2");
        try {
            LiveDetailRoomFragment fragment = room(new NewsModel(1), detail);
            BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) fragment.getView().findViewById(R.id.rv_list)).getAdapter();
            LocalServer.await(() -> !adapter.getData().isEmpty());
            // Without LiveInfo the fragment still reaches resumed and lists m1.
            assertTrue(fragment.isResumed());
            assertEquals("m1", ((LiveMasterMessageInfo) adapter.getData().get(0)).getUuid());
        } finally {
            server.stop();
        }
    }

    @Test
    public void liveOfTheHomeShowsItsSeededMessages() throws Exception {
        StubServer stub = StartDriver.startServer();
        try {
            Activity home = StartDriver.home();
            StartDriver.selectColumn(home, "直播");
            // The predicate picks the NewsRefreshFragment whose column id is col-live among those
            // on the home.
            NewsRefreshFragment lives = StartDriver.fragment(home, NewsRefreshFragment.class,
                    f -> "col-live".equals(f.getMNewsColumnModel().getId()));
            StartDriver.tapRow(lives.getRvContent(), 0);
            Activity page = StartDriver.followNext(5000);
            // the page shows its tabs once the live's detail has come
            StartDriver.idleUntil(() -> StartDriver.fragment(page, LiveDetailRoomFragment.class) != null, 5000);
            LiveDetailRoomFragment room = StartDriver.fragment(page, LiveDetailRoomFragment.class);
            RecyclerView list = room.getView().findViewById(R.id.rv_list);
            // Waits until all four seeded messages are listed, newest first before the order is
            // switched.
            StartDriver.idleUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 4, 5000);
            assertEquals(List.of("女子组冠军诞生。", "首位选手冲过终点。", "领先集团通过 10 公里补给站。", "比赛于 7:00 鸣枪起跑。"), shown(list));

            ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayout().findViewById(R.id.rl_type).performClick();
            // Settles after the switch so the re-sorted rows are bound before the first one is
            // read.
            StartDriver.settle(1000);
            assertEquals("比赛于 7:00 鸣枪起跑。", shown(list).get(0));
        } finally {
            stub.stop();
        }
    }

    /** The room tab for the item and its detail, added to a plain page. */
    private static LiveDetailRoomFragment room(NewsModel item, NewsDetailModel detail) {
        // The item and detail go in under BaseDetailFragment's keys, the way the live page hands
        // them over.
        Bundle args = new Bundle();
        args.putSerializable(BaseDetailFragment.PARAM_KEY, item);
        args.putSerializable(BaseDetailFragment.PARAM_KEY_DETAIL, detail);
        LiveDetailRoomFragment fragment = new LiveDetailRoomFragment();
        fragment.setArguments(args);

        // setup() resumes the bare activity, and commitNow attaches the fragment synchronously, so
        // its view exists when returned.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** The messages' text as each row's page shows it, in list order (after the header row). */
    private static List<String> shown(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        // Starts at 1 because row 0 is the header, and runs through size so that every data row is
        // read.
        for (int i = 1; i <= ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size(); i++) {
            WebView content = StartDriver.row(list, i).findViewById(R.id.wv_content);
            // Each row's text is the data its WebView last loaded with a base URL.
            texts.add(shadowOf(content).getLastLoadDataWithBaseURL().data);
        }
        return texts;
    }
}
