/*
 * Opens the home through ARouter and taps the location entry of its bottom bar. It then checks
 * that the location page names the first city of the served column tree and lists that city's
 * columns after the fixed first tab. LocalServer answers by path in this test: the tree request
 * returns two cities, and only the first city's descendants are served. Each wait is tied to the
 * step before it: the activity started by the route, then the fragment created by the click, then
 * the tabs filled by the columns request.
 */
package com.fenvinia.news.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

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
 * The local (location) tab as the home's bottom bar opens it (TabFragment's rl_location shows
 * NetworkLocationColumnTabFragment): it takes the first place of the location column tree as the
 * city and shows that place's columns as tabs, after the fixed "要闻" tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowARouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class NetworkLocationColumnTabFragmentTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        StartDriver.registerRoutesWithoutRoot();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void locationTabShowsTheCityAndItsColumns() throws Exception {
        // Two cities are served. Only the first should be chosen, so only the first city's
        // descendants path is answered below.
        server.answer("/columns/netLocationColumnId/descendants-cache.json",
                "[{\"uuid\":\"city-1\",\"name\":\"River City\"},{\"uuid\":\"city-2\",\"name\":\"Hill Town\"}]");
        server.answer("/columns/city-1/descendants-cache.json",
                "[{\"uuid\":\"c-gov\",\"name\":\"Affairs\"},{\"uuid\":\"c-life\",\"name\":\"Living\"}]");

        ARouter.getInstance().build("/tab/aty").navigation();
        // followNext waits up to 5000 ms for the activity the route started and returns it.
        Activity home = StartDriver.followNext(5000);
        assertEquals(TabNewActivity.class, home.getClass());
        // Settling lets the home finish its own startup before the tab is clicked.
        StartDriver.settle(300);
        home.findViewById(R.id.rl_location).performClick();

        TabFragment bar = (TabFragment) ((TabNewActivity) home).getTabFragment();
        // The location fragment exists only after the click, so this waits for it and its view
        // before curPage is read.
        StartDriver.idleUntil(() -> bar.getLocationFragment() != null && bar.getLocationFragment().getView() != null, 5000);
        assertEquals(TabFragment.tab_location, bar.curPage);
        android.view.View page = bar.getLocationFragment().getView();
        TextView city = page.findViewById(R.id.city_name_tv);
        TabLayout tabs = page.findViewById(R.id.news_column_listView);
        // Three tabs means the fixed tab plus both columns. Waiting on the count lets the columns
        // request complete first.
        StartDriver.idleUntil(() -> tabs.getTabCount() == 3, 5000);

        // The paths list is used as the assert message, so a failure shows which requests were
        // actually made.
        assertTrue(server.paths.toString(), server.paths.contains("GET /columns/city-1/descendants-cache.json"));
        assertEquals("River City", city.getText().toString());
        assertEquals(3, tabs.getTabCount());
        assertEquals("要闻", tabs.getTabAt(0).getText().toString());
        assertEquals("Affairs", tabs.getTabAt(1).getText().toString());
        assertEquals("Living", tabs.getTabAt(2).getText().toString());
    }
}
