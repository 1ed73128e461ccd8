/*
 * Covers the follow page and the subscription list it shares with 我的订阅. Each test signs a reader
 * in directly through NetworkFactory, not through the login form, against a StubServer whose
 * captcha is fixed by a system property, then builds a container activity by its key. The first
 * test subscribes to one entry on the server, opens FOLLOW_TAB, checks its three tabs and switches
 * to the second. It waits for the one-row list, taps the row's icon, and checks that both the
 * stored subscribed flag and the server drop the entry. The second test opens USER_SUBSCRIBE with
 * no subscriptions and checks the empty state and its button.
 */
package com.fenvinia.news.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvinia.common.base.Constant;
import com.fenvinia.common.base.UserInfoModel;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.common.util.RxDataStoreUtil;
import com.fenvinia.common.util.SpKeys;
import com.fenvinia.network.entity.LoginResp;
import com.fenvinia.network.service.NetworkFactory;
import com.fenvinia.news.LocalServer;
import com.fenvinia.news.R;
import com.fenvinia.news.activity.ActivityContainerDetails;
import com.google.android.material.tabs.TabLayout;
import com.quavanex.xhbycm.ShadowARouterClassUtils;
import com.quavanex.xhbycm.StartDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** 我的关注 of the mine tab (FOLLOW_TAB): the reader's followed reporters, subscribed 栏目号 and 新潮 users. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowARouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class SettingFollowFragmentTest {
    /**
     * Each test gets its own stub server, started in setUp and stopped in tearDown.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // The property is set before startServer, so the fixed captcha that the tests pass to
        // pwdLogin matches.
        System.setProperty("stubserver.captcha", "1234");
        server = StartDriver.startServer();
    }

    @After
    public void tearDown() throws Exception {
        // settle runs before the server stops, so work the page still has queued can finish while
        // the server still answers.
        StartDriver.settle(300);
        server.stop();
        System.clearProperty("stubserver.captcha");
        // The flag key joins the reader id and the entry id: subscribed_ + u-1001 + e-1. The flag
        // and the stored user live in a process-wide store, so they are deleted and the deletion
        // is awaited; otherwise a later test would start signed in or already subscribed.
        RxDataStoreUtil.getRxDataStoreUtil().delete("subscribed_u-1001e-1");
        RxDataStoreUtil.getRxDataStoreUtil().delete(SpKeys.SP_KEY_USER_INFO);
        LocalServer.await(() -> RxDataStoreUtil.getRxDataStoreUtil().getObject(SpKeys.SP_KEY_USER_INFO, UserInfoModel.class) == null);
        // The session's user is held apart from the store and is cleared as well.
        ResourcePreloadUtil.getPreload().setUserInfoModel(null);
    }

    @Test
    public void theSubscribedTabListsTheEntryAndItsIconUnsubscribes() throws Exception {
        // An image code is fetched under token t-1 before the password login, which names the same
        // token along with the fixed captcha.
        NetworkFactory.INSTANCE.getImageCode("13800000001", "t-1").blockingFirst();
        LoginResp login = NetworkFactory.INSTANCE.pwdLogin("13800000001", "secret1", "1234", "t-1").blockingFirst();
        UserInfoModel reader = new UserInfoModel();
        reader.setId("u-1001");
        // The session token is the access token with a bearer prefix, the same form the login page
        // keeps.
        reader.setToken("bearer " + login.getAccess_token());
        ResourcePreloadUtil.getPreload().setUserInfoModel(reader);
        // the app sends the new state in "deleted": true subscribes
        NetworkFactory.INSTANCE.jhhFollow("e-1", true).blockingFirst();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityContainerDetails.class)
                .putExtra("key", Constant.ActivityType.FOLLOW_TAB);
        ActivityContainerDetails page = Robolectric.buildActivity(ActivityContainerDetails.class, intent).setup().get();
        Fragment shown = page.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(shown instanceof SettingFollowFragment);
        View root = shown.requireView();
        TabLayout tabs = root.findViewById(R.id.news_column_list_view);
        // The count and titles pin the tab order, and the list below depends on it: index 1 is
        // 栏目号.
        assertEquals(3, tabs.getTabCount());
        assertEquals("记者", tabs.getTabAt(0).getText().toString());
        assertEquals("栏目号", tabs.getTabAt(1).getText().toString());
        assertEquals("新潮", tabs.getTabAt(2).getText().toString());

        ((ViewPager2) root.findViewById(R.id.news_pager)).setCurrentItem(1, false);
        // ViewPager2 creates the page only when it is needed, so the fragment is looked up among
        // the child fragments inside the wait; the one-slot array lets the lambda hand it back.
        SettingSubscribeFragment[] subscribed = new SettingSubscribeFragment[1];
        assertTrue(StartDriver.idleUntil(() -> {
            for (Fragment f : shown.getChildFragmentManager().getFragments()) {
                if (f instanceof SettingSubscribeFragment) subscribed[0] = (SettingSubscribeFragment) f;
            }
            // The wait ends only when the fragment exists, has a view, and its list holds exactly
            // one row, the single entry subscribed above.
            return subscribed[0] != null && subscribed[0].getView() != null
                    && ((RecyclerView) subscribed[0].getView().findViewById(R.id.news_list)).getChildCount() == 1;
        }, 5000));
        View row = ((RecyclerView) subscribed[0].requireView().findViewById(R.id.news_list)).getChildAt(0);
        assertEquals("城市观察", ((TextView) row.findViewById(R.id.service_list_item_title)).getText().toString());

        // the listed entry is kept as subscribed for the other pages; the row's icon unsubscribes it:
        // once the server has answered, the kept state turns false
        String kept = "subscribed_u-1001e-1";
        // The flag is read with default false here and default true after the click, so a missing
        // key fails both waits instead of passing either one.
        assertTrue(StartDriver.idleUntil(() -> RxDataStoreUtil.getRxDataStoreUtil().getBoolean(kept, false), 5000));
        row.findViewById(R.id.service_follow).performClick();
        assertTrue(StartDriver.idleUntil(() -> !RxDataStoreUtil.getRxDataStoreUtil().getBoolean(kept, true), 5000));
        // and the server no longer lists it
        assertEquals(0, NetworkFactory.INSTANCE.jhhFollowList(0, 20).blockingFirst().getContent().size());
    }

    @Test
    public void withNoSubscriptionsMySubscriptionsShowsTheEmptyStateWhoseButtonClosesThePage() throws Exception {
        // The same sign-in as above but with no subscription, so the list's first load comes back
        // empty.
        NetworkFactory.INSTANCE.getImageCode("13800000001", "t-1").blockingFirst();
        LoginResp login = NetworkFactory.INSTANCE.pwdLogin("13800000001", "secret1", "1234", "t-1").blockingFirst();
        UserInfoModel reader = new UserInfoModel();
        reader.setId("u-1001");
        reader.setToken("bearer " + login.getAccess_token());
        ResourcePreloadUtil.getPreload().setUserInfoModel(reader);

        // as 栏目号's "我的订阅" opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityContainerDetails.class)
                .putExtra("key", Constant.ActivityType.USER_SUBSCRIBE);
        ActivityContainerDetails page = Robolectric.buildActivity(ActivityContainerDetails.class, intent).setup().get();
        Fragment shown = page.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(shown instanceof SettingSubscribeFragment);
        View empty = shown.requireView().findViewById(R.id.layout_2);
        // The empty layout shows only after the list request returns, hence the wait; the
        // refreshable list must then be hidden.
        assertTrue(StartDriver.idleUntil(() -> empty.getVisibility() == View.VISIBLE, 5000));
        assertEquals(View.GONE, shown.requireView().findViewById(R.id.swipe_refresh).getVisibility());

        shown.requireView().findViewById(R.id.goto_default_page).performClick();
        // isFinishing is checked without waiting, so the button must finish the activity during
        // the click itself.
        assertTrue(page.isFinishing());
    }
}
