/*
 * Robolectric tests of the collections and history pages. Each test builds
 * ActivityContainerDetails through open, passing a Constant.ActivityType under the "key" extra,
 * then inspects the fragment the page placed in R.id.content. setUp starts a LocalServer and adds
 * route groups for the two pages by hand, so ARouter can build CollectFragment and
 * MyHistoryFragment; tearDown stops the server. The two end-to-end tests also start StartDriver's
 * stub server and sign in, and in finally they always sign out and stop it. articleBar and
 * tapForToast drive an article's tools bar and wait for the toast that a tap raises.
 */
package com.fenvinia.news.fragment.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvinia.common.base.AppManager;
import com.fenvinia.common.base.Constant;
import com.fenvinia.network.service.NetworkFactory;
import com.fenvinia.news.LocalServer;
import com.fenvinia.news.R;
import com.fenvinia.news.activity.ActivityContainerDetails;
import com.fenvinia.news.fragment.compo.DetailToolsFragment;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.utils.DetailUtils;
import com.fenvinia.news.utils.NewsDataFactory;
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
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import java.util.List;

/** The user's collections and reading history, opened from the mine tab through the container page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowARouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class CollectAndHistoryTest {
    /**
     * Created fresh in each setUp and stopped in tearDown, so no test sees another test's server
     * or its recorded requests.
     */
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        StartDriver.registerRoutesWithoutRoot();
        // the two pages' route groups as the generated route tables name them
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put("/collection/setting/fgt", RouteMeta.build(RouteType.FRAGMENT,
                CollectFragment.class, "/collection/setting/fgt", "collection", null, -1, Integer.MIN_VALUE)));
        // The path given to RouteMeta.build repeats the map key, and the group name matches the
        // path's first segment, as ARouter groups routes by that segment.
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put("/history/setting/fgt", RouteMeta.build(RouteType.FRAGMENT,
                MyHistoryFragment.class, "/history/setting/fgt", "history", null, -1, Integer.MIN_VALUE)));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Robolectric's setup runs create, start, resume and visible, so the fragment the page chose
     * for key is already attached when findFragmentById runs. The result is null if the page put
     * nothing in R.id.content.
     */
    private Fragment open(Constant.ActivityType key) {
        // The key travels as a Serializable extra, the enum constant the page reads to pick its
        // fragment; the tests count on USER_COLLECTION giving CollectFragment and MY_HISTORY
        // giving MyHistoryFragment.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityContainerDetails.class).putExtra("key", key);
        ActivityContainerDetails page = Robolectric.buildActivity(ActivityContainerDetails.class, intent).setup().get();
        return page.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    @Test
    public void collectionsShowArticlesAndDramasAndShareOneEditToggle() throws Exception {
        Fragment shown = open(Constant.ActivityType.USER_COLLECTION);
        assertTrue(shown instanceof CollectFragment);
        View root = shown.requireView();
        // both pages come up (the toggle reaches both)
        LocalServer.await(() -> shown.getChildFragmentManager().getFragments().size() == 2);
        TabLayout tabs = root.findViewById(R.id.tab);
        assertEquals(2, tabs.getTabCount());
        assertEquals("文章", tabs.getTabAt(0).getText().toString());
        assertEquals("短剧", tabs.getTabAt(1).getText().toString());

        // tv_edit flips between 编辑 and 取消 on each click. Two clicks must bring it back to 编辑,
        // which shows the state is toggled, not just set.
        TextView edit = root.findViewById(R.id.tv_edit);
        edit.performClick();
        assertEquals("取消", edit.getText().toString());
        edit.performClick();
        assertEquals("编辑", edit.getText().toString());
    }

    @Test
    public void articlesCollectedOnTheirPageAndADramaAreListedInTheMineTabsCollections() throws Exception {
        // The stub server holds the seeded stories and account. The finally block signs out before
        // stopping it, and runs even when an assertion fails, so the next test starts signed out.
        StubServer stub = StartDriver.startServer();
        try {
            StartDriver.signIn(stub, "13800000001", "secret1");
            // Opening the main page makes it the current activity, which articleBar hands to
            // DetailUtils to start each story from.
            open(Constant.ActivityType.USER_MAIN);
            // the article bar's collect icon collects one story
            View bar = articleBar("s-text-1");
            tapForToast(bar.findViewById(R.id.iv_collect), "收藏成功");
            // the share panel's 收藏 collects another, which the bar's icon then takes back
            bar = articleBar("s-text-4");
            bar.findViewById(R.id.iv_more).performClick();
            RecyclerView menus = StartDriver.latestDialog().findViewById(R.id.rv_shareBottom);
            // Row 0 of the share panel's rv_shareBottom is taken as the 收藏 entry.
            tapForToast(StartDriver.row(menus, 0), "收藏成功");
            // Saves a picture of the current screen under the name article-collect; it asserts
            // nothing.
            StartDriver.screenshot(AppManager.getAppManager().currentActivity(), "article-collect");
            tapForToast(bar.findViewById(R.id.iv_collect), "取消成功");
            // Collects the drama d-1 directly through the network layer. blockingFirst waits for
            // the reply, so the collection exists before the collections page loads.
            NetworkFactory.INSTANCE.newsCollect("d-1", true, 3, "d-1").blockingFirst();

            // the mine tab's first menu entry ("我的收藏") opens the collections page
            Fragment mine = open(Constant.ActivityType.USER_MAIN);
            RecyclerView menu = mine.requireView().findViewById(R.id.rv_menu);
            // The menu fills only after the page's data arrives, so its first row is clicked only
            // once it exists.
            LocalServer.await(() -> menu.getChildCount() > 0);
            menu.getChildAt(0).performClick();
            // The click only records a start request. nextStarted takes that intent and launch
            // builds the container page from it.
            ActivityContainerDetails page = (ActivityContainerDetails) StartDriver.launch(StartDriver.nextStarted());
            Fragment collect = page.getSupportFragmentManager().findFragmentById(R.id.content);
            // Waits for both tab fragments, so the loop below checks the article tab and the drama
            // tab alike.
            LocalServer.await(() -> collect.getChildFragmentManager().getFragments().size() == 2);

            // each tab lists what was collected (and not what was taken back)
            for (Fragment tab : collect.getChildFragmentManager().getFragments()) {
                RecyclerView list = tab.requireView().findViewById(R.id.rv_content);
                // Any tab that is not a CollectShortDreamFragment is treated as the article tab.
                // The drama tab must show 小巷人家, the d-1 collect; the article tab must show
                // 城市图书馆新馆今日开放.
                String expected = tab instanceof CollectShortDreamFragment ? "小巷人家" : "城市图书馆新馆今日开放";
                // Polls for up to 5000 ms, because each list loads its data after the page is up.
                assertTrue(StartDriver.idleUntil(() -> StartDriver.describe(list).contains(expected), 5000));
                // This check runs after the wait, so it proves the taken-back story is absent from
                // a loaded list, not merely from one that is still empty.
                assertFalse(StartDriver.describe(list).contains("老城区改造完成首批院落"));
            }
        } finally {
            StartDriver.signOut();
            stub.stop();
        }
    }

    /** Opens a story of the news column as the lists open it and gives its tools bar once the story's counts have come. */
    private static View articleBar(String id) throws Exception {
        // Fetches page 0 of col-news and turns it into NewsModel items the way the lists do. The
        // story whose id matches goes to DetailUtils, which starts its detail page from the
        // current activity; if no id matches, no story is started.
        for (NewsModel story : NewsDataFactory.getNewsDataFactory().getNewsPageModel(
                NetworkFactory.INSTANCE.getNewsList("col-news", 0).blockingFirst(), 0, null).getData()) {
            if (id.equals(story.getId())) DetailUtils.getDetailActivityIntent(AppManager.getAppManager().currentActivity(), story);
        }
        // Takes the activity started by the loop above, waiting up to 3000 ms for it.
        Activity article = StartDriver.followNext(3000);
        // A one-element array lets the lambda hand the found view out, since a lambda can only
        // read effectively final locals.
        View[] bar = new View[1];
        assertTrue(StartDriver.idleUntil(() -> {
            DetailToolsFragment tools = StartDriver.fragment(article, DetailToolsFragment.class);
            bar[0] = tools == null ? null : tools.getView();
            // The more icon's click listener is the sign the bar is wired up; a bar view that
            // merely exists may not have its listeners yet.
            return bar[0] != null && bar[0].findViewById(R.id.iv_more).hasOnClickListeners();
        }, 5000));
        return bar[0];
    }

    /**
     * ShadowToast is reset first, so a toast from an earlier tap cannot satisfy the check. The
     * expected text doubles as the assertion message, so a failure names the toast that never
     * came.
     */
    private static void tapForToast(View view, String toast) throws InterruptedException {
        ShadowToast.reset();
        view.performClick();
        assertTrue(toast, StartDriver.idleUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    @Test
    public void historyShowsItsTitleAndTwoTabs() throws Exception {
        Fragment shown = open(Constant.ActivityType.MY_HISTORY);
        assertTrue(shown instanceof MyHistoryFragment);
        View root = shown.requireView();
        assertEquals("我的历史", ((TextView) root.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(2, ((TabLayout) root.findViewById(R.id.tab)).getTabCount());
    }

    @Test
    public void historyListsTheTwoArticlesRead() throws Exception {
        stubserver.StubServer stub = StartDriver.startServer();
        try {
            // a new reader (no history yet) opens two stories of a list, as the lists open them
            com.fenvinia.news.dao.NewsDatabase.getInstance().getDaoSession().getNewsDaoDao().deleteAll();
            open(Constant.ActivityType.USER_MAIN);
            // Page 0 of col-news-local supplies the stories; only the first two are opened.
            List<NewsModel> stories = NewsDataFactory.getNewsDataFactory().getNewsPageModel(
                    NetworkFactory.INSTANCE.getNewsList("col-news-local", 0).blockingFirst(), 0, null).getData();
            for (NewsModel story : stories.subList(0, 2)) {
                DetailUtils.getDetailActivityIntent(AppManager.getAppManager().currentActivity(), story);
                // Each detail page is finished right after it opens; the test counts on the
                // opening alone to record the read.
                StartDriver.followNext(3000).finish();
            }
            View history = open(Constant.ActivityType.MY_HISTORY).requireView();
            RecyclerView list = history.findViewById(R.id.news_list);
            // Waits for exactly two rows, one per opened story.
            assertTrue(StartDriver.idleUntil(() -> list.getAdapter().getItemCount() == 2, 5000));
            // the one read last first
            TextView title = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.service_list_item_title);
            assertEquals(stories.get(1).getTitle(), title.getText().toString());
            // A width above zero shows the title was laid out, not only given text.
            assertTrue("the title is shown", title.getWidth() > 0);
        } finally {
            stub.stop();
        }
    }
}
