/*
 * Tests the account matrix pages. The four-tab JhhListFragment's first tab loads stories from a
 * LocalServer answer. The JHH_PAGE container's recommended and followed tabs run against a
 * StubServer. The followed-accounts fragment shows a sign-in prompt. A LocalServer is created for
 * every test, even those that start a StubServer, and the last test reads the paths it recorded.
 * The tab helper switches the ViewPager2 and polls the child fragment manager until a fragment of
 * the wanted class shows data. Sign-out runs in finally so that signed-in state does not reach
 * other tests.
 */
package com.fenvinia.news.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvinia.common.base.Constant;
import com.fenvinia.common.base.UserInfoModel;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.network.service.NetworkFactory;
import com.fenvinia.news.LocalServer;
import com.fenvinia.news.R;
import com.fenvinia.news.activity.ActivityContainerDetails;
import com.fenvinia.news.model.NewsModel;
import com.quavanex.xhbycm.ShadowARouterClassUtils;
import com.quavanex.xhbycm.StartDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

import stubserver.StubServer;

/**
 * The account matrix pages (Jhh): the four-tab page, the first listing the recommended accounts'
 * stories from the server; the account page (JHH_PAGE) with its recommended and followed tabs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowARouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class JhhListFragmentTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theRecommendTabListsTheServersStories() throws Exception {
        // Two stories with the same cover style and time. The test checks only the request path
        // and the first title, so only their order matters.
        server.answer = "{\"code\":0,\"message\":\"ok\",\"data\":{\"uuid\":\"c1\",\"storyList\":["
                + "{\"id\":\"n1\",\"title\":\"First\",\"coverStyle\":3,\"publishTime\":\"2024-03-05T14:07:09.000+0800\"},"
                + "{\"id\":\"n2\",\"title\":\"Second\",\"coverStyle\":3,\"publishTime\":\"2024-03-05T14:07:09.000+0800\"}]}}";
        JhhListFragment page = new JhhListFragment();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        ViewPager pager = page.requireView().findViewById(R.id.vp_jhh);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("推荐", pager.getAdapter().getPageTitle(0).toString());

        // mFragments holds the tab pages in pager order, and index 0 is the recommend tab. Its
        // view is created later, so the test waits for it.
        JhhRecommendFragment recommend = (JhhRecommendFragment) page.mFragments.get(0);
        LocalServer.await(() -> recommend.getView() != null);
        RecyclerView list = recommend.requireView().findViewById(R.id.news_list);
        // Waits for at least both stories, so the first data row is available.
        LocalServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        // The first recorded request must be the entry search, which shows where the recommend tab
        // gets its stories.
        assertTrue(server.paths.toString(), server.paths.get(0).contains("/entry/api/v1/entry/entry-infos/search"));
        NewsModel first = (NewsModel) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0);
        assertEquals("First", first.getTitle());
    }

    /** The rows of the account page's tab (JHH_PAGE: 推荐, 关注, 最新), once its list has some. */
    private static List<?> tab(Fragment accounts, int position, Class<? extends Fragment> page) throws InterruptedException {
        ((ViewPager2) accounts.requireView().findViewById(R.id.news_pager)).setCurrentItem(position, false);
        // A one-element array lets the polling lambda hand out the rows it finds.
        List<?>[] rows = new List<?>[1];
        // the tab pages belong to the page's child fragment manager
        StartDriver.idleUntil(() -> {
            for (Fragment f : accounts.getChildFragmentManager().getFragments()) {
                // Only a fragment of the requested class whose view already exists is searched;
                // other tab pages in the same manager are skipped.
                RecyclerView list = page.isInstance(f) && f.getView() != null ? f.getView().findViewById(R.id.news_list) : null;
                // the adapter's count includes its empty view: wait for rows of data
                if (list != null && list.getAdapter() != null && !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty()) rows[0] = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
            }
            return rows[0] != null;
        }, 5000);
        // If no matching list gets data within 5000 ms, rows[0] stays null and null is returned.
        return rows[0];
    }

    @Test
    public void theAccountPageListsTheRecommendedAccountsStoriesAndThoseOfTheAccountsFollowed() throws Exception {
        StubServer stub = StartDriver.startServer();
        try {
            // opened as an account's story opens it; signed out, 关注 asks to sign in
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityContainerDetails.class).putExtra("key", Constant.ActivityType.JHH_PAGE);
            Fragment accounts = ((ActivityContainerDetails) StartDriver.launch(intent)).getSupportFragmentManager().findFragmentById(R.id.content);
            // Tab 0 is served by JhhattentionNewsFragment; its second row must be this story from
            // the stub's recommended accounts.
            assertEquals("城市图书馆新馆今日开放", ((NewsModel) tab(accounts, 0, JhhattentionNewsFragment.class).get(1)).getTitle());
            ((ViewPager2) accounts.requireView().findViewById(R.id.news_pager)).setCurrentItem(1, false);
            // settle waits 300 ms so the followed tab can show its empty state.
            StartDriver.settle(300);
            // describe turns the view tree into text, so the empty-state label can be found
            // wherever it sits.
            assertTrue(StartDriver.describe(accounts.requireView()).contains("暂无数据"));

            // the reader follows two accounts: their four stories
            StartDriver.signIn(stub, "13800000001", "secret1");
            // Follows two accounts through the network layer directly, before the page is
            // relaunched.
            NetworkFactory.INSTANCE.jhhFollow("e-1", true).blockingFirst();
            NetworkFactory.INSTANCE.jhhFollow("e-2", true).blockingFirst();
            // Relaunched so that the page loads while signed in; the first instance was built
            // signed out.
            accounts = ((ActivityContainerDetails) StartDriver.launch(intent)).getSupportFragmentManager().findFragmentById(R.id.content);
            List<?> followed = tab(accounts, 1, JhhattentionMineFragment.class);
            // Two followed accounts give four stories in total.
            assertEquals(4, followed.size());
            StringBuilder titles = new StringBuilder();
            for (Object story : followed) titles.append(((NewsModel) story).getTitle()).append('|');
            // Each title is followed by '|', so contains matches whole titles rather than
            // prefixes.
            assertTrue(titles.toString(), titles.toString().contains("直播：马拉松比赛现场|") && titles.toString().contains("老城区改造完成首批院落|"));
        } finally {
            StartDriver.signOut();
            stub.stop();
        }
    }

    @Test
    public void theFollowedAccountsAskASignedOutReaderToSignInOnceAndReloadOnResumeOnceSignedIn() throws Exception {
        // Routes are needed because the fragment opens the sign-in page by route.
        StartDriver.registerRoutesWithoutRoot();
        ActivityController<AppCompatActivity> page = Robolectric.buildActivity(AppCompatActivity.class).setup();
        page.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new jhhattentionColumnTypeFragment()).commitNow();
        Intent[] started = new Intent[1];
        // Polls nextStarted until an intent appears; the assignment inside the lambda keeps the
        // intent for the check that follows.
        assertTrue(StartDriver.idleUntil(() -> (started[0] = StartDriver.nextStarted()) != null, 3000));
        assertEquals(Constant.ActivityType.LOGIN, started[0].getSerializableExtra("key"));

        // the reader backs out of the sign-in page: it is not opened again
        page.pause().resume();
        StartDriver.settle(300);
        assertNull(StartDriver.nextStarted());

        // signed in elsewhere, coming back reloads the accounts followed
        try {
            UserInfoModel reader = new UserInfoModel();
            // Puts a user with a token straight into the preload, without signing in through a
            // server.
            reader.setToken("bearer t-1");
            ResourcePreloadUtil.getPreload().setUserInfoModel(reader);
            page.pause().resume();
            // The reload goes to the LocalServer, so the test waits for the member-entries list
            // path to appear among its recorded paths.
            LocalServer.await(() -> server.paths.toString().contains("/entry/api/v1/entry/member-entries/list"));
            assertTrue(server.paths.toString(), server.paths.toString().contains("/entry/api/v1/entry/member-entries/list"));
        } finally {
            StartDriver.signOut();
        }
    }
}
