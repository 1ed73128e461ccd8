/*
 * Drives the real home screen through its router path, switches the bottom bar to the e-paper tab
 * and checks that tab's pager: two tabs with fixed titles, and each page's web view having loaded
 * its own paper's address. setUp starts a LocalServer for the home's data and registers the
 * router's routes before any navigation happens. tearDown stops that server so the next test can
 * start its own.
 */
package com.fenvinia.news.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.fenvinia.news.LocalServer;
import com.fenvinia.news.R;
import com.quavanex.xhbycm.ShadowARouterClassUtils;
import com.quavanex.xhbycm.StartDriver;
import com.quavanex.xhbycm.TabFragment;
import com.quavanex.xhbycm.TabNewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The e-paper tab as the home's bottom bar opens it (TabFragment's iv_epager shows
 * ReadNewsPagerTabFragment): two paper tabs, each a ReadNewsPaperFragment whose web view opens the
 * paper's page; the papers' addresses are fixed in the app's code (no list comes from the server).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowARouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class ReadNewsPagerTabFragmentTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        // the home behind the tab bar loads its columns from here
        server = new LocalServer();
        // Routes must be registered before the navigation in the test, because
        // build(...).navigation() resolves the path through them.
        StartDriver.registerRoutesWithoutRoot();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void ePaperTabOpensBothPapers() throws Exception {
        // The home is reached by its path rather than by its class, so the test also checks that
        // the route maps to TabNewActivity.
        ARouter.getInstance().build("/tab/aty").navigation();
        Activity home = StartDriver.followNext(5000);
        assertEquals(TabNewActivity.class, home.getClass());
        // settle gives the home's fragments time to attach before the icon is clicked; the second
        // call does the same for the e-paper pager.
        StartDriver.settle(300);
        home.findViewById(R.id.iv_epager).performClick();
        StartDriver.settle(300);

        TabFragment bar = (TabFragment) ((TabNewActivity) home).getTabFragment();
        // curPage is read from the bar itself, so a click that changed only the icon would fail
        // here.
        assertEquals(TabFragment.tab_ePaper, bar.curPage);
        ReadNewsPagerTabFragment paper = bar.getEPagerFragment();
        TabLayout tabs = paper.getView().findViewById(R.id.tab_read);
        assertEquals(2, tabs.getTabCount());
        assertEquals("示例报系", tabs.getTabAt(0).getText().toString());
        assertEquals("各市党报", tabs.getTabAt(1).getText().toString());
        // Both pages are read through getFragments, so both papers are checked even though only
        // the first tab is selected.
        View first = paper.getFragments().get(0).getView();
        View second = paper.getFragments().get(1).getView();
        assertEquals("https://newspaper.publisher.example/",
                shadowOf((WebView) first.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("http://newspaper.publisher.example/jsdb",
                shadowOf((WebView) second.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
