package com.fenvinia.news.fragment.compo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.fenvinia.common.base.Constant;
import com.fenvinia.common.base.ServiceConfig;
import com.fenvinia.network.util.NetworkConfig;
import com.fenvinia.news.LocalServer;
import com.fenvinia.news.R;
import com.fenvinia.news.base.BaseDetailFragment;
import com.fenvinia.news.model.NewsModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;

import stubserver.StubServer;

/**
 * The article page (/compo/detail/fgt, which ActivityNewsDetails opens for a manuscript with the
 * list item under "param"): the story comes from the local server and its title shows.
 */
@RunWith(RobolectricTestRunner.class)
public class CompoDetailFragmentTest {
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
    public void articleLoadsAndShowsItsTitle() throws Exception {
        NewsModel item = new NewsModel(1);
        item.setId("s-text-4");
        item.setType(Constant.Type.MANUSCRIPT);
        Bundle args = new Bundle();
        args.putSerializable(BaseDetailFragment.PARAM_KEY, item);
        CompoDetailFragment fragment = new CompoDetailFragment();
        fragment.setArguments(args);

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        TextView[] title = new TextView[1];
        LocalServer.await(() -> {
            title[0] = findTitle(fragment);
            return title[0] != null && title[0].getText().length() > 0;
        });
        assertTrue(title[0] != null);
        assertEquals("老城区改造完成首批院落", title[0].getText().toString());
    }

    /** The title sits in the header of the page's list (null until the list has its header). */
    private static TextView findTitle(CompoDetailFragment fragment) {
        RecyclerView list = fragment.getView().findViewById(R.id.recycle_view);
        if (!(list.getAdapter() instanceof BaseQuickAdapter)) return null;
        android.widget.LinearLayout header = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayout();
        return header == null ? null : header.findViewById(R.id.tv_title);
    }
}
