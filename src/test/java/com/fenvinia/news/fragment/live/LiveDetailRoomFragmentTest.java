package com.fenvinia.news.fragment.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvinia.network.entity.LiveInfo;
import com.fenvinia.network.entity.LiveMasterMessageInfo;
import com.fenvinia.news.LocalServer;
import com.fenvinia.news.R;
import com.fenvinia.news.base.BaseDetailFragment;
import com.fenvinia.news.model.NewsDetailModel;
import com.fenvinia.news.model.NewsModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The live room tab (/live/detail/room/fgt, which the live and public-class pages open with the
 * live's detail under "param_detail"): it lists the host's messages of that live.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveDetailRoomFragmentTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        server.answer = "{\"code\":0,\"message\":\"ok\",\"data\":{\"content\":["
                + "{\"uuid\":\"m1\",\"acontent\":\"直播开始\"},{\"uuid\":\"m2\",\"acontent\":\"现场画面\"}]}}";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void roomListsTheHostsMessages() throws Exception {
        NewsModel item = new NewsModel(1);
        item.setId("live-1");
        NewsDetailModel detail = new NewsDetailModel();
        detail.setOriginalId("live-1");
        detail.setLiveInfo(new LiveInfo());
        Bundle args = new Bundle();
        args.putSerializable(BaseDetailFragment.PARAM_KEY, item);
        args.putSerializable(BaseDetailFragment.PARAM_KEY_DETAIL, detail);
        LiveDetailRoomFragment fragment = new LiveDetailRoomFragment();
        fragment.setArguments(args);

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.rv_list);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        LocalServer.await(() -> !adapter.getData().isEmpty());

        assertTrue(server.paths.toString(), server.paths.get(0).startsWith("POST /interaction/api/v1/comment/nis-lives"));
        List<String> messages = new ArrayList<>();
        for (Object row : adapter.getData()) {
            messages.add(((LiveMasterMessageInfo) row).getUuid());
        }
        assertEquals(List.of("m1", "m2"), messages);
    }
}
