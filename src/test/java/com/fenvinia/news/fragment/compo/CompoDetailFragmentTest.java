/*
 * Opens the article fragment two ways against the seeded stub server. The first puts a manuscript
 * item under BaseDetailFragment.PARAM_KEY and adds the fragment to a bare activity. The second
 * follows a deep link through the app's routing. The direct test waits until the list header's
 * title has text; the linked test waits for the source name, then drives the share sheet's
 * copy-link menu and reads the clipboard.
 */
package com.fenvinia.news.fragment.compo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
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
import com.fenvinia.news.model.ShareMenu;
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
 * The article page (/compo/detail/fgt, which ActivityNewsDetails opens for a manuscript with the
 * list item under "param"): the story comes from the local server and its title shows. Opened from
 * a story link, it names its source (the subscription entry it is in) and its share sheet copies
 * the story's share address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowARouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class CompoDetailFragmentTest {
    /**
     * Stub server started for every test; its seeded stories back both the direct and the linked
     * article.
     */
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
    public void articleLoadsAndShowsItsTitle() throws Exception {
        NewsModel item = new NewsModel(1);
        item.setId("s-text-4");
        // Only the id and the MANUSCRIPT type are set; the title the test expects comes from the
        // stub.
        item.setType(Constant.Type.MANUSCRIPT);
        Bundle args = new Bundle();
        args.putSerializable(BaseDetailFragment.PARAM_KEY, item);
        CompoDetailFragment fragment = new CompoDetailFragment();
        fragment.setArguments(args);

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // A one-element array lets the polling lambda hand the found view back out, since a lambda
        // can't assign a local variable.
        TextView[] title = new TextView[1];
        LocalServer.await(() -> {
            title[0] = findTitle(fragment);
            return title[0] != null && title[0].getText().length() > 0;
        });
        assertTrue(title[0] != null);
        assertEquals("老城区改造完成首批院落", title[0].getText().toString());
    }

    @Test
    public void linkedArticleNamesItsSourceAndSharesItsAddress() throws Exception {
        // The link names the story only by type and id; the page shows its source once the story
        // has loaded.
        Activity page = StartDriver.openLink("xhbycm://open?type=news&id=s-text-1");
        StartDriver.idleUntil(() -> StartDriver.describe(page.getWindow().getDecorView()).contains("城市观察"), 5000);
        assertTrue(StartDriver.describe(page.getWindow().getDecorView()).contains("城市观察"));

        page.findViewById(R.id.img_right_more).performClick();
        // The share sheet is a dialog shown after the click, so the test waits until its share
        // list exists.
        StartDriver.idleUntil(() -> StartDriver.latestDialog() != null && StartDriver.latestDialog().findViewById(R.id.rv_share) != null, 5000);
        RecyclerView menus = StartDriver.latestDialog().findViewById(R.id.rv_share);
        // Menus are matched by their shown name, and the listener is called directly with the list
        // as the clicked view instead of tapping a row.
        for (Object menu : ((BaseQuickAdapter<?, ?>) menus.getAdapter()).getData()) {
            if ("复制链接".equals(((ShareMenu) menu).name)) ((ShareMenu) menu).onClickListener.onClick(menus);
        }
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied address is the stub's base address plus /share/ and the story id, e.g.
        // .../share/s-text-1.
        assertEquals(server.getUrl() + "/share/s-text-1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** The title sits in the header of the page's list (null until the list has its header). */
    private static TextView findTitle(CompoDetailFragment fragment) {
        // Called over and over by the polling in articleLoadsAndShowsItsTitle, so every step
        // before the header exists yields null instead of failing.
        RecyclerView list = fragment.getView().findViewById(R.id.recycle_view);
        if (!(list.getAdapter() instanceof BaseQuickAdapter)) return null;
        android.widget.LinearLayout header = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayout();
        return header == null ? null : header.findViewById(R.id.tv_title);
    }
}
