/*
 * Gets the IP column fragment from ARouter's "/ip/column/list" route and adds it to a bare
 * activity. It checks the list built from the local server's guest list reply, then taps the first
 * column and checks the detail page's fan count and follow button. Every reply is registered on
 * the server before the request that needs it is made.
 */
package com.fenvinia.news.fragment.ipcolumn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.network.entity.JhhInfo;
import com.fenvinia.news.LocalServer;
import com.fenvinia.news.R;
import com.fenvinia.news.activity.ActivityContainerDetails;
import com.quavanex.xhbycm.ShadowARouterClassUtils;
import com.quavanex.xhbycm.StartDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The IP column page as a column of the home opens it ("/ip/column/list"): it lists the columns
 * the server returns, a name and an introduction each; a tapped column opens its page (in
 * ActivityContainerDetails), which shows the column's detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowARouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class IpColumnFragmentTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        StartDriver.registerRoutesWithoutRoot();
        // a guest: the column calls take their "Unlogin" paths
        ResourcePreloadUtil.getPreload().setUserInfoModel(null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void ipColumnListsItsColumns() throws Exception {
        // Two entries; the test expects them in this order in the adapter.
        server.answer("/ipc/api/v1/entry/entry-infos/listUnlogin", "{\"content\":["
                + "{\"uuid\":\"ip1\",\"entryname\":\"Night talk\",\"introduction\":\"Stories at night\"},"
                + "{\"uuid\":\"ip2\",\"entryname\":\"Kitchen\",\"introduction\":\"Home cooking\"}]}");
        // An empty banner reply, so the banner request also gets an answer.
        server.answer("/columns/ipBanner/ip-columns-stories.json", "{\"content\":[]}");

        // A fragment route: navigation() returns the fragment instance instead of starting an
        // activity, so the test adds it by hand.
        Fragment fragment = (Fragment) ARouter.getInstance().build("/ip/column/list").navigation();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        IpColumnFragment page = (IpColumnFragment) fragment;
        StartDriver.idleUntil(() -> page.mAdapter != null && !page.mAdapter.getData().isEmpty(), 5000);

        // The list call is a POST with a query string, hence the prefix match ending in a question
        // mark.
        assertTrue(server.paths.toString(), server.paths.stream().anyMatch(p -> p.startsWith("POST /ipc/api/v1/entry/entry-infos/listUnlogin?")));
        assertEquals(2, page.mAdapter.getData().size());
        assertEquals("Kitchen", ((JhhInfo) page.mAdapter.getData().get(1)).getEntryname());
        // the header holds position 0; the first column's row follows it
        StartDriver.idleUntil(() -> page.mAdapter.getRecyclerView().findViewHolderForAdapterPosition(1) != null, 2000);
        TextView name = page.mAdapter.getRecyclerView().findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_name);
        assertEquals("Night talk", name.getText().toString());

        // Registered before the tap, so the reply is in place when the detail page asks for it.
        server.answer("/ipc/api/v1/entry/entry-infos/viewUnlogin",
                "{\"uuid\":\"ip1\",\"entryname\":\"Night talk\",\"introduction\":\"Stories at night\",\"fansNum\":\"12\",\"focus\":false}");
        page.mAdapter.getRecyclerView().findViewHolderForAdapterPosition(1).itemView.performClick();
        android.app.Activity detail = StartDriver.followNext(5000);
        assertEquals(ActivityContainerDetails.class, detail.getClass());
        TextView fans = detail.findViewById(R.id.tv_fansNum);
        // The count arrives after the view request, so the test waits for the text.
        StartDriver.idleUntil(() -> fans.getText().length() > 0, 5000);
        assertTrue(server.paths.toString(), server.paths.contains("POST /ipc/api/v1/entry/entry-infos/viewUnlogin"));
        // fansNum "12" shows as 12 followed by the 粉丝 suffix, and focus false gives the unfollowed
        // label checked next.
        assertEquals("12粉丝", fans.getText().toString());
        assertEquals("+ 关注", ((TextView) detail.findViewById(R.id.tv_follow)).getText().toString());
    }
}
